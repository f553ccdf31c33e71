/*
 * Models a response with a code, message and nested data holding text, integers and entries; every
 * property has a default, so each class builds with no arguments.
 */
package com.evvorix.xiaozhuo.bean

data class MainRecDiamondsWeekBean(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean()
) {
    data class DataBean(
        val title: String = "",
        val description: String = "",
        val moneyList: MutableList<Int> = mutableListOf(),
        val list: MutableList<RankDescBean> = mutableListOf()
    ) {
        /**
         * Unlike the enclosing classes, these fields are var, so an entry can be changed after it
         * is created.
         */
        data class RankDescBean(
            var headImg: String = "",
            var description: String = "",
            var nickName: String = ""
        )
    }
}
