/*
 * Upload payload with one required bagId that has no default, so callers must always supply it.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadBagsIdBean(val bagId: Int) : UploadBaseInfo()
