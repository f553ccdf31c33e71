/*
 * Switches the peck page's recommendation list to tab 2. A click within time ms of the last
 * recorded click on target is dropped unless target is Checkable. An accepted click while tab 2 is
 * already current only records the click time and sends no request.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 推荐任务 tab 2: selects the tab on the peck page and loads its list (homeRecList).
 */
class RecCpaTabClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            if (fragment.currentRecTab != 2) {
                fragment.currentRecTab = 2
                fragment.updateRecTabStyles()
                fragment.showLoadingDialog()
                fragment.getPresenter().requestHomeRec(2)
            }
        }
    }
}
