/*
 * Shows a give-up success dialog that leaves the current screen when its button is pressed or when
 * a 3 second countdown ends. Both paths post a red package event: postDefaultPeckRedPackage when
 * the host is MainActivity, postRedPackageAndOpenMain otherwise. Each path then finishes the host
 * activity and dismisses the dialog. The button also cancels the timer so that onFinish does not
 * repeat the same steps.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.view.activity.MainActivity

class GiveUpSuccessFragment : BaseDialogFragment() {

    /**
     * Held so the button handler can cancel the countdown; null until setupViews starts it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_give_up_success
    }

    override fun setupViews(view: View) {
        configureDialog()
        val actionButton: Button = requireView().findViewById(R.id.dialog_action_button)
        actionButton.setOnClickListener { v ->
            if (activity != null) {
                if (requireActivity() is MainActivity) {
                    EventDispatcher.postDefaultPeckRedPackage()
                } else {
                    EventDispatcher.postRedPackageAndOpenMain(requireContext())
                }
                requireActivity().finish()
            }
            countDownTimer?.cancel()
            dismissAllowingStateLoss()
        }
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                // requireActivity throws once the fragment is detached; the catch prints the
                // exception and skips the remaining steps, including the dismiss.
                try {
                    if (requireActivity() != null) {
                        if (requireActivity() is MainActivity) {
                            EventDispatcher.postDefaultPeckRedPackage()
                        } else {
                            EventDispatcher.postRedPackageAndOpenMain(requireContext())
                        }
                        requireActivity().finish()
                    }
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 2400 ms shows 3, 1400 shows 2 and
                // 400 shows 1.
                val countDownTime = millisUntilFinished / 1000 + 1
                // view is null once the fragment's view is gone, and the ?. calls then skip the
                // update.
                view?.findViewById<Button>(R.id.dialog_action_button)?.text =
                    "啄一下继续赚钱(${countDownTime})"
            }
        }.apply { start() }

    }
}
