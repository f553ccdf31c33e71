/*
 * Dialog that loads the image at argument "url" with Glide and closes on a tap anywhere in its
 * content.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R

/**
 * 邀请二维码弹窗：显示参数 url 的二维码图片，点任意处关闭
 */
class QRCodeFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_qrcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the request to this fragment's lifecycle, so a pending load is
        // cleared when the dialog is destroyed.
        Glide.with(this).load(arguments?.getString("url")).into(view.findViewById<ImageView>(R.id.qrcode_iv))
        // The listener sits on the root view, so a tap anywhere in the inflated content dismisses
        // the dialog.
        view.setOnClickListener { dismissAllowingStateLoss() }
    }
}
