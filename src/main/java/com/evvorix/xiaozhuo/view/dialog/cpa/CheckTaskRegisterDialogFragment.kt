/*
 * Shows a dialog pinned to the bottom of the screen at full width that asks whether the user
 * registered the app named in the arguments, and loads that app's icon from the arguments as well.
 * newInstance stores "appIcon" and "appName" in the arguments. setupViews reads them, fills the
 * icon and the question text, and then wires both buttons. Each button's listener ignores repeated
 * taps by checking the time stored on its view. When a tap is accepted, the top button calls
 * onDismiss and the bottom button calls onTaskClosed on the host's TaskActionListener. Neither
 * listener dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class CheckTaskRegisterDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_check_task_register
    }

    /**
     * Click handler for the top button. It holds the button, the debounce window and the owning
     * fragment, so the callback is read when the button is clicked, not when the listener is
     * created.
     */
    class TopButtonClickListener(   private val target: View,
        private val debounceMillis: Long,
        private val fragment: CheckTaskRegisterDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果按钮实现了 Checkable 接口，则跳过防抖处理
            val isCheckable = target is Checkable

            // A tap is accepted once more than debounceMillis has passed since the last accepted
            // tap. With 800 ms and a last accepted tap at 1000, a tap at 1700 (a gap of 700) is
            // dropped and a tap at 1801 (a gap of 801) passes. Checkable views always pass.
            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                // The time is stored only for accepted taps, so dropped taps do not extend the
                // window.
                setLastClickTime(target, currentTime)

                (target as TextView)
                // 调用外部传入的 Fragment 的方法
                getCallback(fragment)?.onDismiss()
            }
        }


    }
    /**
     * Uses the same debounce as TopButtonClickListener, but reports onTaskClosed instead of
     * onDismiss.
     */
    class BottomButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val fragment: CheckTaskRegisterDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()

            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果按钮实现了 Checkable 接口，则跳过防抖处理
            val isCheckable = target is Checkable

            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)

                (target as TextView)
                // 调用外部传入的 Fragment 的方法
                getCallback(fragment)?.onTaskClosed()
            }
        }

    }
    private fun setupButtons() {

        requireView().findViewById<View>(R.id.dialog_btn_top).apply {
            setOnClickListener(TopButtonClickListener(requireView().findViewById<View>(R.id.dialog_btn_top), 800L, this@CheckTaskRegisterDialogFragment)  )
        }


        requireView().findViewById<View>(R.id.dialog_btn_bottom).apply {
            setOnClickListener(BottomButtonClickListener(requireView().findViewById<View>(R.id.dialog_btn_bottom), 800L, this@CheckTaskRegisterDialogFragment)  )
        }

    }


    override fun onStart() {
        super.onStart()
        // The window is null-checked, so no layout is applied when there is no dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()

        val bundle = arguments
        // Without arguments, neither the icon nor the text is filled, but the buttons are still
        // wired below.
        if (bundle != null){
        ImageLoader2.loadActivityImage(attachActivity,
            bundle.getString("appIcon", ""),
            this.view?.findViewById<ImageView>(
                R.id.dialog_task_icon))
            // Names longer than five characters are cut to their first six characters plus "...",
            // so "abcdefgh" becomes "abcdef...". Shorter names are shown whole.
            var appName: String?
            if(bundle.getString("appName", "").length > 5){
                appName = bundle.getString("appName", "").substring(0,6) + "..."
            } else{
                appName  = bundle.getString("appName")
            }
            requireView().findViewById<TextView>(R.id.dialog_task_desc).text = "您是否成功注册【" + appName + "】APP？"
        }
        setupButtons()

    }

    companion object {
        fun newInstance(appIcon: String, appName: String): CheckTaskRegisterDialogFragment {
            return CheckTaskRegisterDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("appIcon", appIcon)
                    putString("appName", appName)

                }
            }
        }
        /**
         * The nested listeners use this to read the base class's buttonClickCallback. If it is
         * null, the ?. at the call sites skips the callback.
         */
        private  fun getCallback(fragment: CheckTaskRegisterDialogFragment): TaskActionListener? {
            return fragment.buttonClickCallback
        }
    }
}
