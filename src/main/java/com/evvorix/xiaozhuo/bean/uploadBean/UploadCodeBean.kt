/*
 * A plain class rather than a data class, so instances compare by identity, not by code and
 * position.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

class UploadCodeBean(val code: String, val position: Int) : UploadBaseInfo()
