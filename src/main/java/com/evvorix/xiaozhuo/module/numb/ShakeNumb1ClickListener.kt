/*
 * Handles a tap on the first number slot, which ends in a dialog or in presenter.useCard("1",
 * "1"). After the debounce and finishing checks, it hides the hand animation. If the Boolean tag
 * on the first number's TextView is set, it shows ShakeNumbSameTipsDialogFragment with that number
 * and TaskClickCallbackOne, then stops. Otherwise, when the number equals correctNumber2 or
 * correctNumber3, NumbShakeTipsDialogFragment appears at most once per formatted date, and it
 * takes that day's first such tap.
 */
package com.evvorix.xiaozhuo.module.numb

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.module.numb.dialog.NumbShakeTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbSameTipsDialogFragment
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hideView

class ShakeNumb1ClickListener(private val clickView: View, private val debounceMillis: Long, private val fragment: NumbActiveFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - clickView.getLastClickTime() <= debounceMillis) && (clickView !is Checkable)) {
            return
        }
        clickView.setLastClickTime(currentTimeMillis)
        if (fragment.getActivity2().isFinishing) {
            return
        }
        fragment.requireView().findViewById<View>(R.id.numb_hand_click).hideView()
        var isHideHand = fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean
        // This branch runs before the main data check, so it still works when getMainData returns
        // null.
        if (isHideHand) {
            ShakeNumbSameTipsDialogFragment.newInstance(fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString()).apply { 
                setCallback(TaskClickCallbackOne(fragment))
                fragment.showChildDialogFragment(this)
            }
            return
        }
        val data = fragment.getMainData()
        if (data == null) {
            return
        }
        val today = TimeUtils.formatDate(System.currentTimeMillis())
        val tipsDate = SpUtil.get("numb_shake_tips_date", "") as String
        if (fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString() == data.activityInfo.correctNumber2 || fragment.requireView().findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString() == data.activityInfo.correctNumber3) {
            // The numb_shake_tips_date key is shared with the other two slot listeners. Once slot
            // 2 has shown the tip today, a matching tap here goes straight to useCard.
            if (!TextUtils.equals(today,tipsDate)) {
                SpUtil.put("numb_shake_tips_date", today)
                fragment.showChildDialogFragment(NumbShakeTipsDialogFragment.newInstance())
                return
            }
        }
        fragment.presenter.useCard("1", "1")
    }
}
