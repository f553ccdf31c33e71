/*
 * Binds reward entries into item_talent_unlock_quick_task rows, one row per list element, showing
 * a signed money amount and the entry's type description.
 */
package com.evvorix.xiaozhuo.adapter.talentProcess

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewUserStrategyInfo

class TalentUnlockQuickTaskAdapter(private val mContext: Context, private val mList: List<NewUserStrategyInfo.RewardBean>):
    RecyclerView.Adapter<TalentUnlockQuickTaskAdapter.UnlockQuickTaskHolder>() {
    class UnlockQuickTaskHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * The money text is built by concatenation instead of a string resource, and the annotation
     * silences lint about that. For money 5 the row reads "+5元".
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: UnlockQuickTaskHolder, position: Int) {
        val data = mList[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.dialog_reward_money_tv).text = "+" + data.money + "元"
            findViewById<TextView>(R.id.dialog_reward_desc_tv).text = data.typeDesc
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnlockQuickTaskHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_talent_unlock_quick_task, parent, false)
        return UnlockQuickTaskHolder(view)
    }

    override fun getItemCount() = mList.size
}
