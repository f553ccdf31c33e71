/*
 * Fills a task description dialog from one CplRewardListBean.ListBean, which newInstance packs
 * into the arguments under "data" and setupViews reads back as a Parcelable. setupViews sets the
 * reward, description, progress and reward-method texts. It shows the tip only when there is pop
 * text, and it picks either a card-reward line with a bubble or a plain direct-credit line. The
 * confirm button posts the open-task event through EventDispatcher and then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.isNonZeroAmount
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplTaskDescDialogFragment2: BaseDialogFragment() {

    companion object {

        fun newInstance(data: CplRewardListBean.ListBean) =
            CplTaskDescDialogFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
    }

    override fun setupViews(view: View) {
        // With no arguments the whole block is skipped and every view keeps its layout defaults.
        arguments?.let { args ->
            val data = args.getParcelable<CplRewardListBean.ListBean>("data")

            // A null bean closes the dialog at once, before any view is touched.
            if (data == null) {
                dismissAllowingStateLoss()
                return
            }

            // The highlight substring and the color go to colorLiteral. When the pop text is null
            // the text becomes null, and the visibility check below hides the view.
            requireView().findViewById<TextView>(R.id.dialog_task_reward_tip).text = data.realTimeCardReceivePop?.colorLiteral(data.realTimeCardReceivePopHighlight, Color.parseColor("#FF5F5A"))

            with(requireView().findViewById<View>(R.id.dialog_task_reward_tip)) {
                ViewVisibilityUtils.visibleOrGone(this, !data.realTimeCardReceivePop.isNullOrEmpty())
            }
            requireView().findViewById<TextView>(R.id.dialog_task_reward_tv).text = data.getRewardMoneyNotUnit()
            requireView().findViewById<TextView>(R.id.dialog_task_desc_tv).text = data.markedWords

            // Falls back to a fixed zero-progress label when the rule data is empty; otherwise a
            // value such as "abc" becomes "-  abc  -".
            requireView().findViewById<TextView>(R.id.dialog_task_desc_cur_progress_tv).text = if (data.getNowCplRuleMyData().isNotEmpty()) "-  ${data.getNowCplRuleMyData()}  -" else "-  当前0元  -"

            // The card line needs a non-null, non-zero cardMoney and an isHadRealTimeCard other
            // than 1. For example, cardMoney "0.5" with flag 0 puts "翻倍卡已+0.5元" in both the method
            // text and the bubble, with "0.5" as the highlight. Every other case, null included,
            // shows the direct-credit text.
            if (data.cardMoney != null) {
                if (data.cardMoney.isNonZeroAmount() && data.isHadRealTimeCard != 1) {
                    val cardReward = "翻倍卡已+${data.cardMoney}元"
                    requireView().findViewById<TextView>(R.id.dialog_task_reward_method).text = cardReward

                    ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_double_card_bubble_desc))
                    requireView().findViewById<TextView>(R.id.dialog_double_card_bubble_desc).text = cardReward.colorLiteral(data.cardMoney, Color.parseColor("#FFF044"))
                } else {
                    requireView().findViewById<TextView>(R.id.dialog_task_reward_method).text = "直接入账"
                }
            } else {
                requireView().findViewById<TextView>(R.id.dialog_task_reward_method).text = "直接入账"
            }

            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
                // The event is posted before the dialog is dismissed.
                EventDispatcher.postOpenCplTask()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpl_task_desc2
    }
}
