/*
 * Shows a list of ranked entries, each holding its own horizontal list of tasks bound by
 * PeckChildHundredSubRecyclerViewAdapter. Every bind builds a fresh nested adapter from that
 * entry's taskList and wires its click callback back up to this adapter. A tap on a nested task is
 * reported through the PairCallback as two numbers: the outer row's current adapter position and
 * the inner task position.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.smallGame.utils.ItemClickListener
import com.evvorix.xiaozhuo.smallGame.utils.PairCallback
import com.evvorix.xiaozhuo.utils.DensityUtils

class PeckChildHundredRecyclerViewAdapter(val context: Context, private val mList: List<PeckMainInfo.DataBean.TimeRankBean>) :
        RecyclerView.Adapter<PeckChildHundredRecyclerViewAdapter.PeckChildHundredRecyclerViewAdapterViewHolder>() {
    /**
     * The listener is only read when a click happens, so setting it after binding still works;
     * while it is null, nested taps are ignored.
     */
    var listener: PairCallback? = null
        private set

    fun setOnItemClickListener(listener: PairCallback) {
        this.listener = listener
    }

    class PeckChildHundredRecyclerViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagText: TextView = itemView.findViewById(R.id.item_flag_tv)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.item_layout)
        val headerIcon: CircleImageView = itemView.findViewById(R.id.item_header_icon_iv)
        val nameText: TextView = itemView.findViewById(R.id.item_name_tv)
        val vipIcon: ImageView = itemView.findViewById(R.id.item_vip_iv)
        val usedTimeTitleText:TextView = itemView.findViewById(R.id.item_used_time_title_tv)
        val usedTimeText: TextView = itemView.findViewById(R.id.item_used_time_tv)

        val recyclerView:RecyclerView = itemView.findViewById(R.id.item_recycler_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeckChildHundredRecyclerViewAdapterViewHolder {
        // item layout of the rank list
        val view = LayoutInflater.from(context).inflate(R.layout.item_peck_child_hundred, parent, false)
        return PeckChildHundredRecyclerViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(viewHolder: PeckChildHundredRecyclerViewAdapterViewHolder, position: Int) {
        // The rank label comes from the zero-based position, so position 0 shows "TOP1" and
        // position 9 shows "TOP10".
        viewHolder.flagText.text = "TOP${position+1}"

        // default header icon as placeholder and error image
        val options = RequestOptions.placeholderOf(R.drawable.ic_peck_child_hundred_placeholder).error(R.drawable.ic_peck_child_hundred_placeholder)
        Glide.with(context).load(mList[position].headImgUrl).apply(options).into(viewHolder.headerIcon)
        viewHolder.nameText.text = mList[position].nickName
        viewHolder.usedTimeTitleText.text = mList[position].subTitle
        viewHolder.usedTimeText.text = mList[position].useTimeText

        // Only the exact value 1 shows the VIP badge. Both branches set visibility because a
        // recycled holder keeps whatever state its previous row left.
        if(mList[position].isVip == 1) {
            viewHolder.vipIcon.visibility = View.VISIBLE
        } else {
            viewHolder.vipIcon.visibility = View.GONE
        }


        // A new layout manager and sub-adapter are created on every bind, so the nested list is
        // rebuilt from scratch each time this row is bound.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.recyclerView.layoutManager = linearLayoutManager
        val homeH5Adapter = PeckChildHundredSubRecyclerViewAdapter(context, mList[position].taskList)
        viewHolder.recyclerView.adapter = homeH5Adapter
        // Inside this lambda, position is the inner task index and shadows the outer row's
        // position. The outer row is read from adapterPosition at click time, so the pair stays
        // correct after rows move. The NO_POSITION check skips taps while the row is being removed
        // or is not yet laid out.
        homeH5Adapter.setOnItemClickListener(ItemClickListener { position->
            if(viewHolder.adapterPosition != RecyclerView.NO_POSITION)
                listener?.onPairSelected(viewHolder.adapterPosition, position)
        })

        // The last row gets no right margin and every other row gets a 10dp gap. Both branches
        // write the margin because recycled holders keep the old value. The cast requires
        // itemLayout's params to be RecyclerView.LayoutParams.
        if(position == mList.size-1) {
            val lp = viewHolder.itemLayout.layoutParams as RecyclerView.LayoutParams
            lp.rightMargin = 0
            viewHolder.itemLayout.layoutParams = lp
        } else {
            val lp = viewHolder.itemLayout.layoutParams as RecyclerView.LayoutParams
            lp.rightMargin = DensityUtils.dpToPx(10f)
            viewHolder.itemLayout.layoutParams = lp
        }
    }
}
