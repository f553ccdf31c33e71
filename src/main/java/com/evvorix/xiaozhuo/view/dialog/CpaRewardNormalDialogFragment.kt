/*
 * Shows a reward dialog with title, description, button text and an optional remark, counts the
 * reward amount up from zero, and triggers the next step when dismissed. newInstance hands the
 * reward data over directly, while cardType and the remark travel in arguments. setupViews fills
 * the views, decides whether the dialog can be cancelled and picks the bubble icon from cardType.
 * onDismiss then reads the cardType stored during setup: 2 opens the main screen with the sign
 * event, and any other value asks for the next dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class CpaRewardNormalDialogFragment : BaseDialogFragment() {

    /**
     * Captured in onAttach and passed to EventDispatcher when a type-2 card is dismissed.
     */
    private lateinit var mActivity: Activity
    /**
     * Set only by newInstance and not kept in arguments, so a fragment built any other way finds
     * it uninitialized.
     */
    private lateinit var mDatas: TaskSuccessInfo.PopItemData
    /**
     * Stays null until setupViews reads it, and onDismiss posts nothing while it is null.
     */
    private var cardType: Int? = null

    companion object {
        fun newInstance(
            data: TaskSuccessInfo.PopItemData,
            cardType: Int = 1,
            videoRemark: String = ""
        ): CpaRewardNormalDialogFragment {
            // The card type defaults to 1 when the caller gives none.
            return CpaRewardNormalDialogFragment().apply {
                mDatas = data
                arguments = Bundle().apply {
                    putInt("cardType", cardType)
                    putString("videoRemark", videoRemark)
                }
            }
        }

        private fun onConfirmClicked(target: CpaRewardNormalDialogFragment, view: View) {
            target.dismissAllowingStateLoss()
        }

        private fun onPriceAnimationUpdate(
            target: CpaRewardNormalDialogFragment,
            animation: ValueAnimator
        ) {
            val animatedValue = animation.animatedValue as Float
            // Each frame shows two decimals, so the last frame for a target of 1.5 reads 1.50.
            val score = String.format("%.2f", animatedValue)
            target.view?.findViewById<TextView>(R.id.dialog_price)?.text = score
        }

        /**
         * Returning true for the back key consumes it, so back cannot close a dialog that was made
         * non-cancelable.
         */
        private fun isBackKey2(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpa_reward_normal
    }

    //金币价格变化的动画
    private fun startPriceAnimation(price: Float) {
        val animatorSet = AnimatorSet()
        // Counts from 0 up to the price over the 1500 ms set on the animator set below, rewriting
        // dialog_price on every update.
        val animatorPrice = ValueAnimator.ofFloat(0.0f, price)?.apply {
            addUpdateListener { animation -> onPriceAnimationUpdate(this@CpaRewardNormalDialogFragment, animation) }
        }
        animatorSet.playTogether(animatorPrice)
        animatorSet.duration = 1500
        animatorSet.start()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mActivity = context as Activity
    }

    override fun setupViews(view: View) {
        // Without data the method returns before cardType is read, so onDismiss later does
        // nothing.
        if (!::mDatas.isInitialized) {
            return
        }

        // 奖励title
        this.view?.findViewById<TextView>(R.id.weight_dialog_title)!!.text = mDatas.title
        // 奖励description
        this.view?.findViewById<TextView>(R.id.dialog_desc)!!.text = mDatas.description
        // 确认按钮提示
        this.view?.findViewById<TextView>(R.id.dialog_confirm_btn)!!.text = mDatas.buttonDesc
        // The remark line is shown only when a remark other than newInstance's default was passed.
        ViewVisibilityUtils.setVisible(this.view?.findViewById<View>(R.id.reward_desc)!!, arguments?.getString("videoRemark") != "")
        this.view?.findViewById<TextView>(R.id.reward_desc)!!.text = arguments?.getString("videoRemark")
        this.view?.findViewById<TextView>(R.id.dialog_confirm_btn)!!.setOnClickListener { view -> onConfirmClicked(this@CpaRewardNormalDialogFragment, view) }

        //调整可否关闭
        if (mDatas.isCanClose == 1) {
            isCancelable = true
        } else {
            isCancelable = false
            dialog!!.setOnKeyListener { di: DialogInterface, i: Int, event: KeyEvent -> isBackKey2(di, i, event) }
        }

        //待办类型
        cardType = arguments?.getInt("cardType", 0)
        when {
            cardType == 1 -> {
                this.view?.findViewById<ImageView>(R.id.dialog_price_bubble_icon)!!.visibility =
                    View.VISIBLE
                this.view?.findViewById<ImageView>(R.id.dialog_price_bubble_icon)!!
                    .setImageResource(R.drawable.ic_video_task_finished_to_redpack)
            }
            cardType == 2 -> {
                this.view?.findViewById<ImageView>(R.id.dialog_price_bubble_icon)!!.visibility =
                    View.VISIBLE
                this.view?.findViewById<ImageView>(R.id.dialog_price_bubble_icon)!!
                    .setImageResource(R.drawable.pop_ic_complete_weight_task)
            }
            else -> this.view?.findViewById<ImageView>(R.id.dialog_price_bubble_icon)!!.visibility = View.GONE
        }

        // 奖励金额动画
        if (!TextUtils.isEmpty(mDatas.rewardMoney)) {
            // The amount goes through MiscUtils before the Float conversion, and the animation
            // runs only when rewardMoney is not empty.
            startPriceAnimation(MiscUtils.formatPriceOneDecimal(mDatas.rewardMoney).toFloat())
        }
    }

    /**
     * 对话框消失 弹出下一个弹窗
     *
     * @param dialog 对话框本身
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        cardType?.run {
            // Type 2 hands mActivity to postPeckSignAndOpenMain; types 1, 0 and all others call
            // postShowNextDialog.
            if (this == 2) {
                EventDispatcher.postPeckSignAndOpenMain(mActivity)
            } else {
                EventDispatcher.postShowNextDialog()
            }
        }
    }
}
