package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *      desc        : 邀请人
 */
data class UploadInviterBean(
    val inviterId: String
) : UploadBaseInfo()
