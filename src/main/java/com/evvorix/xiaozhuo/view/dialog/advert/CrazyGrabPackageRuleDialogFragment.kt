/*
 * Shows a rules dialog that stays locked until a countdown on the rule button finishes. While
 * counting, onTick rewrites the button label with the remaining whole seconds. onFinish sets
 * ruleAgreed, reveals the close icon and restores the plain label. Both click handlers check
 * ruleAgreed, so taps before then are swallowed, and the dismiss override stops the countdown.
 */
package com.evvorix.xiaozhuo.view.dialog.advert

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CrazyGrabPackageRuleDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        fun newInstance(): CrazyGrabPackageRuleDialogFragment {
            val fragment = CrazyGrabPackageRuleDialogFragment()
            return fragment
        }
    }

    /**
     * Set only by onFinish; it is false until the countdown ends and is never reset.
     */
    private var ruleAgreed: Boolean = false

    override fun setupViews(view: View) {
        configureDialog()
        setupButtons()

        requireView().findViewById<CountDownTv>(R.id.dialog_rule_btn)
            .startCountDown(4, object : CountDownTv.OnCountDownListener {

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors the value, so 3500 ms left shows (3s) and 999 ms
                    // shows (0s). getView() may be null once the fragment's view is gone, hence
                    // the safe calls.
                    getView()?.findViewById<TextView>(R.id.dialog_rule_btn)?.text =
                        "好哒，马上抢红包(${millisUntilFinished / 1000}s)"
                }

                override fun onFinish() {
                    ruleAgreed = true
                    getView()?.findViewById<CountDownTv>(R.id.dialog_rule_btn)?.cancelTimer()
                    getView()?.findViewById<ImageView>(R.id.dialog_rule_close)?.let {
                        ViewVisibilityUtils.show(it)
                    }
                    getView()?.findViewById<TextView>(R.id.dialog_rule_btn)?.let {
                        it.text = "好哒，马上抢红包"
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_crazy_grab_package_rule_layout
    }

    private fun setupButtons() {
        val ruleButton = requireView().findViewById<View>(R.id.dialog_rule_btn)
        // Ignore repeated clicks within 800 ms
        ruleButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last-click time is stored even when ruleAgreed is false, so a rejected tap still
            // starts a new 800 ms window.
            if (currentTimeMillis - getLastClickTime(ruleButton) > 800L || ruleButton is Checkable) {
                setLastClickTime(ruleButton, currentTimeMillis)
                // Only after the countdown does the button tell the listener the task starts and
                // then dismiss the dialog.
                if (ruleAgreed) {
                    listener?.onTaskStart()
                    dismissAllowingStateLoss()
                }
            }
        }

        val close = requireView().findViewById<ImageView>(R.id.dialog_rule_close)
        close.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(close) > 800L || close is Checkable) {
                setLastClickTime(close, currentTimeMillis)
                if (ruleAgreed) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Runs after the base dismiss. view is read null-safely because it may already be null
        // when dismissal comes after the view is destroyed.
        view?.findViewById<CountDownTv>(R.id.dialog_rule_btn)?.cancelTimer()
    }
}
