/*
 * Immutable data classes model a response, with a code and message wrapping a DataBean that nests
 * one AdInfo, one PopData and a list of BottomCarousel entries. Every property has a default
 * value, so each class can be built with no arguments.
 */
package com.evvorix.xiaozhuo.bean.responseBean

data class RespAllAdBean(
    val code: Int = 0,
    val message: String = "",
    val data: DataBean = DataBean()
) {
    /**
     * The nested defaults, including an empty carousel list, mean a default-built instance holds
     * no null fields.
     */
    data class DataBean(
        val type: Int = 0,
        val adInfo: AdInfo = AdInfo(),
        val isNeedAlipayAuth: Boolean = false,
        val popData: PopData = PopData(),
        val bottomCarousel: List<BottomCarousel> = emptyList()
    ) {
        data class BottomCarousel(
            val adCode: String = "",
            val adPlatform: Int = 0,
            val iconUrl: String = "",
            val type: Int = 0
        )

        data class PopData(
            val price: String = ""
        )

        /**
         * Flags such as isNeedClick and isShowFloatView are typed Int rather than Boolean, and
         * they default to 0.
         */
        data class AdInfo(
            val itemId: Int = 0,
            val taskId: Int = 0,
            val advertCode: String = "",
            val advertPlatform: Int = 0,
            val position: Int = 0,
            val advertType: Int = 0,
            val isAsyncCheck: Int = 0,
            val baseType: Int = 0,
            val isNeedClick: Int = 0,
            val needClickMsg: String = "",
            val isShowFloatView: Int = 0,
            val showFloatView: String = "",
            val showFloatViewHighlight: String = "",
            val adCode: String = ""
        )
    }
}
