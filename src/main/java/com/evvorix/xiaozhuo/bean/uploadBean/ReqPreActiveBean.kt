package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 编号
 * @property period 期数
 */
data class ReqPreActiveBean(
    val period: String = ""
):UploadBaseInfo()
