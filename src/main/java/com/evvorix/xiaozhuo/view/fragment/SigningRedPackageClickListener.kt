/*
 * Debounced handler for the red package currently being signed. It repeats the sign button's
 * decision tree, but only while the fragment's countdown is at zero, and otherwise reports the
 * remaining seconds.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.customview.SigningRedPackageView
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 正在签到红包（SigningRedPackageView） */
class SigningRedPackageClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as SigningRedPackageView

        // timerStep holds the seconds left, so with 5 the tap ends in a toast saying to try again
        // after 5 seconds.
        if (fragment.timerStep == 0) {
            if (fragment.isSignLockedState) {
                // A lock with task type 3 sends the user to tab 0 and posts the peck event, and
                // any other locked type loads advert 27.
                if (fragment.getSignLockTaskType() == 3) {
                    EventDispatcher.postSelectTab(0)
                    EventDispatcher.postSignPeckRedPackage()
                } else {
                    (fragment.presenter as SignInPresenter).loadAdvert(27)
                }
            } else {
                if (!fragment.isTodayFinishSign) {
                    (fragment.presenter as SignInPresenter).loadSignPrePopCheck()
                } else {
                    fragment.showRedPackageGuide()
                }
            }
        } else {
            ToastHelper.showBottomToast("${fragment.timerStep}秒后再次尝试")
        }
    }
}
