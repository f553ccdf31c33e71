/*
 * Shows the read-task reward dialog, whose button either starts the task or claims the reward from
 * the server. newInstance stores the type in the arguments, and setupViews reads it, swaps the
 * background for type 1 and wires the button to RewardClickListener. The listener drops taps
 * within 800 ms and uses canClick so that only one action runs. sendReadTaskReward posts the
 * request, and its callbacks hide the loading dialog, reset canClick, and either report the money
 * to the button callback and dismiss, or show the error.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.responseBean.WebReadRewardBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class ReadTaskRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Cleared on an accepted tap and set back only when the reward request finishes, so a second
     * tap cannot start another request while one is pending.
     */
    private var canClick = true
    /**
     * 1 selects the task-start variant. Any other value, including the default 0 from a missing
     * argument, claims the reward.
     */
    private var rewardType = 0

    override fun getLayoutId() = R.layout.dialog_read_reward

    override fun setupViews(view: View) {
        rewardType = arguments?.getInt("type", 0) ?: 0
        if (rewardType == 1) {
            (getView()?.findViewById<View>(R.id.iv_read_task_bg) as ImageView)
                .setBackgroundResource(R.drawable.bg_reward_tip_new)
        }
        configureDialog()

        val button = getView()?.findViewById<View>(R.id.dialog_view_btn)
        button!!.setOnClickListener(
            RewardClickListener(button, 800, this)
        )
    }

    // Ignores repeated clicks on the target view within the given interval (ms)
    private class RewardClickListener(private val targetView: View, private val interval: Long, private val fragment: ReadTaskRewardDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = targetView.getLastClickTime()
            if (currentTime - lastClickTime > interval || targetView is Checkable) {
                targetView.setLastClickTime(currentTime)
                if (fragment.canClick) {
                    fragment.canClick = false
                    // Type 1 only notifies the callback and closes. No request is made, and
                    // canClick stays false.
                    if (fragment.rewardType == 1) {
                        fragment.getCallback()?.onTaskStart()
                        fragment.dismissAllowingStateLoss()
                    } else {
                        (fragment.getHostActivity() as BaseActivity<*, *>).showLoadingDialog2()

                        // The loading dialog shown just before this is hidden again in either
                        // request callback.
                        fragment.sendReadTaskReward()
                    }

                }
            }
        }
    }

    private fun sendReadTaskReward() {
        val path = ApiUrls.READ_TASK_REWARD

        val stringBody = JsonUtil.toJsonString(UploadBaseInfo())
        ApiRequest.postForObject(
            path,
            stringBody,
            object : DataCallback {
                override fun onDataLoaded(t: Any?) {
                    (getHostActivity() as BaseActivity<*, *>).hideLoadingDialog2()
                    // Reset before the null check, so a null result leaves the dialog open and
                    // tappable again.
                    canClick = true
                    if (t != null) {
                        val bean = t as WebReadRewardBean
                        getCallback()?.onTaskMessage(bean.data.sendMoney)

                        dismissAllowingStateLoss()
                    }
                }

                override fun getDataFail(msg: String?, errorCode: Int) {
                    // A failure keeps the dialog open and shows msg, so the user can tap again.
                    canClick = true
                    ToastUtils.showLong(msg)
                    (getHostActivity() as BaseActivity<*, *>).hideLoadingDialog2()
                }
            },
            WebReadRewardBean::class.java,
        )
    }


    companion object {
        fun newInstance(type: Int): ReadTaskRewardDialogFragment =
            ReadTaskRewardDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
