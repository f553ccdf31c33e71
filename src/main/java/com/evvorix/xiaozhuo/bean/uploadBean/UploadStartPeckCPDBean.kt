/*
 * Data class carrying a single required cpdList string on top of what UploadBaseInfo holds.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadStartPeckCPDBean(val cpdList: String) :
    UploadBaseInfo()
