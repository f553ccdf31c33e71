/*
 * Dialog with one fixed message and a confirm button that closes it. It reuses the fragment_tips
 * layout that the other tip dialogs of this package also inflate.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R

/**
 * 安装提示: the downloaded app is being installed, the task goes on once it is opened.
 */
class InstallTipFragment : DialogFragment() {

    companion object {
        /**
         * The factory sets no arguments, because the text is fixed in onViewCreated.
         */
        fun newInstance(): InstallTipFragment = InstallTipFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tips_content_tv).text = "安装完成后打开应用，回到这里继续任务"
        // dismissAllowingStateLoss does not throw if the tap arrives after the host activity has
        // saved its state.
        view.findViewById<View>(R.id.tips_confirm_btn).setOnClickListener { dismissAllowingStateLoss() }
    }
}
