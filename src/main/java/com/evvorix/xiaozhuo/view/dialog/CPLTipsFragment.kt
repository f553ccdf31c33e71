/*
 * Fills a tip dialog from its arguments, then passes a button press to every CPLTaskFragment in
 * the same fragment manager before it dismisses itself. setupViews reads three optional strings
 * (title, content, button) and an integer type. Type 1 switches the dialog to content mode, which
 * makes the click call openAppDetailPage instead of launchInstalledApp. newInstance sets no
 * arguments, so the caller must supply them; otherwise no text changes and the button gets no
 * listener.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

/**
 *
 * 描述：CPL任务提示页面
 */
class CPLTipsFragment : BaseDialogFragment() {

    /**
     * True only when the type argument is 1; the click listener reads it to choose between opening
     * the detail page and launching the installed app.
     */
    private var contentMode = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_tips
    }

    override fun setupViews(view: View) {
        // Reset on every setup, so a dialog whose arguments lack type 1 always starts in tip mode.
        contentMode = false
        //获取所有的参数
        val b = arguments
        if (b != null) {
            // A missing or empty string leaves the text the layout already holds.
            if ("" != b.getString("title", "")) {
                setTitleText(b.getString("title"))
            }
            if ("" != b.getString("content", "")) {
                setContentText(b.getString("content"))
            }
            if ("" != b.getString("button", "")) {
                setButtonText(b.getString("button"))
            }
            val contentType = b.getInt("type", 0)
            // Content mode hides the tips view and shows the content view; any other type keeps
            // the layout's default visibility.
            if (contentType == 1) {
                contentMode = true
                this.view?.findViewById<TextView>(R.id.dialog_tips)!!.visibility = View.GONE
                this.view?.findViewById<TextView>(R.id.dialog_content)!!.visibility = View.VISIBLE
            }
            val dialogButton = this.view?.findViewById<View>(R.id.dialog_button)!!
            dialogButton.setOnClickListener {
                //800毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // A press counts only if more than 800 ms have passed since the last accepted one:
                // a press 900 ms later goes through, one 500 ms later is dropped, and a Checkable
                // button skips the check.
                if (currentTimeMillis - dialogButton.getLastClickTime() > 800L || dialogButton is Checkable) {
                    dialogButton.setLastClickTime(currentTimeMillis)
                    if (contentMode) {
                        val fragmentList = requireFragmentManager().fragments
                        // Every matching fragment gets the call, so two CPLTaskFragment instances
                        // in the manager would both open the detail page.
                        for (fragment in fragmentList) {
                            if (fragment != null && fragment is CPLTaskFragment) {
                                fragment.openAppDetailPage()
                            }
                        }
                        dismissAllowingStateLoss()
                    } else {
                        val fragmentList = requireFragmentManager().fragments
                        for (fragment in fragmentList) {
                            if (fragment != null && fragment is CPLTaskFragment) {
                                fragment.launchInstalledApp()
                            }
                        }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun setTitleText(title: String?) {
        val mTitle = view?.findViewById<TextView>(R.id.dialog_title)
        mTitle?.text = title
    }

    private fun setContentText(content: String?) {
        val mContent = view?.findViewById<TextView>(R.id.dialog_content)
        mContent?.text = content
    }

    private fun setButtonText(button: String?) {
        val mButton = view?.findViewById<Button>(R.id.dialog_button)
        mButton?.text = button
    }

    companion object {
        fun newInstance(): CPLTipsFragment {
            return CPLTipsFragment()
        }
    }
}
