/*
 * Runs an invite-code binding dialog built around one EditText. A text watcher sends each
 * 8-character entry to requestInviterInfo, whose callback sets codeValid and bindingType and
 * restyles the status icon, error text, inviter panel and button. The bind button reads codeValid
 * and posts the field's current text through requestBindInviter together with the stored
 * bindingType. codeValid and bindingType are the state shared between the lookup callback and the
 * button, so a bind is only sent after a lookup for that text has come back valid. Every listener
 * is wired inside the arguments branch of setupViews, so the dialog must be created through
 * newInstance.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.CheckInviteCodeResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBindInviterBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadInviterBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.MainActivity

/**
 * Dialog for entering an 8-character inviter code. Each code is checked against CHECK_INVITER as
 * it is typed, and only a code the server accepts can be bound through BIND_INVITER. Closing,
 * cancelling and a successful bind all open MainActivity and close the login page under it.
 */
class UserBindInviteCodeDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Set true only by a valid lookup reply that still matches the field. Any edit to a length
     * other than 8 resets it, and while it is false the bind button shows a toast instead of
     * sending a request.
     */
    private var codeValid = false
    /**
     * Copied from the lookup reply into the bind request. Neither the invalid branch nor a text
     * edit resets it, so it keeps the last valid lookup's value, or 0 before any lookup.
     */
    private var bindingType = 0

    /**
     * Posts the code with the bindingType from the last valid lookup. On success it dismisses the
     * dialog, opens MainActivity and finishes the host. On failure it only shows the server
     * message and leaves the dialog open for another try.
     */
    private fun requestBindInviter(inviteCode: String) {
        val uploadBean = UploadBindInviterBean(inviteCode, bindingType)

        ApiRequest.postForObject(
            ApiUrls.BIND_INVITER,
            JsonUtil.toJsonString(uploadBean),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    // The fragment may have been detached while the request was in flight; with no
                    // host there is nothing to start or finish, so the reply is dropped.
                    val host = activity ?: return
                    dismissAllowingStateLoss()
                    host.startActivity(Intent(host, MainActivity::class.java))
                    host.finish()// 登录页不留在首页之下
                }

                override fun getDataFail(message: String?, code: Int) {
                    ToastUtils.showLong(message)
                }
            }, CheckInviteCodeResponseBean::class.java
        )
    }

    /**
     * Looks up the inviter behind a typed code and updates the dialog from the reply; a failed
     * request only shows a toast and leaves codeValid and the views unchanged.
     */
    private fun requestInviterInfo(inviteCode: String) {
        val uploadBean = UploadInviterBean(inviteCode)

        ApiRequest.postForObject(
            ApiUrls.CHECK_INVITER,
            JsonUtil.toJsonString(uploadBean),
            object : DataCallback {
                override fun onDataLoaded(bean: Any?) {
                    // Replies can arrive out of order while the user types, so a reply for a code
                    // no longer in the field is ignored. For example, typing ABCDEFGH, deleting
                    // the last letter and typing J sends two lookups, and only the one for
                    // ABCDEFGJ is applied.
                    if (view?.findViewById<EditText>(R.id.et_invite_code)?.text?.toString() != inviteCode) return
                    // A null bean skips every update, leaving the dialog as the watcher last set
                    // it.
                    bean?.let {
                        val data = (bean as CheckInviteCodeResponseBean).data
                        // Valid branch: show the valid icon, hide the error, fill and show the
                        // inviter panel, and switch the button to its enabled background.
                        if (data.inviterStatus) {
                            codeValid = true
                            view?.findViewById<ImageView>(R.id.iv_invite_code_status)
                                ?.let { ViewVisibilityUtils.show(it) }
                            view?.findViewById<ImageView>(R.id.iv_invite_code_status)
                                ?.setImageResource(R.drawable.ic_invite_code_valid)
                            view?.findViewById<TextView>(R.id.dialog_tv_code_error)
                                ?.let { ViewVisibilityUtils.hide(it) }
                            view?.findViewById<TextView>(R.id.dialog_tv_user_name)?.text =
                                data.nickName
                            view?.findViewById<CircleImageView>(R.id.dialog_tv_user_avatar)
                                ?.let {
                                    ImageLoader2.loadActivityImage(
                                        requireActivity(),
                                        data.headimgUrl,
                                        it
                                    )
                                }
                            view?.findViewById<ConstraintLayout>(R.id.dialog_right_layout)
                                ?.let {
                                    ViewVisibilityUtils.show(it)
                                }
                            view?.findViewById<TextView>(R.id.dialog_tv_btn)?.setBackgroundResource(R.drawable.bg_bind_invite_code_button)
                            // Stored so the next bind request sends the type the server returned
                            // for this code.
                            bindingType = data.bindingType
                        } else {
                            // Invalid branch: the name and avatar from an earlier valid code are
                            // left in place but their panel is hidden.
                            codeValid = false
                            view?.findViewById<ImageView>(R.id.iv_invite_code_status)
                                ?.let { ViewVisibilityUtils.show(it) }
                            view?.findViewById<ImageView>(R.id.iv_invite_code_status)
                                ?.setImageResource(R.drawable.ic_invite_code_invalid)
                            view?.findViewById<TextView>(R.id.dialog_tv_code_error)
                                ?.let { ViewVisibilityUtils.show(it) }
                            view?.findViewById<ConstraintLayout>(R.id.dialog_right_layout)
                                ?.let { ViewVisibilityUtils.hide(it) }
                            view?.findViewById<TextView>(R.id.dialog_tv_btn)?.setBackgroundResource(R.drawable.rec_bind_invite_code_button_disabled)
                        }
                    }
                }

                override fun getDataFail(message: String?, code: Int) {
                    ToastUtils.showLong(message)
                }
            }, CheckInviteCodeResponseBean::class.java
        )
    }

    /**
     * Wires the watcher and all four click listeners only when arguments exist; a dialog created
     * without them is dismissed at once. The prefilled code is set last, after the watcher is
     * attached, so a prefilled 8-character code triggers a lookup straight away.
     */
    override fun setupViews(view: View) {
        configureDialog()

        arguments?.let {
            requireView().findViewById<EditText>(R.id.et_invite_code)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Only a full 8-character entry is looked up. Every other length,
                        // including empty, clears the valid flag and returns the dialog to its
                        // neutral, unbindable look.
                        if (s?.length == 8) {
                            requestInviterInfo(s.toString())
                        } else {
                            codeValid = false
                            getView()?.findViewById<ImageView>(R.id.iv_invite_code_status)?.let { view -> ViewVisibilityUtils.hide(view) }
                            getView()?.findViewById<TextView>(R.id.dialog_tv_code_error)?.let { view -> ViewVisibilityUtils.hide(view) }
                            getView()?.findViewById<ConstraintLayout>(R.id.dialog_right_layout)?.let { view -> ViewVisibilityUtils.hide(view) }
                            getView()?.findViewById<TextView>(R.id.dialog_tv_btn)?.setBackgroundResource(R.drawable.rec_bind_invite_code_button_disabled)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
            // each click listener ignores repeated clicks within 800 ms
            val closeView = requireView().findViewById<ImageView>(R.id.dialog_close_iv)
            closeView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // If the last accepted click was at 1000 ms, a click at 1500 ms is ignored (500 is
                // not over 800) and one at 1900 ms is accepted.
                if (currentTimeMillis - getLastClickTime(closeView) > 800L || closeView is Checkable) {
                    setLastClickTime(closeView, currentTimeMillis)
                    // Closing without binding takes the same exit as a successful bind:
                    // MainActivity opens and the host activity finishes.
                    this.dismissAllowingStateLoss()
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }
            }
            val cancelView = requireView().findViewById<TextView>(R.id.dialog_tv_cancel)
            cancelView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(cancelView) > 800L || cancelView is Checkable) {
                    setLastClickTime(cancelView, currentTimeMillis)
                    // Cancel takes the same exit as the close icon.
                    this.dismissAllowingStateLoss()
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                }
            }
            val statusView = requireView().findViewById<ImageView>(R.id.iv_invite_code_status)
            statusView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(statusView) > 800L || statusView is Checkable) {
                    setLastClickTime(statusView, currentTimeMillis)
                    // The status icon clears the field only while the code is invalid; the empty
                    // text makes the watcher reset the dialog.
                    if (!codeValid) {
                        requireView().findViewById<EditText>(R.id.et_invite_code).setText("")
                    }
                }
            }
            val buttonView = requireView().findViewById<TextView>(R.id.dialog_tv_btn)
            buttonView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(buttonView) > 800L || buttonView is Checkable) {
                    setLastClickTime(buttonView, currentTimeMillis)
                    // The button stays clickable while it shows the disabled background;
                    // codeValid, not the look, decides whether a bind request is sent.
                    if (codeValid) {
                        requestBindInviter(
                            requireView().findViewById<EditText>(R.id.et_invite_code).text.toString()
                        )
                    } else {
                        ToastUtils.showLong("请先输入好友邀请码哦")
                    }
                }
            }
            // A missing or empty code leaves the field blank; a non-empty code fires onTextChanged
            // just as typing would.
            val code = it.getString("code", "")
            if (code != "") {
                requireView().findViewById<EditText>(R.id.et_invite_code).setText(code)
            }
        } ?: this.dismissAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.dialog_user_bind_invite_code

    companion object {
        fun newInstance(inviteCode: String): UserBindInviteCodeDialogFragment {
            return UserBindInviteCodeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("code", inviteCode)
                }
            }
        }
    }
}
