/*
 * Holds a response code and a nested page link string, both defaulted.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class HomeUrlBean(
    val code: Int = 0,
    val data: Data = Data(),
) {
    data class Data(
        val h5_page_link: String = "",
    )
}
