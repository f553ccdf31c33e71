/*
 * Fills a carousel of recommended tasks. getItemCount reports a hundred times the data size, and
 * each bound position wraps back onto the data with a modulo, so the list can scroll a long way
 * before it ends. Each row shows the task icon, name and price, plus a reason line whose "推荐理由："
 * prefix is highlighted, and a background strip is sized to the price's text width. The start
 * button gets a ClickDebounceListener that calls back into this adapter through getListener at
 * click time. Because of that, whatever listener was last set with setListener fires, even if it
 * was set after binding.
 */
package com.evvorix.xiaozhuo.adapter.check

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TouristsModeMainData
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.SpanUtil

class CheckPeckRecTaskAdapter(private val datas:List<TouristsModeMainData.MainData.RecommendData>, private val context: Activity):RecyclerView.Adapter<CheckPeckRecTaskAdapter.MainLittleVideoProgressHolder>() {

    private var listener: OnTaskClickListener? = null



    class MainLittleVideoProgressHolder(itemView : View) :RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MainLittleVideoProgressHolder, position: Int) {

        /**
         * Maps the virtual position onto the data: with 3 items, position 7 binds item 7 % 3 = 1.
         * An empty list gives a count of 0, so this line never runs with a zero divisor.
         */
        val actualPosition = position % datas.size
        val data = datas[actualPosition]
        ImageLoader2.loadRoundedActivityImage(context,data.iconUrl,holder.itemView.findViewById<ImageView>(R.id.peck_child_rec_icon), 14)
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_name).text = data.itemName
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward).text = data.price

        /**
         * The default text is written back into the data item, so later binds of the same item,
         * and any other holder of this list, see it too.
         */
        if (TextUtils.isEmpty(data.description)) {
            data.description = "超级简单，玩的越多赚的越多喔！"
        }

        val text = "推荐理由：${data.description}"
        val s = SpanUtil.highlightRegexStyled(text, "推荐理由：", "#FF3548", 1f, true)
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_rec_desc).text = s

        /**
         * Measured with the reward TextView's own paint, so the strip width follows that view's
         * current font size.
         */
        val textWidth = holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward).paint.measureText(data.price)

        val params = holder.itemView.findViewById<View>(R.id.peck_child_rec_task_total_reward_floor_bg).layoutParams
        params.width = textWidth.toInt()
        holder.itemView.findViewById<View>(R.id.peck_child_rec_task_total_reward_floor_bg).layoutParams =
            params

        /**
         * These fixed settings run on every bind, so every row is styled as a gold task with the
         * "今日奖" prefix whatever its data holds.
         */
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_tag).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_total_reward_prefix).text = "今日奖"
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_reward).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).background = context.resources.getDrawable(
            R.drawable.peck_common_gold_bg_gradient)
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_type_tag).text = "黄金任务"
        holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_start_btn).text =
            "开始赚${data.price}元"
        holder.itemView.findViewById<MarqueTextView>(R.id.peck_child_rec_task_desc).text =
            data.description

        /**
         * The existing params object is changed in place to give the description a 10dp top margin
         * and zero side and bottom margins.
         */
        val layoutParams = holder.itemView.findViewById<MarqueTextView>(R.id.peck_child_rec_task_desc).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, DensityUtils.dpToPx(10f), 0, 0)

        //设置防抖点击事件
        val btn = holder.itemView.findViewById<TextView>(R.id.peck_child_rec_task_start_btn)
        /**
         * A new listener is built on each bind and replaces the previous one on the button. Clicks
         * closer together than 800 ms are dropped.
         */
        btn.setOnClickListener(ClickDebounceListener(btn,800L,this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainLittleVideoProgressHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(
            R.layout.item_check_peck_rec_task,
            parent,
            false
        )
        return MainLittleVideoProgressHolder(view)
    }

    /**
     * A single item is shown once, and any other size is multiplied by 100. For example, 4 items
     * give 400 rows and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (datas.size == 1) {
            1
        } else {
            datas.size * 100
        }
    }

    fun getContext():Activity {
        return context
    }

    /**
     * Read by ClickDebounceListener on each accepted click. It returns null until setListener has
     * been called, and the click then has no effect.
     */
    fun getListener(): OnTaskClickListener? {
        return listener
    }

    fun setListener(listener: OnTaskClickListener) {
        this.listener = listener
    }

    fun interface OnTaskClickListener {
        fun onTaskClick()
    }
}
