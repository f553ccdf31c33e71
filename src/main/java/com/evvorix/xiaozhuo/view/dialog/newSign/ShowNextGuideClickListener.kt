/*
 * Click handler for the top button of CanDoSignDialogFragment. When a click is accepted, it closes
 * that dialog and posts a "showNextGuideDialog" event with an empty Bundle on the default
 * EventBus, for a subscriber elsewhere to handle.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import org.greenrobot.eventbus.EventBus

// Ignores repeated clicks within intervalMillis, except on checkable views.
class ShowNextGuideClickListener(val target: View, val intervalMillis: Long, val fragment: CanDoSignDialogFragment): View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Checkable targets skip the time comparison, so every click on them passes.
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            fragment.dismissAllowingStateLoss()
            // The Bundle carries no data, so the event name is the only thing that tells
            // subscribers what was clicked.
            EventBus.getDefault().post(EventBusEntity("showNextGuideDialog", Bundle()))
        }
    }
}
