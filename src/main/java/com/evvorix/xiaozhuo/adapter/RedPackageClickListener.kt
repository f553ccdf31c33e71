/*
 * Answers a tap on a sign-in reward row with a bottom toast chosen from the record's signStatus,
 * after the same repeat-tap throttle the other row listeners use.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RedPackageClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NoSignDetailRedPackageRecyclerViewAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentClickTime)  //每一次点击时将当前点击时间记录

            // signStatus 0 gets the not-yet-started reminder; any other value, such as 1, gets the
            // already-claimed message.
            if (adapter.mList[position].signStatus == 0) {
                ToastHelper.showBottomToast("签到未开始不要忘记来签到哦~")
            } else {
                ToastHelper.showBottomToast("已领取过该签到奖励")
            }
        }
    }
}
