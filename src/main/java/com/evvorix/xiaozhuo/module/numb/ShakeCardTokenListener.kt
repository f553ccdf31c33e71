/*
 * Handles the one-key login token for a shake card task. A failure runs shakeTaskFailedCoroutine
 * for the task. A success refreshes the fragment, uploads the token with the task's rewardPosition
 * and ends the login.
 */
package com.evvorix.xiaozhuo.module.numb

import androidx.lifecycle.lifecycleScope
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeCardTaskDialogFragment
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShakeCardTokenListener(
    private val dialog: ShakeCardTaskDialogFragment,
    private val fragment: NumbActiveFragment,
    private val task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
) : OneKeyLoginManager.OneKeyLoginCallback {

    override fun onTokenFailed(result: String) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            shakeTaskFailedCoroutine(fragment, task)
        }
    }

    override fun onTokenSuccess(token: String) {
        // Launched in the dialog's lifecycleScope, so the work is cancelled if the dialog is
        // destroyed before it runs; the failure path uses the fragment's scope instead.
        dialog.lifecycleScope.launch(Dispatchers.Main) {
            fragment.refreshAfterAnimation()
            fragment.presenter.uploadMobileToken(token, task.rewardPosition)
            OneKeyLoginManager.finishLogin()
        }
    }
}
