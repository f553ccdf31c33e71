/*
 * Data-class request carrying an integer type and time, both defaulting to zero.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class ReqH5ReportBean(
    val type:Int = 0,//分享类型：0-激励视频，1-分享，2-签到广告(仅GoGuPhone端）
    val time:Int = 0//分享时间（只有当点击分享的时候传，其他时候不传
):UploadBaseInfo()
