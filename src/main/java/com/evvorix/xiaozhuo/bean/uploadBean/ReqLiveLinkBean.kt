package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 直播跳转
 * @param author_openid 关注抖音关注
 * @param live_ext
 * @property dyAppPlatform 抖音跳转
 */
class ReqLiveLinkBean(
    val author_openid: String = "",
    val live_ext:String = "",
    val dyAppPlatform:Int = 0
):UploadBaseInfo(){
}
