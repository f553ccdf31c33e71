/*
 * Shows a reward summary built from a CPLGetAwardInfo.DataBean passed in through newInstance.
 * setupViews sets the price texts and shows or hides each reward row by its amount, then calls
 * bindCardViews for the card counts and the card link. The confirm button only dismisses, while
 * the card link dismisses and opens NumbActiveActivity. Because onDismiss calls
 * EventDispatcher.postShowNextDialog, every dismissal path ends by posting that event.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.content.DialogInterface
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CPLGetAwardInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.isZeroAmount
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.visible
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplRechargeRewardDialogFragment : BaseDialogFragment() {

    /**
     * Held only in this field, which is set by newInstance; when it is null, setupViews returns
     * before binding any view.
     */
    private var awardData: CPLGetAwardInfo.DataBean? = null

    companion object {
        fun newInstance(data: CPLGetAwardInfo.DataBean) = CplRechargeRewardDialogFragment().apply {
            awardData = data
        }
    }


    override fun getLayoutId(): Int = R.layout.dialog_recharge_reward_layout

    override fun setupViews(view: View) {
        // Without data, nothing is bound and bindCardViews is never reached, which is what lets
        // bindCardViews use a non-null assertion.
        val data = awardData ?: return

        with(requireView()) {
            // 基础奖励信息
            findViewById<TextView>(R.id.dialog_task_reward_tv).text = data.userPrice
            findViewById<TextView>(R.id.dialog_desc).text = data.subTitle

            // 微信奖励
            val rewardWx = data.rewardMoneyWechat
            // When isZeroAmount accepts the value, both the WeChat row and dialog_add_icon_1 are
            // hidden; otherwise both are shown and the amount text is set.
            if (rewardWx.isZeroAmount()) {
                findViewById<LinearLayout>(R.id.dialog_detail_wx_price_layout).visibility = View.GONE
                findViewById<ImageView>(R.id.dialog_add_icon_1).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.dialog_detail_wx_price_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.dialog_add_icon_1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_rechange_wx_price).text = rewardWx
            }

            // 余额奖励
            val rewardBalance = data.rewardMoneyWallet
            if (rewardBalance.isZeroAmount()) {
                findViewById<LinearLayout>(R.id.dialog_detail_balance_price_layout).visibility = View.GONE
                findViewById<ImageView>(R.id.dialog_add_icon_2).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.dialog_detail_balance_price_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.dialog_add_icon_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_rechange_balance_price).text = rewardBalance
            }

            // 双倍奖励
            val rewardDouble = data.rewardCard
            // A zero card reward hides its own row and then one add icon so that no icon is left
            // dangling. Example: WeChat 5, wallet 0, card 0 leaves icon_2 already gone, so icon_1
            // is hidden. If all three are zero, both icons are gone and the whole detail layout is
            // hidden instead.
            if (rewardDouble.isZeroAmount()) {
                findViewById<LinearLayout>(R.id.dialog_detail_double_price_layout).visibility = View.GONE
                // This check depends on the wallet block above having already set icon_2's
                // visibility.
                if (findViewById<ImageView>(R.id.dialog_add_icon_2).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.dialog_add_icon_2).visibility = View.GONE
                } else {
                    if(findViewById<ImageView>(R.id.dialog_add_icon_1).visibility == View.VISIBLE){
                        findViewById<ImageView>(R.id.dialog_add_icon_1).visibility = View.GONE
                    }else{
                        findViewById<LinearLayout>(R.id.dialog_reward_detail_layout).visibility = View.GONE
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.dialog_detail_double_price_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_rechange_double_price).text = rewardDouble
            }

            // 卡片描述
            if (data.rewardCardDesc.isNotEmpty()) {
                findViewById<TextView>(R.id.dialog_task_reward_desc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_task_reward_desc).text = data.rewardCardDesc
            } else {
                findViewById<TextView>(R.id.dialog_task_reward_desc).visibility = View.GONE
            }

            // 视频奖励提示处理
            val videoRemark = data.videoRemark.orEmpty()
            // A null videoRemark is treated as empty and hides the video reward text.
            when {
                videoRemark.isEmpty() -> {
                    gone(findViewById(R.id.dialog_video_reward_tv))
                }

                else -> {
                    visible(findViewById(R.id.dialog_video_reward_tv))
                    findViewById<TextView>(R.id.dialog_video_reward_tv).text = videoRemark
                }
            }

            // 按钮事件绑定
            findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        // Runs after the with block and reads the same awardData, so it must stay behind the null
        // check at the top of setupViews.
        bindCardViews()
    }

    private fun bindCardViews() {
        // This is a local helper that hides each listed view id inside the fragment's root view.
        fun hideViews(vararg ids: Int) {
            ids.forEach { id -> gone(requireView().findViewById(id)) }
        }

        // Safe to assert only because setupViews has already returned when awardData was null.
        val data = awardData!!

        val cashCardCount        = data.shakeCardNum
        val transformCardCount   = data.changeCardNum

        // 没有卡片时隐藏卡片区域
        if(cashCardCount == 0 && transformCardCount == 0) {
            gone(requireView().findViewById(R.id.dialog_card_layout))
        }

        if(cashCardCount != 0 || transformCardCount != 0) {
            visible(requireView().findViewById(R.id.dialog_card_layout))
            // All four card views are hidden first, and only the kinds with a non-zero count are
            // shown again. Example: 2 shake cards and 0 change cards show "X2摇摇卡" while the
            // change-card views stay hidden.
            hideViews(
                R.id.dialog_shake_card_iv,
                R.id.dialog_shake_card_tv,
                R.id.dialog_change_card_iv,
                R.id.dialog_change_card_tv,
            )

            // 摇摇卡显示逻辑
            if (cashCardCount != 0) {
                visible(requireView().findViewById(R.id.dialog_shake_card_iv))
                visible(requireView().findViewById(R.id.dialog_shake_card_tv))
                requireView().findViewById<TextView>(R.id.dialog_shake_card_tv).text = "X${cashCardCount}摇摇卡"
            }

            // 换位卡显示逻辑
            if (transformCardCount != 0) {
                visible(requireView().findViewById(R.id.dialog_change_card_iv))
                visible(requireView().findViewById(R.id.dialog_change_card_tv))
                requireView().findViewById<TextView>(R.id.dialog_change_card_tv).text = "X${transformCardCount}换位卡"
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_card_see_tv).apply {
            // The card link uses an 800 ms throttle and is bound whether or not the card layout is
            // visible.
            setOnClickListener(ThrottledClickListener(this, 800L, this@CplRechargeRewardDialogFragment))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the confirm button, the card link or the system.
        EventDispatcher.postShowNextDialog()
    }

    /**
     * Applies the same throttle rule as CancelClickListener, but after dismissing the dialog it
     * also starts NumbActiveActivity from the fragment's attached activity.
     */
    private class ThrottledClickListener(
        private val target: View,
        private val delayMillis: Long,
        private val fragment: CplRechargeRewardDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // A Checkable target passes on every click, even within the delay.
            if(currentTime - target.getLastClickTime() > delayMillis || target is Checkable) {
                target.setLastClickTime(currentTime)
                fragment.dismissAllowingStateLoss()
                //跳转
                NumbActiveActivity.start(fragment.getAttachActivity())
            }
        }
    }
}
