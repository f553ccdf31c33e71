/*
 * Handles a debounced tap on the third number TextView with the same decision as the other number
 * listeners, using the arguments ("1", "3"). A true Boolean tag shows
 * ShakeNumbSameTipsDialogFragment, whose inline listener makes the call. Otherwise the text is
 * checked against correctNumber1 and correctNumber2. A match shows NumbShakeTipsDialogFragment at
 * most once per stored date.
 */
package com.evvorix.xiaozhuo.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.dialog.NumbShakeTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbSameTipsDialogFragment
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide

class ThirdNumbClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as TextView).also {
                // The third view's tag gates this tap; null means the state is not ready, and the
                // return leaves onClick.
                if (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.tag == null) {
                    return
                }
                // It hides the numb_hand_click hint shared with the other two number listeners,
                // not the numb_hand_click2 hint that the change listener hides.
                activity.findViewById<LottieAnimationView>(R.id.numb_hand_click)?.let {
                    it.hide()
                }
                // The tag is cast to Boolean, so a non-null tag must hold a Boolean here.
                if ((activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.tag as Boolean)) {
                    val dialogFragment =
                        ShakeNumbSameTipsDialogFragment.newInstance(activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString())
                    // useCard("1", "3") runs only when the dialog fires onTaskStart.
                    dialogFragment.setListener(object : TaskActionListener {
                        override fun onTaskStart() {
                            super.onTaskStart()
                            activity.presenter.useCard("1", "3")
                        }
                    })
                    activity.showDialogFragment(dialogFragment)
                    return
                }
                // Without mainData, nothing past the hint hiding happens on this tap.
                if (activity.mainData == null) {
                    return
                }
                val today = TimeUtils.formatDate(System.currentTimeMillis())
                val lastTipsDate = SpUtil.get("numb_shake_tips_date", "") as String
                // && binds tighter than ||, so useCard runs when the text differs from both other
                // correct numbers or the stored date equals today. Example: the text equals
                // correctNumber2 and the stored date is from another day, so the tip shows instead
                // of using a card.
                if ((activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString()
                                != activity.mainData!!.activityInfo.correctNumber1) &&
                    (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString()
                                != activity.mainData!!.activityInfo.correctNumber2) || TextUtils.equals(today, lastTipsDate)
                ) {
                    activity.presenter.useCard("1", "3")
                    return
                }
                // This write happens only on the tip path, and it makes later taps on the same
                // date skip the tip in all three number listeners.
                SpUtil.put(
                    "numb_shake_tips_date",
                    today
                )
                activity.showDialogFragment(NumbShakeTipsDialogFragment.newInstance())
            }
        }
    }
}
