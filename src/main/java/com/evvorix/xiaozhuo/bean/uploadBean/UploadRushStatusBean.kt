/*
 * Data class holding one rush item's fields, with every field defaulting to zero or an empty
 * string.
 */
package com.evvorix.xiaozhuo.bean.uploadBean

data class UploadRushStatusBean(
    val upType: Int = 0,
    val packageName: String = "",
    val position: Int = 0,
    val itemName: String = "",
    val iconUrl: String = "",
    val redPacketId: Int = 0,
    val cpdPlatform: Int = 0,
) :
    UploadBaseInfo()
