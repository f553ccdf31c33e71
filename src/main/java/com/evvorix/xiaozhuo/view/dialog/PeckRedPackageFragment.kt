/*
 * Shows a non-cancelable red-packet reward dialog configured by title, bigText, price and
 * redPackageType arguments. Tapping the root layout, or letting the six-second countdown run out
 * for types 1 and 4, goes through openRewardPage. That method stops the timer, routes to a screen
 * or event chosen by redPackageType, and dismisses. The timer is shared state and is cancelled
 * from every exit path: openRewardPage, dismiss and onDestroyView. hostActivity is set in
 * onAttach, so it is available before any click or timer callback.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.view.setVisible
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class PeckRedPackageFragment : BaseDialogFragment() {

    /**
     * Assigned in onAttach by casting the context; a context that is not an Activity throws
     * ClassCastException there.
     */
    private lateinit var hostActivity: Activity
    private var rewardTypeText = "微信红包"
    /**
     * Selects the first-sign label, the countdown and the destination in openRewardPage; it
     * defaults to 0, which routes to RedPackageDetailActivity.
     */
    private var redPackageType = 0
    /**
     * Non-null only while a countdown is running; cancelCountdown resets it to null, so
     * startCountdown can create a fresh timer later.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.dialog_red_package

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // With no arguments, none of the views, listeners or back-key handling are set up.
        arguments?.let { bundle ->
            val title = bundle.getString("title", "")
            val bigText = bundle.getString("bigText", "")
            val price = bundle.getString("price", "")
            redPackageType = bundle.getInt("redPackageType", 0)
            // Types 1 and 4 show the label; only type 1 replaces its text.
            requireView().findViewById<View>(R.id.dialog_tv_first_sign).setVisible(redPackageType == 4 || redPackageType == 1)
            if (redPackageType == 1) {
                requireView().findViewById<TextView>(R.id.dialog_tv_first_sign).text = "最高"
            }

            requireView().findViewById<TextView>(R.id.dialog_reward_type).text = rewardTypeText
            // The price string is shown as given, with a plus sign in front, for example "0.30"
            // becomes "+0.30".
            requireView().findViewById<TextView>(R.id.dialog_reward_price).text = "+" + price
            // An empty bigText shows the title as plain text; otherwise SpanUtil styles the parts
            // of the title matched by bigText.
            if (TextUtils.isEmpty(bigText)) {
                requireView().findViewById<TextView>(R.id.dialog_reward_desc).text = title
            } else {
                requireView().findViewById<TextView>(R.id.dialog_reward_desc).text = SpanUtil.highlightRegexWithScale(title, bigText, "#ffffff", 1.3f)
            }
            startCountdown()
            requireView().findViewById<ImageView>(R.id.dialog_hand_iv)
                .setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))
            requireView().findViewById<LinearLayout>(R.id.dialog_root_view).setOnClickListener {
                openRewardPage()
            }
            // isCancelable blocks outside touches, and the key listener consumes every back-key
            // event by returning true, so only a tap or the countdown can close the dialog.
            isCancelable = false
            dialog?.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }


    /**
     * 启动倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        if (redPackageType == 4 || redPackageType == 1) {
            requireView().findViewById<TextView>(R.id.dialog_count_down_tv).visibility = View.VISIBLE
            // The null check keeps a second call from starting a second timer over the running
            // one.
            if (countDownTimer == null) {
                // Runs 6000 ms and ticks every 1000 ms, updating the label with whole seconds
                // left.
                countDownTimer = object : CountDownTimer(6 * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The view may already be destroyed when a tick arrives, so a missing view
                        // just skips the update.
                        view?.findViewById<TextView>(R.id.dialog_count_down_tv)?.let {
                            // Integer division truncates, so 5999 ms left shows as 5.
                            it.text = "${millisUntilFinished / 1000}秒后自动领取"
                        }
                    }

                    // openRewardPage cancels again, finds the timer already null, and does nothing
                    // more before routing and dismissing.
                    override fun onFinish() {
                        cancelCountdown()
                        dismissAllowingStateLoss()
                        openRewardPage()
                    }
                }.apply {
                    start()
                }
            }
        }
    }

    private fun openRewardPage() {
        // Stopping the timer first keeps onFinish from routing a second time after a manual tap.
        cancelCountdown()
        when (redPackageType) {
            -1 -> {
                startActivity(Intent(hostActivity, NewUserTaskActivity::class.java))
            }

            1 -> {
                NewUserPacketActivity.start(requireContext())
            }

            // Type 4 opens no screen and only posts an event through EventDispatcher.
            4 -> {
                EventDispatcher.postPeckSign();
            }

            10 -> {
                NewUserTaskRedPacketActivity.launch(hostActivity);
            }

            else -> {
                // Every other type, including 0, opens the detail screen and passes the type
                // along.
                RedPackageDetailActivity.start(hostActivity, redPackageType)
            }
        }
        dismissAllowingStateLoss()
    }


    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * dismissAllowingStateLoss does not pass through this override, so onDestroyView also cancels
     * the timer to cover that path.
     */
    override fun dismiss() {
        cancelCountdown()
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    /**
     * Cancelling here stops ticks and onFinish from running after the view is gone.
     */
    override fun onDestroyView() {
        cancelCountdown()
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(
            title: String,
            bigText: String,
            price: String,
            redPackageType: Int
        ): PeckRedPackageFragment {
            return PeckRedPackageFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("bigText", bigText)
                    putString("price", price)
                    putInt("redPackageType", redPackageType)
                }
            }
        }
    }

}
