/*
 * Feeds a seemingly endless scrolling list of member reminders, each row showing an avatar loaded
 * through ImageLoader2 and a description. getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder maps every position back into the data with a modulo, so the same entries
 * repeat in order.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class NewSignDetailScrollRecyclerViewAdapter(
  val context: Context,
  private val redReminds: List<NewSignDetailBean.Data.SignRedRemind>
) :
  RecyclerView.Adapter<NewSignDetailScrollRecyclerViewAdapter.NewSignDetailScrollRecyclerViewAdapterViewHolder>()
{
  class NewSignDetailScrollRecyclerViewAdapterViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
  {

  }

  override fun onBindViewHolder(
    holder: NewSignDetailScrollRecyclerViewAdapterViewHolder,
    position: Int
  )
  {
    // A holder with no adapter position yet can't be mapped to an entry, so binding is skipped.
    if (holder.adapterPosition == RecyclerView.NO_POSITION)
      return
    // This guards the modulo below against division by zero. The row is left showing whatever it
    // held before.
    if (redReminds.size == 0)
      return
    // The list scrolls endlessly, so wrap the adapter position around the data
    val realPosition = holder.adapterPosition % redReminds.size
    // The loading image is shown both while the avatar loads and when loading fails.
    ImageLoader2.loadImage(
      context,
      redReminds[realPosition].avatar,
      holder.itemView.findViewById<CircleImageView>(R.id.item_header_icon_iv),
      RequestOptions.placeholderOf(R.drawable.loading_img).error(R.drawable.loading_img)
    )
    holder.itemView.findViewById<TextView>(R.id.item_content_tv)
      .text = redReminds[realPosition].desc
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): NewSignDetailScrollRecyclerViewAdapterViewHolder
  {
    val itemView = LayoutInflater.from(context)
      .inflate(R.layout.item_layout_new_sign_detail_member_list, parent, false)
    return NewSignDetailScrollRecyclerViewAdapterViewHolder(itemView)
  }

  override fun getItemCount(): Int
  {
    // The huge count lets the user keep scrolling. The real data size only matters in the modulo
    // used during binding.
    return Integer.MAX_VALUE
  }

}
