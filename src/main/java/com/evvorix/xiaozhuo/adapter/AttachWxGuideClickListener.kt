/*
 * Throttled click handler that opens AttachWxCompleteGuideActivity through the adapter's context;
 * the timing check uses the view passed at construction, not the clicked view argument.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.AttachWxCompleteGuideActivity

class AttachWxGuideClickListener(
    private val view: View,
    private val interval: Long,
    private val adapter: NewSignDetailBagsRecyclerViewAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click passes only when more than interval ms have gone by since the time stored by
        // setLastClickTime, or the view is Checkable; with interval 500 and a stored 1000, clicks
        // at 1400 are dropped and 1600 passes.
        if (currentTimeMillis - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTimeMillis)
            val textView = view as TextView
            val intentClickGuide =
                Intent(adapter.context, AttachWxCompleteGuideActivity::class.java)
            adapter.context.startActivity(intentClickGuide)
        }
    }
}
