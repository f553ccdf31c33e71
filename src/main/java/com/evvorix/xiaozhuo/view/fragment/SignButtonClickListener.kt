/*
 * Debounced handler for the sign button that picks one of four actions from the fragment's state.
 * A locked sign either switches to tab 0 and posts the peck-red-package event or loads advert 27.
 * An unlocked sign either runs the pre-sign check or, when today is already signed, shows the red
 * package guide.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 签到按钮 */
class SignButtonClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as Button

        if (fragment.isSignLockedState) {
            // Lock task type 3 is handled by navigation instead of an advert.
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
    }
}
