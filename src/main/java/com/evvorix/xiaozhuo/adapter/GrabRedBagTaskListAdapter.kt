/*
 * Binds WeekRankDataBean.Data.CplData into rows through BaseRecyclerAdapter's bindItem hook,
 * showing a reward amount, a description and a remaining-count text, and choosing how the status
 * label and grab button look. The status label's styling depends only on isCanReceive, while the
 * visibility of the status label, tv and btn depends on isReceive and then remainingQuantity; the
 * two decisions run in that order and do not affect each other.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.utils.view.gone
import com.evvorix.xiaozhuo.utils.view.visible

/**
 * The constructor takes no arguments and hands BaseRecyclerAdapter null, null, 0, false and false;
 * rows are filled only through bindItem.
 */
class GrabRedBagTaskListAdapter protected constructor() :
    BaseRecyclerAdapter<WeekRankDataBean.Data.CplData>(null, null, 0, false, false) {
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        itemData: WeekRankDataBean.Data.CplData,
        holder: RecyclerView.ViewHolder
    ) {
        with(holder.itemView) {
            // The string form of money follows the yuan sign with no formatting, so 5 shows as
            // "¥5".
            findViewById<TextView>(R.id.item_week_grab_bag_reward).text = "¥" + itemData.money
            findViewById<TextView>(R.id.item_week_grab_bag_title).text = itemData.description
            findViewById<TextView>(R.id.item_week_grab_bag_count).text =
                itemData.remainingQuantityDescription
            // Only the label's text, colour and background are set here; when isReceive is false
            // the label is hidden further down, so this styling is seen only on received items.
            if (itemData.isCanReceive) {
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).text = "可抢红包"
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).setBackgroundResource(R.drawable.bg_rect_stroke_bright)
            } else {
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).text = "未完成"
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).setTextColor(
                    Color.parseColor("#FF8C66")
                )
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).setBackgroundResource(
                    R.drawable.bg_rect_red_card_gradient
                )
            }
            // Example: isReceive false with remainingQuantity 3 hides the label, shows tv and
            // hides btn; isReceive true shows the label and tv and hides btn, whatever
            // remainingQuantity is.
            if (itemData.isReceive) {
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).visible()
                findViewById<TextView>(R.id.item_week_grab_bag_tv).visible()
                findViewById<TextView>(R.id.item_week_grab_bag_btn).gone()
                findViewById<TextView>(R.id.item_week_grab_bag_btn).setBackgroundResource(R.drawable.shape_send_verification_gradient)
                findViewById<TextView>(R.id.item_week_grab_bag_btn).text = "已领取"
            } else {
                findViewById<TextView>(R.id.item_week_grab_bag_task_status).gone()
                // When remainingQuantity is 0 or less, tv is hidden and btn is shown. This branch
                // sets the btn text and its background.
                if (itemData.remainingQuantity > 0) {
                    findViewById<TextView>(R.id.item_week_grab_bag_tv).visible()
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).gone()
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).setBackgroundResource(R.drawable.shape_red_grab_button_gradient)
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).text = "立即抢"
                } else {
                    findViewById<TextView>(R.id.item_week_grab_bag_tv).gone()
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).visible()
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).setBackgroundResource(R.drawable.shape_red_grab_button_gradient)
                    findViewById<TextView>(R.id.item_week_grab_bag_btn).text = "立即抢"
                }
            }
        }
    }
}
