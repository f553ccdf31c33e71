/*
 * Prompt dialog with one throttled button. It opens BrowserActivity on ApiUrls.BIND_WX_URL, then
 * closes itself. The listener holds the fragment so it can start the activity and dismiss. The
 * click time is kept on the button view through the getLastClickTime/setLastClickTime extensions,
 * which sets the 800 ms window.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BrowserActivity

class BindWxDialogFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_bind_wx_hint

    override fun setupViews(view: View) {
        val bindButton = requireView().findViewById<View>(R.id.bind_wx_button)
        bindButton.setOnClickListener(
            WxBindClickListener(
                bindButton,
                800,
                this@BindWxDialogFragment
            )
        )

    }

    private class WxBindClickListener(
        private val target: View,
        private val threshold: Long,
        private val fragment: BindWxDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // A second tap within 800 ms of the last accepted one does nothing, so the page does
            // not open twice.
            if (now - target.getLastClickTime() > threshold || target is android.widget.Checkable) {
                target.setLastClickTime(now)
                val intent = Intent(fragment.context, BrowserActivity::class.java)
                intent.putExtra("url", ApiUrls.BIND_WX_URL)
                intent.putExtra("isOurUrl", true)
                // The activity starts before the dismissal, while the fragment is still attached
                // and can launch it.
                fragment.startActivity(intent)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        fun newInstance(): BindWxDialogFragment {
            return BindWxDialogFragment()
        }
    }
}
