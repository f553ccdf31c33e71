package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * Both arguments are required, so there is no no-arg constructor.
 */
data class UploadBindInviterBean(val inviterId: String, val bindingType: Int) : UploadBaseInfo()
