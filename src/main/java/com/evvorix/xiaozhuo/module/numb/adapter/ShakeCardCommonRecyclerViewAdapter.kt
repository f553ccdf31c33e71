/*
 * Binds each Task to a reward-task row. It fills the icon, title, description and action button,
 * and picks the button background from rewardStatus. It shows the change-card and shake-card
 * badges only when their counts are non-zero. Rows are recycled, so every optional view is reset
 * (hidden or shown) before the current item's data is applied. Taps on the action button go
 * through a private debounced listener, which checks that the holder still has a position and then
 * passes the task and its current adapter position to the adapter's listener.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

/**
 * 摇一摇其它任务
 */
class ShakeCardCommonRecyclerViewAdapter(mContext: Context, mList: List<Task>) :
    BaseRecyclerAdapter<Task>(mContext, mList, R.layout.layout_item_numb_active_shake_card_common_recycler_mormal) {
    /**
     * Kept for ImageLoader2, which needs a Context to load the row icon.
     */
    private val context: Context

    init {
        this.context = mContext
    }

    override fun bindItem(itemData: Task, holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView

        ImageLoader2.loadImage(context, itemData.iconUrl, itemView.findViewById<ImageView>(R.id.item_icon_iv))
        // With progress on, the counts are appended to the title; title "Invite" with
        // hasFinishCount 2 and canFinishCount 5 gives "Invite 2/5".
        if (itemData.isShowProgress) {
            itemView.findViewById<TextView>(R.id.item_title_tv).setText(itemData.title + " " + itemData.hasFinishCount + "/" + itemData.canFinishCount)
        } else {
            itemView.findViewById<TextView>(R.id.item_title_tv).setText(itemData.title)
        }
        itemView.findViewById<TextView>(R.id.item_content_tv).setText(itemData.description)
        itemView.findViewById<Button>(R.id.item_action_btn).setText(itemData.buttonMsg)

        // 控制领取按钮的样式
        when (itemData.rewardStatus) {
            // rewardStatus 0 uses the unfinished background and 1 the unreceived one; any other
            // value falls through to the received background.
            0 -> itemView.findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.ic_btn_task_status_unfinished)
            1 -> itemView.findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.ic_btn_task_status_unreceive)
            else -> itemView.findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.ic_btn_task_status_received)
        }

        // 控制 换牌 和 摇牌 的显示
        val changeCardImgView = itemView.findViewById<ImageView>(R.id.item_change_card_iv)
        // All four badge views are hidden first so a recycled row never keeps badges from the item
        // it showed before; the branches below then show only counts that are non-zero, so a count
        // of 3 appears as "X3" and 0 shows nothing.
        changeCardImgView.hide()
        val changeCardNumbTV = itemView.findViewById<TextView>(R.id.item_change_card_numb_tv)
        changeCardNumbTV.hide()
        val shakeCardImgView = itemView.findViewById<ImageView>(R.id.item_shake_card_iv)
        shakeCardImgView.hide()
        val shakeCardNumbTV = itemView.findViewById<TextView>(R.id.item_shake_card_numb_tv)
        shakeCardNumbTV.hide()
        if (itemData.changeCardNum != 0 && itemData.shakeCardNum != 0) {
            // 同时显示换牌和摇牌
            changeCardImgView.show()
            changeCardNumbTV.show()
            shakeCardImgView.show()
            shakeCardNumbTV.show()
            itemView.findViewById<TextView>(R.id.item_change_card_numb_tv).setText("X" + itemData.changeCardNum)
            itemView.findViewById<TextView>(R.id.item_shake_card_numb_tv).setText("X" + itemData.shakeCardNum)
        } else {
            // 单独显示换牌或者摇牌
            if (itemData.changeCardNum != 0) {
                // 显示换牌
                changeCardImgView.show()
                changeCardNumbTV.show()
                itemView.findViewById<TextView>(R.id.item_change_card_numb_tv).setText("X" + itemData.changeCardNum)
            }
            if (itemData.shakeCardNum != 0) {
                // 显示摇牌
                shakeCardImgView.show()
                shakeCardNumbTV.show()
                itemView.findViewById<TextView>(R.id.item_shake_card_numb_tv).setText("X" + itemData.shakeCardNum)
            }
        }

        // The divider is set both ways because a recycled row could otherwise carry a hidden
        // divider to another position; with 4 items only position 3 hides it.
        if (holder.adapterPosition == mList.size - 1) {
            // 最后一个item隐藏底部分割线
            val lineView = itemView.findViewById<View>(R.id.item_line_view)
            lineView.hide()
        } else {
            itemView.findViewById<View>(R.id.item_line_view).show()
        }

        // A new listener is attached on every bind so it captures this binding's task; 800 ms is
        // the debounce window.
        itemView.findViewById<Button>(R.id.item_action_btn).setOnClickListener(DebouncedClickListener(itemView.findViewById<Button>(R.id.item_action_btn), 800L, holder, this, itemData))
    }

    /**
     * Debounces taps on one view and forwards accepted ones to the adapter's listener.
     */
    private class DebouncedClickListener(view: View, val mDelayMillis: Long, val holder: RecyclerView.ViewHolder, val shakeCardCommonRecyclerViewAdapter: ShakeCardCommonRecyclerViewAdapter, val task: Task) : View.OnClickListener {
        private val mView: View

        init {
            mView = view
        }

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // A tap counts only if more than mDelayMillis ms have passed since the last recorded
            // tap on this view, or if the view is Checkable; a tap at 1000 ms is recorded, one at
            // 1500 ms (500 elapsed) is dropped and one at 1900 ms (900 elapsed) goes through.
            if (currentTime - getLastClickTime(mView) > mDelayMillis || mView is Checkable) {
                setLastClickTime(mView, currentTime)
                // A holder whose item has been removed reports NO_POSITION, so the tap is ignored;
                // otherwise the position is read at tap time rather than bind time.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    if (shakeCardCommonRecyclerViewAdapter.listener != null) {
                        shakeCardCommonRecyclerViewAdapter.listener!!.onItemClick(task, holder.adapterPosition)
                    }
                }
            }
        }
    }
}
