package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * isOnlyReceive and isVideo are 0/1 integer flags, not booleans; both default to 0.
 */
data class UploadNewUserPacketReceiveBean(
    //红包类型：7-新用户立减红包 9-新用户现金红包
    val packetType: Int = 1,
    val sendWay: String = "wechat",
    //是仅领取：1  还是沉浸领取：0
    val isOnlyReceive: Int = 0,
    //任务id
    val itemId:String = "",
    //是否看视频：1  是   0：不看或者不支持
    val isVideo: Int = 0,
    //红包id, 应用类型 (RedPacketPresenter.receiveNewUserPacketTask)
    val packetId: Int = 0,
    val appType: Int = 0
)  : UploadBaseInfo()
