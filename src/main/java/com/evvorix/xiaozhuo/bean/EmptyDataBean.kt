/*
 * Models a read-only response whose nested data holds just one message string.
 */
package com.evvorix.xiaozhuo.bean

data class EmptyDataBean(
    val code: Int = 0,
    val `data`: DataBean = DataBean(),
    val message: String = ""
) {
    data class DataBean(
        val message: String = ""
    )
}
