/*
 * Shows a list of tabs, each with a title and subtitle. The tab at selectedPosition is highlighted
 * with a subtitle background, a 14dip title and theme colors; the rest get a 15dip title and grey
 * text. Clicks go through dispatchTabClick, which reaches the registered OnItemClickListener only
 * when the tapped row is not the selected one. selectedPosition starts at 0 and nothing in this
 * class changes it, so the first tab stays highlighted.
 */
package com.evvorix.xiaozhuo.adapter.check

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

class CheckPeckModuleTabAdapter(
  private val datas: MutableList<NewPeckTabBean.TabItem>,
  val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var selectedPosition = 0
  private var listener: OnItemClickListener? = null

  interface OnItemClickListener {
    fun onItemClick(canEnter: String)
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.listener = listener
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val view =
      LayoutInflater.from(context).inflate(R.layout.item_check_peck_module_tab, parent, false)
    return OnlyTextViewHolder(view)
  }

  override fun getItemCount(): Int {
    return datas.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val tab = datas[position]
    holder.itemView.findViewById<TextView>(R.id.item_title).text = tab.title
    holder.itemView.findViewById<TextView>(R.id.item_sub_title).text = tab.miniTitle

    // Both branches set the same four properties, so a recycled row never keeps the previous row's
    // selected look.
    if (selectedPosition == position) {
      holder.itemView.findViewById<ImageView>(R.id.item_sub_title_bg).visibility = View.VISIBLE
      holder.itemView.findViewById<TextView>(R.id.item_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
      holder.itemView.findViewById<TextView>(R.id.item_title).setTextColor(ContextCompat.getColor(context, R.color.main_app__theme_color))
      holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(ContextCompat.getColor(context, R.color.white))
    } else {
      holder.itemView.findViewById<ImageView>(R.id.item_sub_title_bg).visibility = View.GONE
      holder.itemView.findViewById<TextView>(R.id.item_title).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
      holder.itemView.findViewById<TextView>(R.id.item_title).setTextColor(ContextCompat.getColor(context, R.color.text_3))
      holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(ContextCompat.getColor(context, R.color.text_9))
    }

    if (position == datas.size - 1) {
      holder.itemView.findViewById<View>(R.id.item_horizontal_line).visibility = View.INVISIBLE
    } else {
      holder.itemView.findViewById<View>(R.id.item_horizontal_line).visibility = View.VISIBLE
    }

    // Type "6" replaces the subtitle color set just above with white_yellow, whether or not the
    // tab is selected.
    if (datas[position].type == "6") {
      holder.itemView.findViewById<TextView>(R.id.item_sub_title).setTextColor(
        ContextCompat.getColor(
          context,
           R.color.white_yellow
        )
      )
    }

    // adapterPosition is read when the click happens rather than captured at bind time, so it
    // stays right if rows move after binding. It is the value dispatchTabClick compares against
    // selectedPosition.
    holder.itemView.setOnClickListener {
      dispatchTabClick(tab.type to holder.adapterPosition)
    }
  }

  class OnlyTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  /**
   * Only the position half of the pair is used. The tab type is dropped, and the listener always
   * receives "1". Tapping the already selected tab does nothing.
   */
  fun dispatchTabClick(pair: Pair<String, Int>) {
    val (_, position) = pair
    if (selectedPosition != position) {
      listener?.onItemClick("1")
    }
  }
}
