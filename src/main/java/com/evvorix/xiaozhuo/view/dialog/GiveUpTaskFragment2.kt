/*
 * Shows the give-up dialog for a task. taskDataId, taskId and surpriseId travel in the arguments
 * bundle built by newInstance and are copied into fields in setupViews. Three buttons share an 800
 * ms click guard: the close image dismisses, the right button starts the keep-task flow for
 * taskDataId and dismisses, and the left button uploads the checked reason. A nonzero surpriseId
 * sends the reason to the surprise give-up endpoint, otherwise it goes to the fail message
 * endpoint. Both replies are handled alike: on success they post refresh events, reset a per-task
 * preference and close the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFailMessageInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadGiveUpSurpriseBean
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.KeepTaskLauncher
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.net.HttpURLConnection

//放弃任务弹框
class GiveUpTaskFragment2 : BaseDialogFragment() {

    /**
     * A nonzero value makes SubmitReasonClickListener use the surprise give-up upload; stays 0
     * when absent from the arguments.
     */
    private var surpriseId: Int = 0
    /**
     * Used only to build the preference key that is reset after a successful upload.
     */
    private var taskId: Int = 0
    /**
     * Sent as a string in the fail message upload and passed to KeepTaskLauncher by the right
     * button.
     */
    private var taskDataId: Int = 0

    companion object {
        /**
         * The keys written here must match the ones read in setupViews.
         */
        fun newInstance(taskDataId: Int, taskId: Int, surpriseId: Int): GiveUpTaskFragment2 {
            val fragment = GiveUpTaskFragment2()
            val args = Bundle()
            args.putInt("mTaskDataId", taskDataId)
            args.putInt("mTaskId", taskId)
            args.putInt("surpriseId", surpriseId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_give_up_task
    }

    override fun setupViews(view: View) {

        // The fields are filled before setupClickListeners attaches any listener; a null bundle or
        // a missing key leaves the value at 0.
        arguments?.let {
            taskDataId = it.getInt("mTaskDataId", 0)
            taskId = it.getInt("mTaskId", 0)
            surpriseId = it.getInt("surpriseId", 0)
        }

        setupClickListeners()

        val handIv: ImageView = requireView().findViewById(R.id.dialog_give_up_task_hand_iv)
        handIv.setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1))
    }

    private fun setupClickListeners() {

        //确认放弃，说明原因
        val giveUpTask: Button = requireView().findViewById(R.id.dialog_give_up_task_left_btn)
        giveUpTask.setOnClickListener(
            SubmitReasonClickListener(
                giveUpTask,
                800,
                this
            )
        )

        //保留任务
        val giveUpTaskRight: Button = requireView().findViewById(R.id.dialog_give_up_task_right_btn)
        giveUpTaskRight.setOnClickListener(
            SurpriseConfirmClickListener(
                giveUpTaskRight,
                800,
                this
            )
        )


        //关闭弹框
        val imageFilterView: ImageFilterView = requireView().findViewById(R.id.dialog_fail_message_close)
        imageFilterView.setOnClickListener(
            DialogCloseClickListener(
                imageFilterView,
                800,
                this
            )
        )
    }

    class DialogCloseClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: GiveUpTaskFragment2
    ) : View.OnClickListener {
        /**
         * Drops a click within intervalMillis of the last accepted click on this view unless the
         * view is Checkable; e.g. with a click accepted at 5000 ms, a click at 5600 ms is ignored
         * and one at 5801 ms closes the dialog.
         */
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            dialog.dismissAllowingStateLoss()
        }
    }

    class SurpriseConfirmClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: GiveUpTaskFragment2
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            // KeepTaskLauncher is called only while the fragment is attached to an activity; the
            // dialog is dismissed either way.
            if (dialog.activity != null) {
                KeepTaskLauncher.startKeepTask(dialog.attachActivity, dialog.taskDataId)
            }
            dialog.dismissAllowingStateLoss()
        }

    }

    class SubmitReasonClickListener(
        private val clickView: View,
        private val intervalMillis: Long,
        private val dialog: GiveUpTaskFragment2
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val currentClickTime: Long = System.currentTimeMillis()
            val lastClickTime = clickView.getLastClickTime()
            val difference = currentClickTime - lastClickTime
            if (difference > intervalMillis || clickView is Checkable) {
                clickView.setLastClickTime(currentClickTime)
            } else {
                return
            }
            val rg: RadioGroup = dialog.requireView().findViewById(R.id.dialog_give_up_rg)
            // -1 means no reason is checked, which leads to the centered toast instead of an
            // upload.
            if (rg.checkedRadioButtonId != -1) {
                val id: Int = rg.checkedRadioButtonId
                val radioButton: RadioButton = rg.findViewById(id)
                val mText: String = radioButton.text.toString()
                // E.g. surpriseId 7 sends the reason label through uploadSurpriseGiveUp, while 0
                // sends it through uploadFailMessage.
                if (dialog.surpriseId != 0) {
                    dialog.uploadSurpriseGiveUp(mText)
                } else {
                    dialog.uploadFailMessage(mText)
                }
            } else {
                val toast: ToastUtils = ToastUtils.make()
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show("亲亲，选择一下你的放弃原因。")
            }
        }
    }

    /**
     * Posts the surprise id and reason, serialized to JSON, as the single form field "data".
     */
    private fun uploadSurpriseGiveUp(reason: String) {
        val uploadGiveUpSurpriseBean = UploadGiveUpSurpriseBean(surpriseId, reason)
        val dataMap = JsonUtil.toJsonString(uploadGiveUpSurpriseBean)
        OkHttpUtils.post().url(ApiUrls.giveUpSurpriseUrl).addParams("data", dataMap).build()
            .execute(object : StringCallback() {
                // Any transport failure shows the same retry toast and leaves the dialog open so
                // the user can submit again.
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastHelper.showBottomToast("网络超时，请重试")
                }

                override fun onResponse(response: String, id: Int) {
                    // The code is read from the response body through JsonUtil.getCode and
                    // compared with HTTP_OK (200), not taken from the HTTP status of the call.
                    val responseCode = JsonUtil.getCode(response)
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        ToastHelper.showBottomToast("任务放弃成功")
                        // Events are posted only while the fragment is still attached; the
                        // preference reset and the dismiss run either way.
                        if (activity != null) {
                            EventDispatcher.postPeckOne()
                            //刷新进行中的任务列表
                            EventDispatcher.postRefreshUnderWayTaskDialog()
                        }
                        // Stores 0 under a key built from taskId, e.g. taskId 12 gives
                        // "show_cpa_task_guide12".
                        SpUtil.put("show_cpa_task_guide${taskId}", 0)
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // when the reply arrives after the host has saved its state.
                        dismissAllowingStateLoss()
                    } else {
                        // On any other code, the message from the response is shown and the dialog
                        // stays open.
                        val message = JsonUtil.getMessage(response)
                        ToastHelper.showBottomToast(message)
                    }
                }
            })
    }

    private fun uploadFailMessage(reason: String) {
        // Sends taskDataId as a string together with the fixed value 5 and the reason; the reply
        // handling below is the same as in uploadSurpriseGiveUp.
        val uploadFailMessageInfo = UploadFailMessageInfo(taskDataId.toString(), 5, reason)
        val dataMap = JsonUtil.toJsonString(uploadFailMessageInfo)
        OkHttpUtils.post().url(ApiUrls.failMessageUrl).addParams("data", dataMap).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastHelper.showBottomToast("网络超时，请重试")
                }

                override fun onResponse(response: String, id: Int) {
                    val responseCode = JsonUtil.getCode(response)
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        ToastHelper.showBottomToast("任务放弃成功")
                        if (activity != null) {
                            EventDispatcher.postPeckOne()
                            //刷新进行中的任务列表
                            EventDispatcher.postRefreshUnderWayTaskDialog()
                        }
                        SpUtil.put("show_cpa_task_guide${taskId}", 0)
                        dismissAllowingStateLoss()
                    } else {
                        val message = JsonUtil.getMessage(response)
                        ToastHelper.showBottomToast(message)
                    }
                }
            })
    }
}
