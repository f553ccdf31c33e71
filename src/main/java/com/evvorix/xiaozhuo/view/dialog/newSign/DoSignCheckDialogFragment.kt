/*
 * Shows a single-button dialog whose texts come from a CheckSignNeedPlayVideoBean.DoTaskPopData
 * passed in through the fragment arguments. An accepted tap dismisses the dialog and calls
 * EventDispatcher.postPeckOneWithTag(3).
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class DoSignCheckDialogFragment : BaseDialogFragment() {
    private val data by lazy {
        arguments?.getParcelable<CheckSignNeedPlayVideoBean.DoTaskPopData>("data")
    }

    override fun getLayoutId(): Int = R.layout.dialog_do_sign_check

    override fun setupViews(view: View) {
        requireView().findViewById<TextView>(R.id.dialog_tips_tv).text = data?.extraDesc
        requireView().findViewById<Button>(R.id.dialog_button).text = data?.btnDesc
        requireView().findViewById<TextView>(R.id.dialog_request_tv).text = data?.desc
        // configureDialog runs after the three texts are set and before the click listener is
        // attached.
        configureDialog()
        val button = requireView().findViewById<Button>(R.id.dialog_button)
        // Taps within 800 ms of the previous one are ignored, except on checkable views
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                button.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
                // The dialog is dismissed before the event is posted, and tag 3 is passed on every
                // accepted tap.
                EventDispatcher.postPeckOneWithTag(3)
            }
        }
    }

    companion object {
        /**
         * The bean travels in the arguments under the key "data", which is the key the lazy
         * property reads.
         */
        fun newInstance(data: CheckSignNeedPlayVideoBean.DoTaskPopData) =
                DoSignCheckDialogFragment().apply {
                    arguments = Bundle().apply { putParcelable("data", data) }
                }
    }
}
