/*
 * Defines the callbacks that BountyPacketPresenter invokes on the bounty packet screen, one per
 * request outcome, with generic errors left to BaseView.
 */
package com.evvorix.xiaozhuo.module.redpacketgroup

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean.BountyPacketMainResponseBean.BountyPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean.ReceiveBountyPacketResponseBean

interface BountyPacketView : BaseView {
    fun getPacketMainData(data: BountyPacketMainResponseBean)
    fun getPacketMainError()
    /**
     * Fed from the new message list request with its raw array.
     */
    fun getNewMessageListData(data: Array<BountyPacketBean>)
    fun getEmptyPacketData(data: OpenBountyPacketResponseBean)
    /**
     * index is the same value the caller passed to receivePacket, so the view can match the reply
     * to the item that was tapped.
     */
    fun receivePacketResult(data: ReceiveBountyPacketResponseBean, index: Int)
    fun onCodeSubmitted(index: Int)
}
