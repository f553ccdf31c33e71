/*
 * Shows a follow-up dialog whose title, content and button text all come from a
 * ShowNewUserGuideData passed through newInstance. In the content text the task count and the
 * money amount are drawn in the primary colour and at size 16. A debounced tap on the action
 * button closes the dialog and then posts a peck event with empty data. If the "data" argument is
 * missing, none of the texts are set and the button gets no listener.
 */
package com.evvorix.xiaozhuo.view.dialog.talentProcess

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * 签到领红包后引导做任务
 */

class SignGuideDoMoreTaskDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(data: OpenBagsBean.Data.ShowNewUserGuideData) =
            SignGuideDoMoreTaskDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
    }

    override fun getLayoutId() = R.layout.dialog_sign_guide_task

    override fun setupViews(view: View) {
        // 配置对话框
        configureDialog()
        arguments?.getParcelable<OpenBagsBean.Data.ShowNewUserGuideData>("data")?.let {
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = it.title
            // Each extension call takes the result of the one before it: the task count and the
            // money are coloured first, then both are resized to 16.
            requireView().findViewById<TextView>(R.id.dialog_content_tv).text =
                it.subTitle
                    .colorLiteral(it.taskCount, ContextCompat.getColor(attachActivity, R.color.colorPrimary))
                    .colorMatches(it.money, ContextCompat.getColor(attachActivity, R.color.colorPrimary))
                    .sizeMatches(it.taskCount, 16)
                    .sizeMatches(it.money, 16)
            requireView().findViewById<Button>(R.id.dialog_action_button).text = it.buttonText
            val actionButton = requireView().findViewById<Button>(R.id.dialog_action_button)
            actionButton.setOnClickListener {
                // 800ms 内重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // Accepts a tap only when more than 800 ms have passed since the last accepted
                // tap; dropped taps leave the stored time unchanged.
                if (currentTimeMillis - actionButton.getLastClickTime() > 800L || actionButton is Checkable) {
                    actionButton.setLastClickTime(currentTimeMillis)
                    // Dismisses before posting, the reverse of the order used in
                    // PeckTalentTaskStrategyDialogFragment.
                    dismissAllowingStateLoss()
                    EventDispatcher.postPeckOneWithEmptyData()
                }
            }
        }
    }
}
