/*
 * Shows a dialog that asks whether the user registered the app named in the arguments, and keeps
 * the answer buttons hidden until a countdown ends. setupViews fills in the question and starts
 * the CountDownTv, whose ticks rewrite its own label. When the countdown finishes, the label is
 * hidden and the button group is shown. onDestroyView cancels the timer. The left button reports
 * onDismiss and the right button reports onTaskClosed to the host's TaskActionListener, and each
 * then calls dismissAllowingStateLoss. Repeated taps are filtered per button by the time stored on
 * the view.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hideView
import com.evvorix.xiaozhuo.utils.view.showView
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CpaApiTaskTipDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_cpa_api_open_app_to_finish_task
    }

    /**
     * Click handler for the left button, with debouncing. With 800 ms, a tap 500 ms after the last
     * accepted one is dropped unless the view is Checkable.
     */
    class LeftButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val fragment: CpaApiTaskTipDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)
            // 如果按钮实现了 Checkable 接口，则跳过防抖处理
            val isCheckable = target is Checkable

            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)
                (target as TextView)
                // The host is notified before the dialog is dismissed.
                getCallback(fragment)?.onDismiss()
                fragment.dismissAllowingStateLoss()

            }
        }
    }

    /**
     * Works like LeftButtonClickListener but reports onTaskClosed.
     */
    class RightButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val fragment: CpaApiTaskTipDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()

            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果按钮实现了 Checkable 接口，则跳过防抖处理
            val isCheckable = target is Checkable

            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)
                (target as TextView)
                getCallback(fragment)?.onTaskClosed()
                fragment.dismissAllowingStateLoss()
            }
        }
    }
    private fun setupButtons() {

        requireView().findViewById<View>(R.id.dialog_left_btn).apply {
            setOnClickListener(LeftButtonClickListener(requireView().findViewById<View>(R.id.dialog_left_btn), 800L, this@CpaApiTaskTipDialogFragment)  )
        }

        requireView().findViewById<View>(R.id.dialog_right_btn).apply {
            setOnClickListener(RightButtonClickListener(requireView().findViewById<View>(R.id.dialog_right_btn), 800L, this@CpaApiTaskTipDialogFragment)  )
        }

    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        val bundle = arguments
        // With no arguments, none of the text, countdown, buttons or configureDialog call is set
        // up.
        if (bundle != null) {

            requireView().findViewById<TextView>(R.id.dialog_tv_subtitle).text =
                "请确认是否注册过《${bundle.getString("appName")}》APP"
            requireView().findViewById<CountDownTv>(R.id.dialog_tv_count_down).startCountDown(
                10L, object : CountDownTv.OnCountDownListener{
                    // view is null-checked, so a tick that arrives after the view is gone changes
                    // nothing.
                    override fun onTick(millisUntilFinished: Long) {
                        // The whole seconds left are rounded down and then one is added. For
                        // example, 9500 ms shows 10s and 400 ms shows 1s, so the label never reads
                        // 0s.
                        this@CpaApiTaskTipDialogFragment.view?.findViewById<TextView>(R.id.dialog_tv_count_down)?.text = "请仔细阅读，${ (millisUntilFinished / 1000) + 1}s后可选择"
                    }

                    override fun onFinish() {
                        this@CpaApiTaskTipDialogFragment.view?.findViewById<CountDownTv>(R.id.dialog_tv_count_down)?.cancelTimer()
                        this@CpaApiTaskTipDialogFragment.view?.findViewById<CountDownTv>(R.id.dialog_tv_count_down)?.hideView()
                        // The button group is shown only here, after the countdown has finished.
                        requireView().findViewById<View>(R.id.dialog_btn_group).showView()
                    }

                }
            )
            // The buttons are wired right away, but their group is only shown in onFinish.
            setupButtons()
            configureDialog()
        }
    }

    companion object {
        fun newInstance(appName: String): CpaApiTaskTipDialogFragment {
            return CpaApiTaskTipDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("appName", appName)
                }
            }
        }

        private fun getCallback(fragment: CpaApiTaskTipDialogFragment): TaskActionListener? {
            return fragment.buttonClickCallback
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown started in setupViews when the view is torn down.
        view?.findViewById<CountDownTv>(R.id.dialog_tv_count_down)?.cancelTimer()

    }

}
