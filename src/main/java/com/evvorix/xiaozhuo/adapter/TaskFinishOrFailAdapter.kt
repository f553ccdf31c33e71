/*
 * Lists tasks that were given up or ended, in rows of item_task_reset. For each row, bindItem
 * chooses the name and icon from the task type and the tag text from the adapter-wide status. It
 * also sets the button text and background from canDoType. setStatus only stores the value, so
 * rows already on screen keep their old tag until they are bound again.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean.ResetTaskDetailBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class TaskFinishOrFailAdapter(
    val context: Context,
    list: MutableList<ResetTaskDetailBean>
) : BaseRecyclerAdapter<ResetTaskDetailBean>(context, list, R.layout.item_task_reset) {
    override fun bindItem(
        itemData: ResetTaskDetailBean,
        holder: RecyclerView.ViewHolder
    ) {
        with(holder.itemView) {

            //获取任务类型 来显示不同的任务名称

            if (itemData.taskTypeId == 70) {   //组合任务
                // Here a bare context resolves to the row view's context, not to the constructor
                // property, because with(holder.itemView) is the innermost receiver.
                ImageLoader2.loadImage(context, itemData.mainIconUrl, findViewById<ImageFilterView>(R.id.item_iv_icon))
                findViewById<TextView>(R.id.item_tv_name).text = "组合任务"
            } else {
                findViewById<TextView>(R.id.item_tv_name).text = itemData.itemName
                ImageLoader2.loadImage(context, itemData.iconUrl, findViewById<ImageFilterView>(R.id.item_iv_icon))
            }

            // View has no status member, so this reads the adapter field below. Status 0 gives the
            // given-up tag and any other value gives the ended tag, the same for every row.
            if (status == 0) {
                findViewById<TextView>(R.id.item_tv_tag).text = "已放弃"
            } else {
                findViewById<TextView>(R.id.item_tv_tag).text = "已结束"
            }


            //canDoType 为 1 时可重新试玩
            if (itemData.canDoType == 1) {
                findViewById<TextView>(R.id.item_tv_btn).text = "重新试玩"
                // Any canDoType other than 1, including 0, falls to the grey style below. Both
                // branches set the text and background because rows are recycled.
                findViewById<TextView>(R.id.item_tv_btn).setBackgroundResource(R.drawable.shape_4dp_ff8064_ff4a72_ll)

            } else {
                findViewById<TextView>(R.id.item_tv_btn).setBackgroundResource(R.drawable.shape_4dp_cccccc)
                findViewById<TextView>(R.id.item_tv_btn).text = "不可试玩"

            }
        }
    }

    /**
     * Defaults to 0, so until setStatus is called every row shows the given-up tag.
     */
    private var status = 0
    fun setStatus(status: Int) {
        this.status = status
    }
}
