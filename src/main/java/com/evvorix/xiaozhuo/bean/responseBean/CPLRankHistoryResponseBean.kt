/*
 * Holds a ranking-history reply: a code, message and Data with a personal rank and a list of
 * ranks; every field has a default, so a bare constructor call gives zero, empty strings or an
 * empty list.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class CPLRankHistoryResponseBean(
    val code: Int = 0,
    val `data`: Data = Data(),
    val message: String = ""
){

    data class Data(
        val myRank: MyRank = MyRank(),
        val rankList: List<Rank> = listOf()
    ){

        data class MyRank(
            val headimgUrl: String = "",
            val mySort: Int = 0,
            val nickName: String = "",
            // 实际领取
            val reciveMoney: String = "",
            // 预计奖励
            val rewardMoney: String = "",
            val userId: Int = 0,
            val historySort: Int = 0,
            val nowSort: Int = 0
        )

        /**
         * Unlike MyRank, historySort and nowSort here are Strings, not Ints.
         */
        data class Rank(
            val headimgUrl: String = "",
            val mySort: Int = 0,
            val nickName: String = "",
            val reciveMoney: String = "",
            val rewardMoney: String = "",
            val userId: Int = 0,
            val historySort: String = "",
            val nowSort: String = ""
        )
    }

}
