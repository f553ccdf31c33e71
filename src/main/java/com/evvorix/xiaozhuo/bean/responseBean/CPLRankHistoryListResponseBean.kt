/*
 * Holds a ranking-history list reply: a code, message and Data with menu entries, periods and
 * ranks, where every field has a default, so Data() builds with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class CPLRankHistoryListResponseBean(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
){

    data class Data(
        val menu: List<Menu> = listOf(),
        val myRank: CPLRankHistoryResponseBean.Data.MyRank = CPLRankHistoryResponseBean.Data.MyRank(),
        val periodsData: List<PeriodsData> = listOf(),
        val rankList: List<CPLRankHistoryResponseBean.Data.Rank> = listOf()
    ) {

        data class Menu(
            val configId: Int = 0,
            val title: String = ""
        )

        data class PeriodsData(
            val perious: String = "",
            val timeCircle: String = ""
        )
    }
}
