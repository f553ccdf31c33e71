/*
 * Binds one row of an income ranking list. Each row shows a user's avatar, nickname, VIP badge and
 * two income amounts prefixed with "+". The first three positions get their own avatar border,
 * name color and rank images, while later rows show a "TOP n" label. Rows are read straight from
 * the passed mutable list by position, so the list and the item count stay in step only if whoever
 * changes the list also notifies the adapter. The view holder looks up its views once and keeps
 * the name color and rank-flag drawable the layout starts with, so binding can restore them on
 * recycled rows.
 */
package com.evvorix.xiaozhuo.adapter.check

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpanUtil

class CheckPeckChildMakeMoneyRecyclerViewAdapter(
  val context: Context,
  private val mList: MutableList<PeckMainInfo.InComeRankBean>
) :
  RecyclerView.Adapter<CheckPeckChildMakeMoneyRecyclerViewAdapter.PeckChildMakeMoneyRecyclerViewAdapterViewHolder>() {

  /**
   * RecyclerView reuses holders, so every view property set in one branch below is also set in the
   * others; a row left untouched would keep the look of whatever row it showed before.
   */
  override fun onBindViewHolder(
    holder: PeckChildMakeMoneyRecyclerViewAdapterViewHolder,
    position: Int
  ) {
    holder.openDetailView.visibility = View.GONE
    Glide.with(context).load(mList[position].headImgUrl).into(holder.avatarView)
    holder.nameView.text = mList[position].nickName
    // Longer totals get a smaller font so they fit: "12345" has five characters and takes 14f,
    // while "1234" takes 16f. The string passed to SpanUtil also carries the leading plus sign.
    if (mList[position].totalIncome.length >= 5) {
      holder.totalMoneyView.textSize = 14f
      holder.totalMoneyView.text = SpanUtil.setAbsoluteSize("+${mList[position].totalIncome}", 10, 0, 1)
    } else {
      holder.totalMoneyView.textSize = 16f
      holder.totalMoneyView.text = SpanUtil.setAbsoluteSize("+${mList[position].totalIncome}", 12, 0, 1)
    }
    // Today's income switches at six characters instead of five, so "12345" still shows at 16f
    // here.
    if (mList[position].income.length >= 6) {
      holder.todayMoneyView.textSize = 14f
      holder.todayMoneyView.text = SpanUtil.setAbsoluteSize("+${mList[position].income}", 10, 0, 1)
    } else {
      holder.todayMoneyView.textSize = 16f
      holder.todayMoneyView.text = SpanUtil.setAbsoluteSize("+${mList[position].income}", 12, 0, 1)
    }
    if (mList[position].isVip == 1) {
      holder.vipView.visibility = View.VISIBLE
    } else {
      holder.vipView.visibility = View.GONE
    }
    //前三名使用专属头像边框与排名图标
    when (position) {
      // Positions 0, 1 and 2 are the top three. The rank comes only from the position, so the list
      // must already be sorted by rank.
      0 -> {
        holder.avatarView.setBorderColor(Color.parseColor("#ffa640"))
        holder.avatarView.setBorderWidth(DensityUtils.dpToPx(1.5f))
        Glide.with(context).load(R.drawable.peck_child_top1_rank_bg).into(holder.rankFlagView)
        Glide.with(context).load(R.drawable.peck_child_top1_icon).into(holder.rankIconView)
        holder.nameView.setTextColor(Color.parseColor("#ff7800"))
        holder.rankIconView.visibility = View.VISIBLE
        holder.rankTextView.visibility = View.INVISIBLE
      }
      1 -> {
        holder.avatarView.setBorderColor(Color.parseColor("#91b1e3"))
        holder.avatarView.setBorderWidth(DensityUtils.dpToPx(1.5f))
        Glide.with(context).load(R.drawable.peck_child_top2_rank_bg).into(holder.rankFlagView)
        Glide.with(context).load(R.drawable.peck_child_top2_icon).into(holder.rankIconView)
        holder.nameView.setTextColor(Color.parseColor("#729ADB"))
        holder.rankIconView.visibility = View.VISIBLE
        holder.rankTextView.visibility = View.INVISIBLE
      }
      2 -> {
        holder.avatarView.setBorderColor(Color.parseColor("#f39469"))
        holder.avatarView.setBorderWidth(DensityUtils.dpToPx(1.5f))
        Glide.with(context).load(R.drawable.peck_child_top3_rank_bg).into(holder.rankFlagView)
        Glide.with(context).load(R.drawable.peck_child_top3_icon).into(holder.rankIconView)
        holder.nameView.setTextColor(Color.parseColor("#E07645"))
        holder.rankIconView.visibility = View.VISIBLE
        holder.rankTextView.visibility = View.INVISIBLE
      }
      else -> {
        holder.avatarView.setBorderWidth(0)
        Glide.with(context).clear(holder.rankFlagView)
        holder.rankFlagView.setImageDrawable(holder.defaultRankFlag)
        holder.nameView.setTextColor(holder.defaultNameColors)
        holder.rankTextView.text = "TOP${position + 1}"
        holder.rankIconView.visibility = View.INVISIBLE
        holder.rankTextView.visibility = View.VISIBLE
      }
    }
    // The divider is hidden only under the final row.
    if (position == mList.size - 1) {
      holder.lineView.visibility = View.GONE
    } else {
      holder.lineView.visibility = View.VISIBLE
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): PeckChildMakeMoneyRecyclerViewAdapterViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.item_peck_child_make_money, parent, false)
    return PeckChildMakeMoneyRecyclerViewAdapterViewHolder(view)
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  class PeckChildMakeMoneyRecyclerViewAdapterViewHolder(itemView: View):
    RecyclerView.ViewHolder(itemView) {
    val avatarView: CircleImageView
    val rankFlagView: ImageView
    val vipView: ImageView
    val rankTextView: TextView
    val rankIconView: ImageView
    val nameView: TextView
    val totalMoneyView: TextView
    val openDetailView: ImageView
    val todayMoneyView: TextView
    val lineView: View
    init {
      avatarView = itemView.findViewById(R.id.item_header_icon_iv)
      rankFlagView = itemView.findViewById(R.id.item_user_rank_flag_iv)
      vipView = itemView.findViewById(R.id.item_vip_iv)
      rankTextView = itemView.findViewById(R.id.item_rank_tv)
      rankIconView = itemView.findViewById(R.id.item_rank_iv)
      nameView = itemView.findViewById(R.id.item_name_tv)
      totalMoneyView = itemView.findViewById(R.id.item_all_money_tv)
      openDetailView = itemView.findViewById(R.id.item_open_detail_iv)
      todayMoneyView = itemView.findViewById(R.id.item_today_make_money_tv)
      lineView = itemView.findViewById(R.id.item_line_view)
    }
    /**
     * These initializers run after the init block because Kotlin runs property initializers and
     * init blocks in the order they are written; placed above init, they would read nameView and
     * rankFlagView before those are assigned. They capture the freshly inflated layout's values,
     * since the holder is built right after inflation.
     */
    val defaultNameColors: ColorStateList = nameView.textColors
    val defaultRankFlag: Drawable? = rankFlagView.drawable
  }
}
