/*
 * Shows a reward dialog built from an OldUserBackReceiveBean.Data passed in through newInstance.
 * setupViews fills the title, reward, description and button text from that data, then binds the
 * close view and the button. Each of these closes the dialog and ignores repeat taps within 800
 * ms. Without the data, the dialog dismisses itself at once.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.OldUserBackReceiveBean
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class ThrowBackReceiveRewardDialogFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_throw_back_reward

    override fun setupViews(view: View) {
        configureDialog()

        arguments?.getParcelable<OldUserBackReceiveBean.Data>("data")?.let {
            (getView()?.findViewById<View>(R.id.dialog_tv_title) as TextView).text = it.title
            (getView()?.findViewById<View>(R.id.dialog_throw_back_reward) as TextView).text = it.rewardMoney
            (getView()?.findViewById<View>(R.id.dialog_tv_desc) as TextView).text = it.description
            (getView()?.findViewById<View>(R.id.dialog_throw_back_btn) as Button).text = it.buttonMsg
            // Listeners are bound only when data is present; the other branch dismisses the dialog
            // without binding any.
            bindClickListeners()
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Both the close view and the button only dismiss the dialog; neither reports anything back to
     * a caller.
     */
    private fun bindClickListeners() {
        val closeView = view?.findViewById<View>(R.id.dialog_tv_close)
        closeView!!.setOnClickListener(
            CloseClickListener(closeView, 800, this)
        )

        val throwBackButton = view?.findViewById<View>(R.id.dialog_throw_back_btn)
        throwBackButton!!.setOnClickListener(
            ThrowBackClickListener(throwBackButton, 800, this)
        )
    }

    companion object {
        fun newInstance(data: OldUserBackReceiveBean.Data): ThrowBackReceiveRewardDialogFragment =
            ThrowBackReceiveRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
    }
}
