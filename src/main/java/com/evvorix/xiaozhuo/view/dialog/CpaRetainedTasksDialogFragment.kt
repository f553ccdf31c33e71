/*
 * Shows a dialog that names the step the user must take before a task reward and passes the tap
 * back to the listener. newInstance packs the Task, a lastTask flag and the list position into
 * arguments. setupViews loads the icon, picks the message, its highlighted range and the button
 * label, and binds the button to onGoClicked, which reports onTaskReward(data, position) and
 * dismisses. If the arguments or the Task are missing, nothing is filled and the button has no
 * listener.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.Task
import com.evvorix.xiaozhuo.utils.ImageLoader2

class CpaRetainedTasksDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        fun newInstance(
                data: Task,
                lastTask: Boolean,
                position: Int
        ): CpaRetainedTasksDialogFragment {
            val dialog = CpaRetainedTasksDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            bundle.putBoolean("lastTask", lastTask)
            bundle.putInt("position", position)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * The listener is looked up at click time; when it is null the dialog still dismisses but
         * reports nothing.
         */
        private fun onGoClicked(target: CpaRetainedTasksDialogFragment, data: Task, position: Int, view: View?) {
            target.getListener()?.onTaskReward(data, position)
            target.dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_task_ucs_cpa_retained_tasks
    }

    /**
     * Held as a field but rebuilt on each setupViews call; exactly one branch of the when below
     * assigns it.
     */
    private var styledContent: SpannableString? = null

    override fun setupViews(view: View) {
        arguments?.run {
            val data = getParcelable<Task>("data")
            data?.run {
                ImageLoader2.loadActivityImage(attachActivity, iconUrl, getView()?.findViewById(R.id.dialog_cpa_retained_task_content_img))

                getView()?.findViewById<TextView>(R.id.dialog_cpa_retained_task_content_tip)!!.text = itemName

                var goTxt: String
                // Branches are checked top down, so task types "13" and "999" win over lastTask: a
                // lastTask of true with type "13" still shows the video message.
                when {
                    taskTypeId == "13" -> {
                        styledContent = SpannableString("请先去观看1次视频吧~")
                        // Indices 7 to 9 cover the two characters 视频.
                        styledContent?.setSpan(ForegroundColorSpan(Color.parseColor("#FF008CFF")), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        goTxt = "好哒，去看视频"
                    }
                    taskTypeId == "999" -> {
                        styledContent = SpannableString("请先去拆一个语音红包吧~")
                        // Indices 6 to 10 cover 语音红包.
                        styledContent?.setSpan(ForegroundColorSpan(Color.parseColor("#FF008CFF")), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        goTxt = "好哒，去拆语音红包"
                    }
                    getBoolean("lastTask") -> {
                        styledContent = SpannableString("【${itemName}】试玩中\n请打开应用继续试玩10秒")
                        // The range ends at the name length plus the two brackets, so a
                        // 3-character name colours indices 0 to 5, the bracketed name.
                        styledContent?.setSpan(ForegroundColorSpan(Color.parseColor("#FF008CFF")), 0, itemName.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        goTxt = "好哒，继续试玩"
                    }
                    else -> {
                        styledContent = SpannableString("请先打开【${itemName}】试玩10秒")
                        // The range starts after 请先打开 at index 4; a 3-character name gives 4 to 9,
                        // covering both brackets and the name.
                        styledContent?.setSpan(ForegroundColorSpan(Color.parseColor("#FF008CFF")), 4, itemName.length + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        goTxt = "好哒，立即打开"
                    }
                }
                // The position is captured here and handed back unchanged with the Task when the
                // button is pressed.
                val position = getInt("position")
                getView()?.findViewById<Button>(R.id.dialog_cpa_retained_task_go)!!.text = goTxt
                getView()?.findViewById<TextView>(R.id.dialog_cpa_retained_task_content)!!.text = styledContent ?: ""
                getView()?.findViewById<Button>(R.id.dialog_cpa_retained_task_go)!!.setOnClickListener { view -> onGoClicked(this@CpaRetainedTasksDialogFragment, this@run, position, view) }
            }
        }
    }
}
