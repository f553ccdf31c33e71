package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *      desc        : 上报时段数据
 */
data class UploadPeriodBean(
    val period: String
) : UploadBaseInfo()
