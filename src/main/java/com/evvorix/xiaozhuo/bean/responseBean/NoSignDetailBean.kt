/*
 * Models a server reply as nested immutable data classes: an integer code and a message wrap a
 * DetailBean holding sign records, a task type, a total money string and recommended entries.
 * Every property has a default, so each class can be built with no arguments, and unset values
 * become zero, empty strings or empty lists.
 */
package com.evvorix.xiaozhuo.bean.responseBean

import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean

data class NoSignDetailBean(
    val code: Int = 0,
    val message: String = "",
    val data: DetailBean = DetailBean()
) {
    /**
     * Sign records reuse the SignRecord type nested in the imported NewSignDetailBean rather than
     * a local type.
     */
    data class DetailBean(
        val signRecordList: List<NewSignDetailBean.Data.SignRecord> = listOf(), // 签到记录
        val taskType: Int = 0,
        val totalMoney: String = "",
        val recommendedEnter: List<RecommendBean> = listOf() // 推荐入口
    ){

        /**
         * One recommended entry: a numeric type plus icon and link strings.
         */
        data class RecommendBean(
            val type: Int = 0,
            val icon: String = "",
            val url: String = ""
        )

        /**
         * Prices and rule rewards are kept as strings, while rule and reward kinds are integers.
         */
        data class TaskListBean(
            val itemId: String = "",
            val itemName: String = "", // 任务名称
            val taskId: String = "",
            val advertTypeId: String = "", // 广告Type Id
            val taskTypeId: String = "", // 任务Type Id
            val iconUrl: String = "", // icon url
            val price: String = "", // 价格
            val priceText: String = "",
            val rulePrice: String = "", // 任务规则奖励
            val ruleText: String = "", // 任务规则描述
            val ruleType: Int = 0,
            val ruleId: Int = 0,
            val buttonText: String = "", // 按钮文本 buttonText
            val description: String = "", // 任务描述
            val labelText: String = "", // 任务标签
            val rewardType: Int = 0,
            val mainText: String = "", // 主文本
        )

        /**
         * This name differs from the imported UnderWayTaskBean only in the case of W; allTask uses
         * the imported class's DailyTaskBean.
         */
        data class UnderwayTaskBean(
            val packetType: Int = 0,
            val iconUrl: String = "", // 任务包图标url
            val itemName: String = "", // 任务包名称
            val taskId: Int = 0,
            val taskDataId: String = "",
            val price: String = "", // 任务包价格
            val description: String = "", // 任务包描述
            val buttonMsg: String = "",
            val expireTime: Long = 0, // 任务包终止时间
            val serverTime: Long = 0, // 服务器时间
            val taskPacketMsg: String = "",
            val allTask: UnderWayTaskBean.DailyTaskBean = UnderWayTaskBean.DailyTaskBean()
        )
    }
}
