/*
 * Models a card-use reply as a code, a message and one nested Data record. Every property has a
 * default, so an absent value reads as 0 or an empty string, never null.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class UseCardResponseBean(
        val code: Int = 0,
        val message: String = "",
        val data: Data = Data()
) {
    /**
     * Card counts and change numbers are held as strings. Type, lottery level and per-number
     * status are integers. Most numbered fields come in sets of three, one per user number.
     */
    data class Data(
            val type: Int = 0,
            val oldChangeNum: String = "",
            val successChangeNum: String = "",
            val successChangeNum1: String = "",
            val successChangeNum2: String = "",
            val successChangeNum3: String = "",
            val changeNum: String = "",
            val userNumber1: String = "",
            val number1Status: Int = 0,
            val userNumber2: String = "",
            val number2Status: Int = 0,
            val userNumber3: String = "",
            val number3Status: Int = 0,
            val userLuckText: String = "",
            val lotteryLevel: Int = 0,
            val userShakeCardNum: String = "",
            val userChangeCardNum: String = "",
            val oldChangeNum1: String = "",
            val oldChangeNum2: String = "",
            val oldChangeNum3: String = ""
    )
}
