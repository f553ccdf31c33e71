/*
 * Extends BaseView with callbacks for main red packet data, a reward view, and a closing tip.
 */
package com.evvorix.xiaozhuo.view

import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.bean.RedPackageReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.TaskRedPacketBean

interface RedPacketView : BaseView {

    fun updateMainView(data: TaskRedPacketBean.Data)
    /**
     * The reward bean may be null, so implementers must check it before use.
     */
    fun goRewardView(rewardBean: RedPackageReceiveBean?)
    /**
     * The tip is nullable, so a null tip must still be handled.
     */
    fun showTipAndFinish(tip:String?)
}
