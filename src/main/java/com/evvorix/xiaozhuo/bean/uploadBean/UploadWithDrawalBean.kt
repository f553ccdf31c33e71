/*
 * Data class of withdrawal fields, all of them required strings with no defaults, so callers must
 * supply every one.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadWithDrawalBean(
    val id: String,
    val code: String,
    val way: String,
    val idcard: String,
    val realname: String,
    val mobile: String,
    val alipay: String,
) : UploadBaseInfo()
