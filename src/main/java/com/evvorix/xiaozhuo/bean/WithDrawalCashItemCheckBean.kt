/*
 * Reply to the withdrawal-tier check, where status picks the outcome. Data and Item are plain data
 * classes and, unlike the other beans, are not Parcelable.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 提现档位校验（CHECK_CASH_ITEM）：status 1 可提现；2、3 余额 / 条件不足，弹窗展示 items[0]
 */
data class WithDrawalCashItemCheckBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    /**
     * items defaults to an empty list, and an empty list has no element 0.
     */
    data class Data(
        val status: Int = 0,
        val title: String = "",
        val subtitle: String = "",
        val leftBtn: String = "",
        val rightBtn: String = "",
        val items: List<Item> = listOf()
    )

    data class Item(
        val title: String = "",
        val subtitle: String = "",
        val money: String = "",
        val uint: String = "",
        val tipTitle: String = "",
        val tip: String = ""
    )
}
