/*
 * Renders tab entries with a title, a mini title and a separator, and highlights the entry at
 * currentIndex. A click sends (type, adapter position) to onItemSelected. Types "7", "8" and "9"
 * only notify the listener and leave the highlight where it is. Other types move the highlight,
 * rebind every row, then notify the listener. Tapping the already selected tab is swallowed,
 * except that at index 0 it posts a scroll-to-top event through EventDispatcher. setCurrentIndex
 * moves the highlight without any listener call, and currentUrl exposes the selected entry's url.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewPeckTabBean
import com.evvorix.xiaozhuo.customview.CenteredImageSpan
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpanUtil

class PeckModuleTabAdapter(datas: MutableList<NewPeckTabBean.TabItem>,val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<NewPeckTabBean.TabItem> = datas
    /**
     * Starts at 0 and is never range-checked. currentUrl indexes items with it, so an empty list
     * or an out-of-range index throws IndexOutOfBoundsException.
     */
    private var currentIndex = 0
    private var itemClickListener: ItemClickListener? = null

    val currentUrl: String
        get() = items[currentIndex].url

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item: NewPeckTabBean.TabItem = items[i]

        // Type "13" prefixes two spaces and passes SpanUtil the range 0 to 1, which lies within
        // that padding, with a 12x15 dp icon. If getDrawable returns null, isSet stays false and
        // the plain title is shown instead.
        if (item.type == "13") {
            var isSet = false
            ContextCompat.getDrawable(context, R.drawable.ico_money_red_kehk)?.let { drawable ->
                drawable.setBounds(
                    0, 0,
                    DensityUtils.dpToPx(12f), DensityUtils.dpToPx(15f)
                )
                isSet = true
                holder.itemView.findViewById<TextView>(R.id.item_title).text = SpanUtil.setImageSpan("  " + item.title, CenteredImageSpan(drawable), 0, 1)
            }
            if (!isSet) {
                holder.itemView.findViewById<TextView>(R.id.item_title).text = item.title
            }
        } else if (item.type == "15") {
            var isSet = false
            ContextCompat.getDrawable(context, R.drawable.ico_hb_gold)?.let { drawable ->
                drawable.setBounds(
                    0, 0,
                    DensityUtils.dpToPx(14f),DensityUtils.dpToPx(14f)
                )
                isSet = true
                holder.itemView.findViewById<TextView>(R.id.item_title).text =SpanUtil.setImageSpan("  " + item.title, CenteredImageSpan(drawable), 0, 1)
            }
            if (!isSet) {
                holder.itemView.findViewById<TextView>(R.id.item_title).text =item.title
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_title).text = item.title
        }

        holder.itemView.findViewById<TextView>(R.id.item_sub_title).text = item.miniTitle

        // The selected row shows the subtitle background, a 14dip red title and a white subtitle.
        // Other rows get 15dip, dark and grey. Every property is set in both branches because
        // holders are recycled.
        if (currentIndex == i) {
            holder.itemView.findViewById<ImageView>(R.id.item_sub_title_bg).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP,14F)
            holder.itemView.findViewById<TextView>(R.id.item_title).setTextColor(ContextCompat.getColor(context,R.color.color_ff2121))
            holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(ContextCompat.getColor(context,R.color.white))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_sub_title_bg).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP,15F)
            holder.itemView.findViewById<TextView>(R.id.item_title).setTextColor(ContextCompat.getColor(context,R.color.color_333333))
            holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(ContextCompat.getColor(context,R.color.color_999999))
        }

        // INVISIBLE hides the separator on the last row but keeps its space in the layout.
        if (i == items.size -1) {
            holder.itemView.findViewById<View>(R.id.item_horizontal_line).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.item_horizontal_line).visibility = View.VISIBLE
        }

        // This runs after the selection styling, so a type "6" subtitle uses new_bg even when that
        // tab is selected.
        if (items[i].type == "6") {
            holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(ContextCompat.getColor(context,R.color.new_bg))
        }

        // The position is read at click time, so it stays correct after the list changes.
        holder.itemView.setOnClickListener { v: View? -> onItemSelected(Pair(item.type, holder.adapterPosition)) }
    }

    /**
     * All types share one layout and one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_peck_module_tab_normal, parent, false)
        return OnlyTextViewHolder(inflatedView)
    }


    fun onItemSelected(pair: Pair<String, Int>) {
        val type = pair.first
        val index = pair.second

        // The branches for "7", "8" and "9" never change currentIndex, so the highlight stays on
        // the previously selected tab.
        when (type) {
            "7" -> {
                itemClickListener?.onItemClick(type)
            }

            "8" -> {
                itemClickListener?.onItemClick(type)
            }

            "9" -> {
                itemClickListener?.onItemClick(type)
            }

            else -> {
                // 再次点击当前tab时不传递点击事件，若为第一个tab则通知滚动到顶部
                if (currentIndex == index) {
                    if (currentIndex == 0) {
                        EventDispatcher.postPeckChildScrollTop()
                    }
                    return
                }
                // notifyDataSetChanged rebinds every row, which redraws both the old and the new
                // highlight.
                currentIndex = index
                notifyDataSetChanged()
                itemClickListener?.onItemClick(type)
            }

        }

    }

    /**
     * Does not call the listener. For example, setCurrentIndex(2) quietly highlights the third
     * row.
     */
    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
        notifyDataSetChanged()
    }

    fun setOnClickListener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    class OnlyTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The callback receives the tab type string, not its position.
     */
    interface ItemClickListener {
        fun onItemClick(type: String)
    }
}
