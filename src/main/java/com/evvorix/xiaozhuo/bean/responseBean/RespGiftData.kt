/*
 * Immutable response model in which a code and message wrap a Data holding a seconds count, a list
 * of rules, a list of head-image entries, an image string and a guide-type flag. Every property
 * has a default, so each class can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class RespGiftData(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val leftSeconds: Long = 0L,
        val ruleData: List<RuleData> = listOf(),
        val runHorseData: List<RunHorseData> = listOf(),
        val topImg: String = "",
        val isShowNewUserGuideType: Int = 0
    ) {
        /**
         * Each rule nests its own SubRule list, and each SubRule has its own status and finish and
         * limit counts.
         */
        data class RuleData(
            val rewardMoney: String = "",
            val ruleId: Int = 0,
            val status: Int = 0,
            val subRules: List<SubRule> = ArrayList(),
            val title: String = ""
        ) {
            data class SubRule(
                val finishTimes: Int = 0,
                val jumpUrl: String = "",
                val label: String = "",
                val limitTimes: Int = 0,
                val status: Int = 0,
                val title: String = ""
            )
        }

        data class RunHorseData(
            val description: String = "",
            val headImgUrl: String = ""
        )
    }
}
