/*
 * Throttles clicks on target, then starts WithdrawalStepTwoActivity3 from the fragment's activity.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3

class WithdrawalClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // A tap counts once more than time milliseconds have passed since the stored one. For
        // example, with time 1000 a second tap 800 ms later is ignored; Checkable views skip the
        // check.
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            WithdrawalStepTwoActivity3.start(fragment.requireActivity())
        }

    }
}
