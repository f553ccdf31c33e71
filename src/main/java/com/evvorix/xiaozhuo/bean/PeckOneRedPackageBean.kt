/*
 * Holds the result of opening one peck red packet: its status, type and texts, and the packet rows
 * in packetList.
 */
package com.evvorix.xiaozhuo.bean

/**
 * 点开一个啄一下红包的结果 (ApiUrls.redPackage)：packetStatus 1 进行中, 2 等待提现, 其他 去领取。
 */
class PeckOneRedPackageBean {
    /**
     * Starts as an empty DataBean, so data is not null until replaced; packetStatus then reads 0,
     * which falls to the 去领取 case.
     */
    var data: DataBean = DataBean()

    class DataBean {
        var packetStatus: Int = 0
        var packetType: Int = 0
        var packetTitle: String = ""
        var bigText: String = ""
        var packetMoney: String = ""
        // isSingleMoney and tomorrowSignVip are int flags, not Booleans.
        var isSingleMoney: Int = 0
        var tomorrowSignVip: Int = 0
        var packetList: MutableList<RedPackageDetailBean.RedPackageItem> = mutableListOf()
        // "1": 先显示首页引导 (MainActivity guideToPeck)
        var isShowGuide: String = ""
        var topTitle: String = ""
        var topTitleHighlight: String = ""
        var title: String = ""
        var subTitle: String = ""
    }
}
