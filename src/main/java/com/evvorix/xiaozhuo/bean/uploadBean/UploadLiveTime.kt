package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *      desc        : 上报进入直播间数据
 */
data class UploadLiveTime(
    val author_openid: String = "",
    val author_pic: String = "",
)  : UploadBaseInfo()
