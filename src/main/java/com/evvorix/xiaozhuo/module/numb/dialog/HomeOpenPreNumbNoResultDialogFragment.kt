/*
 * Shows a dialog for one period's draw, built from the "data" argument that newInstance stores: a
 * title made from period and sendRewardTitle, the total money, three correct numbers and a tip
 * line. setupViews fills these views and starts a ten-second countdown on the action button, which
 * presses the button itself when it runs out. The press, by hand or automatic, passes an 800 ms
 * debounce and then logs an analytics event, dismisses the dialog and opens NumbActiveActivity.
 * The timer is held in a field so onDestroyView can cancel it.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class HomeOpenPreNumbNoResultDialogFragment : BaseDialogFragment() {

    /**
     * Created at most once per view in setupViews; onDestroyView cancels it and sets it to null,
     * so no tick or automatic press reaches a destroyed view.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_home_open_pre_numb_no_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        val data = arguments?.getParcelable<HomeDialogDataBean.Data>("data")
        // With no "data" argument, nothing below runs: no texts, no countdown and no click
        // listener on the button.
        data?.let {
            requireView().findViewById<TextView>(R.id.dialog_numb_active_title_tv)
                    .text = it.period + "·" + it.sendRewardTitle

            RewardTextUtils.styleMoneyText(requireView().findViewById(R.id.dialog_numb_active_money_tv))
            requireView().findViewById<TextView>(R.id.dialog_numb_active_money_tv)
                    .text = (it.sumMoney + "元").sizeLastChar(15)

            requireView().findViewById<TextView>(R.id.dialog_numb_active_current_numb1_tv)
                    .text = it.correctNumber1

            requireView().findViewById<TextView>(R.id.dialog_numb_active_current_numb2_tv)
                    .text = it.correctNumber2

            requireView().findViewById<TextView>(R.id.dialog_numb_active_current_numb3_tv)
                    .text = it.correctNumber3

            requireView().findViewById<TextView>(R.id.dialog_numb_active_tips_tv)
                    .text = it.smallTitle

            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(1000 * 10, 1000) {
                    override fun onTick(l: Long) {
                        // Seconds shown round up: l = 9990 ms gives 9 + 1 = 10s, and l = 990 ms
                        // gives 1s.
                        this@HomeOpenPreNumbNoResultDialogFragment.view?.findViewById<TextView>(R.id.dialog_action_btn)?.text = "看看我的奖号(" + (l / 1000 + 1) + "s)"
                    }

                    override fun onFinish() {
                        // Goes through the listener below, so the event is logged for the
                        // automatic press as well as for a tap.
                        this@HomeOpenPreNumbNoResultDialogFragment.view?.findViewById<TextView>(R.id.dialog_action_btn)?.callOnClick()
                    }
                }.start()
            }

            requireView().findViewById<TextView>(R.id.dialog_action_btn)
                    .setOnClickListener(object : NoResultDialogClickListener(requireView().findViewById(R.id.dialog_action_btn), 800) {
                        override fun onUnDoubleClick(v: View) {
                            // The event is logged before dismissing, while attachActivity is still
                            // in use for the start call.
                            MobclickAgent.onEvent(attachActivity, "numb_active_dialog_entry")
                            dismissAllowingStateLoss()
                            NumbActiveActivity.start(attachActivity)
                        }
                    })
        }
    }

    // Ignores clicks that come within [duration] ms of the previous accepted click
    abstract class NoResultDialogClickListener(private val target: View,
                                               private val duration: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()

            // With duration 800, clicks 500 ms apart are dropped and clicks 900 ms apart pass; a
            // Checkable target always passes.
            if (currentTimeMillis - target.lastClickTime > duration || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                onUnDoubleClick(target)
            }
        }

        abstract fun onUnDoubleClick(v: View)
    }

    companion object {
        /**
         * The bundle key must match the "data" key that setupViews reads.
         */
        fun newInstance(data: HomeDialogDataBean.Data): HomeOpenPreNumbNoResultDialogFragment {
            val homeOpenPreNumbNoResultDialogFragment = HomeOpenPreNumbNoResultDialogFragment()
            val arg = Bundle()
            arg.putParcelable("data", data)
            homeOpenPreNumbNoResultDialogFragment.arguments = arg
            return homeOpenPreNumbNoResultDialogFragment
        }
    }
}
