/*
 * Callbacks for opening a packet, keyed by packType. Every method has an empty default, so
 * implementers override only what they need.
 */
package com.evvorix.xiaozhuo.callback

import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean

/**
 * 开奖相关的回调
 */
interface OpenBountyCallback {
    fun onOpenStart(packType: Int) {}

    fun onSuccess(packType:Int) {}

    /**
     * @param callback 开奖成功回调
     * @param failCallback 开奖失败回调
     */
    fun openPacket(packType: Int,callback:(response: OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean) -> Unit,failCallback:() -> Unit) {}
}
