/*
 * Lists red packets with a name, an amount and a status button. Binding fills the name and price,
 * and updateStatusText picks the label from packetRunType and title. Taps read the same
 * packetRunType to choose between a toast and the TaskClickListener.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageDetail
import com.evvorix.xiaozhuo.utils.ToastHelper

class UnderWayTaskRedPackageAdapter(
        private val dataList: MutableList<PeckOneRedPackageDetail.DataBean>,
        val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setItemClickListener is called, so until then, taps on unclaimed packets do
     * nothing.
     */
    private var itemClickListener: UnderWayDialogTaskAdapter.TaskClickListener? = null

    fun setItemClickListener(listener: UnderWayDialogTaskAdapter.TaskClickListener) {
        this.itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.item_name).text = bean.packetTypeDesc
        // isHighTitle 1 hides the unit and wraps the amount in a capped label. The else branch
        // shows the unit again, because rows are reused.
        if (bean.isHighTitle == 1){
            holder.itemView.findViewById<TextView>(R.id.item_price_unit).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.item_price).text = "最高${bean.money}元"
        }else{
            holder.itemView.findViewById<TextView>(R.id.item_price_unit).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.item_price).text = bean.money
        }
        updateStatusText(
            holder.itemView.findViewById(R.id.dialog_task_status),
            bean.packetRunType,
            bean.title
        )
        // Captures this row's bean. Status 1 only shows a toast, and any other status passes
        // packetType and status to onResetClick.
        holder.itemView.setOnClickListener {
            val status = bean.packetRunType
            if (status == 1) {
                ToastHelper.showBottomToast("当前红包已领取")
            } else {
                itemClickListener?.onResetClick(bean.packetType, status)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View = LayoutInflater.from(context).inflate(R.layout.item_under_way_task_red_package, parent, false)
        return RedPackageViewHolder(root)
    }

    class RedPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Status 1 clears both flags and status 2 sets both. Any other status is selected only, and
     * its label depends on whether title matches a fixed string. A null view makes every change a
     * no-op.
     */
    private fun updateStatusText(view: TextView?, status: Int, title: String) {
        when (status) {
            1 -> {
                view?.text = "已领取"
                view?.isActivated = false
                view?.isSelected = false
            }
            2 -> {
                view?.text = "立即领取"
                view?.isActivated = true
                view?.isSelected = true
            }
            else -> {
                view?.text = if ("啄一下" == title) "待领取" else "签到领取"
                view?.isActivated = false
                view?.isSelected = true
            }
        }
    }
}
