package com.evvorix.xiaozhuo.bean.uploadBean

/**
 *
 * @param type //操作类型 EXCHANGE_IN_KIND-兑换实物
 * EXCHANGE_DAY_RANK-日榜周榜兑换
 * EXCHANGE_INTEGRAL-子弹兑换积分
 * WEEK_LOTTERY-周奖励抽奖
 * WEEK_STATE_CARD-集五福
 * INBETWEEN_TASK_FREE_RULE-活动
 * BUY_GOODS-购物
 * OPEN_CARD-开卡
 * REPLENISH_CARD-补卡
 * SHARE_REWARD-分享额外奖励
 * @param changeNum 编号
 */
data class ReqNumbActiveUseCardBean(
    val type :String = "",
    val changeNum:String = "",
) : UploadBaseInfo()
