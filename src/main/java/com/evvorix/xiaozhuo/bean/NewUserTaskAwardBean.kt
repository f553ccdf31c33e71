/*
 * Holds a nested result made of a status code, a message and a Data payload. Data carries display
 * text, a list of Packet entries and a list of RewardPopData entries, and each RewardPopData holds
 * its own list of Rule items. Every property has a default, so each class can be built with no
 * arguments, and missing values come out as empty strings, empty lists or zero.
 */
package com.evvorix.xiaozhuo.bean

data class NewUserTaskAwardBean(
    val code: Int = 0,
    val data: Data = Data(),
    val message: String = ""
) {
    data class Data(
        val btnDesc: String = "",
        val money: String = "",
        val packetList: List<Packet> = listOf(),
        val popBtnDesc: String = "",
        val popSubTitle: String = "",
        val popTitle: String = "",
        val receiveAccount: String = "",
        val receiveMethod: String = "",
        val subTitle: String = "",
        val target: String = "",
        val title: String = "",
        val uint: String = "",
        val userBalance: String = "",
        val rewardPopData: List<RewardPopData> = listOf()
    ) {
        /**
         * packetMoney defaults to "0.0" rather than an empty string, unlike the other money
         * strings in these classes.
         */
        data class Packet(
            val packetMoney: String = "0.0",
            val packetName: String = "",
            val packetStatus: Int = 0,
            val packetType: Int = 0
        )

        data class RewardPopData(
            val buttonDesc: String = "",
            val description: String = "",
            val isCanClose: Int = 0,
            val lightPopDescription: String = "",
            val lightPopDescriptionMore: String = "",
            val number: String = "",
            val popDescription: String = "",
            val popType: Int = 0,
            val rewardMoney: String = "",
            val rules: List<Rule> = listOf(),
            val rulesTitle: String = "",
            val title: String = ""
        ) {
            /**
             * Each Rule pairs a description with a separate highlight string, and both default to
             * empty.
             */
            data class Rule(
                val desc: String = "",
                val descHighlight: String = ""
            )
        }
    }
}
