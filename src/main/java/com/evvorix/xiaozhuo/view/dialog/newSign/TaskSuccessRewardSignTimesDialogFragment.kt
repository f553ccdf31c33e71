/*
 * Shows a sign-in reward dialog whose texts come from a CanSignTipsDialogBean.Data passed in
 * through newInstance and read back lazily from the fragment arguments. setupViews fills the
 * title, subtitle, content, highlighted count, button and bottom tip views from that data, or
 * dismisses at once when the data is absent. The close icon and the action button both dismiss the
 * dialog through an 800 ms debounce kept on each view's last click time. Whenever the view is
 * destroyed, a "useBag" event with an empty Bundle is posted on the default EventBus, so that
 * event follows any way the dialog is dismissed.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 任务完成再累计多天签到弹窗
 */
class TaskSuccessRewardSignTimesDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The data travels under the "data" key, which the lazy property below reads back.
         */
        fun newInstance(data: CanSignTipsDialogBean.Data): TaskSuccessRewardSignTimesDialogFragment =
            TaskSuccessRewardSignTimesDialogFragment().apply { arguments = Bundle().apply { putParcelable("data", data) } }
    }

    /**
     * Null when the fragment was created without the "data" argument, which sends setupViews
     * straight to dismissal.
     */
    private val data: CanSignTipsDialogBean.Data? by lazy { arguments?.getParcelable("data") }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(EventBusEntity("useBag", Bundle()))
    }

    override fun setupViews(view: View) {
        data?.apply {
            // The formatted title string is handed to colorLiteral together with the title and the
            // color #333333.
            getView()?.findViewById<TextView>(R.id.dialog_title_tv)!!.text = getString(R.string.dialog_title, title).colorLiteral(title, Color.parseColor("#333333"))
            getView()?.findViewById<TextView>(R.id.dialog_sub_title_tv)!!.text = subTitle
            getView()?.findViewById<TextView>(R.id.dialog_content_tv)!!.text = desc
            getView()?.findViewById<TextView>(R.id.dialog_content_high_light_tv)!!.text = nowSignTimes
            getView()?.findViewById<Button>(R.id.dialog_action_button)!!.text = btnText
            getView()?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)!!.text = subDesc


            getView()?.findViewById<View>(R.id.dialog_close_iv)!!.let {
                it.setOnClickListener(DebounceCloseClickListener(it, 800, this@TaskSuccessRewardSignTimesDialogFragment))
            }
            getView()?.findViewById<View>(R.id.dialog_action_button)!!.let {
                it.setOnClickListener(DebounceActionClickListener(it, 800, this@TaskSuccessRewardSignTimesDialogFragment))
            }
        } ?: dismissAllowingStateLoss()
    }

    // layout resource id
    override fun getLayoutId(): Int = R.layout.dialog_task_success_reward_sign_times

    class DebounceCloseClickListener(
        private val view: View,
        private val delay: Long,
        private val fragment: TaskSuccessRewardSignTimesDialogFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // With delay 800, after a click stored at 1000 a click at 1500 is ignored (500 is not
            // over 800), while one at 1900 dismisses; a Checkable view skips this check.
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    class DebounceActionClickListener(
        private val view: View,
        private val delay: Long,
        private val fragment: TaskSuccessRewardSignTimesDialogFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            // Same debounce as the close listener, and this one also only dismisses the dialog.
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
