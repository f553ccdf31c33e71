/*
 * Models a nested response in which a status code and message wrap a Data payload of three ranked
 * user lists, a number configuration and a list of period strings. Every property has a default,
 * so each class can be built with no arguments, and an omitted nested object becomes an empty
 * instance rather than null.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class PreNumbActiveResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data(),
) {
    data class Data(
        val userData: UserData = UserData(),
        val shakeNumberConfig: ShakeNumberConfig = ShakeNumberConfig(),
        val periodConfig: List<String> = arrayListOf()
    ) {
        data class UserData(
            val first: List<UserDataBean> = arrayListOf(),  //第一名
            val second: List<UserDataBean> = arrayListOf(), //第二名
            val third: List<UserDataBean> = arrayListOf()   //第三名
        ) {

            /**
             * rank is the only var here, so it can be reassigned after construction.
             */
            data class UserDataBean(
                var rank: Int = 0,
                val rewardType: String = "",
                val nickName: String = "",
                val rewardMoney: String = "",
                val number1: String = "",
                val number2: String = "",
                val number3: String = "",
                val headimgUrl: String = ""
            )
        }

        /**
         * Numbers and money amounts are held as strings, so any arithmetic needs parsing first.
         */
        data class ShakeNumberConfig(
            val quarter: String = "",
            val period: String = "",
            val correctNumber1: String = "",
            val correctNumber2: String = "",
            val correctNumber3: String = "",
            val baseRewardMoney: String = "",
            val addRewardMoney: String = "",
            val sumMoney: String = ""

        )
    }
}
