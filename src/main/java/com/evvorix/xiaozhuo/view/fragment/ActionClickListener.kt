/*
 * Throttles repeated clicks on target, then shows the fragment's loading dialog and requests the
 * home dialog through its presenter.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ActionClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            // The click time is stored before the request, so a second tap within time
            // milliseconds falls through and sends nothing.
            target.setLastClickTime(currentClickTime)
            fragment.showLoadingDialog()
            fragment.getPresenter().requestHomeDialog()
        }

    }
}
