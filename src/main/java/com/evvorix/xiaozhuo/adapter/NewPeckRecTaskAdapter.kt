/*
 * Binds a list of task beans into a RecyclerView that repeats them: the reported count is a
 * multiple of the list size, and each position is folded back onto the list with a modulo. Each
 * bind chooses a layout by advertTypeId. Type 11 shows the combined group with two icons and
 * combined prices. Type 10 and every other type show the single-task group, tagged as diamond or
 * gold with different price fields. Clicks on the row button are throttled to one per 800 ms and
 * forwarded to itemClickListener with the bean and its real list index.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.MainRecTaskBean
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.MainActivity

class NewPeckRecTaskAdapter(
    private var items: List<MainRecTaskBean.DataBean>,
    private var context: Context
) : RecyclerView.Adapter<NewPeckRecTaskAdapter.NewPeckRecTaskViewHolder>() {
    /**
     * Clicks are forwarded only when this is non-null; while it is null, a button press still
     * records the click time but does nothing else.
     */
    private var itemClickListener: BaseRecyclerAdapter.OnItemClickListener<MainRecTaskBean.DataBean>? = null

    /**
     * 获取上下文环境
     *
     * @return 上下文
     */
    fun getContext() = context

    /**
     * 创建新视图（由布局管理器调用）,onCreateViewHolder在onBindViewHolder方法前执行
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPeckRecTaskViewHolder {
        // 创建一个新视图
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_peck_rec_task, parent, false)
        return NewPeckRecTaskViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewPeckRecTaskViewHolder, position: Int) {
        // Folds the adapter position back into the list. With 3 items, position 7 maps to 7 % 3 =
        // 1, so the rows repeat every 3 positions.
        val positionIndex = position % items.size
        val dataBean = items[positionIndex]
        holder.itemView.findViewById<TextView>(R.id.peck_rec_btn).text = dataBean.buttonText
        // TextUtils.isEmpty treats both null and "" as empty, so either case gets the fixed
        // default text.
        if (TextUtils.isEmpty(dataBean.description)) holder.itemView.findViewById<TextView>(R.id.item_tv_rec_desc).text = "超级简单，玩的越多赚的越多喔！"
        else holder.itemView.findViewById<TextView>(R.id.item_tv_rec_desc).text = dataBean.description
        // Both groups are set on every bind because a recycled holder keeps whatever visibility
        // its previous row left behind.
        if (dataBean.advertTypeId == 11) { // 合成任务
            val group = holder.itemView.findViewById<Group>(R.id.item_group_combined)
            ViewVisibilityUtils.show(group)
            val group1 = holder.itemView.findViewById<Group>(R.id.item_single_group)
            ViewVisibilityUtils.hide(group1)
            // The context is cast to MainActivity here, and image loads are skipped once that
            // activity is finishing.
            if (getContext() != null && !(getContext() as MainActivity).isFinishing) { // 加载缩略图
                ImageLoader2.loadActivityImage(getContext() as Activity, dataBean.mainIconUrl, holder.itemView.findViewById<ImageFilterView>(R.id.item_combined_iv1))
                ImageLoader2.loadActivityImage(getContext() as Activity, dataBean.secondIconUrl, holder.itemView.findViewById<ImageFilterView>(R.id.item_combined_iv2))
            }

            // The combined row shows combinedPrice as today's reward and mergeUserPriceTotal as
            // the total.
            val specialNumberTextView = holder.itemView.findViewById<SpecialNumberTextView>(R.id.item_today_reward)
            specialNumberTextView.setCenterText(dataBean.combinedPrice)
            specialNumberTextView.setLeftText("今天奖 ")
            specialNumberTextView.setRightText(" 元")
            val totalText = "总奖励：" + dataBean.mergeUserPriceTotal + "元"
            holder.itemView.findViewById<TextView>(R.id.item_total_reward).text = totalText
        } else { //单点任务
            val group = holder.itemView.findViewById<Group>(R.id.item_group_combined)
            ViewVisibilityUtils.hide(group)
            val group1 = holder.itemView.findViewById<Group>(R.id.item_single_group)
            ViewVisibilityUtils.show(group1)
            if (getContext() != null && !(getContext() as MainActivity).isFinishing) {
                ImageLoader2.loadActivityImage(getContext() as Activity, dataBean.iconUrl, holder.itemView.findViewById<ImageFilterView>(R.id.item_single_task_iv))
            }
            holder.itemView.findViewById<TextView>(R.id.item_single_task_name).text = dataBean.itemName
            // Diamond rows (10) show rulePrice today and price as the total. Every other non-11
            // type falls into the gold branch, which shows price today and cpaPriceTotal as the
            // total, so price fills a different slot per branch.
            if (dataBean.advertTypeId == 10) { // 钻石任务
                val specialNumberTextView = holder.itemView.findViewById<SpecialNumberTextView>(R.id.item_today_reward)
                specialNumberTextView.setCenterText(dataBean.rulePrice)
                specialNumberTextView.setLeftText("今天奖 ")
                specialNumberTextView.setRightText(" 元")
                val totalText = "总奖励：" + dataBean.price + "元"
                holder.itemView.findViewById<TextView>(R.id.item_total_reward).text = totalText
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).text = "钻石任务"
                // Tag text, background and colour are all reset on each bind, so a recycled view
                // never keeps the other tier's styling.
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).setBackgroundResource(R.drawable.icon_tag_bg_diamond)
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).setTextColor(Color.parseColor("#FF8721FF"))
            } else { // 黄金任务
                val specialNumberTextView = holder.itemView.findViewById<SpecialNumberTextView>(R.id.item_today_reward)
                specialNumberTextView.setCenterText(dataBean.price)
                specialNumberTextView.setLeftText("今天奖 ")
                specialNumberTextView.setRightText(" 元")
                val totalText = "总奖励：" + dataBean.cpaPriceTotal + "元"
                holder.itemView.findViewById<TextView>(R.id.item_total_reward).text = totalText
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).text = "黄金任务"
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).setBackgroundResource(R.drawable.icon_tag_bg_gold)
                holder.itemView.findViewById<TextView>(R.id.item_single_task_tag).setTextColor(Color.parseColor("#FFFFBB00"))
            }
        }

        // 防止重复点击：两次点击间隔需超过 800 毫秒
        val button = holder.itemView.findViewById<TextView>(R.id.peck_rec_btn)
        // A new listener replaces the old one on each bind, capturing this row's bean and folded
        // index.
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // The last click time is stored on the button view itself, so throttling is per
                // button. For example, clicks at 1000 ms and 1500 ms: the second is dropped
                // because 500 is not greater than 800. A button that implements Checkable is never
                // throttled.
                if (currentTimeMillis - button.getLastClickTime() > 800 || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    if (itemClickListener != null) {
                        // Passes positionIndex, the index within items, rather than the adapter
                        // position.
                        itemClickListener!!.onItemClick(dataBean, positionIndex)
                    }
                }
            }
        })

    }

    /**
     * 获取数据数量
     *
     * @return 数据数量
     */
    override fun getItemCount(): Int {
        // A single item yields exactly one row, so it does not repeat. Otherwise, for example, 4
        // items give 400 rows, letting the list scroll long. An empty list gives 0 rows, so the
        // modulo in onBindViewHolder never runs on size zero.
        return if (items.size == 1) 1 else items.size * 100
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class NewPeckRecTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
