/*
 * Declares one callback that hands a screen the non-null data of its collected red-packet list.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.responseBean.PacketCollectDataBean

/**
 *  desc   : 收集红包列表
 */
interface PacketCollectView :BaseView{
    fun getPacketCollectData(detailData: PacketCollectDataBean.Data)
}
