package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * Plain class, not data class, so no equals, hashCode or toString is generated.
 */
class UploadRedPacketIdAndTypeBean(
    val redPacketId: Int = 0,//红包ID
    val type: Int = 0//红包类型 1:看广告双倍红包 7:看视频双倍红包  0:普通红包
) : UploadBaseInfo()
