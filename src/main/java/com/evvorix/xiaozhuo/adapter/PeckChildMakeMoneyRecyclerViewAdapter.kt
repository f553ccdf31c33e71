/*
 * Binds the income ranking list, where each row shows an avatar, a nickname, total and today's
 * income, a VIP mark, a rank style and a horizontal list of tasks that folds open and shut.
 * onBindViewHolder fills the row, gives the first three positions their own style, builds a new
 * child adapter and wires the arrow icon to expandDetail or collapseDetail. Each of those starts a
 * 200 ms ValueAnimator whose frames set the child list's height and the arrow's rotation together.
 * The Expand and Collapse listeners switch the list's visibility at the ends of the animation. A
 * tap in a child list reaches listener as the row position paired with the child position.
 */
package com.evvorix.xiaozhuo.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener
import com.evvorix.xiaozhuo.smallGame.utils.PairCallback
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.SpanUtil

class PeckChildMakeMoneyRecyclerViewAdapter(val context: Context, private val incomeRankList: List<PeckMainInfo.InComeRankBean>) :
    RecyclerView.Adapter<PeckChildMakeMoneyRecyclerViewAdapter.PeckChildMakeMoneyRecyclerViewAdapterViewHolder>() {
    /**
     * Receives (row position, task position) pairs from the child lists. It can only be set
     * through setOnItemClickListener, and while it is null, taps are ignored.
     */
    var listener: PairCallback? = null
        private set
    override fun getItemCount() = incomeRankList.size

    fun setOnItemClickListener(listener: PairCallback) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: PeckChildMakeMoneyRecyclerViewAdapterViewHolder, position: Int
    ) {
        Glide.with(context).load(incomeRankList[position].headImgUrl).into(holder.avatar)
        holder.nameText.text = incomeRankList[position].nickName
        // Long totals get a smaller font: "12.34" has 5 characters, so it shows at 14, with 10
        // passed for the span over range 0 to 1, the added "+". "9.50" stays at 16 and 12.
        if (incomeRankList[position].totalIncome.length >= 5) {
            holder.totalMoneyText.textSize = 14F
            holder.totalMoneyText.text = SpanUtil.setAbsoluteSize(
                "+" + incomeRankList[position].totalIncome, 10, 0, 1
            )
        } else {
            holder.totalMoneyText.textSize = 16F
            holder.totalMoneyText.text = SpanUtil.setAbsoluteSize(
                "+" + incomeRankList[position].totalIncome, 12, 0, 1
            )
        }
        // Today's income uses the same scheme with a threshold of 6 characters, so "123.45" drops
        // to 14 while "12.34" stays at 16.
        if (incomeRankList[position].income.length >= 6) {
            holder.todayMoneyText.textSize = 14F
            holder.todayMoneyText.text = SpanUtil.setAbsoluteSize(
                "+" + incomeRankList[position].income, 10, 0, 1
            )
        } else {
            holder.todayMoneyText.textSize = 16F
            holder.todayMoneyText.text = SpanUtil.setAbsoluteSize(
                "+" + incomeRankList[position].income, 12, 0, 1
            )
        }
        // Only an isVip of exactly 1 shows the mark. Any other value hides it, which also clears
        // the mark on a recycled holder.
        if (incomeRankList[position].isVip == 1) {
            holder.vipIcon.visibility = View.VISIBLE
        } else {
            holder.vipIcon.visibility = View.GONE
        }
        // Positions 0 to 2 get a coloured 1.5 dp avatar border, medal images in rankFlag and
        // rankIcon and a matching name colour. rankText is kept INVISIBLE, not GONE, so the row
        // keeps its layout. Later positions show text such as "TOP4" for position 3.
        when (position) {
            0 -> {
                holder.avatar.borderColor = Color.parseColor("#ffa640")
                holder.avatar.borderWidth = DensityUtils.dpToPx(1.5F)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank1_icon).into(holder.rankFlag)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank1_tv_bg).into(holder.rankIcon)
                holder.nameText.setTextColor(Color.parseColor("#ff7800"))
                holder.rankIcon.visibility = View.VISIBLE
                holder.rankText.visibility = View.INVISIBLE
            }

            1 -> {
                holder.avatar.borderColor = Color.parseColor("#91b1e3")
                holder.avatar.borderWidth = DensityUtils.dpToPx(1.5F)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank2_icon).into(holder.rankFlag)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank2_tv_bg).into(holder.rankIcon)
                holder.nameText.setTextColor(Color.parseColor("#729ADB"))
                holder.rankIcon.visibility = View.VISIBLE
                holder.rankText.visibility = View.INVISIBLE
            }

            2 -> {
                holder.avatar.borderColor = Color.parseColor("#f39469")
                holder.avatar.borderWidth = DensityUtils.dpToPx(1.5F)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank3_icon).into(holder.rankFlag)
                Glide.with(context).load(R.drawable.item_peck_child_make_money_recycler_view_rank3_tv_bg).into(holder.rankIcon)
                holder.nameText.setTextColor(Color.parseColor("#E07645"))
                holder.rankIcon.visibility = View.VISIBLE
                holder.rankText.visibility = View.INVISIBLE
            }

            else -> {
                // The width, name colour and flag are reset because a recycled holder may still
                // carry a top-three style.
                holder.avatar.borderWidth = 0
                holder.nameText.setTextColor(holder.defaultNameColors)
                Glide.with(context).clear(holder.rankFlag)
                holder.rankFlag.setImageDrawable(holder.defaultRankFlag)
                holder.rankText.text = "TOP" + (position + 1)
                holder.rankIcon.visibility = View.INVISIBLE
                holder.rankText.visibility = View.VISIBLE
            }
        }
        // A new layout manager and child adapter are made on every bind, so the child list always
        // shows this row's taskList and never a recycled row's.
        holder.subRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        holder.subRecyclerView.adapter = PeckChildMakeMoneySubRecyclerViewAdapter(context, incomeRankList[position].taskList).apply {
            setOnItemClickListener(ItemClickListener {
                // The row position is read at tap time rather than taken from position, so it
                // stays right after items move. NO_POSITION means the holder is no longer bound,
                // and the tap is dropped. listener is also read at tap time, so one set after
                // binding still gets taps.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    this@PeckChildMakeMoneyRecyclerViewAdapter.listener?.onPairSelected(holder.adapterPosition, it)
                }
            })
        }
        // Every bind starts collapsed, with the arrow at 0 degrees and the child list GONE, so a
        // recycled holder never shows another row expanded.
        holder.openDetailIcon.rotation = 0 / 90f
        holder.subRecyclerView.visibility = View.GONE
        holder.openDetailIcon.setOnClickListener {
            // Visibility is the only open or shut state, and GONE means collapsed. The list turns
            // VISIBLE when expanding starts and GONE only after collapsing ends, so a tap during a
            // collapse still reads as expanded.
            if (holder.subRecyclerView.visibility == View.GONE) {
                expandDetail(holder.subRecyclerView, holder.openDetailIcon)
            } else {
                collapseDetail(holder.subRecyclerView, holder.openDetailIcon)
            }
        }
        // The divider is hidden only under the last row.
        if (position == incomeRankList.size - 1) {
            holder.dividerLine.visibility = View.GONE
        } else {
            holder.dividerLine.visibility = View.VISIBLE
        }
    }

    private fun collapseDetail(subRecyclerView: RecyclerView, openDetailIcon: ImageView) {
        // Collapsing animates from the fixed expanded height of 92 dp down to 0. The list is
        // hidden only when the animation reaches its end.
        val totalHeight = DensityUtils.dpToPx(92f)
        val valueAnimator = ValueAnimator.ofInt(totalHeight, 0)
        valueAnimator.addUpdateListener { // 获取当前动画的值(步长)
            // 变化的高度等于当前值
            updateCollapseFrame(subRecyclerView, openDetailIcon, totalHeight, it)
        }
        valueAnimator.addListener(CollapseAnimatorListener(subRecyclerView))
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * The list height and the arrow angle follow the same value: halfway, the height is
     * totalHeight / 2 and the arrow is at 45 degrees, reaching 0 degrees at the end.
     */
    private fun updateCollapseFrame(subRecyclerView: RecyclerView, openDetailIcon: ImageView, totalHeight: Int, animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        val currentHeight = animator.animatedValue as Int
        val params = subRecyclerView.layoutParams
        params.height = currentHeight
        // Assigning layoutParams back, not only changing them, requests a new layout, so the
        // height change shows on screen.
        subRecyclerView.layoutParams = params
        openDetailIcon.rotation = currentHeight * 90f / totalHeight
    }

    /**
     * Expanding mirrors collapsing and grows from 0 to 92 dp. The list is made visible when the
     * animation starts, so the growing height is seen.
     */
    private fun expandDetail(subRecyclerView: RecyclerView, openDetailIcon: ImageView) {
        val totalHeight = DensityUtils.dpToPx(92f)
        val valueAnimator = ValueAnimator.ofInt(0, totalHeight)
        valueAnimator.addUpdateListener {
            updateExpandFrame(subRecyclerView, openDetailIcon, totalHeight, it)
        }
        valueAnimator.addListener(ExpandAnimatorListener(subRecyclerView))
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * Uses the same formula as updateCollapseFrame: the arrow reaches 90 degrees when the height
     * reaches totalHeight.
     */
    private fun updateExpandFrame(subRecyclerView: RecyclerView, openDetailIcon: ImageView, totalHeight: Int, animator: ValueAnimator) {
        val currentHeight = animator.animatedValue as Int
        val params = subRecyclerView.layoutParams
        params.height = currentHeight
        subRecyclerView.layoutParams = params
        openDetailIcon.rotation = currentHeight * 90f / totalHeight
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PeckChildMakeMoneyRecyclerViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_peck_child_make_money, parent, false)
        return PeckChildMakeMoneyRecyclerViewAdapterViewHolder(itemView)
    }

    class PeckChildMakeMoneyRecyclerViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val avatar: CircleImageView = itemView.findViewById(R.id.item_header_icon_iv)
        val rankFlag: ImageView = itemView.findViewById(R.id.item_user_rank_flag_iv)
        val vipIcon: ImageView = itemView.findViewById(R.id.item_vip_iv)
        val rankText: TextView = itemView.findViewById(R.id.item_rank_tv)
        val rankIcon: ImageView = itemView.findViewById(R.id.item_rank_iv)
        val nameText: TextView = itemView.findViewById(R.id.item_name_tv)
        val totalMoneyText: TextView = itemView.findViewById(R.id.item_all_money_tv)
        val openDetailIcon: ImageView = itemView.findViewById(R.id.item_open_detail_iv)
        val todayMoneyText: TextView = itemView.findViewById(R.id.item_today_make_money_tv)
        val layoutMain: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        val subRecyclerView: RecyclerView = itemView.findViewById(R.id.item_recycler_view)
        val dividerLine: View = itemView.findViewById(R.id.item_line_view)
        /**
         * Captured when the holder is created, before any bind changes them, so the default branch
         * of onBindViewHolder can restore the layout's own name colour and flag image.
         */
        val defaultNameColors: ColorStateList = nameText.textColors
        val defaultRankFlag: Drawable? = rankFlag.drawable
    }

}
