/*
 * Throttled click handler that opens the app's privacy link, taken from the fragment's content
 * data, in BrowserActivity. Clicks on target within intervalMillis of the last accepted one are
 * ignored, unless target is Checkable.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BrowserActivity

class PrivacyClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewDailyTaskFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - target.getLastClickTime() > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    BrowserActivity::class.java
                )
                    .putExtra("isOurUrl", true)
                    .putExtra("url", fragment.mContentDatas.app.privacyLink)
            )
        }
    }
}
