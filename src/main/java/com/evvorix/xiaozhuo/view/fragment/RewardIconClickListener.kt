/*
 * Throttles clicks, then shows the loading dialog and picks one of three requests according to
 * which id on the fragment is nonzero.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class RewardIconClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            // A nonzero surpriseTaskDataId wins and uploads that task with 0 and an empty string.
            // Otherwise a nonzero rewardSurprisePacketId is requested by id. With both ids zero, a
            // plain surprise request is made; for example, ids 0 and 7 call
            // requestSurpriseById(7).
            if (fragment.surpriseTaskDataId != 0) {
                fragment.showLoadingDialog()
                UnderWayTaskLauncher.uploadUnderWayTask(
                    fragment.requireActivity(),
                    fragment.surpriseTaskDataId,
                    0,
                    ""
                );
            } else if (fragment.rewardSurprisePacketId != 0) {
                fragment.showLoadingDialog()
                fragment.getPresenter().requestSurpriseById(fragment.rewardSurprisePacketId)
            } else {
                fragment.showLoadingDialog()
                fragment.getPresenter().requestSurprise()
            }
        }

    }
}
