/*
 * Dialog that reads one text entry and passes it to every CPLTaskFragment in the same
 * FragmentManager through syncAccountData, then closes. An optional "content" argument replaces
 * the input's hint. Empty input keeps the dialog open and shows a toast instead.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

class CPLSyncAccountFragment : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.dialog_cpl_account

    override fun setupViews(view: View) {
        arguments?.let { bundle ->
            if ("" != bundle.getString("content", "")) {
                requireView().findViewById<EditText>(R.id.sync_mobile).hint =
                    bundle.getString("content")
            }
        }

        val syncButton = requireView().findViewById<View>(R.id.sync_button)
        syncButton.setOnClickListener(
            SyncClickListener(
                syncButton,
                800,
                this@CPLSyncAccountFragment
            )
        )
    }

    private class SyncClickListener(
        private val target: View,
        private val threshold: Long,
        private val fragment: CPLSyncAccountFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Taps within 800 ms of the last accepted one on the button are ignored, so one entry
            // is not pushed twice.
            if (now - target.getLastClickTime() > threshold || target is android.widget.Checkable) {
                target.setLastClickTime(now)
                val sync_mobile =
                    fragment.requireView().findViewById<EditText>(R.id.sync_mobile).text
                        .toString()
                // Only the exact empty string is rejected. Whitespace-only input is passed on as
                // it is.
                if ("" != sync_mobile) {
                    // Searches only the fragments registered directly with the manager this dialog
                    // was shown from. If none is a CPLTaskFragment, the text goes nowhere and the
                    // dialog still closes.
                    val fragments = fragment.requireFragmentManager().fragments
                    for (f in fragments) {
                        if (f is CPLTaskFragment) {
                            f.syncAccountData(sync_mobile)
                        }
                    }
                    fragment.dismiss()
                } else {
                    ToastUtils.showLong("输入信息不能为空")
                }
            }
        }
    }
}
