/*
 * Shows a success dialog whose description highlights part of a server message, then gives the
 * user one chance to start the task. setupViews reads the parcelable "data" argument that
 * newInstance puts in. When it is absent, nothing is filled in and the button gets no click
 * handler. The button runs a countdown that relabels it on each tick. Either the end of the
 * countdown or a debounced click calls listener.onTaskStart and dismisses the dialog, and the
 * shared canAutoDismiss flag lets only the first of the two act.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ScreenShotProcessSuccessDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    
    /**
     * Stays true until the countdown end or a click has started the task, and whichever comes
     * first clears it, so onTaskStart runs at most once per dialog.
     */
    private var canAutoDismiss = true

    override fun getLayoutId(): Int = R.layout.dialog_screen_shot_process_success
    override fun setupViews(view: View) {
        configureDialog()

        val data = arguments?.getParcelable<ScreenShotAutoSubmitBean.Data>("data")
        data?.let {
            // Colors the highLight substring inside msg and then bolds the same substring.
            requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.msg.colorLiteral(data.highLight, Color.parseColor("#FFFF3953")).boldTarget(data.highLight)

            // Both the tick and finish callbacks look the view up again through the fragment and
            // use safe calls, so they do nothing once the fragment no longer has a view.
            requireView().findViewById<CountDownTv>(R.id.dialog_tv_btn).startCountDown(5, object : CountDownTv.OnCountDownListener{
                @SuppressLint("SetTextI18n")
                override fun onTick(millis: Long) {
                    super.onTick(millis)
                    // Integer division truncates, so a tick value of 3999 shows "3s".
                    this@ScreenShotProcessSuccessDialogFragment.view?.findViewById<TextView>(R.id.dialog_tv_btn)?.text = "立即领取奖励(${millis/1000}s)"
                }

                override fun onFinish() {
                    super.onFinish()
                    this@ScreenShotProcessSuccessDialogFragment.view?.findViewById<TextView>(R.id.dialog_tv_btn)?.text = "立即领取奖励"
                    this@ScreenShotProcessSuccessDialogFragment.view?.findViewById<CountDownTv>(R.id.dialog_tv_btn)?.cancelTimer()
                    if (canAutoDismiss){
                        canAutoDismiss = false
                        listener?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }

            })
            val button = view.findViewById<View>(R.id.dialog_tv_btn)
            // 800ms 内的重复点击忽略
            button.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A click counts only when more than 800 ms have passed since the last accepted
                // one, or when the view is Checkable. For example, if a click is accepted at 1000,
                // a tap at 1500 (gap 500) is ignored and a tap at 1900 (gap 900) is accepted.
                if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    if (canAutoDismiss){
                        canAutoDismiss = false
                        listener?.onTaskStart()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

    }

    companion object{
        fun newInstance(data: ScreenShotAutoSubmitBean.Data) = ScreenShotProcessSuccessDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }

}
