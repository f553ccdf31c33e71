/*
 * Models a response whose payload is a list of sign entries, each with a title, extra text and
 * lucky bags.
 */
package com.evvorix.xiaozhuo.bean

data class SignPacketRecordBean(
    val code: Int = 0,
    val data: List<Data> = ArrayList(),
    val message: String = ""
) {
    data class Data(
        val luckyBags: List<LuckyBag> = ArrayList(),
        val signExtra: String = "",
        val signTitle: String = ""
    ) {
        /**
         * Each bag keeps its date and money description as plain strings.
         */
        data class LuckyBag(
            val date: String = "",
            val moneyDesc: String = "",
            val title: String = ""
        )
    }
}
