/*
 * On task start, calls the default onTaskStart and then asks AppHelper to uninstall the package
 * named in the fragment's content data.
 */
package com.evvorix.xiaozhuo.view.fragment

import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.view.dialog.cpa.MD5CheckFailDialogFragment

class MD5FailLaunchAppListener(
    private val dialog: MD5CheckFailDialogFragment,
    private val fragment: NewTryPlayTaskFragment,
) : TaskActionListener {
    override fun onTaskStart() {
        super.onTaskStart()
        // The dialog must still be attached, or requireContext throws.
        AppHelper.uninstallApp(dialog.requireContext(), fragment.mContentDatas.app.packageName)
    }
}
