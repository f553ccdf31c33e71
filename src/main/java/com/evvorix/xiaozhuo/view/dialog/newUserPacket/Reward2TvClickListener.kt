/*
 * Debounced listener for the Reward2 dialog's second button. It drops clicks that come within
 * intervalMillis of the time stored on the view, unless the view is Checkable. An accepted click
 * reports onTaskStart and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newUserPacket

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class Reward2TvClickListener internal constructor(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewUserPacketReward2DialogFragment
) : View.OnClickListener {

  override fun onClick(v: View?) {
    // 记录当前的时间
    val currentTimeMillis = System.currentTimeMillis()
    // 获取上一次的点击时间
    val lastClickTime = target.getLastClickTime()
    // 对比两次时间的差值
    if (currentTimeMillis - lastClickTime > intervalMillis || target is Checkable) {
      // The time is stored on the target view, not on v, so the gap is always measured on the view
      // given to the constructor.
      target.setLastClickTime(currentTimeMillis)
      (target as TextView)
      // Unlike the text button's listener, this one reports onTaskStart.
      NewUserPacketReward2DialogFragment.getCallback(fragment)?.onTaskStart()
      fragment.dismissAllowingStateLoss()
    }
  }
}
