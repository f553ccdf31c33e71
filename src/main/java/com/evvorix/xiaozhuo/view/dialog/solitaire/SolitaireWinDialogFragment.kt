/*
 * Shows a winning result. newInstance stores the bean under "data", and setupViews fills in the
 * winning number, the reward amount and the description. It then attaches throttled listeners to
 * the confirm button and the close icon, and each listener only dismisses the dialog. Unlike the
 * sibling dialogs, this one extends BaseDialogWithButtonClickCallbackFragment.
 */
package com.evvorix.xiaozhuo.view.dialog.solitaire

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireVideoSuccessBean
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class SolitaireWinDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        fun newInstance(
            data: SolitaireVideoSuccessBean.DataBean
        ): SolitaireWinDialogFragment {
            val dialog = SolitaireWinDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_solitaire_win

    /**
     * The winning label is built by string concatenation in code, which the SetTextI18n lint check
     * would otherwise flag.
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        val data: SolitaireVideoSuccessBean.DataBean? = arguments?.getParcelable("data")
        data?.let {
            // For example, a successNumber of 12 gives "中奖啦！接龙号：12".
            requireView().findViewById<TextView>(R.id.dialog_solitaire_win_no).text =
                "中奖啦！接龙号：${it.successNumber}"
            val view = requireView().findViewById<TextView>(R.id.dialog_solitaire_reward)
            // RewardTextUtils is given only the TextView and the raw rewardMoney, and it does the
            // formatting.
            RewardTextUtils.setRewardMoney(view, it.rewardMoney)
            requireView().findViewById<TextView>(R.id.dialog_solitaire_win_des).text =
                it.description
        }
        val confirmButton = requireView().findViewById<TextView>(R.id.dialog_solitaire_btn)
        confirmButton.setOnClickListener(
            WinDialogClickListener(
                confirmButton,
                800L,
                this
            )
        )
        // The close icon has its own listener and passes its own view to the click-time helpers,
        // so its taps are timed apart from the confirm button.
        val close = requireView().findViewById<ImageView>(R.id.dialog_iv_close)
        close.setOnClickListener(
            WinDialogCloseListener(
                close,
                800L,
                this
            )
        )
    }
}
