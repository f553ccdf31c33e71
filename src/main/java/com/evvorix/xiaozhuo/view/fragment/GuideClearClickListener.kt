/*
 * Throttles clicks on target, then hides the fragment's general guide layout and clears its
 * children.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class GuideClearClickListener(private val target: View, private val time: Long, private val fragment: NewTryPlayTaskFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)
            // Both lines look up the same id, once as a View to hide and once as a FrameLayout to
            // empty. The !! throws if the fragment has no view or the layout is absent.
            ViewVisibilityUtils.hide(fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!)
            fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
        }

    }
}
