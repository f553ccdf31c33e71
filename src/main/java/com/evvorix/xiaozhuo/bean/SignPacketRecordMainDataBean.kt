/*
 * Models a response whose single payload holds the day and total money amounts as strings, their
 * titles and a logs page size.
 */
package com.evvorix.xiaozhuo.bean

data class SignPacketRecordMainDataBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val dayMoney: String = "",
        val dayTitle: String = "",
        val logsPageSize: Int = 0,
        val totalMoney: String = "",
        val totalTitle: String = ""
    )
}
