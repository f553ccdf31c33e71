/*
 * Shows a sync-failure tip whose two description texts get a highlighted phrase. From this dialog
 * the user either leaves the task screen or retries through the CPLTaskFragment given to
 * newInstance. Both buttons dismiss the dialog after their action.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

class CplSyncFailDialogFragment : BaseDialogFragment() {

    /**
     * Set only through newInstance; if it is null, the right button just dismisses.
     */
    private var taskFragment: CPLTaskFragment? = null

    companion object {
        fun newInstance(fragment: CPLTaskFragment) = CplSyncFailDialogFragment().apply {
            taskFragment = fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_refresh_sync_fail_tips_layout

    override fun setupViews(view: View) {
        requireView().findViewById<TextView>(R.id.dialog_desc_1).apply {
            // Takes the text already set by the layout, applies colorLiteral with #ff7800 to the
            // phrase, then applies boldTarget to the same phrase in the result.
            val content = text.toString().colorLiteral(
                "【小啄赚钱】",
                Color.parseColor("#ff7800")
            )
            text = content.boldTarget("【小啄赚钱】")
        }

        requireView().findViewById<TextView>(R.id.dialog_desc_2).apply {
            val content = text.toString().colorLiteral(
                "同一部手机",
                Color.parseColor("#ff7800")
            )
            text = content.boldTarget("同一部手机")
        }


        requireView().findViewById<TextView>(R.id.dialog_left_button).apply {
            setOnClickListener {
                // Both tab events are posted before the host activity is finished, then the dialog
                // is dismissed.
                EventDispatcher.postSelectTab(0)
                EventDispatcher.postSelectTab0(1)
                getAttachActivity().finish()
                dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<TextView>(R.id.dialog_right_button).apply {
            setOnClickListener {
                // The safe call skips the refresh when no task fragment was supplied.
                taskFragment?.triggerRefresh()
                dismissAllowingStateLoss()
            }
        }
    }
}
