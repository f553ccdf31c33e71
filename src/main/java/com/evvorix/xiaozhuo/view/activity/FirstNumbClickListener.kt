/*
 * Handles a debounced tap on the first number TextView that uses a card with ("1", "1") directly,
 * after a confirmation dialog, or not at all on this tap. A true Boolean tag routes to
 * ShakeNumbSameTipsDialogFragment with SameTipsConfirmCallback. Otherwise the text is compared
 * with correctNumber2 and correctNumber3 from mainData. A match shows NumbShakeTipsDialogFragment
 * once per date, and that date is stored under a preference key shared with the second and third
 * listeners.
 */
package com.evvorix.xiaozhuo.view.activity

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.module.numb.dialog.NumbShakeTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbSameTipsDialogFragment
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide

class FirstNumbClickListener(private val targetView: View, private val interval: Long,private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as TextView).also {
                // With no tag yet there is nothing to decide; this return leaves onClick because
                // also is inline.
                if (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.tag == null) {
                    return
                }
                activity.findViewById<LottieAnimationView>(R.id.numb_hand_click)?.let {
                    it.hide()
                }
                // A true tag sends the decision to the confirmation dialog, and the date check
                // below is skipped.
                if ((activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.tag as Boolean)) {
                    val dialogFragment =
                        ShakeNumbSameTipsDialogFragment.newInstance(activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString())
                    dialogFragment.setListener(SameTipsConfirmCallback(activity))
                    activity.showDialogFragment(dialogFragment)
                    return
                }
                // Without mainData the correct numbers are unknown, so the tap stops after the
                // hint is hidden.
                if (activity.mainData == null) {
                    return
                }
                val today = TimeUtils.formatDate(System.currentTimeMillis())
                val lastTipsDate = SpUtil.get("numb_shake_tips_date", "") as String
                // && binds tighter than ||, so useCard runs when the text matches neither other
                // correct number, or when the tip was already shown on today's date. Example: the
                // text equals correctNumber2 and the stored date differs from today. Both sides
                // are false, so the tip shows. A second tap that day calls useCard.
                if ((activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString()
                            != activity.mainData!!.activityInfo.correctNumber2) && (activity.findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString()
                            != activity.mainData!!.activityInfo.correctNumber3) || TextUtils.equals(today, lastTipsDate)
                ) {
                    activity.presenter.useCard("1", "1")
                    return
                }
                // Saving today first lets the next tap on the same date go straight to useCard.
                SpUtil.put("numb_shake_tips_date", today)
                activity.showDialogFragment(NumbShakeTipsDialogFragment.newInstance())
            }
        }
    }
}
