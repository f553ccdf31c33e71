/*
 * Shows a fixed dialog built from its layout, with no arguments, no text set in code and no click
 * handlers. setupViews only calls configureDialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.view.View
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CpaTaskSubmitWaitDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_cpa_task_submit_wait
    }

    override fun setupViews(view: View) {
       configureDialog()
    }

    companion object {
        fun newInstance(): CpaTaskSubmitWaitDialogFragment {
            return CpaTaskSubmitWaitDialogFragment()
        }

    }
}
