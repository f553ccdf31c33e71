package com.evvorix.xiaozhuo.bean.uploadBean

/**
 * All fields have defaults, so a no-argument instance can be built.
 */
data class UploadInstallStatusBean(
    //天天领红包的红包ID
    val taskDataId: Int = 0,
    //天天领红包下载APP的唯一标识
    val packageMd5: String = "",
    //是否下载 是：1  否:0
    val isWebDownload:Int = 0
) : UploadBaseInfo()
