/*
 * Dialog that shows the string argument "tip" in the shared fragment_tips layout and closes on its
 * confirm button.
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
 * 权限说明弹框: shows arguments "tip" (why a permission is needed) until the user closes it.
 */
class TipsFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no factory, callers must put the "tip" key into the arguments themselves. Without
        // it the text is empty.
        view.findViewById<TextView>(R.id.tips_content_tv).text = arguments?.getString("tip") ?: ""
        view.findViewById<View>(R.id.tips_confirm_btn).setOnClickListener { dismissAllowingStateLoss() }
    }
}
