/*
 * Shows a permission explanation dialog with a single action view. Tapping it closes the dialog
 * and posts an EventBusEntity named "getPermission", carrying an empty Bundle, on the default
 * EventBus.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class CheckPermissionExplainDialogFragment : BaseDialogFragment() {
    override fun setupViews(view: View) {
        configureDialog()
        // 去授权
        val actionView = requireView().findViewById<View>(R.id.dialog_action_tv)
        actionView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable action view skips the time check. Dismissal is requested before the
            // event is posted, so any subscriber on the default bus reacts while the dialog is
            // already closing.
            if (currentTimeMillis - actionView.getLastClickTime() > 800L || actionView is Checkable) {
                actionView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                EventBus.getDefault().post(EventBusEntity("getPermission", Bundle()))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_permission_explain
    }
}
