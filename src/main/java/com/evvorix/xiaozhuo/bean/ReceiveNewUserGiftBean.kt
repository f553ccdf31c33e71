/*
 * Carries the texts of the new-user first-reward dialog; data stays null until it is filled, and
 * Data is Parcelable so it can travel in a Bundle.
 */
package com.evvorix.xiaozhuo.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新人首个奖励弹窗的数据 (PeckNewUserFirstRewardDialogFragment)。
 */
class ReceiveNewUserGiftBean {
    var data: Data? = null

    @Parcelize
    data class Data(
        var title: String = "",
        var rewardMoney: String = "",
        var subTitle: String = "",
        var btnDesc: String = ""
    ) : Parcelable
}
