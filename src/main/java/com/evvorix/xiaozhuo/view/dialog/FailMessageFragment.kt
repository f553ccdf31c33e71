/*
 * Shows a give-up dialog whose two buttons are wired in setupViews to debounced listeners. The
 * right button only closes the dialog. The left one reads the label of the checked reason in the
 * radio group and passes it to the first task fragment of a known type found in the same fragment
 * manager. Both listeners drop any click that comes within 800 ms of the last accepted click on
 * the same view, using the time kept on the view through getLastClickTime and setLastClickTime. If
 * no reason is checked, a centered toast asks the user to pick one.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.fragment.NewH5ScreenShotTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewQuestionTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment
import com.evvorix.xiaozhuo.view.fragment.NewTryPlayTaskFragment

class FailMessageFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_give_up_task
    }

    override fun setupViews(view: View) {
        configureDialog()

        val handIv: ImageView = requireView().findViewById(R.id.dialog_give_up_task_hand_iv)
        handIv.setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))

        val giveUpTaskRight: Button = requireView().findViewById(R.id.dialog_give_up_task_right_btn)
        giveUpTaskRight.setOnClickListener(
            GiveUpDismissClickListener(
                giveUpTaskRight,
                800,
                this
            )
        )

        val giveUpTask: Button = requireView().findViewById(R.id.dialog_give_up_task_left_btn)
        giveUpTask.setOnClickListener(
            GiveUpReasonClickListener(
                giveUpTask,
                800,
                this
            )
        )
    }

    class GiveUpReasonClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: FailMessageFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            // Accept the click when more than intervalMillis has passed since the last accepted
            // one, or whenever the view is Checkable; e.g. with 800 ms and a click accepted at
            // 1000 ms, a click at 1500 ms (difference 500) is dropped without updating the stored
            // time, so a click at 1900 ms (difference 900) is accepted.
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            val rg: RadioGroup = dialog.requireView().findViewById(R.id.dialog_give_up_rg)
            // -1 means no button in the group is checked, which leads to the toast branch below.
            if (rg.checkedRadioButtonId != -1) {
                val id: Int = rg.checkedRadioButtonId
                val radioButton: RadioButton = rg.findViewById(id)
                val mText: String = radioButton.text.toString()
                val fragmentList: List<Fragment> = dialog.requireFragmentManager().fragments
                // forEach is inline, so each return below leaves onClick itself and ends the scan
                // at the first matching task fragment; that fragment's giveUp or giveUpTask
                // receives the reason, and this listener does not dismiss the dialog in that case.
                fragmentList.forEach {
                    when (it) {
                        is NewTryPlayTaskFragment -> {
                            it.giveUp(mText)
                            return
                        }
                        is NewQuestionTaskFragment -> {
                            it.giveUp(mText)
                            return
                        }
                        is NewScreenShotTaskFragment -> {
                            it.giveUpTask(mText)
                            return
                        }
                        is NewH5ScreenShotTaskFragment -> {
                            it.giveUpTask(mText)
                            return
                        }
                        else -> {
                            // Runs once for every non-matching fragment visited before a match,
                            // and for every fragment in the list when none matches.
                            dialog.dismiss()
                        }
                    }
                }
            } else {
                val toast: ToastUtils = ToastUtils.make()
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show("亲亲，选择一下你的放弃原因。")
            }
        }
    }

    class GiveUpDismissClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: FailMessageFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            dialog.dismiss()
        }
    }

}
