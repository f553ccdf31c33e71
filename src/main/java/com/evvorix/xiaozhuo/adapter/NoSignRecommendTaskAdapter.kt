/*
 * Shows recommended tasks in a list that repeats its items to look endless. With more than one
 * item, getItemCount reports a hundred times the list size and onBindViewHolder wraps the position
 * back into the list. Each row's advertTypeId chooses between two reward styles. The row's button
 * gets a throttled listener that reports the wrapped index to the ItemClickListener stored by
 * setListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.customview.TextViewWithUnderLine
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener
import com.evvorix.xiaozhuo.utils.ImageLoader2

class NoSignRecommendTaskAdapter(
    private var items: MutableList<NoSignDetailBean.DetailBean.TaskListBean>
) : RecyclerView.Adapter<NoSignRecommendTaskAdapter.NoSignRecommendTaskViewHolder>() {

    private var listener:ItemClickListener?=null
    class NoSignRecommendTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onBindViewHolder(holder: NoSignRecommendTaskViewHolder, position: Int) {
        /**
         * Wraps the adapter position into the list; with 3 items, position 205 gives 205 % 3 = 1.
         * getItemCount is 0 for an empty list, so no bind reaches this division in that case.
         */
        val p = position % items.size
        ImageLoader2.loadImage(
            holder.itemView.context, items[p].iconUrl,
            holder.itemView.findViewById<ImageFilterView>(R.id.item_app_icon_iv)
        )
        holder.itemView.findViewById<TextView>(R.id.item_app_name_tv).text =
            items[p].itemName
        holder.itemView.findViewById<TextView>(R.id.item_app_rule_tv).text =
            items[p].ruleText
        holder.itemView.findViewById<Button>(R.id.item_action_btn).text =
            items[p].buttonText
        /**
         * advertTypeId is compared as a string. "10" shows the total reward with rulePrice as the
         * price, while any other value shows the daily reward with price in both amount views.
         * Both branches set all four views, so a recycled row doesn't keep the other style.
         */
        if (items[p].advertTypeId=="10"){
            holder.itemView.findViewById<TextView>(R.id.item_reward_title_tv).text="总奖"
            holder.itemView.findViewById<TextViewWithUnderLine>(R.id.item_all_money_tv)
                .text=items[p].price
            holder.itemView.findViewById<TextView>(R.id.item_app_price_tv).text="¥${items[p].rulePrice}"
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).text="钻石任务"
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).setTextColor(Color.WHITE)
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).setBackgroundResource(R.drawable.rule_bg_6)
        }else{
            holder.itemView.findViewById<TextView>(R.id.item_reward_title_tv).text="今日奖"
            holder.itemView.findViewById<TextViewWithUnderLine>(R.id.item_all_money_tv)
                .text=items[p].price
            holder.itemView.findViewById<TextView>(R.id.item_app_price_tv).text="¥${items[p].price}"
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).text="黄金任务"
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).setTextColor(Color.parseColor("#854317"))
            holder.itemView.findViewById<TextView>(R.id.item_task_type_tv).setBackgroundResource(R.drawable.rule_bg_7)

        }

        /**
         * The listener gets p, the index into items rather than the adapter position, so the
         * receiver can index items directly.
         */
        holder.itemView.findViewById<Button>(R.id.item_action_btn).let {
            it.setOnClickListener(
                NoSignRecommendTaskClickListener(
                    it,
                    800L,
                    p,
                    this
                )
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoSignRecommendTaskViewHolder {
        return NoSignRecommendTaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_no_sign_recommend_task, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A single item is shown once; otherwise 0 items give 0 rows and 4 items give 400.
        return if (items.size==1){
            items.size
        }else{
            items.size*100
        }
    }

    fun getListener(): ItemClickListener? {
        return listener
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

}
