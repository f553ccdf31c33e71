/*
 * Nested data classes describe a response with a status code, a message and a payload. The payload
 * holds red-packet entries along with ad-type, reward, Alipay-binding, interaction-link and
 * remaining-count values. Every property has a default, so a default-constructed instance holds
 * zeros, empty strings, false, null and empty lists.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

data class BountyPacketMainResponseTopBean(
    val code: Int = 0,
    val message: String = "",
    val data: BountyPacketMainResponseBean = BountyPacketMainResponseBean()
) {
    data class BountyPacketMainResponseBean(
        val redPacketList: List<BountyPacketBean> = mutableListOf(),
        val adType: Int = 0,
        val receiveReward: String = "",
        val isBindAlipay: Boolean = false,
        val interactionData: InterActionData = InterActionData(),
        val surplusNum: Int = 0
    ) {
        data class InterActionData(
            val status: Int = 0,
            val linkUrl: String = ""
        )

        /**
         * Most fields are val, but status, text, ad and isReport are var, so one list entry can be
         * changed in place; ad starts as null.
         */
        data class BountyPacketBean(
            val redPacketId: Int = 0,
            val headimgUrl: String = "",
            val nickName: String = "",
            var status: Int = 0,
            val title: String = "",
            val subtitle: String = "",
            var text: String = "",
            val detailText: String = "",
            val detailTitle: String = "",
            var ad: TTNativeExpressAd? = null,//广告
            var isReport: Boolean = false
        )


    }
}
