/*
 * Shows a task description dialog with up to three reward items: a rewardMoneyWechat amount, a
 * wallet amount and a card amount, each in its own layout with add icons between them. setupViews
 * reads the ListBean from the arguments and hides each item whose amount is zero. It counts the
 * items it shows in missingRewardCount, then fills the description and progress texts.
 * adjustBalanceRewardWidth reads that count, so it must run after all three checks. The confirm
 * button posts the open-task event and dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskInfo.DataBean.ContentDataBean.CplRuleBean.CplRewardListBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.isZeroAmount
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

//三个收益弹窗
class CplTaskDescDialogFragment3: BaseDialogFragment() {

    // 显示出的收益项数量
    private var missingRewardCount: Int = 0

    companion object {

        fun newInstance(data: CplRewardListBean.ListBean) =
            CplTaskDescDialogFragment3().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
    }

    override fun setupViews(view: View) {
        arguments?.let { args ->
            val data = args.getParcelable<CplRewardListBean.ListBean>("data")

            // A null bean closes the dialog before any view is filled.
            if (data == null) {
                dismissAllowingStateLoss()
                return
            }  

            requireView().findViewById<TextView>(R.id.dialog_task_reward_tip).text = data.realTimeCardReceivePop?.colorLiteral(data.realTimeCardReceivePopHighlight, Color.parseColor("#FF5F5A"))

            with(requireView().findViewById<View>(R.id.dialog_task_reward_tip)) {
                ViewVisibilityUtils.visibleOrGone(this, !data.realTimeCardReceivePop.isNullOrEmpty())
            }

            with(requireView()) {
                // Only a non-null zero amount hides this item. A null rewardMoneyWechat goes to
                // the else branch and is counted as shown.
                if (data.rewardMoneyWechat != null && data.rewardMoneyWechat.isZeroAmount()) {
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_add_icon_1))
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_wx_reward_layout))
                } else {
                    // Each shown item adds one, so after the three checks the count is between 0
                    // and 3.
                    missingRewardCount ++
                    ViewVisibilityUtils.visible(findViewById<View>(R.id.dialog_add_icon_1))
                    ViewVisibilityUtils.visible(findViewById<View>(R.id.dialog_wx_reward_layout))
                    requireView().findViewById<TextView>(R.id.dialog_wx_reward_money).text = data.rewardMoneyWechat
                }

                if (data.rewardMoneyWallet.isZeroAmount()) {
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_add_icon_2))
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_balance_reward_layout))
                } else {
                    missingRewardCount ++
                    ViewVisibilityUtils.visible(findViewById<View>(R.id.dialog_add_icon_2))
                    ViewVisibilityUtils.visible(findViewById<View>(R.id.dialog_balance_reward_layout))
                    requireView().findViewById<TextView>(R.id.dialog_balance_reward_money).text = data.rewardMoneyWallet
                }

                // A zero card amount hides the second add icon even when the balance item is
                // visible. It also hides the first add icon when the balance layout is already
                // gone. That check reads the visibility set by the wallet branch above, so the
                // wallet check must stay before this one.
                if (data.rewardCard.isZeroAmount()) {
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_add_icon_2))
                    ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_double_card_reward_layout))

                    // 如果【余额】金额为0时，隐藏【+】号
                    if (findViewById<FrameLayout>(R.id.dialog_balance_reward_layout).visibility == View.GONE) {
                        ViewVisibilityUtils.gone(findViewById<View>(R.id.dialog_add_icon_1))
                    }
                } else {
                    missingRewardCount ++
                    ViewVisibilityUtils.visible(findViewById<View>(R.id.dialog_double_card_reward_layout))
                    requireView().findViewById<TextView>(R.id.dialog_double_card_reward_money).text = data.rewardCard
                }
            }

            requireView().findViewById<TextView>(R.id.dialog_task_desc_tv).text = data.markedWords

            // Falls back to a fixed zero-progress label when the rule data is empty.
            requireView().findViewById<TextView>(R.id.dialog_task_desc_cur_progress_tv).text = if (data.getNowCplRuleMyData().isNotEmpty()) "-  ${data.getNowCplRuleMyData()}  -" else "-  当前0  -"

            // Must stay after the three reward branches, since it depends on the final
            // missingRewardCount.
            adjustBalanceRewardWidth()

            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
                EventDispatcher.postOpenCplTask()
                dismissAllowingStateLoss()
            }
        }
    }

    // 动态调整宽度
    private fun adjustBalanceRewardWidth() {
        // Only exactly two shown items trigger the change. For example, a zero rewardMoneyWechat
        // with non-zero wallet and card amounts gives a count of 2, and the balance layout width
        // becomes 115dp converted to pixels. One or three shown items keep the width from the
        // layout.
        if (missingRewardCount == 2) {
            with(requireView().findViewById<FrameLayout>(R.id.dialog_balance_reward_layout)) {
                // The cast throws if the balance layout's params are not
                // LinearLayout.LayoutParams; the params object is changed in place.
                val lp = this.layoutParams as LinearLayout.LayoutParams
                lp.width = DensityUtils.dpToPx(115f)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpl_task_desc3
    }
}
