/*
 * Shows recommended task cards in a RecyclerView that repeats its data. getItemCount reports a
 * hundred times the list size, unless the list has exactly one entry, and onBindViewHolder maps
 * each adapter position back to a data index with a modulo. Each bind fills the icon and texts,
 * supplies a default description, and sizes the reward backdrop to the price text. It then picks
 * one of two card styles by advertTypeId and attaches a debounced click handler. That handler logs
 * an analytics event and passes the task id to TaskClickCallback. Only the secondary constructor
 * sets the lateinit fields, so any other construction leaves every callback without data.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.MainRecTaskBean
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class PeckRecTaskAdapter() : RecyclerView.Adapter<PeckRecTaskAdapter.MainLittleVideoProgressHolder>() {

    private lateinit var activity: Activity
    val context: Activity
        get() = activity
    /**
     * Holds the caller's list by reference, so changes the caller makes to that list show up on
     * the next bind.
     */
    private lateinit var dataList: List<MainRecTaskBean.DataBean>
    private var listener: TaskClickCallback? = null

    constructor(
        context: Activity,
        listener: TaskClickCallback?,
        list: ArrayList<MainRecTaskBean.DataBean>
    ) : this() {
        this.activity = context
        this.dataList = list
        this.listener = listener
    }

    /**
     * Called with the taskId of the card whose start button passed the click debounce.
     */
    interface TaskClickCallback {
        fun onItemClick(taskId: String)
    }

    class MainLittleVideoProgressHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    override fun onBindViewHolder(
        holder: MainLittleVideoProgressHolder,
        position: Int
    ) {
        // Maps the position back into the data. With 3 items, getItemCount is 300 and position 7
        // reads index 7 % 3 = 1. An empty list yields a count of 0, so this method is never
        // reached and the modulo never divides by zero.
        val realPosition = position % dataList.size
        val itemData = dataList[realPosition]
        context.also {
            ImageLoader2.loadRoundedActivityImage(
                it, itemData.iconUrl,
                holder.itemView.findViewById<ImageView>(R.id.peck_child_rec_icon), 14
            )
        }


        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_name).text =
            itemData.itemName
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward).text =
            itemData.price
        holder.itemView.findViewById<MarqueTextView>(R.id.peck_child_rec_task_desc).text =
            itemData.ruleText
        holder
            .itemView.findViewById<TextView>(R.id.peck_child_rec_task_start_btn).text =
            itemData.buttonText

        // Writes the default into the bean itself, so it stays in dataList for every later bind of
        // the same item.
        if (TextUtils.isEmpty(itemData.description)) {
            itemData.description = "超级简单，玩的越多赚的越多喔！"
        }
        // The fixed prefix is passed both as part of the text and as the pattern styled with
        // #FF3548.
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_rec_desc).text =
            SpanUtil.highlightRegexStyled(
                ("推荐理由：" + itemData.description),
                "推荐理由：",
                "#FF3548",
                1.0f,
                true
            )


        //金额背景宽度随金额文字调整
        val totalRewardTv = holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward)
        // The measured pixel width of the price, drawn in the reward TextView's own paint, becomes
        // the exact backdrop width; no padding is added.
        val textWidth = totalRewardTv.paint.measureText(itemData.price)
        val layoutParam = holder.itemView.findViewById<View>(R.id.peck_child_rec_task_total_reward_floor_bg).layoutParams
        layoutParam.width = textWidth.toInt()
        // The params are assigned back so the view lays out again with the new width.
        holder.itemView.findViewById<View>(R.id.peck_child_rec_task_total_reward_floor_bg).layoutParams =
            layoutParam

        // advertTypeId 10 selects the diamond style and every other value selects the gold style.
        // Each branch sets the visibility of the tag and reward views, so a recycled holder does
        // not keep the other style's views.
        if (itemData.advertTypeId == 10) {
            //钻石任务
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_tag).text =
                itemData.labelText
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_tag).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward_prefix).text =
                "总奖"
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_reward).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_reward).text =
                "¥" + (itemData.rulePrice)
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).background =
                context.resources.getDrawable(R.drawable.shape_f3413_half_radius_6dp)
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).text =
                "钻石任务"
        } else {
            //黄金任务
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_tag).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward_prefix).text =
                "今日奖"
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_reward).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).background =
                context.resources.getDrawable(R.drawable.shape_blue_half_radius_8dp)
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).text =
                "黄金任务"
        }


        val segmentLayoutParams =
            holder.itemView.findViewById<MarqueTextView>(R.id.peck_child_rec_task_desc).layoutParams as ConstraintLayout.LayoutParams
        // The params object is changed in place. The left margin is 5dp only for type 10 and 0
        // otherwise; the top margin is always 10dp.
        segmentLayoutParams.setMargins(
            if (itemData.advertTypeId == 10) DensityUtils.dpToPx(5f) else 0,
            DensityUtils.dpToPx(10f),
            0,
            0
        )


        val view: TextView =
            holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_start_btn)
        // A new listener is set on each bind, capturing this bind's itemData and realPosition.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val now = System.currentTimeMillis()
                // Clicks within 800 ms of the last accepted one are dropped, unless the view is
                // Checkable. If the last accepted click was at 1000 ms, a click at 1500 gives 500,
                // which is not above 800, so it is ignored. A click at 1900 gives 900 and is
                // accepted.
                if (now - view.getLastClickTime() > 800 || view is Checkable) {
                    view.setLastClickTime(now)
                    // The event id uses a 1-based index, so realPosition 0 sends
                    // main_rec_task_click_1.
                    MobclickAgent.onEvent(context, "main_rec_task_click_${realPosition + 1}")
                    listener?.onItemClick(itemData.taskId)
                }
            }
        })

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MainLittleVideoProgressHolder {
        return MainLittleVideoProgressHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.item_task_rec_main, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Size 1 gives 1, so a single card does not repeat. Size 3 gives 300, and size 0 gives 0.
        return if (dataList.size != 1) {
            dataList.size * 100
        } else 1
    }

}
