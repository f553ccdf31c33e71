/*
 * Lists red-bag entries with their subTitle and reward, and sets each row's top tag from
 * selectedPosition. selectedPosition starts at 0 and can be changed through the property or
 * setSelectedPosition. Neither calls notify, so the caller must refresh the list before a change
 * shows.
 */
package com.evvorix.xiaozhuo.adapter.talentProcess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean

class TalentStrategyRedBagAdapter(
    private val mContext: Context,
    private val mList: List<HomeDialogDataBean.Data.PacketListTalent>
) :
    RecyclerView.Adapter<TalentStrategyRedBagAdapter.TalentStrategyRedBagHolder>() {
    class TalentStrategyRedBagHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var selectedPosition = 0
    @JvmName("setSelectedPositionFn") fun setSelectedPosition(index: Int) {
        selectedPosition = index
    }

    override fun onBindViewHolder(holder: TalentStrategyRedBagHolder, position: Int) {
        val data = mList[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.item_tv_talent_title).text = data.subTitle
            findViewById<TextView>(R.id.item_talent_strategy_task_reward).text = data.reward
            // A non-zero selection hides the tag on every row, and because run is inline this
            // return leaves onBindViewHolder. With selection 0, row 0 hides its tag but keeps the
            // space, and every other row shows it.
            if (selectedPosition != 0) {
                findViewById<ImageView>(R.id.item_tag_top).visibility = View.GONE
                return
            }
            if (holder.adapterPosition != 0) {
                findViewById<ImageView>(R.id.item_tag_top).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.item_tag_top).visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TalentStrategyRedBagHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_talent_strategy_red_bag, parent, false)
        return TalentStrategyRedBagHolder(view)
    }

    override fun getItemCount() = mList.size
}
