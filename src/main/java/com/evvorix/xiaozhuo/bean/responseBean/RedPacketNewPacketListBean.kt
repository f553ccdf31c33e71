/*
 * Holds a response whose data is an array of bounty packets, empty by default.
 */
package com.evvorix.xiaozhuo.bean.responseBean

class RedPacketNewPacketListBean(
    val code: Int = 0,
    val message: String = "",
    val data: Array<BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean> = arrayOf()
)
