/*
 * Shows one of two hosted agreement pages in a web view inside a dialog, chosen by the type string
 * that newInstance stores in the arguments. setupViews reads that string and passes it to
 * loadProtocol, which first configures the web view settings and then sets the title and loads the
 * matching page. The close button only dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.tencent.smtt.sdk.WebSettings
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.customview.MyWebView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class UserProtocolDialogFragment : BaseDialogFragment() {


    private val userAgreementUrl: String = "https://activity.app.example/user-agreement/"
    private val privacyPolicyUrl: String = "https://activity.app.example/user-privacy/"

    /**
     * The settings are applied before loadUrl, so the first load already runs with JavaScript, DOM
     * storage and zoom enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadProtocol(type: String) {
        requireView().findViewById<MyWebView>(R.id.protocol_text).requestFocusFromTouch()
        val settings: WebSettings =
            requireView().findViewById<MyWebView>(R.id.protocol_text).getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON)
        settings.setUseWideViewPort(true)
        settings.getAllowFileAccess()
        settings.setDomStorageEnabled(true)
        settings.setAppCacheMaxSize(1024L * 1024 * 8) // 设置缓冲大小，8M
        settings.setAllowFileAccess(true)
        settings.setAppCacheEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setSupportZoom(true)
        // This is an exact, case-sensitive match; any other value, including the empty default
        // from a missing argument, loads the privacy page.
        if ("userProtocol" == type) {
            requireView().findViewById<TextView>(R.id.title_tv).text = "示例应用《用户服务协议》"
            requireView().findViewById<MyWebView>(R.id.protocol_text)
                .loadUrl(userAgreementUrl)
        } else {
            requireView().findViewById<TextView>(R.id.title_tv).text = "示例应用《用户隐私协议》"
            requireView().findViewById<MyWebView>(R.id.protocol_text)
                .loadUrl(privacyPolicyUrl)
        }
    }


    override fun setupViews(view: View) {
        configureDialog()
        // Without arguments, nothing is loaded and the close button gets no listener.
        arguments?.let {
            val protocolType = it.getString("type", "")
            loadProtocol(protocolType)
            val closeView = requireView().findViewById<ImageView>(R.id.protocol_close)
            // ignore repeated clicks within 800 ms
            closeView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(closeView) > 800L || closeView is Checkable) {
                    setLastClickTime(closeView, currentTimeMillis)
                    // This only dismisses the dialog; unlike the invite-code dialog, it starts no
                    // activity.
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    override fun getLayoutId() = R.layout.dialog_user_protocol


    companion object {
        fun newInstance(type: String): UserProtocolDialogFragment {
            return UserProtocolDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }
}
