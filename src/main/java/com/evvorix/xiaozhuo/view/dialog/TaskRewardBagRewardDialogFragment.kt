/*
 * Shows a reward pop-up for a TaskSuccessInfo.PopItemData and, on confirm, posts an event with the
 * host activity and then dismisses. The data is held in the mDatas field set by newInstance rather
 * than in arguments, so setupViews and onDismiss act only while that field is non-null. isCanClose
 * controls two linked things: whether the user may cancel the dialog, and whether dismissal posts
 * the event for the next dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.navigation.EventDispatcher

class TaskRewardBagRewardDialogFragment : BaseDialogFragment() {


    companion object RewardBagFactory {
        fun newInstance(data: TaskSuccessInfo.PopItemData): TaskRewardBagRewardDialogFragment {
            val fragment = TaskRewardBagRewardDialogFragment()
            // Assigned straight to the field; nothing is written to fragment arguments, so an
            // instance created any other way has null data.
            fragment.mDatas = data
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_reward_for_special_task
    }

    private lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting the context requires the host to be an Activity; any other context throws
        // ClassCastException at attach.
        mActivity = context as Activity
    }

    private var mDatas: TaskSuccessInfo.PopItemData? = null

    /**
     * Only a closable pop-up (isCanClose == 1) triggers the next dialog when it goes away, whether
     * through confirm or a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mDatas != null) {
            if (mDatas!!.isCanClose == 1) {
                EventDispatcher.postShowNextDialog()
            }
        }
    }

    override fun setupViews(view: View) {
        if (mDatas != null) {
            requireView().findViewById<TextView>(R.id.dialog_desc).text =
                mDatas!!.description
            requireView().findViewById<TextView>(R.id.dialog_pop_desc).text =
                mDatas!!.popDesc
            requireView().findViewById<TextView>(R.id.dialog_reward).text =
                mDatas!!.rewardMoney
            requireView().findViewById<TextView>(R.id.dialog_confirm_btn).text =
                mDatas!!.buttonDesc
            val btnConfirm: View = requireView().findViewById(R.id.dialog_confirm_btn)
            btnConfirm.setOnClickListener { view: View -> onConfirmClick(view) }
            if (mDatas!!.isCanClose == 1) {
                isCancelable = true
            } else {
                // A non-closable pop-up also consumes the back key through isBackKey, so only the
                // confirm button dismisses it.
                isCancelable = false
                dialog!!.setOnKeyListener { dialog: DialogInterface?, i: Int, event: KeyEvent? ->
                    isBackKey(
                        dialog,
                        i,
                        event
                    )
                }
            }
        }
    }

    private fun onConfirmClick(view: View) {
        EventDispatcher.postPeckSignAndOpenMain(mActivity)
        dismissAllowingStateLoss()
    }

    /**
     * 重写Dialog返回键点击事件-不让dialog关闭
     */
    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for both the down and up back-key events, marking them handled; other keys
        // return false and get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
