/*
 * Shows a dialog with the result of the previous draw period: period, pool amount, the
 * three-character winning number, the user's number and the user's reward. One of three reward
 * layouts is chosen by the reward-type code. newInstance puts a LuckPop into the fragment
 * arguments. setupViews wires the click handlers, then reads that parcel back, fills the views and
 * copies rewardType, url and lastPeriod into fields that the handlers read at click time. Every
 * handler uses the same 800 ms last-click throttle (getLastClickTime/setLastClickTime) and ends by
 * dismissing the dialog.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.module.numb.CurrentNumbActivity
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.view.applyRewardStyle
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.setVisible
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.ElemeGuideActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class OpenPreNumbDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    /**
     * Reward-type code copied from the data in setupViews; the action button chooses its
     * navigation by it and does nothing extra while it is still empty.
     */
    private var rewardType: String = ""
    /**
     * Target page for BrowserActivity on reward types 8, 10 and 11; while it is empty no browser
     * is opened.
     */
    private var url: String = ""
    /**
     * Period sent to CurrentNumbActivity by the "see previous number" link.
     */
    private var lastPeriod: String = ""
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Listeners are attached before the fields are filled. This works because the lambdas read
        // rewardType, url and lastPeriod only when clicked, not when they are created.
        this.initClickListeners()
        this.configureDialog()
        arguments?.getParcelable<NumbActiveMainDataResponseBean.Data.LuckPop>(ARGS_DATA)?.let { data ->
            this.lastPeriod = data.lastPeriod
            requireView().findViewById<TextView>(R.id.dialog_all_money_tv)
                .applyRewardStyle()
            requireView().findViewById<TextView>(R.id.dialog_reward_money_tv)
                .applyRewardStyle()
            requireView().findViewById<TextView>(R.id.dialog_packet_money_tv)
                .applyRewardStyle()
            requireView().findViewById<TextView>(R.id.dialog_double_card_money_tv)
                .applyRewardStyle()
            // The pool amount gets the "元" suffix and then goes through sizeLastChar with 14. The
            // per-user amounts below use 18.
            requireView().findViewById<TextView>(R.id.dialog_all_money_tv).text = (data.lastPoolMoney + "元").sizeLastChar(14)
            requireView().findViewById<TextView>(R.id.dialog_stage_tv).text = "第${data.lastPeriod}期"
            // Expects at least three characters, one per digit view. For example "427" shows 4, 2,
            // 7. Characters after the third are not shown, and a shorter string throws on
            // indexing.
            val lastLuckArray = data.lastLuckNum.toCharArray()
            requireView().findViewById<TextView>(R.id.dialog_number1_tv).text = lastLuckArray[0].toString()
            requireView().findViewById<TextView>(R.id.dialog_number2_tv).text = lastLuckArray[1].toString()
            requireView().findViewById<TextView>(R.id.dialog_number3_tv).text = lastLuckArray[2].toString()
            // The user's number follows the same three-character rule as the winning number.
            val userLastLuckArray = data.userLastLuckNum.toCharArray()
            requireView().findViewById<TextView>(R.id.dialog_my_numb1_tv).text = userLastLuckArray[0].toString()
            requireView().findViewById<TextView>(R.id.dialog_my_numb2_tv).text = userLastLuckArray[1].toString()
            requireView().findViewById<TextView>(R.id.dialog_my_numb3_tv).text = userLastLuckArray[2].toString()
            requireView().findViewById<TextView>(R.id.dialog_my_rank_tv).text = "(${data.userRewardTypeTittle})"
            requireView().findViewById<Button>(R.id.dialog_action_button).text = data.buttonTitle
            requireView().findViewById<TextView>(R.id.dialog_reward_tips_tv).text = data.bottomTittle
            // Stored only for the action button's routing. The layout choice below reads
            // data.userRewardType directly.
            this.rewardType = data.userRewardType
            this.url = data.url
            // Codes 1–4 show a cash amount, 5–7 a double card and 8–11 a red packet, each with the
            // matching views shown or hidden. Any other code matches no branch, so those views
            // keep the visibility they had.
            when (data.userRewardType) {
                "1", "2", "3", "4" -> { // 显示奖励金额
                    requireView().findViewById<ConstraintLayout>(R.id.dialog_my_numb_layout).setBackgroundResource(R.drawable.shape_brown_rect)
                    requireView().findViewById<View>(R.id.dialog_card_layout).hide()
                    requireView().findViewById<View>(R.id.dialog_double_card_group).hide()
                    requireView().findViewById<View>(R.id.dialog_packet_group).hide()
                    requireView().findViewById<View>(R.id.dialog_reward_money_tv).show()
                    requireView().findViewById<TextView>(R.id.dialog_reward_money_tv).text = (data.userMoney + "元").sizeLastChar(18)
                }
                "5", "6", "7" -> { // 显示翻倍卡
                    requireView().findViewById<ConstraintLayout>(R.id.dialog_my_numb_layout).setBackgroundColor(Color.TRANSPARENT)
                    requireView().findViewById<View>(R.id.dialog_card_layout).show()
                    requireView().findViewById<View>(R.id.dialog_double_card_group).show()
                    requireView().findViewById<View>(R.id.dialog_packet_group).hide()
                    requireView().findViewById<View>(R.id.dialog_reward_money_tv).hide()
                    // The double-card and red-packet branches both read showIcon's icon,
                    // description and amount, but write them into different views.
                    ImageLoader2.loadImage(requireContext(), data.showIcon.cardIcon, requireView().findViewById<ImageView>(R.id.dialog_double_card_iv))
                    requireView().findViewById<TextView>(R.id.dialog_double_card_desc_tv).text = data.showIcon.cardDesc
                    requireView().findViewById<TextView>(R.id.dialog_double_card_money_tv).text = (data.showIcon.cardMoney + "元").sizeLastChar(18)
                }
                "8", "9", "10", "11" -> { // 显示红包
                    requireView().findViewById<ConstraintLayout>(R.id.dialog_my_numb_layout).setBackgroundColor(Color.TRANSPARENT)
                    requireView().findViewById<View>(R.id.dialog_card_layout).show()
                    requireView().findViewById<View>(R.id.dialog_double_card_group).hide()
                    requireView().findViewById<View>(R.id.dialog_packet_group).show()
                    requireView().findViewById<View>(R.id.dialog_reward_money_tv).hide()
                    ImageLoader2.loadImage(requireContext(), data.showIcon.cardIcon, requireView().findViewById<ImageView>(R.id.dialog_packet_icon_iv))
                    requireView().findViewById<TextView>(R.id.dialog_packet_desc_tv).text = data.showIcon.cardDesc
                    requireView().findViewById<TextView>(R.id.dialog_packet_money_tv).text = data.showIcon.cardMoney
                }
            }
            // The link is visible only when the flag is exactly 1. Any other value hides it.
            requireView().findViewById<View>(R.id.dialog_see_pre_numb_info_tv).setVisible(data.isShowLastLuckUser == 1)
        } ?: run {
            // With no LuckPop in the arguments, the dialog closes instead of showing empty views.
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_open_pre_numb

    private fun initClickListeners() {
        // 800ms 内的重复点击被忽略
        requireView().findViewById<ImageView>(R.id.dialog_close_iv).run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The throttle is skipped only if the clicked view implements Checkable. The
                // timestamp moves only on accepted clicks. For example, clicks at 1000 and 1500
                // ms: the second is ignored (500 is not over 800), and a click at 1900 ms is
                // accepted (900 > 800).
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    dismissAllowingStateLoss()
                }
            }
        }
        requireView().findViewById<Button>(R.id.dialog_action_button).run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // Types 8, 10 and 11 open the stored url in BrowserActivity, type 9 opens
                    // ElemeGuideActivity, and every other type only closes the dialog.
                    when (rewardType) {
                        "8", "10", "11" -> {
                            if (url != "") {
                                startActivity(Intent(requireContext(), BrowserActivity::class.java).apply {
                                    putExtra("url", url)
                                })
                            }
                        }

                        "9" -> {
                            startActivity(Intent(requireContext(), ElemeGuideActivity::class.java))
                        }
                    }
                    // Runs after every branch, including types with no navigation, so an accepted
                    // click always closes the dialog.
                    dismissAllowingStateLoss()
                }
            }

        }
        requireView().findViewById<TextView>(R.id.dialog_see_pre_numb_info_tv).run {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // Uses the period saved in setupViews. If the arguments were missing it is
                    // still empty, but the dialog has already been dismissed by then.
                    CurrentNumbActivity.start(requireContext(), lastPeriod)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private const val ARGS_DATA = "data"
        /**
         * The only path shown that sets ARGS_DATA. A fragment created any other way finds no data
         * and dismisses itself in setupViews.
         */
        fun newInstance(data: NumbActiveMainDataResponseBean.Data.LuckPop): OpenPreNumbDialogFragment {
            return OpenPreNumbDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_DATA, data)
                }
            }
        }
    }

}
