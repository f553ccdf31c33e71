/*
 * Fills one task row with the task's icon, its title (optionally followed by finished/allowed
 * counts), its description and an action button whose background follows the reward status. It
 * also shows badges for two card counts. BaseRecyclerAdapter calls bindItem for each row with that
 * row's task. The same list given to the constructor is kept here to find the last row. Button
 * taps are throttled per view and passed to the base adapter's listener with the task and its
 * current position.
 */
package com.evvorix.xiaozhuo.module.numb.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class ChangeCardCommonRecyclerViewAdapter (mContext: Context, mList: List<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>):
    BaseRecyclerAdapter<NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task>(mContext, mList, R.layout.item_change_card_common, false, false) {
    /**
     * Kept for image loading, because the constructor parameter is not a property by itself.
     */
    private val context =mContext
    /**
     * The same list handed to the base adapter. Only its size is read, to recognise the last row,
     * so it must be the list actually displayed.
     */
    private val taskList =mList

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun bindItem(itemData: NumbActiveChangeCardTaskResponseBean.Data.TaskList.Task, holder: RecyclerView.ViewHolder) {
        holder.itemView.apply {

            // The qualified this@ is needed because inside apply on itemView a plain context would
            // resolve to the View's own context.
            ImageLoader2.loadImage(this@ChangeCardCommonRecyclerViewAdapter.context, itemData.iconUrl, findViewById(R.id.item_icon_iv))
            // For example, title "Task" with hasFinishCount 2 and canFinishCount 5 shows "Task
            // 2/5". Otherwise only the title is shown.
            if(itemData.isShowProgress)
                findViewById<TextView>(R.id.item_title_tv).setText(itemData.title+" "+itemData.hasFinishCount+"/"+itemData.canFinishCount)
            else
                findViewById<TextView>(R.id.item_title_tv).setText(itemData.title)

            findViewById<TextView>(R.id.item_content_tv).setText(itemData.description)
            findViewById<Button>(R.id.item_action_btn).setText(itemData.buttonMsg)
            // Status 0 and status 1 each get their own background. Every other value, including
            // negatives, falls to the finished background.
            when (itemData.rewardStatus) {
                0 -> {
                    findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.item_shake_card_button_bg)
                }
                1 -> {
                    findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.item_shake_card_button_wait_receive_bg)

                }

                else -> {
                    findViewById<Button>(R.id.item_action_btn).setBackgroundResource(R.drawable.item_shake_card_button_finish_bg)
                }
            }

            //换位卡
            ViewVisibilityUtils.hide(findViewById<ImageView>(R.id.item_change_card_iv))
            ViewVisibilityUtils.hide(findViewById<TextView>(R.id.item_change_card_numb_tv))

            //摇奖卡
            ViewVisibilityUtils.hide(findViewById<ImageView>(R.id.item_shake_card_iv))
            ViewVisibilityUtils.hide(findViewById<TextView>(R.id.item_shake_card_numb_tv))
            // All four badge views were hidden above so that a recycled row starts clean. If at
            // least one count is zero, each nonzero count is shown on its own: change 2 with shake
            // 0 shows only "X2" by the change card icon, and both zero leaves everything hidden.
            // If neither count is zero, the else branch shows both.
            if(itemData.changeCardNum==0||itemData.shakeCardNum==0){
                if(itemData.changeCardNum!=0){
                    ViewVisibilityUtils.show(findViewById<ImageView>(R.id.item_change_card_iv))
                    ViewVisibilityUtils.show(findViewById<TextView>(R.id.item_change_card_numb_tv))
                    // The count is prefixed with "X", so 3 renders as "X3".
                    findViewById<TextView>(R.id.item_change_card_numb_tv).setText("X"+itemData.changeCardNum)
                }
                if(itemData.shakeCardNum!=0){
                    ViewVisibilityUtils.show(findViewById<ImageView>(R.id.item_shake_card_iv))
                    ViewVisibilityUtils.show(findViewById<TextView>(R.id.item_shake_card_numb_tv))
                    findViewById<TextView>(R.id.item_shake_card_numb_tv).setText("X"+itemData.shakeCardNum)
                }


            } else {
                // This runs when neither count is zero; negative counts also land here.
                ViewVisibilityUtils.show(findViewById<ImageView>(R.id.item_change_card_iv))
                ViewVisibilityUtils.show(findViewById<TextView>(R.id.item_change_card_numb_tv))
                ViewVisibilityUtils.show(findViewById<ImageView>(R.id.item_shake_card_iv))
                ViewVisibilityUtils.show(findViewById<TextView>(R.id.item_shake_card_numb_tv))
                findViewById<TextView>(R.id.item_change_card_numb_tv).setText("X"+itemData.changeCardNum)
                findViewById<TextView>(R.id.item_shake_card_numb_tv).setText("X"+itemData.shakeCardNum)
            }

            // The divider is hidden only under the last row. For example, with 4 tasks, position 3
            // has no line.
            if(holder.adapterPosition==taskList.size-1){
                ViewVisibilityUtils.hide(findViewById<View>(R.id.item_line_view))
            } else {
                ViewVisibilityUtils.show(findViewById<View>(R.id.item_line_view))
            }
            val actionBtn = findViewById<Button>(R.id.item_action_btn)
            // itemData is captured at bind time, but the position is read from the holder at click
            // time. A holder whose position is -1 (no longer attached to an item) sends no
            // callback.
            actionBtn.setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // The last click time is stored on the button itself. For example, with a previous
                // click at 1000 ms, a tap at 1500 ms (500 elapsed) is ignored and a tap at 1900 ms
                // (900 elapsed) is accepted. A Checkable view skips the time check.
                if (currentTimeMillis - actionBtn.getLastClickTime() > 800L || actionBtn is Checkable) {
                    actionBtn.setLastClickTime(currentTimeMillis)
                    if (holder.adapterPosition != -1)
                        // The listener is nullable, so nothing happens when none has been set.
                        listener?.onItemClick(itemData, holder.adapterPosition)
                }
            }
        }
    }
}
