package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BrowserActivity

internal class PrivacyLinkClickListener(
    private val clickedView: View,
    private val minIntervalMillis: Long,
    private val fragment: NewTryPlayTaskFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - getLastClickTime(clickedView) > minIntervalMillis || clickedView is Checkable) {
            setLastClickTime(clickedView, currentTime)
            // clickedView must be a TextView, or this cast throws.
            clickedView as TextView
            // Opens BrowserActivity with the privacy link. requireContext throws if the fragment
            // is detached, and the extra keys must match what BrowserActivity reads.
            fragment.startActivity(
                Intent(fragment.requireContext(), BrowserActivity::class.java)
                    .putExtra("isOurUrl", true)
                    .putExtra("url", fragment.mContentDatas.app.privacyLink)
            )
        }
    }
}
