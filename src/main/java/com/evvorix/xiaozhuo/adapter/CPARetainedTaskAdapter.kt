/*
 * Binds each Task to a row with icon, name and a progress button whose label comes from buttonMsg.
 * The status (0, 1 or 2) picks the bar fill, the completion background and the label colour. Task
 * types "13" and "999" hide both the download row and the installed badge. For other types, the
 * download row shows unless status is 2, and the badge shows when the package is installed or
 * status is 2. The whole row and the download row each apply their own 800 ms click interval
 * before passing the task and its current adapter position to the TaskActionListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.Task
import com.evvorix.xiaozhuo.customview.RoundImageView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class CPARetainedTaskAdapter(private val mList: List<Task>) :
    RecyclerView.Adapter<CPARetainedTaskAdapter.CPARetainedTaskViewHolder>() {

    /**
     * onTaskClick fires for the whole row and onDownloadClick for the reinstall row. Both receive
     * the task at the current adapter position together with that position.
     */
    interface TaskActionListener {
        fun onTaskClick(task: Task, position: Int)
        fun onDownloadClick(task: Task, position: Int)
    }

    private var listener: TaskActionListener? = null

    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }

    class CPARetainedTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Returns false only for "13" and "999". For example, "13" gives false, so that row shows
     * neither the download row nor the installed badge.
     */
    private fun isSupportedTaskType(taskTypeId: String): Boolean {
        return taskTypeId != "13" && (taskTypeId != "999")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CPARetainedTaskViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cpa_retained_task, parent, false)
        return CPARetainedTaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: CPARetainedTaskViewHolder, position: Int) {
        val item = holder.itemView
        val task = mList[holder.adapterPosition]

        // A status other than 0, 1 or 2 leaves the bar, completion background and label colour as
        // the recycled view last had them.
        when (task.status) {
            0 -> {
                //未下载
                item.findViewById<ProgressBar>(R.id.task_progress_bar).progress = 0
                ViewVisibilityUtils.show(item.findViewById(R.id.task_progress_bar))
                ViewVisibilityUtils.hide(item.findViewById(R.id.cpa_retained_task_complete_bg))
                item.findViewById<TextView>(R.id.task_progress_bar_text)
                    .setTextColor(Color.parseColor("#FF4C0D"))
            }

            1 -> {
                //下载完成
                item.findViewById<ProgressBar>(R.id.task_progress_bar).progress = 100
                ViewVisibilityUtils.show(item.findViewById(R.id.task_progress_bar))
                ViewVisibilityUtils.hide(item.findViewById(R.id.cpa_retained_task_complete_bg))
                item.findViewById<TextView>(R.id.task_progress_bar_text).setTextColor(Color.WHITE)
            }

            2 -> {
                //安装完成
                ViewVisibilityUtils.hide(item.findViewById(R.id.task_progress_bar))
                ViewVisibilityUtils.show(item.findViewById(R.id.cpa_retained_task_complete_bg))
                item.findViewById<TextView>(R.id.task_progress_bar_text)
                    .setTextColor(Color.parseColor("#B7B7B7"))
            }
        }

        // 如果是特殊的task类型，则不展示任何按钮

        if (!isSupportedTaskType(task.taskTypeId)) {
            ViewVisibilityUtils.hide(item.findViewById(R.id.cpa_retained_task_download_ll))
            ViewVisibilityUtils.hide(item.findViewById(R.id.cpa_retained_task_aldown_bg))
        } else {
            // Status 2 hides the download row. Other statuses show it and set its text to the
            // fully underlined reinstall prompt.
            if (task.status == 2) {
                ViewVisibilityUtils.hide(item.findViewById(R.id.cpa_retained_task_download_ll))
            } else {
                ViewVisibilityUtils.show(item.findViewById(R.id.cpa_retained_task_download_ll))
                item.findViewById<TextView>(R.id.task_reset_download)
                    .setText("无法安装？重新安装".underlineAll())
            }

            // 判断应用是否安装
            val isInstalled =
                AppHelper.isPackageInstalled(item.context, task.packageName) || task.status == 2
            ViewVisibilityUtils.setVisible(item.findViewById(R.id.cpa_retained_task_aldown_bg), isInstalled)
        }

        // The label text always comes from buttonMsg; status only decides the colours and bar fill
        // around it.
        item.findViewById<TextView>(R.id.task_progress_bar_text).text = task.buttonMsg
        item.findViewById<TextView>(R.id.activity_cpa_retained_tasks_recycler_item_app_name).text =
            task.itemName
        item.findViewById<RoundImageView>(R.id.activity_cpa_retained_tasks_recycler_item_app_img)
        ImageLoader2.loadImage(
            holder.itemView.context,
            task.iconUrl,
            item.findViewById<RoundImageView>(R.id.activity_cpa_retained_tasks_recycler_item_app_img)
        )

        val parentLayout = item.findViewById<RelativeLayout>(R.id.cpa_retained_task_parent)
        parentLayout.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val currentClickTime = System.currentTimeMillis()
                // 两次点击按钮之间的点击间隔不能少于800毫
                if (currentClickTime - parentLayout.getLastClickTime() > 800L || parentLayout is Checkable) {
                    parentLayout.setLastClickTime(currentClickTime)
                    // A click with no listener set, or on a row at NO_POSITION, still records the
                    // click time but dispatches nothing.
                    if (listener != null && holder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener?.onTaskClick(mList[holder.adapterPosition], holder.adapterPosition)
                    }
                }
            }
        })

        // This listener is rebound on every bind, even for task types whose download row was
        // hidden above.
        val downloadLayout = item.findViewById<LinearLayout>(R.id.cpa_retained_task_download_ll)
        downloadLayout.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val currentClickTime = System.currentTimeMillis()
                // 两次点击按钮之间的点击间隔不能少于800毫
                if (currentClickTime - downloadLayout.getLastClickTime() > 800L || downloadLayout is Checkable) {
                    downloadLayout.setLastClickTime(currentClickTime)
                    if (listener != null && holder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener?.onDownloadClick(mList[holder.adapterPosition], holder.adapterPosition)
                    }
                }
            }
        })
    }

    /**
     * The count follows the list given at construction; the adapter never changes it.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

}
