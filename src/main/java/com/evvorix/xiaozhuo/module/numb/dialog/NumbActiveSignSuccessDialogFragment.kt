/*
 * Shows the reward from a sign-in and offers a single action button. newInstance stores a SignData
 * under the key "data", and setupViews reads it back to fill in the reward text. If that data is
 * missing, the dialog dismisses itself. The button logs an analytics event, calls the listener's
 * onTaskStart, then dismisses.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.dialog_numb_active_sign_success.*

class NumbActiveSignSuccessDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    // Called before the data check in setupViews, so the click handler is wired even on the path
    // that dismisses at once.
    private fun bindActionButton() {
        val actionButton = dialog_action_button
        actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore clicks within 800 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - actionButton.getLastClickTime() > 800L || actionButton is Checkable) {
                    actionButton.setLastClickTime(currentTimeMillis)
                    // 友盟
                    MobclickAgent.onEvent(attachActivity, "numb_active_receive_sign_card_count")
                    // Here the listener runs before dismissal, the reverse of the order in the
                    // guide dialog.
                    listener?.onTaskStart()
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart rather than setupViews, so the 0.7 dim is applied on each start.
        dialog?.window?.setDimAmount(0.7f)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        //按钮点击事件
        bindActionButton()
        configureDialog()
        // The key must match the one written in newInstance.
        val data = arguments?.getParcelable<NumbActiveMainDataResponseBean.Data.SignData>("data")
        if (data != null) {
            // A signCardNum of 3 shows "奖励X3".
            dialog_numb_active_sign_success_reward_tv.text = "奖励X" + data.signCardNum
        }else {
            // With no data, the dialog closes and the reward text is never set.
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_numb_active_sign_success

    companion object {
        fun newInstance(data: NumbActiveMainDataResponseBean.Data.SignData): NumbActiveSignSuccessDialogFragment {
            return NumbActiveSignSuccessDialogFragment().also { dialog ->
                dialog.arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }
}
