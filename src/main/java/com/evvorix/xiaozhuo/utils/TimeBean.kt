package com.evvorix.xiaozhuo.utils

/**
 * 分秒时间数据
 */
data class TimeBean(
    val min: String,  //分
    val second: String, //秒
)
