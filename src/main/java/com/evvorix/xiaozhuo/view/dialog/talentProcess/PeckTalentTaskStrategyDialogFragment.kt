/*
 * Shows a dialog that explains how to earn red packets, built from a HomeDialogDataBean.Data
 * passed through newInstance. setupViews binds the click listeners and configures the dialog
 * first, then fills two horizontal red-packet lists from the data, underlines the strategy link
 * and starts a pulse on the main button. The main button posts a default peck event, and the link
 * opens NewUserStrategyActivity; both then dismiss the dialog. The pulse started in setupViews is
 * turned off again in onDestroyView and in onDestroy, so both teardown steps share the same button
 * lookup.
 */
package com.evvorix.xiaozhuo.view.dialog.talentProcess

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.talentProcess.TalentStrategyRedBagAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.SpaceItemDecoration
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.PulseAnimationHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.view.activity.NewUserStrategyActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class PeckTalentTaskStrategyDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * Stores the data under the key "data"; setupViews reads the same key back, so both must
         * change together.
         */
        fun newInstance(data: HomeDialogDataBean.Data) =
            PeckTalentTaskStrategyDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
    }

    override fun getLayoutId() = R.layout.dialog_talent_process_strategy

    @SuppressLint("WrongConstant")
    override fun setupViews(view: View) {
        // 绑定点击事件
        bindClickListeners()
        // 配置对话框
        configureDialog()
        // With no arguments or no "data" entry the lists stay empty and no pulse starts, but the
        // buttons still work because their listeners were bound above.
        arguments?.getParcelable<HomeDialogDataBean.Data>("data")?.let {
            requireView().findViewById<RecyclerView>(R.id.dialog_new_user_task_rv).layoutManager =
                LinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.dialog_new_user_task_rv)
                .addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(20f), 0))
            val newUserAdapter = TalentStrategyRedBagAdapter(attachActivity, it.packetListTalentNewUser)
            requireView().findViewById<RecyclerView>(R.id.dialog_new_user_task_rv).adapter = newUserAdapter
            // Marks index 1, the second packet, as selected; only the new-user list gets a
            // selection.
            newUserAdapter.selectedPosition = 1
            requireView().findViewById<RecyclerView>(R.id.dialog_daily_sign_task_rv).layoutManager =
                LinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.dialog_daily_sign_task_rv)
                .addItemDecoration(SpaceItemDecoration(DensityUtils.dpToPx(14f), 0))
            requireView().findViewById<RecyclerView>(R.id.dialog_daily_sign_task_rv).adapter =
                TalentStrategyRedBagAdapter(attachActivity, it.packetListTalentNewUserSign)

            requireView().findViewById<TextView>(R.id.dialog_talent_task_earn_fast).text =
                "查看红包领取攻略>>".underlineAll()
            // 设置按钮动画
            PulseAnimationHelper.togglePulse(
                view?.findViewById<View>(R.id.dialog_talent_task_btn),
                true
            )
        }
    }


    /** 绑定点击事件 */
    private fun bindClickListeners() {
        val peckButton = requireView().findViewById<TextView>(R.id.dialog_talent_task_btn)
        peckButton.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            // A click counts only if more than 800 ms have passed since the last accepted click,
            // e.g. clicks at 1000 ms and 1500 ms: 500 ≤ 800, so the second is dropped. Dropped
            // clicks do not update the stored time, so they never extend the window.
            if (currentTimeMillis - peckButton.getLastClickTime() > 800L || peckButton is Checkable) {
                peckButton.setLastClickTime(currentTimeMillis)
                // The event is posted before dismissing, so it goes out even though the dialog is
                // closing.
                EventDispatcher.postDefaultPeckRedPackage()
                dismissAllowingStateLoss()
            }
        }
        val earnFastText = requireView()
            .findViewById<TextView>(R.id.dialog_talent_task_earn_fast)
        earnFastText.setOnClickListener {
            // 800ms 内重复点击不响应
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - earnFastText.getLastClickTime() > 800L || earnFastText is Checkable) {
                earnFastText.setLastClickTime(currentTimeMillis)
                // Uses the same 800 ms guard as the main button before opening the strategy screen
                // and closing the dialog.
                NewUserStrategyActivity.startActivity(attachActivity, true, 2)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Stops the pulse that setupViews started while the view is still attached.
     */
    override fun onDestroyView() {
        PulseAnimationHelper.togglePulse(
            view?.findViewById<View>(R.id.dialog_talent_task_btn),
            false
        )
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends a second stop request after the superclass teardown, reaching the button through
        // the nullable view.
        PulseAnimationHelper.togglePulse(
            view?.findViewById<View>(R.id.dialog_talent_task_btn),
            false
        )
    }
}
