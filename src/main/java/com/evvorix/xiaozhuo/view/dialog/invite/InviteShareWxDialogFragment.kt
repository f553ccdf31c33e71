/*
 * Shows a share card holding a QR-code image loaded from the URL in the arguments, with one button
 * that shares the card. On a debounced click, the button renders the dialog_share_content view
 * into a bitmap through drawViewToBitmap, passes it to ShareUtils.shareImage, then dismisses. The
 * view must already be laid out when the click arrives, because the bitmap takes the view's
 * current width and height.
 */
package com.evvorix.xiaozhuo.view.dialog.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class InviteShareWxDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    private class ShareClickListener(private val target: View, private val delayMillis: Long, private val fragment: InviteShareWxDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // Same 800 ms gate as the other dialogs: Checkable views always pass, and others need
            // more than delayMillis since the last click stored on the button.
            if (target is Checkable || clickTime - target.getLastClickTime() > delayMillis) {
                target.setLastClickTime(clickTime)
                // The bitmap is rendered at click time, so it contains whatever the card shows at
                // that moment, including the QR image only once it has loaded.
                ShareUtils.shareImage("分享至好友", fragment.drawViewToBitmap(fragment.requireView().findViewById<View>(R.id.dialog_share_content)))
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private fun drawViewToBitmap(view: View): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so a 600 by 800 view yields 1,920,000 bytes. A zero
        // width or height makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Painting white first means transparent areas of the view come out white rather than
        // clear in the shared image.
        canvas.drawColor(ContextCompat.getColor(getHostActivity(), R.color.white))
        canvas.drawBitmap(bitmap, 0f, 0f, Paint())
        // Shifting by the negative scroll offsets maps the view's visible region onto the bitmap
        // origin before the view draws itself.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }

    companion object Factory {
        private const val ARG_IMG_URL = "qrCode"
        /**
         * @param qrCode 二维码图片
         */
        fun newInstance(qrCode: String) = InviteShareWxDialogFragment().apply {
            // The QR URL travels in the arguments Bundle so it is still there when setupViews runs
            // after recreation.
            arguments = Bundle().apply { putString(ARG_IMG_URL, qrCode) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_invite_share_wx
    }


    override fun setupViews(view: View) {
        arguments?.let { args ->
            ImageLoader2.loadActivityImage(getHostActivity(), args.getString(ARG_IMG_URL), this.view?.findViewById<ImageView>(R.id.dialog_share_qr_code))
        }
        requireView().findViewById<View>(R.id.dialog_iv_btn).setOnClickListener(ShareClickListener(this.requireView().findViewById(R.id.dialog_iv_btn), 800L, this@InviteShareWxDialogFragment))
    }
}
