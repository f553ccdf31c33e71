package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 查询邀请码对应的邀请人
 */
data class UploadInviterBean(val inviteCode: String) : UploadBaseInfo()
