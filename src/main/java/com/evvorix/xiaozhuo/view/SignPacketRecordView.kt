/*
 * Declares how a sign-in packet record screen receives its list, as a mutable list with an isLoad
 * flag, and its summary data, both non-null.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.SignPacketRecordBean
import com.evvorix.xiaozhuo.bean.SignPacketRecordMainDataBean

interface SignPacketRecordView : BaseView {
    fun setSignPacketRecordListData(result: MutableList<SignPacketRecordBean.Data>, isLoad: Boolean)
    fun setSignPacketRecordMainData(result: SignPacketRecordMainDataBean.Data)
}
