/*
 * Response wrapper holding two link strings; every field defaults, so an argument-less instance
 * holds empty links.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * 获取直播间地址
 */
data class RespLiveLinkBean(
    val code:Int = 0,
    val message:String = "",
    val data: Data = Data()
) {
    data class Data(
        val dy_deeplink:String = "",//抖音直播链接
        val dy_zlink:String = ""
    )
}
