package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * 绑定邀请人；bindingType 取自查询结果
 */
data class UploadBindInviterBean(val inviteCode: String, val bindingType: Int) : UploadBaseInfo()
