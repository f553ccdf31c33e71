/*
 * Models a response of status code, message and nested payload: guide text, steps with a slogan,
 * recommended items, top menu tabs and a packet title with price.
 */
package com.evvorix.xiaozhuo.bean

/**
 * Every property has a default, so missing values become zero, empty text or empty lists.
 */
data class TouristsModeMainData(
    val code: Int = 0,
    val message: String = "",
    val data: MainData = MainData()
) {
    data class MainData(
        val guide: GuideData = GuideData(),
        val main: MainTopData = MainTopData(),
        val todayRecommend: List<RecommendData> = listOf(),
        val topMenu: List<NewPeckTabBean.TabItem> = listOf(),
        val packet: PacketData = PacketData()
    ) {
        data class GuideData(
            val title: String = "",
            val subTitle: String = "",
            val description: String = ""
        )

        data class MainTopData(
            val step: List<String> = listOf(),
            val slogan: String = ""
        )

        /**
         * description alone is var, so it may change after construction.
         */
        data class RecommendData(
            val iconUrl: String = "",
            val itemName: String = "",
            val tagName: String = "",
            var description: String = "",
            val price: String = "",
            val recommendText: String = ""
        )

        data class PacketData(
            val title: String = "",
            val price: String = ""
        )
    }
}
