/*
 * Asks the user about a calendar step and reports the choice to a TaskActionListener: the action
 * button calls onTaskStart, the cancel text calls onTaskFinished, and both then dismiss the
 * dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.lastClickTime

class RequestCalendarDialogFragment : BaseDialogFragment() {

    /**
     * Set through setListener after construction and kept only in this field, not in the
     * arguments, so a re-created fragment has none and its buttons just dismiss.
     */
    private var listener: TaskActionListener? = null

    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }

    override fun setupViews(rootView: View) {
        configureDialog()

        requireView().findViewById<View>(R.id.dialog_action_button).run {
            setOnClickListener {
                val current = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (current - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = current
                    listener?.onTaskStart()
                    dismissAllowingStateLoss()
                }
            }
        }

        requireView().findViewById<View>(R.id.dialog_cancel_tv).run {
            setOnClickListener {
                val current = System.currentTimeMillis()
                // This is the same 800 ms guard as the action button, tracked separately through
                // this view's own lastClickTime.
                if (current - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = current
                    listener?.onTaskFinished()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_request_calendar
    }

}
