/*
 * Draws the reward rows of a dialog list. Row 0 shows the completed icon and, when addMoney is not
 * empty, the original amount plus a doubling-card extra. Row 1 (dashIndex) is highlighted with its
 * own title colour, background and a larger bold amount. Other rows get a top, bottom or
 * whole-list background depending on where they sit. Divider visibility and row height are also
 * chosen by position. addMoney is read at bind time, so it has to be set before rows bind, or the
 * rows rebound afterwards.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

/**
 * cpa底部奖励的列表adapter
 */
class CpaBottomRewardListAdapter(
    mContext: Context,
    list: List<MergeTaskListBean>
) : BaseRecyclerAdapter<MergeTaskListBean>(mContext, list, R.layout.dialog_cpa_reward_item) {

    // 外部数据集合
    val rewardList = list

    // 翻倍金额
    var addMoney = ""

    @SuppressLint("SetTextI18n")
    override fun bindItem(itemData: MergeTaskListBean, holder: RecyclerView.ViewHolder) {
        val itemView: View = holder.itemView
        // 第一个特殊处理
        if (holder.adapterPosition == 0) {
            // Row 0 layout. The else branch hides the group and the completed icon, so a recycled
            // holder does not keep row-0 state.
            itemView.findViewById<ImageView>(R.id.item_iv_complete).show()

            // 金额设置
            if (addMoney != "") {
                // 翻倍
                itemView.findViewById<Group>(R.id.item_add_money_group).show()
                // With addMoney "0.5" and money "1", the group shows +1元 and (翻倍卡+0.5元), and the
                // single-amount view is hidden.
                itemView.findViewById<TextView>(R.id.item_tv_old_reward).text = "+${itemData.money}元"
                itemView.findViewById<TextView>(R.id.item_tv_other_reward).hide()
                itemView.findViewById<TextView>(R.id.item_tv_add_reward).text = "(翻倍卡+${addMoney}元)"
            } else {
                // 未翻倍
                itemView.findViewById<Group>(R.id.item_add_money_group).hide()
                // Without doubling, the single-amount view is shown with +money元.
                itemView.findViewById<TextView>(R.id.item_tv_other_reward).show()
                itemView.findViewById<TextView>(R.id.item_tv_other_reward).text = "+${itemData.money}元"
            }
            itemView.findViewById<ImageView>(R.id.item_iv_complete).show()

        } else {
            itemView.findViewById<ImageView>(R.id.item_iv_complete).hide()
            itemView.findViewById<Group>(R.id.item_add_money_group).hide()
            itemView.findViewById<TextView>(R.id.item_tv_other_reward).show()
            itemView.findViewById<ImageView>(R.id.item_iv_complete).hide()
        }

        // 标题
        itemView.findViewById<TextView>(R.id.item_left_title).text = itemData.title

        // 整体背景颜色设置
        itemView.findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundColor(Color.WHITE)
        // dashIndex marks the highlighted row; with 1, the second row is highlighted.
        var dashIndex = 1
        // 第二个item高亮
        if (holder.adapterPosition == dashIndex) {
            itemView.findViewById<TextView>(R.id.item_left_title)
                .setTextColor(Color.parseColor("#BB3800"))
            itemView.findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.mipmap.cpa_multiple_reward_dialog_item_bg)
            // 加粗加大金额
            val str = "+${itemData.money}元"
            // The money substring is passed to sizeRegex with size 20 and then to boldTarget. For
            // row 1, the amount text is set only here.
            itemView.findViewById<TextView>(R.id.item_tv_other_reward).text =
                str.sizeRegex(itemData.money, 20).boldTarget(itemData.money)
        } else {
            itemView.findViewById<TextView>(R.id.item_left_title)
                .setTextColor(Color.parseColor("#666666"))
            // With more than one row, row 0 gets the top background and the last row the bottom
            // background, while middle rows keep the white colour set above. With a single row,
            // the whole-item background is used.
            if (rewardList.size > dashIndex) {
                when (holder.adapterPosition) {
                    0 -> {
                        itemView.findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(R.mipmap.cpa_reward_dialog_item_trip_bg)
                    }
                    // This branch is reached only when the row is not dashIndex, so in a two-row
                    // list the last row is the highlighted one and is handled above. The bottom
                    // background therefore applies from three rows up.
                    rewardList.size - 1 -> {
                        itemView.findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(
                            R.mipmap.cpa_reward_dialog_item_bottom_bg
                        )
                    }
                    else -> {
                        // 中间的不变
                    }
                }
            } else {
                // 只有一个item
                itemView.findViewById<ConstraintLayout>(R.id.item_root_view).setBackgroundResource(
                    R.drawable.cpa_reward_dialog_item_all_bg
                )
            }
            // Rows that are not highlighted get plain amount text, which replaces any styled text
            // a recycled highlighted row left behind.
            itemView.findViewById<TextView>(R.id.item_tv_other_reward).text =
                "+${itemData.money}元"
        }


        // The divider is hidden on the first, highlighted and last rows; in a 5-row list only rows
        // 2 and 3 show it.
        if (holder.adapterPosition == dashIndex || holder.adapterPosition == rewardList.size - 1 || holder.adapterPosition == 0) {
            itemView.findViewById<View>(R.id.view_line).hide()
        } else {
            itemView.findViewById<View>(R.id.view_line).show()
        }
        val layoutParams =
            itemView.findViewById<ConstraintLayout>(R.id.item_root_view).layoutParams
        // The first row is 59 dp tall and the others 50 dp, converted to pixels by DensityUtils.
        if (holder.adapterPosition == 0) {
            layoutParams.height = DensityUtils.dpToPx(59f)
        } else {
            layoutParams.height = DensityUtils.dpToPx(50f)
        }
        // Setting layoutParams again makes the view lay out with the new height.
        itemView.findViewById<ConstraintLayout>(R.id.item_root_view).layoutParams = layoutParams
    }
}
