/*
 * Handles the result of a one-key login token request for one shake-card task. On success, the
 * token is uploaded through the presenter with the task's reward position and the login manager's
 * current listener is cleared. On failure, a bind-mobile dialog appears, and starting its task
 * requests the shake reward for the same position. Both paths hide the loading dialog first and
 * switch to the main dispatcher before touching the UI.
 */
package com.evvorix.xiaozhuo.view.activity

import androidx.lifecycle.lifecycleScope
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindMobileDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeCardTaskDialogFragment
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShakeCardTokenListener(
    private val fragment: ShakeCardTaskDialogFragment,
    private val activity: NumbActiveActivity,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : OneKeyLoginManager.OneKeyLoginCallback {

    override fun onTokenSuccess(token: String) {
        // Token 获取成功，交给 presenter 上报
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            activity.hideLoadingDialog2()
            val presenter = activity.presenter as NumbActivePresenter
            presenter.uploadMobileToken(token, task.rewardPosition)
            // The listener is cleared only on this success path, and the failure path leaves it
            // registered.
            OneKeyLoginManager.clearCurrentListener()
        }
    }

    override fun onTokenFailed(result: String) {
        // Token 获取失败，弹出绑定手机号弹窗
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.hideLoadingDialog2()
            val bindMobileDialog = NumbActiveBindMobileDialogFragment.newInstance()
            bindMobileDialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    val presenter = activity.presenter as NumbActivePresenter
                    presenter.receiveShakeReward(activity.quarter, activity.period, task.rewardPosition)
                }
            })
            activity.showDialogFragment(bindMobileDialog)
        }
    }
}
