/*
 * Shows an image that Glide loads from a URL argument. On a throttled tap, it saves that image to
 * the gallery on a background thread and closes. newInstance puts the URL under "url". setupViews
 * either shows the image and wires the tap, or dismisses at once when the value is the empty
 * string. The save runs as a SaveBitmapTask on a single-thread executor made for each accepted
 * tap. The toast and the dismissal happen straight away on the main thread and do not wait for the
 * save.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageSaver
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import java.util.concurrent.Executors

class AttentionWxAccountDialogFragment : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_attention_wx_account

    override fun setupViews(view: View) {

        // getString with a default returns "" when the key is absent or holds null, so
        // newInstance(null) reads back as "". Only a fragment with no arguments yields null here.
        val url = arguments?.getString("url", "")
        if ("" != url) {
            Glide.with(this).load(url).into(requireView().findViewById<ImageView>(R.id.dialog_iv))
            val ivAttention = requireView().findViewById<View>(R.id.dialog_iv)
            ivAttention.setOnClickListener(
                SaveImageClickListener(
                    ivAttention,
                    800,
                    this@AttentionWxAccountDialogFragment,
                    url
                )
            )
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 点击监听，用于处理下载图片并保存
     */
    private class SaveImageClickListener(
        private val target: View,
        private val threshold: Long,
        private val fragment: AttentionWxAccountDialogFragment,
        private val url: String?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Same throttle as the other dialogs: taps within 800 ms of the last accepted one on
            // this view do nothing.
            if (now - target.getLastClickTime() > threshold || target is android.widget.Checkable) {
                target.setLastClickTime(now)
                val executor = Executors.newSingleThreadExecutor()
                executor.execute(
                    SaveBitmapTask(url, fragment)
                )
                // shutdown lets the queued task run to the end and then lets the executor's single
                // thread finish.
                executor.shutdown()
                Toast.makeText(
                    fragment.context,
                    "图片已保存至相册,请用微信扫码关注",
                    Toast.LENGTH_LONG
                ).show()
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runnable 类，用于下载图片并保存
     */
    private class SaveBitmapTask(
        private val url: String?,
        private val fragment: AttentionWxAccountDialogFragment
    ) : Runnable {
        /**
         * Taken when the listener builds the task, so the save keeps using the application context
         * after the dialog is gone. requireContext throws if the fragment is detached at that
         * moment.
         */
        private val appContext = fragment.requireContext().applicationContext

        override fun run() {
            if ("" != url) {
                // submit(720, 1280).get() blocks this worker thread until Glide has decoded the
                // bitmap for that size. A failed load surfaces as an exception from get().
                ImageSaver.saveBitmapToGallery(
                    appContext,
                    Glide.with(appContext).asBitmap()
                        .load(url).submit(720, 1280).get()
                )
            }
        }
    }


    companion object Factory {
        fun newInstance(url: String?): AttentionWxAccountDialogFragment {
            val dialog = AttentionWxAccountDialogFragment()
            // 传入参数
            val bundle = Bundle()
            bundle.putString("url", url)
            dialog.arguments = bundle
            return dialog
        }
    }
}
