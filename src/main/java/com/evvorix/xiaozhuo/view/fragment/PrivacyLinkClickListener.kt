/*
 * Opens the app's privacy link in BrowserActivity, flagged with isOurUrl, when the view it is set
 * on is clicked.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BrowserActivity

/**
 * 隐私协议
 */
class PrivacyLinkClickListener(
    private val target: View,
    private val minInterval: Long,
    private val fragment: NewQuestionTaskFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Clicks closer than minInterval to the time last stored on target are ignored unless
        // target is Checkable; with minInterval 500, a click 300 ms after the last one is dropped.
        if (currentTime - target.getLastClickTime() > minInterval || target is Checkable) {
            target.setLastClickTime(currentTime)
            val tv = target as TextView
            val intent = Intent(fragment.requireContext(),
                BrowserActivity::class.java).putExtra("isOurUrl", true)
            val title = fragment.mContentDatas.app.privacyLink
            fragment.startActivity(
                (intent.putExtra("url", title))
            )
        }
    }
}
