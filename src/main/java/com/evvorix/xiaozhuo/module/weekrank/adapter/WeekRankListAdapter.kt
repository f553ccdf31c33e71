/*
 * Shows the weekly ranking as a RecyclerView with two row layouts, chosen per entry by its
 * configId. Entries with configId 3 get item_week_rank_list2, showing last-week and this-week
 * ranks. All others get item_week_rank_list1, showing a medal or rank number, reward totals and an
 * expandable grid of that user's tasks. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder tells the holders apart by class. Each
 * entry's expanded state lives in its isOpen field in mList, so the bind code and the tap handler
 * share it across rebinding.
 */
package com.evvorix.xiaozhuo.module.weekrank.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.WeekRankDataBean
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeMatches
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

@SuppressLint("SetTextI18n")
class WeekRankListAdapter(val mContext: Context, private val mList: MutableList<WeekRankDataBean.Data.RankListBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Returns 3 only for configId 3. Every other entry falls back to the default type from
     * RecyclerView.Adapter, which onCreateViewHolder treats as the first layout. Changing this
     * value means changing the check in onCreateViewHolder too.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mList[position]
        if (bean.configId == 3) {
            return 3
        }
        return super.getItemViewType(position)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the entry through holder.adapterPosition rather than the position argument. The
        // rank number, medal and visibility checks below use the same value.
        val bean = mList[holder.adapterPosition]
        when (holder) {
            is WeekRankListViewHolder1 -> {
                holder.itemView.apply {
                    // Positions 0 to 2 show the medal image and hide the number. From position 3
                    // on, the number shows instead, so position 4 reads "5".
                    ViewVisibilityUtils.setVisibleIf(findViewById<ImageFilterView>(R.id.item_week_rank_iv), holder.adapterPosition < 3)
                    ViewVisibilityUtils.setShownIf(findViewById<TextView>(R.id.item_week_rank_tv), holder.adapterPosition >= 3)
                    findViewById<TextView>(R.id.item_week_rank_tv).text = (holder.adapterPosition + 1).toString()

                    // Only the top three positions set a medal drawable. Other positions leave the
                    // image view as it was and rely on the visibility call above.
                    when (holder.adapterPosition) {
                        0 -> {
                            findViewById<ImageFilterView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_first_icon)
                        }
                        1 -> {
                            findViewById<ImageFilterView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_second_icon)
                        }
                        2 -> {
                            findViewById<ImageFilterView>(R.id.item_week_rank_iv).setImageResource(R.drawable.week_rank_third_icon)
                        }
                    }
                    ImageLoader2.loadImage(mContext, bean.headimgUrl, findViewById<CircleImageView>(R.id.item_week_rank_user_avatar))
                    findViewById<TextView>(R.id.item_week_rank_user_name).text = bean.nickName
                    findViewById<TextView>(R.id.item_week_rank_reward).text = bean.rewardMoney
                    findViewById<TextView>(R.id.item_week_rank_total_reward).text = bean.reciveMoney
                    // A new two-column GridLayoutManager and a new WeekRankListTaskAdapter over
                    // bean.itemInfo are set on every bind, so a recycled row shows this entry's
                    // tasks rather than the previous one's.
                    findViewById<RecyclerView>(R.id.item_task_rv).layoutManager = GridLayoutManager(mContext, 2)
                    findViewById<RecyclerView>(R.id.item_task_rv).adapter = WeekRankListTaskAdapter(mContext, bean.itemInfo)
                    // Restores the panel and arrow from isOpen, since a recycled row may carry
                    // another entry's expanded state.
                    if (bean.isOpen) {
                        ViewVisibilityUtils.show(findViewById<FrameLayout>(R.id.item_week_rank_user_task_layout))
                        findViewById<ImageFilterView>(R.id.item_week_rank_iv_down).setImageResource(R.drawable.ic_week_rank_list_arrow_up)
                    } else {
                        ViewVisibilityUtils.hide(findViewById<FrameLayout>(R.id.item_week_rank_user_task_layout))
                        findViewById<ImageFilterView>(R.id.item_week_rank_iv_down).setImageResource(R.drawable.ic_week_rank_list_arrow_down)
                    }
                    val shareView = findViewById<ImageView>(R.id.item_iv)
                    shareView.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Clicks within 800 ms of the last one are ignored
                        if (currentTimeMillis - getLastClickTime(shareView) > 800L || shareView is Checkable) {
                            // Only the click time is recorded; no further action
                            setLastClickTime(shareView, currentTimeMillis)
                        }
                    }
                    val totalRewardLayout = findViewById<ConstraintLayout>(R.id.item_week_rank_total_reward_layout)
                    // Tapping the total-reward area flips isOpen on the bean and updates the panel
                    // and arrow in place, without notifying the adapter. It does nothing when
                    // itemInfo is empty, so such rows never expand. The same 800 ms throttle as
                    // the share image applies, tracked per view through getLastClickTime and
                    // setLastClickTime.
                    totalRewardLayout.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - getLastClickTime(totalRewardLayout) > 800L || totalRewardLayout is Checkable) {
                            setLastClickTime(totalRewardLayout, currentTimeMillis)
                            if (bean.itemInfo.isNotEmpty()) {
                                if (!bean.isOpen) {
                                    bean.isOpen = true
                                    ViewVisibilityUtils.show(findViewById<FrameLayout>(R.id.item_week_rank_user_task_layout))
                                    findViewById<ImageFilterView>(R.id.item_week_rank_iv_down).setImageResource(R.drawable.ic_week_rank_list_arrow_up)
                                } else {
                                    bean.isOpen = false
                                    ViewVisibilityUtils.hide(findViewById<FrameLayout>(R.id.item_week_rank_user_task_layout))
                                    findViewById<ImageFilterView>(R.id.item_week_rank_iv_down).setImageResource(R.drawable.ic_week_rank_list_arrow_down)
                                }
                            }
                        }
                    }
                }
            }
            is WeekRankListViewHolder2 -> {
                holder.itemView.apply {
                    ImageLoader2.loadImage(mContext, bean.headimgUrl, findViewById<CircleImageView>(R.id.item_iv_avatar))
                    findViewById<TextView>(R.id.item_tv_name).text = bean.nickName
                    findViewById<TextView>(R.id.item_tv_reward).text = bean.rewardMoney
                    // Builds text such as "上周 5 名". It passes the rank's digits with a color to
                    // colorLiteral, then the same digits and 12 to sizeMatches. The this-week text
                    // below does the same with its own color.
                    findViewById<TextView>(R.id.item_last_week_rank_tv).text = ("上周 " + bean.historySort + " 名").colorLiteral(
                        bean.historySort.toString(),
                        Color.parseColor("#009CFF")
                    ).sizeMatches(bean.historySort.toString(), 12)
                    findViewById<TextView>(R.id.item_this_week_rank_tv).text = ("本周 " + bean.nowSort + " 名").colorLiteral(
                        bean.nowSort.toString(),
                        Color.parseColor("#FFFF7B00")
                    ).sizeMatches(bean.nowSort.toString(), 12)
                }
            }
        }
    }

    /**
     * viewType 3 inflates item_week_rank_list2 into WeekRankListViewHolder2. Any other value gets
     * item_week_rank_list1 and WeekRankListViewHolder1, which onBindViewHolder matches by class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 3) {
            WeekRankListViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_week_rank_list2, parent, false))
        } else WeekRankListViewHolder1(LayoutInflater.from(mContext).inflate(R.layout.item_week_rank_list1, parent, false))
    }

    /**
     * Plain holders that cache no views, so the bind code looks up each child by id every time.
     */
    class WeekRankListViewHolder1(view: View) : RecyclerView.ViewHolder(view)
    class WeekRankListViewHolder2(view: View) : RecyclerView.ViewHolder(view)
}
