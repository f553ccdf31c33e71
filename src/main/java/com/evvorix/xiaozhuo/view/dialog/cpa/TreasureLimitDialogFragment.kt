/*
 * Shows a home-screen dialog for a limited-quota task and sends the user into that task.
 * setupViews copies the parcelable "data" argument into dialogData and fills in the icon, name,
 * remaining-slot text and reward. It also starts a countdown from leftTime. configureDialog and
 * the click bindings run even when the argument is missing. In that case the action button does
 * nothing because it reads dialogData, while the close button always dismisses. The countdown is
 * cancelled both when it finishes and in onDestroyView.
 */
package com.evvorix.xiaozhuo.view.dialog.cpa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.customview.TreasureCountDownText
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * @屏幕/弹窗/限时限量(首页弹窗)
 */
class TreasureLimitDialogFragment : BaseDialogFragment() {

    /**
     * Kept from setupViews so the action click handler can read taskId later. It stays null when
     * no argument was passed.
     */
    private var dialogData: HomeDialogDataBean.Data? = null


    override fun getLayoutId(): Int = R.layout.dialog_screen_treasure_limit


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown started in setupViews when the dialog's view is torn down. The safe
        // calls turn this into a no-op if the view or the widget is absent.
        view?.findViewById<TreasureCountDownText>(R.id.dialog_treasure_countdown_txt)?.cancelTimer()

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.DialogAnimationScale)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        arguments?.getParcelable<HomeDialogDataBean.Data>("data")?.let {
            dialogData = it

            ImageLoader2.loadActivityImage(getAttachActivity(), it.iconUrl, requireView().findViewById(R.id.dialog_task_icon))
            requireView().findViewById<TextView>(R.id.dialog_task_name).text = it.itemName
            requireView().findViewById<TextView>(R.id.dialog_tag2).text = "剩余${it.leftLimit}名额"
            requireView().findViewById<TextView>(R.id.dialog_task_reward).text= it.putPrice
            // leftTime is passed straight to the widget. Its finish callback only cancels that
            // widget's own timer and leaves the dialog open.
            requireView().findViewById<TreasureCountDownText>(R.id.dialog_treasure_countdown_txt).startCountdown(it.leftTime,object : TreasureCountDownText.FinishListener{
                override fun onFinish2() {
                    this@TreasureLimitDialogFragment.view?.findViewById<TreasureCountDownText>(R.id.dialog_treasure_countdown_txt)?.cancelTimer()
                }

            })

        }
        configureDialog()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val closeView = requireView().findViewById<View>(R.id.dialog_iv_close)
        // 800ms 内的重复点击忽略
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 800 ms of the last accepted tap are ignored unless the view is
            // Checkable. An accepted tap records its time before dismissing.
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
        val buttonView = requireView().findViewById<View>(R.id.dialog_view_btn)
        buttonView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - buttonView.getLastClickTime() > 800L || buttonView is Checkable) {
                buttonView.setLastClickTime(currentTimeMillis)
                dialogData?.let {
                    // Opens the task screen for this taskId with true as the flag, then dismisses.
                    // Both steps happen only when dialogData is set.
                    CpaTaskActivity.launch(getAttachActivity(),it.taskId,true)
                    dismissAllowingStateLoss()

                }
            }

        }
    }


    companion object{
        fun newInstance(data: HomeDialogDataBean.Data) = TreasureLimitDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data",data)
            }
        }
    }
}
