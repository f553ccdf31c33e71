/*
 * Collects a name and an identity number in a dialog and posts them as JSON to
 * ApiUrls.UPLOAD_REAL_NAME_INFO. setupViews attaches two debounced listeners: the submit one reads
 * both fields, checks them and calls bindIdentity, and the close one only dismisses. On success
 * the dialog shows a toast, calls onTaskStart on the listener from getListener() and closes
 * itself. On failure it shows the failure message and stays open, so the user can correct the
 * fields and submit again.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AuthCodeInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadUserRealNameInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 绑定姓名身份证号码弹窗
 */
class NumbActiveBindIdentityDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_activity_numb_active_bind_identity

    override fun setupViews(view: View) {
        configureDialog()
        // Each listener gets the fragment itself, so it can read the fields and call back into it.
        requireView().findViewById<View>(R.id.dialog_action_tv)
                .setOnClickListener(BindIdentitySubmitListener(requireView().findViewById(R.id.dialog_action_tv), 800, this))

        requireView().findViewById<View>(R.id.dialog_close_iv)
                .setOnClickListener(BindIdentityCloseListener(requireView().findViewById(R.id.dialog_close_iv), 800, this))
    }

    /**
     * Both strings are sent exactly as typed, with no trimming; the response is parsed as
     * AuthCodeInfo, but its content is not used.
     */
    private fun bindIdentity(userName: String, identityCode: String) {
        ApiRequest.postForObject(ApiUrls.UPLOAD_REAL_NAME_INFO, JsonUtil.toJson(UploadUserRealNameInfo(userName, identityCode)),
                object : DataCallback {

                    override fun onDataLoaded(data: Any?) {
                        ToastUtils.showLong("绑定成功")
                        // If getListener() returns null, only the toast and the dismissal happen.
                        getListener()?.onTaskStart()
                        dismissAllowingStateLoss()
                    }

                    // Only a toast is shown; the dialog and what was typed stay, so the user can
                    // retry.
                    override fun getDataFail(s: String, i: Int) {
                        ToastUtils.showLong(s)
                    }
                }, AuthCodeInfo::class.java)
    }

    // Ignores clicks that come within [duration] ms of the previous accepted click
    class BindIdentitySubmitListener(private val target: View,
                                     private val duration: Int,
                                     private val fragment: NumbActiveBindIdentityDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()

            // The time is stored before the fields are checked, so even a submit rejected for an
            // empty field blocks another attempt for 800 ms.
            if (currentTimeMillis - target.lastClickTime > duration || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                val userName = fragment.requireView().findViewById<EditText>(R.id.dialog_name_et)
                        .text.toString()
                val identityCode = fragment.requireView().findViewById<EditText>(R.id.dialog_identity_et)
                        .text.toString()
                // The name is checked first, so with both fields empty only the name toast
                // appears; a field holding only spaces counts as filled.
                if (userName.isNotEmpty()) {
                    if (identityCode.isNotEmpty()) {
                        fragment.bindIdentity(userName, identityCode)
                    } else {
                        ToastUtils.showLong("身份证号码不能为空")
                    }
                } else {
                    ToastUtils.showLong("姓名不能为空")
                }
            }
        }
    }

    // Ignores clicks that come within [duration] ms of the previous accepted click
    class BindIdentityCloseListener(private val target: View,
                                    private val duration: Int,
                                    private val fragment: NumbActiveBindIdentityDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()

            if (currentTimeMillis - target.lastClickTime > duration || target is Checkable) {
                target.lastClickTime = currentTimeMillis
                // Closing does not call the listener; only a successful bind reports back.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Sets no arguments; the dialog starts with empty fields and reports back only through
         * getListener().
         */
        fun newInstance(): NumbActiveBindIdentityDialogFragment {
            val dialogFragment = NumbActiveBindIdentityDialogFragment()
            return dialogFragment
        }
    }
}
