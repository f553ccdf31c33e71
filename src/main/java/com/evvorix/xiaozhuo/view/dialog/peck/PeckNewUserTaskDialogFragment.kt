/*
 * Shows a new-user task dialog: newInstance stores a NewUserTaskInfo in the arguments, and
 * setupViews reads it back, switches the layout to its single-task variant, fills a horizontal
 * label row plus icon, title, description and reward, then binds clicks. Tapping a label only
 * shows a toast. The single-task button opens NewUserTaskActivity and dismisses the dialog, while
 * the close button just dismisses it. Both buttons ignore repeat taps within 800 ms.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.peck.PeckTaskLabelAdapter
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.customview.NoScrollLinearLayoutManager
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.visible
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class PeckNewUserTaskDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(data: NewUserTaskInfo): PeckNewUserTaskDialogFragment {
            val fragment = PeckNewUserTaskDialogFragment()
            val bundle = Bundle()
            // The "data" key must match the key read back in setupViews.
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Views are found through this.view, so the fragment's root view must already exist, and
        // each !! throws if an id is missing from the layout.
        this.view?.findViewById<RecyclerView>(R.id.dialog_peck_tab_rv)!!.layoutManager =
            NoScrollLinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
        this.view?.findViewById<RecyclerView>(R.id.dialog_peck_tab_rv)!!.adapter = adapter
        val data = arguments?.getParcelable<NewUserTaskInfo>("data")
        // With no "data" argument this block is skipped and the layout keeps its default
        // visibility, but the click handlers are still bound below.
        data?.let {
            this.view?.findViewById<View>(R.id.dialog_peck_one_layout)!!.visible()
            this.view?.findViewById<View>(R.id.dialog_peck_combined_task_layout)!!.gone()
            this.view?.findViewById<View>(R.id.dialog_peck_bottom_group1)!!.gone()
            this.view?.findViewById<View>(R.id.dialog_peck_bottom_group2)!!.gone()
            this.view?.findViewById<View>(R.id.dialog_single_task_btn)!!.visible()
            this.view?.findViewById<View>(R.id.dialog_peck_task_info)!!.gone()
            this.view?.findViewById<View>(R.id.dialog_peck_other_task_reward)!!.visible()

            // The labels are replaced only when the new list is non-empty, so an empty lableList
            // leaves the row showing whatever it held before.
            if (it.data != null && it.data.lableList.isNotEmpty()) {
                labelList.clear()
                labelList.addAll(it.data.lableList)
                adapter.notifyDataSetChanged()
            }

            ImageLoader2.loadActivityImage(
                attachActivity,
                it.data.iconUrl,
                this.view?.findViewById<ImageView>(R.id.dialog_peck_one_task_iv)
            )
            this.view?.findViewById<TextView>(R.id.dialog_peck_one_task_name)!!.text = it.data.title
            this.view?.findViewById<TextView>(R.id.dialog_peck_one_task_desc)!!.text = it.data.description
            // The reward gets a leading plus sign, so a taskRewardMoney of 5 shows as "+5".
            this.view?.findViewById<TextView>(R.id.dialog_peck_other_task_reward)!!.text = "+${it.data.taskRewardMoney}"
        }
        bindClickListeners()
    }

    override fun getLayoutId(): Int = R.layout.dialog_peck_new_user_task

    private fun bindClickListeners() {
        // Labels never navigate: every tap shows a centred toast asking the user to finish the
        // new-user task first.
        adapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<PeckOneResponseBean.DataBean.PeckLabelBean> {
            override fun onItemClick(data: PeckOneResponseBean.DataBean.PeckLabelBean, position: Int) {
                ToastHelper.showCenterToast("请先完成新手任务")
            }

        })
        // 点击防抖：800ms 内的重复点击不响应，Checkable 控件不受限制
        val singleTaskBtn = view?.findViewById<View>(R.id.dialog_single_task_btn)!!
        singleTaskBtn.setOnClickListener {
            val now = System.currentTimeMillis()
            // With the last accepted tap at 1000 ms, a tap at 1500 ms (500 ms later) is ignored,
            // but one at 1900 ms (900 ms later) passes. The timestamp is updated only for accepted
            // taps.
            if (now - singleTaskBtn.getLastClickTime() > 800L || singleTaskBtn is Checkable) {
                singleTaskBtn.setLastClickTime(now)
                attachActivity.startActivity(Intent(attachActivity, NewUserTaskActivity::class.java))
                dismissAllowingStateLoss()
            }
        }
        val closeBtn = view?.findViewById<View>(R.id.dialog_fail_message_close)!!
        closeBtn.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - closeBtn.getLastClickTime() > 800L || closeBtn is Checkable) {
                closeBtn.setLastClickTime(now)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The adapter is built on this same list object, so the clear, addAll and notifyDataSetChanged
     * calls in setupViews change what the row shows. Both values are lazy and need attachActivity
     * when first used.
     */
    private val labelList by lazy {
        arrayListOf<PeckOneResponseBean.DataBean.PeckLabelBean>()
    }

    private val adapter by lazy {
        PeckTaskLabelAdapter(attachActivity, labelList)
    }

}
