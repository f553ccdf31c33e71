/*
 * Shows the reward dialog. newInstance stores the reward bean in the arguments Bundle under
 * "data". setupViews reads the bean back to fill the description and experience texts, then gives
 * the confirm button an 800 ms throttled listener that dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.rush

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.utils.colorAndSize
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

/**
 * 获得奖励弹窗
 */
class RushReceiveRewardDialogFragment: BaseDialogFragment() {
    companion object {
        fun newInstance(data: RushTaskReceiveData.Data): RushReceiveRewardDialogFragment {
            val dialog = RushReceiveRewardDialogFragment()
            val bundle = Bundle()
            // Keeping the bean in arguments, not a field, lets a recreated fragment restore it.
            bundle.putParcelable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_rush_receive_reward

    override fun setupViews(view: View) {
        configureDialog()
        val data: RushTaskReceiveData.Data? = arguments?.getParcelable("data")
        // If "data" is absent, both texts keep their layout values, but the button is still wired.
        data?.let {
            // The target is rewardMoney plus 元, so a rewardMoney of 2 passes "2元" along with the
            // color and size 16.
            requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = it.rewardDesc.colorAndSize("${it.rewardMoney}元", Color.parseColor("#FF7B00"),
                16
            )
            requireView().findViewById<TextView>(R.id.dialog_tv_des).text = it.rewardExp
        }
        val confirmButton = requireView().findViewById<TextView>(R.id.dialog_btn)
        confirmButton.setOnClickListener(RushReceiveRewardClickListener(confirmButton, 800L,this))
    }
}
