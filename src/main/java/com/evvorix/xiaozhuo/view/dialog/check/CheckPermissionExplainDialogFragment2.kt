/*
 * Shows a permission explanation dialog with three choices, each guarded by its own 800 ms click
 * check. The left view just closes the dialog. The right view closes it and posts the same
 * "getPermission" EventBusEntity on the default EventBus. The tourists button closes it, finishes
 * the host activity and opens TouristsModeMainActivity.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.TouristsModeMainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class CheckPermissionExplainDialogFragment2 : BaseDialogFragment() {
    override fun setupViews(view: View) {
        configureDialog()
        val leftView = requireView().findViewById<View>(R.id.dialog_left_action_tv)
        leftView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Each view keeps its own last-click time, so a quick tap on one button does not block
            // a different one.
            if (currentTimeMillis - leftView.getLastClickTime() > 800L || leftView is Checkable) {
                leftView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
        // 去授权
        val rightView = requireView().findViewById<View>(R.id.dialog_right_action_tv)
        rightView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rightView.getLastClickTime() > 800L || rightView is Checkable) {
                rightView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                // The event is posted after dismissal is requested, and its Bundle carries no
                // data.
                EventBus.getDefault().post(EventBusEntity("getPermission", Bundle()))
            }
        }
        // 去游客模式
        val touristsView = requireView().findViewById<View>(R.id.dialog_tourists_model_btn)
        touristsView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - touristsView.getLastClickTime() > 800L || touristsView is Checkable) {
                touristsView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                // The activity may be null once the fragment is detached, in which case nothing is
                // finished. finish() only asks the activity to end, so requireContext() below
                // still resolves during this click.
                activity?.finish()
                startActivity(
                    Intent(
                        requireContext(),
                        TouristsModeMainActivity::class.java
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_permission_explain_2
    }
}
