/*
 * Draws a progress track for short-video tasks, where each row shows a title, a subtitle and a
 * point marking whether the task is finished. Finished rows get a colored subtitle and a 15 dp
 * point, and other rows get black text and an 11 dp point. Both branches set the color, background
 * and size, so a recycled row never keeps the previous row's state.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.DensityUtils

class NewSignLittleVideoProgressAdapter(
  private val shortLists: List<NewSignDetailBean.Data.LuckyBag.ShortList>,
  val context: Context
) : RecyclerView.Adapter<NewSignLittleVideoProgressAdapter.NewSignLittleVideoProgressHolder>()
{
  class NewSignLittleVideoProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  override fun onBindViewHolder(holder: NewSignLittleVideoProgressHolder, position: Int)
  {
    val s = shortLists[position]
    holder.itemView.findViewById<TextView>(R.id.item_progress_desc).text = s.subTitle
    holder.itemView.findViewById<TextView>(R.id.item_progress_title).text = s.title
    /**
     * Only an isFinished of exactly 1 counts as finished; 0 or any other value takes the
     * unfinished branch.
     */
    if (s.isFinished == 1)
    {
      holder.itemView.findViewById<TextView>(R.id.item_progress_desc)
        .setTextColor(ContextCompat.getColor(context, R.color.new_sign_little_video_on))
      holder.itemView.findViewById<ImageView>(R.id.item_progress_point)
        .setBackgroundResource(R.drawable.new_sign_little_video_point_on)
      holder.itemView.findViewById<ImageView>(R.id.item_progress_point).run {
        // The cast requires the point to sit inside a ConstraintLayout. DensityUtils converts the
        // width and height from dp to pixels.
        val params = this.layoutParams as ConstraintLayout.LayoutParams
        params.width = DensityUtils.dpToPx(15f)
        params.height = DensityUtils.dpToPx(15f)
        // Reassigning layoutParams is what makes the view pick up the changed size.
        this.layoutParams = params
      }
    }
    else
    {
      holder.itemView.findViewById<TextView>(R.id.item_progress_desc)
        .setTextColor(ContextCompat.getColor(context, R.color.black))
      holder.itemView.findViewById<ImageView>(R.id.item_progress_point)
        .setBackgroundResource(R.drawable.new_sign_little_video_point_not)
      holder.itemView.findViewById<ImageView>(R.id.item_progress_point).run {
        val params = this.layoutParams as ConstraintLayout.LayoutParams
        params.width = DensityUtils.dpToPx(11f)
        params.height = DensityUtils.dpToPx(11f)
        this.layoutParams = params
      }
    }
  }

  override fun getItemCount(): Int
  {
    // Rows map one-to-one to shortLists entries.
    return shortLists.size
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): NewSignLittleVideoProgressHolder
  {
    val itemView = LayoutInflater.from(context)
      .inflate(R.layout.item_layout_new_sign_little_video_progress, parent, false)
    return NewSignLittleVideoProgressHolder(itemView)
  }

}
