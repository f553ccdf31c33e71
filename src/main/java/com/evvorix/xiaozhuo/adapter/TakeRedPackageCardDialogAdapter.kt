/*
 * Renders rule lines for a dialog through BaseQuickAdapter. convert puts each item's desc into the
 * row's text view. That text goes through the colorLiteral extension together with descHighlight
 * and a fixed orange color.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.utils.colorLiteral

class TakeRedPackageCardDialogAdapter :
    BaseQuickAdapter<TaskSuccessInfo.RulesBean, BaseViewHolder>(R.layout.item_task_sub_reward_rule_content) {

    override fun convert(holder: BaseViewHolder, item: TaskSuccessInfo.RulesBean) {
        with(holder.itemView) {
            (findViewById<TextView>(R.id.item_content_tv)).run {
                // The same literal color is parsed on every bind and does not depend on the item.
                // The text view shows whatever colorLiteral returns.
                text = item.desc.colorLiteral(
                    item.descHighlight,
                    Color.parseColor("#ff7800")
                )

            }
        }


    }
}
