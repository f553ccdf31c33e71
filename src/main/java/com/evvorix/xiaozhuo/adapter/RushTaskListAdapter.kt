/*
 * Binds rush task rows through BaseRecyclerAdapter, with every row using the item_rush_task_second
 * layout. bindItem sets the icon, the name and a text showing the reward already earned, then uses
 * the item's status to show either the CPDTaskButton or the item_group Group. Every status branch
 * sets the visibility of both views, because rows are reused and would otherwise keep the previous
 * item's choice. The button is either given trial text or passed a state through updateState.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskDataBean
import com.evvorix.xiaozhuo.customview.CPDTaskButton
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class RushTaskListAdapter(mContext: Context, list: MutableList<RushTaskDataBean.Data.App>): BaseRecyclerAdapter<RushTaskDataBean.Data.App>(mContext, list, R.layout.item_rush_task_second) {

    /**
     * Keeps the constructor's context as a property so bindItem can pass it to ImageLoader2.
     */
    val hostContext: Context = mContext

    override fun bindItem(itemData: RushTaskDataBean.Data.App, holder: RecyclerView.ViewHolder) {


        holder.itemView.apply {
            //loadImage
            ImageLoader2.loadImage(hostContext, itemData.iconUrl, findViewById<ImageFilterView>(R.id.item_rush_task_iv))
            findViewById<TextView>(R.id.item_rush_task_name).text =  itemData.itemName
            // Shown for every status, using the same rewardMoney value that appears in the trial
            // button text.
            findViewById<TextView>(R.id.item_rush_reward_tv).text = "已领${itemData.rewardMoney}元"
            // Below 2 shows the button with a trial label. Statuses 2 to 5 show the button in a
            // preset state, and 6 and above show the group instead.
            if (itemData.status < 2)
            {
                findViewById<Group>(R.id.item_group).let {
                    ViewVisibilityUtils.hide(it)
                }

                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).let {
                    ViewVisibilityUtils.show(it)
                }
                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).also { button ->
                    val text = "试玩+${itemData.rewardMoney}元"
                    // Only this branch sets the button's text; the other branches that show the
                    // button leave its content to updateState.
                    button.setText(text)
                }

            }
            else if (itemData.status == 2)
            {
                findViewById<Group>(R.id.item_group).let {
                    ViewVisibilityUtils.hide(it)
                }

                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).let {
                    ViewVisibilityUtils.show(it)
                }
                // Status 2 passes 3 and 100 to updateState, while statuses 3, 4 and 5 all pass 5
                // and 100.
                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).also { button ->
                    button.updateState(3, 100)
                }

            }
            else if (itemData.status == 3)
            {
                findViewById<Group>(R.id.item_group).let {
                    ViewVisibilityUtils.hide(it)
                }

                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).let {
                    ViewVisibilityUtils.show(it)
                }
                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).also { button ->
                    button.updateState(5, 100)
                }
            }
            else if (itemData.status >= 6)
            {
                // Status 6 and above is the only case that shows the group and hides the button.
                findViewById<Group>(R.id.item_group).let {
                    ViewVisibilityUtils.show(it)
                }

                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).let {
                    ViewVisibilityUtils.hide(it)
                }

            }
            else if (itemData.status == 4 || itemData.status == 5)
            {
                // The earlier checks cover below 2, 2, 3 and 6 and above, so this branch takes
                // exactly the remaining statuses and every integer status reaches one branch.
                findViewById<Group>(R.id.item_group).let {
                    ViewVisibilityUtils.hide(it)
                }

                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).let {
                    ViewVisibilityUtils.show(it)
                }
                findViewById<CPDTaskButton>(R.id.item_rush_task_bt).also { button ->
                    button.updateState(5, 100)
                }
            }

        }
    }
}
