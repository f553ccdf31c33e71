/*
 * Nested immutable data classes model a response with a code, a message and a payload; every
 * property has a default, so each level can be built with no arguments and holds zeros, empty
 * strings and empty lists rather than nulls.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class CurrentNumbResponseBean(
    val code: Int = 0,
    val message: String = "",
    val data: Data = Data()
) {
    data class Data(
        val periodConfig: List<String> = arrayListOf(),
        val userData: UserData = UserData(),
        val shakeNumberConfig: ShakeNumberConfig = ShakeNumberConfig()
    ) {
        /**
         * Holds three separate UserDataBean groups, first, second and third, each defaulting to
         * its own empty instance.
         */
        data class UserData(
            val first: UserDataBean = UserDataBean(),
            val second: UserDataBean = UserDataBean(),
            val third: UserDataBean = UserDataBean(),
        ) {
            /**
             * moneySum and estimateMoney are strings, so callers must parse them before doing
             * arithmetic.
             */
            data class UserDataBean(
                val luckUserCount: Int = 0,
                val moneySum: String = "",
                val userInfo: List<UserInfoBean> = arrayListOf(),
            ) {
                data class UserInfoBean(
                    val nickName: String = "",
                    val headimgUrl: String = "",
                    val estimateMoney: String = ""
                )
            }
        }

        /**
         * The three correctNumber values are separate string fields rather than a list.
         */
        data class ShakeNumberConfig(
            val quarter: String = "",
            val period: String = "",
            val correctNumber1: String = "",
            val correctNumber2: String = "",
            val correctNumber3: String = "",
            val baseRewardMoney: String = "",
            val addRewardMoney: String = "",
            val sumMoney: String = "",
            val periodToWord: String = ""
        )
    }
}
