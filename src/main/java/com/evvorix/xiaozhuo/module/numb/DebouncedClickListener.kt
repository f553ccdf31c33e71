/*
 * Opens the guide dialog on click, but drops clicks that come within delay milliseconds of the
 * last accepted one.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveGuideDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

//防止重复点击
class DebouncedClickListener(private val view: View,
                             private val delay:Long,
                             private val fragment:NumbActiveFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The time is read and stored on the constructor's view, not the clicked v. For example,
        // with delay 500 and the last click at 1000 ms, a click at 1300 is dropped and one at 1600
        // goes through. A Checkable view passes every time.
        if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
            view.setLastClickTime(currentTime)
            (view as TextView).run {
                fragment.showChildDialogFragment(NumbActiveGuideDialogFragment.newInstance())
            }

        }
    }
}
