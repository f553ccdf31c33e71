package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 获取视频奖励
 * @param userTaskDataId
 * @param ruleId
 */
data class ReqGetVideoRewardBean(
    val userTaskDataId: Int = 0,
    val ruleId: Int = 0
):UploadBaseInfo()
