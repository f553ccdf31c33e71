package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * isDouble is a separate 0/1 flag sent alongside packetType; both default to 0.
 */
data class UploadReceiveBalanceReward(
    //领取类型 1:普通领取  7:双倍视频领取  8:双倍广告领取
    val packetType:Int = 0,
    //为1是双倍领取   0：是正常领取
    val isDouble:Int = 0

) : UploadBaseInfo()
