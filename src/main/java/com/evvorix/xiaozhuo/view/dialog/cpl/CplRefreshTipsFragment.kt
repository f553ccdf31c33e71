/*
 * Shows a refresh-tips dialog with two buttons, each using an 800 ms throttled listener. The left
 * button's RefreshClickListener asks CPLTaskFragment to open app settings and then dismisses. The
 * right button's CancelClickListener only dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplRefreshTipsFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_refresh_reward_tips_layout

    override fun setupViews(view: View) {
        requireView().findViewById<View>(R.id.dialog_left_button).apply {
            setOnClickListener(RefreshClickListener(this, 800L, this@CplRefreshTipsFragment))
        }
        requireView().findViewById<View>(R.id.dialog_right_button).apply {
            setOnClickListener(CancelClickListener(this, 800L, this@CplRefreshTipsFragment))
        }
    }

}
