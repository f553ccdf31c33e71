/*
 * Binds CPA task reward rows from a mutable list of CpaTaskRewardBean. The highlight flag sets the
 * activated state on four text views, which changes their selector colours, and picks the card
 * background. A non-empty taskLimitDesc shows the limit text and changes the title and reward
 * margins. Status, taskLimitDesc and isReceiver decide what the receiver-tag view shows.
 * onCreateViewHolder stores the layout's own tag drawable in the view's tag, so a bind can restore
 * it after a recycled row was given the error image; receiverEnabled only affects the WeChat icon
 * on the first row.
 */
package com.evvorix.xiaozhuo.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.utils.view.showIf

/**
 * CPA任务奖励列表的adapter
 */
class CpaTaskRewardAdapter(private val datas: MutableList<CpaTaskRewardBean>) :
    RecyclerView.Adapter<CpaTaskRewardAdapter.CpaTaskRewardHolder>() {

    // 是否在第一个item显示微信图标
    var receiverEnabled = false

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CpaTaskRewardHolder, position: Int) {
        val bean = datas[position]
        // The WeChat icon is shown only on position 0 while receiverEnabled is true; every other
        // case passes false to showIf.
        holder.itemView.findViewById<ImageView>(R.id.item_iv_wx)
            .showIf(holder.adapterPosition == 0 && receiverEnabled)
        // select属性根据是否高亮设置下，变成白色字体（item_cpa_reward里面的控件）指定了selector属性
        holder.itemView.findViewById<TextView>(R.id.item_price).isActivated = bean.isHighlight
        holder.itemView.findViewById<TextView>(R.id.item_price_unit).isActivated = bean.isHighlight
        holder.itemView.findViewById<TextView>(R.id.item_title).isActivated = bean.isHighlight
        holder.itemView.findViewById<TextView>(R.id.item_wait_tv_desc).isActivated = bean.isHighlight
        if (bean.isHighlight) {
            holder.itemView.findViewById<ImageView>(R.id.item_bg).setBackgroundResource(R.drawable.score_red_shape_bg)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_bg).setBackgroundResource(R.drawable.score_white_shape_bg)
        }
        // These casts require both layouts to sit in a RelativeLayout; any other parent throws
        // ClassCastException here.
        val titleLayoutParams = holder.itemView.findViewById<LinearLayout>(R.id.title_layout).layoutParams as RelativeLayout.LayoutParams
        val rewardLayoutParams = holder.itemView.findViewById<LinearLayout>(R.id.item_wait_reward_layout).layoutParams as RelativeLayout.LayoutParams
        // Margins in dp: with limit text, the title gets 10 and the reward 2; without it, 15 and
        // 5.
        if (bean.taskLimitDesc != "") {
            titleLayoutParams.topMargin = DensityUtils.dpToPx(10f)
            rewardLayoutParams.topMargin = DensityUtils.dpToPx(2f)
            holder.itemView.findViewById<TextView>(R.id.item_wait_tv_desc).show()
            holder.itemView.findViewById<TextView>(R.id.item_wait_tv_desc).text = bean.taskLimitDesc
        } else {
            holder.itemView.findViewById<TextView>(R.id.item_wait_tv_desc).hide()
            titleLayoutParams.topMargin = DensityUtils.dpToPx(15f)
            rewardLayoutParams.topMargin = DensityUtils.dpToPx(5f)
        }
        // The params are set back so the changed margins take effect.
        holder.itemView.findViewById<LinearLayout>(R.id.title_layout).layoutParams = titleLayoutParams
        holder.itemView.findViewById<LinearLayout>(R.id.item_wait_reward_layout).layoutParams = rewardLayoutParams
        holder.itemView.findViewById<TextView>(R.id.item_title).text = bean.date
        // The 元 suffix is removed first, so "1.5元" becomes "1.5"; that is formatted by
        // formatPriceOneDecimal and prefixed with +.
        holder.itemView.findViewById<TextView>(R.id.item_price).text =
            "+" + MiscUtils.formatPriceOneDecimal(bean.reward.replace("元", ""))
        val rewardReceiverParams = holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).layoutParams as RelativeLayout.LayoutParams
        // Highlighted rows place the tag 6 dp from the top, and the others 8 dp.
        if (bean.isHighlight) {
            rewardReceiverParams.topMargin = DensityUtils.dpToPx(6f)
        } else {
            rewardReceiverParams.topMargin = DensityUtils.dpToPx(8f)
        }
        holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).layoutParams = rewardReceiverParams
        // A negative status with no limit text shows the error image. Otherwise isReceiver
        // restores the original image and strips 奖励 from the title. Otherwise the tag is
        // INVISIBLE, keeping its space. A negative status with limit text falls through to the
        // isReceiver check.
        if (bean.status < 0 && bean.taskLimitDesc == "") {
            holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).show()
            holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).setImageResource(R.mipmap.err_tag_2)
        } else if (bean.isReceiver) {
            holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag)
                .setImageDrawable(holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).tag as? Drawable)
            // This replaces the date text set earlier in the bind.
            holder.itemView.findViewById<TextView>(R.id.item_title).text = bean.date.replace("奖励", "")
        } else {
            holder.itemView.findViewById<ImageView>(R.id.item_reward_receiver_tag).visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CpaTaskRewardHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cpa_reward, parent, false)
        val receiverTag = view.findViewById<ImageView>(R.id.item_reward_receiver_tag)
        // The inflated drawable is stored once per holder, before any bind can replace the image
        // with err_tag_2.
        receiverTag.tag = receiverTag.drawable
        return CpaTaskRewardHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class CpaTaskRewardHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
