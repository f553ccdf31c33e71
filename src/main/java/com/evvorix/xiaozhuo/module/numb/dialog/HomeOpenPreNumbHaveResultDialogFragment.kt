/*
 * Shows a full-screen dialog with a draw result read from the "data" argument that newInstance
 * stores: the total money, the period, three correct numbers and the user's three numbers.
 * setupViews fills these views and starts a ten-second countdown on the action button, which
 * presses the button itself when it runs out. A tap or that automatic press goes through a
 * debounce listener that dismisses the dialog and opens NumbActiveActivity. It also requests a
 * banner into banner_layout and spins the light background, and the countdown sits in a field so
 * onDestroyView can cancel it.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class HomeOpenPreNumbHaveResultDialogFragment : BaseDialogFragment() {

    /**
     * Created at most once per view in setupViews and cleared in onDestroyView, so a recreated
     * view starts a fresh countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_home_open_pre_numb_have_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks and the automatic press in onFinish once the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the whole screen and dims what lies behind it to 70%.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.7f)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        val data = arguments?.getParcelable<HomeDialogDataBean.Data>("data")
        // With no "data" argument, the texts, the countdown and the click listener are all
        // skipped, so the button does nothing; the banner and the rotation below still run.
        data?.let {
            RewardTextUtils.styleMoneyText(requireView().findViewById(R.id.dialog_all_money_tv))
            requireView().findViewById<TextView>(R.id.dialog_all_money_tv)
                    .text = (it.sumMoney + "元").sizeLastChar(14)
            requireView().findViewById<TextView>(R.id.dialog_stage_tv)
                    .text = it.period
            requireView().findViewById<TextView>(R.id.dialog_number1_tv)
                    .text = it.correctNumber1
            requireView().findViewById<TextView>(R.id.dialog_number2_tv)
                    .text = it.correctNumber2
            requireView().findViewById<TextView>(R.id.dialog_number3_tv)
                    .text = it.correctNumber3
            requireView().findViewById<TextView>(R.id.dialog_my_numb1_tv)
                    .text = it.userNumber1
            requireView().findViewById<TextView>(R.id.dialog_my_numb2_tv)
                    .text = it.userNumber2
            requireView().findViewById<TextView>(R.id.dialog_my_numb3_tv)
                    .text = it.userNumber3
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(1000 * 10, 1000) {
                    override fun onTick(l: Long) {
                        // Counts whole seconds left, rounded up: l = 9990 ms shows 9 + 1 = 10s,
                        // and l = 990 ms shows 0 + 1 = 1s. The null check on view makes a late
                        // tick do nothing.
                        this@HomeOpenPreNumbHaveResultDialogFragment.view?.findViewById<Button>(R.id.dialog_action_button)?.text = "立即查看(" + (l / 1000 + 1) + "s)"
                    }

                    override fun onFinish() {
                        // Runs the same listener as a tap, so the dialog closes and
                        // NumbActiveActivity opens unless a click was accepted in the last 800 ms.
                        this@HomeOpenPreNumbHaveResultDialogFragment.view?.findViewById<Button>(R.id.dialog_action_button)?.callOnClick()
                    }
                }.start()
            }
            requireView().findViewById<View>(R.id.dialog_action_button)
                    .setOnClickListener(object : ResultDialogClickListener(requireView().findViewById(R.id.dialog_action_button), 800) {
                        override fun onUnDoubleClick(v: View) {
                            dismissAllowingStateLoss()
                            NumbActiveActivity.start(attachActivity)
                        }
                    })
        }

        // Runs whether or not data was present; the result arrives through the listener and is
        // wrapped in a BannerAdvertLifecycle observer on this fragment's lifecycle.
        AdRegistry.showBannerWithListener(attachActivity, 37, 290, 73, this.view?.findViewById<ViewGroup>(R.id.banner_layout),
                object : ResultListener {
                    override fun onResult(data: Any?) {
                        lifecycle.addObserver(BannerAdvertLifecycle(data))
                    }
                })

        // Pivots at half of the view's own width and height, so the light turns about its centre.
        val rotateAnimation = RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        rotateAnimation.interpolator = LinearInterpolator()
        // Repeats forever, with one full turn every 3000 ms about the view's centre.
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.duration = 3000
        requireView().findViewById<ImageFilterView>(R.id.dialog_light_bg)
                .setAnimation(rotateAnimation)
    }

    // Ignores clicks that come within [duration] ms of the previous accepted click
    abstract class ResultDialogClickListener(private val target: View,
                                             private val duration: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()

            // With duration 800, an accepted click at t = 1000 stores 1000; a click at 1500 is
            // dropped because 500 ≤ 800, and one at 1900 passes because 900 > 800. Checkable
            // targets skip the check, and the time is kept on target, not on v.
            if (currentTimeMillis - target.lastClickTime > duration || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                onUnDoubleClick(target)
            }
        }

        abstract fun onUnDoubleClick(v: View)
    }

    companion object {
        /**
         * setupViews reads the bundle back under the same "data" key; arguments are restored when
         * the system recreates the fragment, which constructor parameters would not be.
         */
        fun newInstance(data: HomeDialogDataBean.Data): HomeOpenPreNumbHaveResultDialogFragment {
            val homeOpenPreNumbHaveResultDialogFragment = HomeOpenPreNumbHaveResultDialogFragment()
            val arg = Bundle()
            arg.putParcelable("data", data)
            homeOpenPreNumbHaveResultDialogFragment.arguments = arg
            return homeOpenPreNumbHaveResultDialogFragment
        }
    }
}
