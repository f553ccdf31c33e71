/*
 * Handles a debounced tap on a TextView that opens NumbActiveGuideDialogFragment through the
 * activity's showDialogFragment.
 */
package com.evvorix.xiaozhuo.view.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveGuideDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class GuideDialogClickListener(private val targetView: View, private val interval: Long, private val activity: NumbActiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Taps within interval ms of the last recorded one are ignored, so a double tap opens a
        // single dialog; a Checkable targetView is never debounced.
        if (currentTime - getLastClickTime(targetView) > interval || targetView is Checkable) {
            setLastClickTime(targetView, currentTime)
            (targetView as TextView).also {
                activity.showDialogFragment(NumbActiveGuideDialogFragment.newInstance())
            }
        }
    }
}
