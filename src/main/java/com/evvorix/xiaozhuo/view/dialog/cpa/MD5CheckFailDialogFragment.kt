/*
 * Shows a dialog with an app icon from the arguments and two buttons. It closes itself immediately
 * if it was created without arguments. newInstance stores the icon URL under "icon", and
 * setupViews loads it into the image view before wiring the buttons. The left button only
 * dismisses the dialog. The right button reports onTaskStart to the host's TaskActionListener and
 * then dismisses. Both buttons use the same per-view debounce with an 800 ms window.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class MD5CheckFailDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_md5_check_fail
    }

    override fun setupViews(view: View) {
        // The icon and buttons are set up only when arguments exist. configureDialog is not called
        // here.
        arguments?.let {
            ImageLoader2.loadImage(requireContext(), it.getString("icon"), this.view?.findViewById<ImageView>(R.id.dialog_app_icon_iv))
            requireView().findViewById<View>(R.id.dialog_left_btn).apply {
                setOnClickListener(LeftButtonClickListener(requireView().findViewById<View>(R.id.dialog_left_btn), 800L, this@MD5CheckFailDialogFragment)  )
            }

            requireView().findViewById<View>(R.id.dialog_right_btn).apply {
                setOnClickListener(RightButtonClickListener(requireView().findViewById<View>(R.id.dialog_right_btn), 800L, this@MD5CheckFailDialogFragment)  )
            }

        }?: run {
            // With no arguments, the dialog is closed instead of showing a blank icon and buttons
            // with no handlers.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Handler for the left button. It closes the dialog without notifying the host.
     */
    class LeftButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val fragment: MD5CheckFailDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()

            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果是 Checkable，跳过防抖
            val isCheckable = target is Checkable

            // A tap is accepted when more than debounceMillis has passed since the last accepted
            // tap, for example 900 ms later with an 800 ms window. Checkable views are always
            // accepted.
            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)

                // 防抖通过后才执行点击逻辑
                (target as Button)
                fragment.dismissAllowingStateLoss()
            }
            }
        }

    class RightButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val fragment: MD5CheckFailDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()

            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果是 Checkable，跳过防抖
            val isCheckable = target is Checkable

            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)

                // 防抖通过后才执行点击逻辑
                (target as Button)
                // The host is notified first, then the dialog is dismissed.
                getCallback(fragment)?.onTaskStart()
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(iconUrl: String): MD5CheckFailDialogFragment {
            return MD5CheckFailDialogFragment().apply {
                val bundle = Bundle()
                bundle.putString("icon", iconUrl)
                arguments = bundle
            }
        }
        /**
         * Reads the base class's buttonClickCallback for the nested listeners. If it is null, the
         * callback is skipped.
         */
        private  fun getCallback(fragment: MD5CheckFailDialogFragment): TaskActionListener? {
            return fragment.buttonClickCallback
        }
    }
}
