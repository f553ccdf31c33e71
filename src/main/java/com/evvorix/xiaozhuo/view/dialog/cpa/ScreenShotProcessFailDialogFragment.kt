/*
 * Shows a dialog whose description and tip text come from a parcelable
 * ScreenShotAutoSubmitBean.Data in the arguments, with one action button. The data's subStatus
 * chooses both the button's label and its action. A value of 1 sends onTaskStart to the host's
 * TaskActionListener, and any other value posts an event through EventDispatcher with the host
 * activity. The button ignores taps within 800 ms of the last accepted one and dismisses the
 * dialog after either action.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.ScreenShotAutoSubmitBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ScreenShotProcessFailDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_screen_shot_process_fail
    }

    override fun setupViews(view: View) {
        configureDialog()
        // If the arguments or the data are missing, the texts stay as laid out and the button gets
        // no click handler.
        arguments?.let {
            val data  = it.getParcelable<ScreenShotAutoSubmitBean.Data>("data")
            data?.let {
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = data.msg
                requireView().findViewById<TextView>(R.id.dialog_tv_tips).text = data.bottomMsg
                // The listener repeats this same subStatus == 1 check, so the label and the action
                // always match.
                if(data.subStatus == 1){
                    requireView().findViewById<TextView>(R.id.dialog_tv_btn).text = "好哒，重新上传截图"
                } else{
                    requireView().findViewById<TextView>(R.id.dialog_tv_btn).text = "啄一下继续赚钱"
                }
                requireView().findViewById<View>(R.id.dialog_tv_btn).apply {
                    setOnClickListener(ActionButtonClickListener(requireView().findViewById<View>(R.id.dialog_tv_btn), 800L, data, this@ScreenShotProcessFailDialogFragment)  )
                }
            }
        }

    }
    /**
     * Holds the data, so a click acts on the same subStatus that chose the label.
     */
    class ActionButtonClickListener(
        private val target: View,
        private val debounceMillis: Long,
        private val data: ScreenShotAutoSubmitBean.Data,
        private val fragment: ScreenShotProcessFailDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()

            // 获取上次点击时间
            val lastClickTime = getLastClickTime(target)

            // 如果是 Checkable，跳过防抖
            val isCheckable = target is Checkable

            // A tap is accepted only when more than debounceMillis has passed since the last
            // accepted tap. With 800 ms, a tap 300 ms after the last one is dropped unless the
            // view is Checkable.
            if (currentTime - lastClickTime > debounceMillis || isCheckable) {
                setLastClickTime(target, currentTime)

                // 防抖通过后才执行点击逻辑
                val btn = target as TextView
                if(data.subStatus == 1){
                    getCallback(fragment)?.onTaskStart()
                } else{
                    EventDispatcher.postPeckOneAndOpenMain(getHostActivity(fragment))
                }

                // The dialog is dismissed after either branch has run.
                fragment.dismissAllowingStateLoss()
            }
        }

    }

    companion object {
        fun newInstance(data: ScreenShotAutoSubmitBean.Data): ScreenShotProcessFailDialogFragment {
            return ScreenShotProcessFailDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }

        }
        private  fun getHostActivity(fragment: ScreenShotProcessFailDialogFragment): Activity {
            // The host activity comes from the base class's attachActivity.
            return fragment.attachActivity
        }
        private  fun getCallback(fragment: ScreenShotProcessFailDialogFragment): TaskActionListener? {
            return fragment.buttonClickCallback
        }
    }
}
