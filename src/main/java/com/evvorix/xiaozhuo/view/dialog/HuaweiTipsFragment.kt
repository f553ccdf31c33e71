package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import java.io.File

/**
 * 华为手机安装提示: names the downloaded apk (arguments "file") to install from the file manager
 * when the system blocks the install.
 */
class HuaweiTipsFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tips, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = arguments?.getSerializable("file") as? File
        view.findViewById<TextView>(R.id.tips_content_tv).text = "若安装被拦截，请在文件管理中打开 ${file?.path ?: ""} 安装"
        view.findViewById<View>(R.id.tips_confirm_btn).setOnClickListener { dismissAllowingStateLoss() }
    }
}
