/*
 * Shows the reward result for a task: the amount with a unit appended, a subtitle, an optional
 * video remark, a bubble when a card was used, and counts for two kinds of card. newInstance packs
 * six values into the arguments, and setupViews reads them back by the same keys. The confirm
 * button only dismisses. The card link goes through DebouncedClickListener, which dismisses and
 * opens NumbActiveActivity. Dismissal from either path reaches onDismiss, which posts the
 * show-next-dialog event.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplTaskRewardDialogFragment: BaseDialogFragment() {

    companion object {
        fun newInstance(
            rewardMoney: String,
            isUsedRealCard: Int,
            subTitle: String,
            videoRemark: String,
            shakeCard: Int,
            changeCard: Int
        ) =
            CplTaskRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("rewardMoney", rewardMoney)
                    putInt("isUsedRealCard", isUsedRealCard)
                    putString("subTitle", subTitle)
                    putString("videoRemark", videoRemark)
                    putInt("shakeCard", shakeCard)
                    putInt("changeCard", changeCard)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        arguments?.let { args ->
            requireView().findViewById<TextView>(R.id.dialog_task_reward_tv).text = "${args.getString("rewardMoney")}元".sizeRegex("元", 18)
            requireView().findViewById<TextView>(R.id.dialog_desc).text = args.getString("subTitle")
            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).setOnClickListener {
                dismissOnConfirm(it)
            }

            // An absent or empty remark hides the video line; any other text is shown as it is.
            val videoRemark = args.getString("videoRemark", "")
            if (videoRemark == "") {
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_video_reward_tv))
            } else {
                ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_video_reward_tv))
                requireView().findViewById<TextView>(R.id.dialog_video_reward_tv).text = videoRemark
            }

            // The bubble shows only when isUsedRealCard is exactly 1. Any other value, including
            // the default 0 for a missing key, hides it.
            requireView().findViewById<ImageView>(R.id.dialog_task_reward_bubble).visibility = if (args.getInt("isUsedRealCard") == 1) View.VISIBLE else View.GONE

            val shakeCard = args.getInt("shakeCard", 0)
            val changeCard = args.getInt("changeCard", 0)
            // With both counts zero the whole card row is hidden.
            if (shakeCard == 0 && changeCard == 0) {
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_card_layout))
            }

            // All four card views are hidden first, so only cards with a non-zero count come back.
            // For example, shakeCard 2 and changeCard 0 shows the shake icon with "X2摇摇卡" and
            // leaves both change views gone.
            if (shakeCard != 0 || changeCard != 0) {
                ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_card_layout))
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_shake_card_iv))
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_shake_card_tv))
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_change_card_iv))
                ViewVisibilityUtils.gone(requireView().findViewById<View>(R.id.dialog_change_card_tv))

                if (shakeCard != 0) {
                    ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_shake_card_iv))
                    ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_shake_card_tv))
                    requireView().findViewById<TextView>(R.id.dialog_shake_card_tv).text = "X${shakeCard}摇摇卡"
                }

                if (changeCard != 0) {
                    ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_change_card_iv))
                    ViewVisibilityUtils.visible(requireView().findViewById<View>(R.id.dialog_change_card_tv))
                    requireView().findViewById<TextView>(R.id.dialog_change_card_tv).text = "X${changeCard}换位卡"
                }
            }

            with(requireView().findViewById<TextView>(R.id.dialog_card_see_tv)) {
                // The listener gets this TextView as the holder of its click time, and the
                // fragment so it can dismiss and start the activity.
                setOnClickListener(DebouncedClickListener(this, fragment = this@CplTaskRewardDialogFragment))
            }
        }
    }

    /**
     * The clicked view is not used. Confirming just dismisses, and onDismiss then posts the
     * next-dialog event.
     */
    private fun dismissOnConfirm(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Drops clicks that come within interval milliseconds (800 by default) of the last accepted
     * one. The time is kept on target through getLastClickTime and setLastClickTime, not on the
     * clicked view.
     */
    class DebouncedClickListener(private val target: TextView, private val interval: Long = 800, private val fragment: CplTaskRewardDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.getLastClickTime()
            // A Checkable target always passes. For example, after an accepted click at 1000 ms, a
            // click at 1500 ms is dropped (500 is not over 800) and one at 1900 ms passes (900 >
            // 800).
            if (currentTime - lastClickTime > interval || target is Checkable) {
                // The time is stored before acting, so a second tap during dismissal is measured
                // from this one.
                target.setLastClickTime(currentTime)

                // Dismissal runs first, which also reaches onDismiss and its event; then the
                // activity starts from the fragment's host activity.
                fragment.dismissAllowingStateLoss()
                NumbActiveActivity.start(fragment.getHostActivity())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpl_task_reward
    }

    /**
     * super runs first, then the event is posted for every dismissal that reaches here, whether
     * from either button or any other way.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventDispatcher.postShowNextDialog()
    }
}
