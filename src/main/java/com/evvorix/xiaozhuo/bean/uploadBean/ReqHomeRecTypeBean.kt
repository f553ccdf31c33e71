package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 主页面传参
 * @param recommendType 推荐类型 1-番茄 2-悠推
 */
data class ReqHomeRecTypeBean(
    val recommendType :Int = 0,
):UploadBaseInfo()
