/*
 * Reply that lists the lucky bags still to be claimed; each Data is Parcelable, and data defaults
 * to an empty list.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 待领取福袋列表
 */
data class WaitReceiveBagsListBean(
    val code: Int = 0,
    val message: String = "",
    val data: MutableList<Data> = mutableListOf()
) {
    @Parcelize
    data class Data(
        val bagId: Int = 0,
        val title: String = "",
        val subTitle: String = ""
    ) : Parcelable
}
