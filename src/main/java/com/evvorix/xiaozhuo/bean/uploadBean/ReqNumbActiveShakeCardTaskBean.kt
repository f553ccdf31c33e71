package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 摇一摇
 * @param quarter 季度
 * @param period 几期
 */
data class ReqNumbActiveShakeCardTaskBean(
    val quarter: Int,
    val period:Int
) : UploadBaseInfo()
