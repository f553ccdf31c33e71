/*
 * Extends BaseView with callbacks for a bounty packet screen: its main data or a load error, newly
 * arrived packet messages, an opened empty packet, and the result of receiving one packet.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean

interface BountyPacketView : BaseView {

    /**
     * Takes no argument, so the implementer gets no error detail and picks its own fallback
     * display.
     */
    fun getPacketMainError()
    fun getPacketMainData(data: BountyPacketMainResponseTopBean.BountyPacketMainResponseBean)
    /**
     * Delivers a non-null array of packet entries rather than a list.
     */
    fun getNewMessageListData(data:Array<BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean>)
    fun getEmptyPacketData(data: OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean)
    /**
     * Pairs the receive result with a position, which ties the result to one entry.
     */
    fun receivePacketResult(data: ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean, position: Int)
}
