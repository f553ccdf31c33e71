/*
 * Holds the peck red packet list; each DataBean is one packet with its texts, money, run state,
 * receive flag and times.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 啄一下红包列表 (ApiUrls.redPackageDetail)，PeckChildRedPackageAdapter 按 packetRunType 选样式。
 */
class PeckOneRedPackageDetail {
    /**
     * Starts as an empty list, so readers iterate zero rows rather than meeting null.
     */
    var data: List<DataBean> = listOf()

    class DataBean {
        var packetType: Int = 0
        var packetTypeDesc: String = ""
        var title: String = ""
        var money: String = ""
        // 1 已开, 2 待领取, 其他 未开
        var packetRunType: Int = 0
        var isHighTitle: Int = 0
        var toast: String = ""
        var canReceive: Int = 0
        // 秒
        var validTime: Long = 0
        var startTime: Long = 0
        var serverTime: Long = 0
        var popTitle: String = ""
        var popTitleBigger: String = ""
        var popExpireTitle: String = ""
    }
}
