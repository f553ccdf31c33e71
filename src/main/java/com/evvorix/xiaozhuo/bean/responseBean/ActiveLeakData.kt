/*
 * Models a response holding a status code, a message and a payload with a title, rules, reward
 * amounts, a runHorseList of entries, customer-service and mini-program links and a notice; every
 * field defaults to zero, empty or an empty list, so the whole tree can be built with no
 * arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class ActiveLeakData(
    val data: DataBean = DataBean(),
    val code: Int = 0,
    val message: String = "",
) {
    /**
     * Money values are plain strings; nothing here parses or checks them.
     */
    data class DataBean(
        val title: String = "",
        val rules: List<String> = listOf(),
        val rewardMoney: String = "",
        val hasRewardMoney: String = "",
        val hasRewardMsg: String = "",
        val runHorseList: List<RunHorseList> = listOf(),
        val kefuUrl: String = "", // 客服链接
        val kefuButtonMsg: String = "", // 客服按钮文案
        val guideImgUrl: String = "", // 引导示意图
        val miniProgramPath: String = "", // 小程序页面路径
        val miniProgramGhId: String = "", // 小程序id
        val notice: String = ""
    ) {
        /**
         * Each entry pairs an image URL with a line of text.
         */
        data class RunHorseList(
            val headImgUrl: String = "",
            val description: String = ""
        )
    }
}
