/*
 * Wraps a list of picture-and-name entries with a code and message. Unlike the other two
 * responses, code here is a String.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * 首页主播实体类
 */
data class RespMainLiveData(
    val code: String = "",
    val message: String = "",
    val data: Data = Data(),

) {
    data class Data(
        val list: List<ListBean> = ArrayList(),
    ) {
        data class ListBean(
            val author_pic: String = "",
            val author_name: String = "",
        )
    }
}
