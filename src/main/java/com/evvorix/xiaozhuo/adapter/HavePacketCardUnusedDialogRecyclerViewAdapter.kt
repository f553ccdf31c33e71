/*
 * Shows SignPrePopCheckBean.RulesBean entries in item_dialog_rules_recyclerview through
 * BaseQuickAdapter, which inflates the layout and calls convert for each row.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.utils.colorLiteral

class HavePacketCardUnusedDialogRecyclerViewAdapter :
    BaseQuickAdapter<SignPrePopCheckBean.RulesBean, BaseViewHolder>(R.layout.item_dialog_rules_recyclerview) {
    override fun convert(holder: BaseViewHolder, item: SignPrePopCheckBean.RulesBean) {
        // desc goes through colorLiteral together with descHighlight and the colour #ff7800, and
        // the result becomes the row text.
        holder.itemView.findViewById<TextView>(R.id.item_content_tv).text =
            item.desc.colorLiteral(item.descHighlight, Color.parseColor("#ff7800"))
    }
}
