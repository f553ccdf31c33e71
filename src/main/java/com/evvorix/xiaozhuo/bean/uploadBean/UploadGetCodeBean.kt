/*
 * Upload payload of idcard, realname and mobile strings, all three required at construction.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadGetCodeBean(
    val idcard : String,
    val realname : String,
    val mobile : String
) : UploadBaseInfo() {

}
