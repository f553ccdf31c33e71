/*
 * Debounced handler for the sign red packet record text that opens SignPacketRecordActivity.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.SignPacketRecordActivity

/* “签到红包记录” 文本（TextView） */
class SignPacketRecordClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as TextView

        // The intent uses the fragment's attachActivity as its context and is launched through
        // Fragment.startActivity, which needs the fragment to be attached to a host.
        fragment.startActivity(Intent(fragment.attachActivity, SignPacketRecordActivity::class.java))
    }
}
