package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *      desc        : 奖励位置上报
 */
data class UploadPositionBean(
    val position: Int
) : UploadBaseInfo()
