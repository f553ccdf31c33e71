/*
 * Lists debug request addresses, titling the first row with the base environment name and each
 * later row with that name plus position+1. A tap stores the matching suffix through SpUtil and
 * shows a toast.
 */
package com.evvorix.xiaozhuo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper

/**
 * 选择切换请求地址的adapter
 */
class ChooseDebugAddressAdapter(
    private val context: Activity,
    private val mDatas: List<String>
) : RecyclerView.Adapter<ChooseDebugAddressAdapter.ChooseDebugAddressViewHolder>() {
    class ChooseDebugAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ChooseDebugAddressViewHolder, position: Int) {
        val url = mDatas[position]
        /**
         * Position 0 gets no number, while position 2 shows 测试环境3, matching the suffix saved in
         * switchDebugAddress.
         */
        holder.itemView.findViewById<TextView>(R.id.item_title).text =
            if (position == 0) "测试环境" else "测试环境${position + 1}"
        holder.itemView.findViewById<TextView>(R.id.item_url).text = url
        /**
         * The click lambda captures the position from bind time.
         */
        holder.itemView.setOnClickListener { switchDebugAddress(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseDebugAddressViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_choose_debug_address, parent, false)
        return ChooseDebugAddressViewHolder(view)
    }

    override fun getItemCount(): Int = mDatas.size

     private fun switchDebugAddress(position: Int, view: View) {
        ToastHelper.showBottomToast("请求地址切换成功")
        // The suffix is empty for position 0 and position+1 as text otherwise, for example "2" for
        // position 1. The toast is shown before the value is stored.
        SpUtil.put("debug_address_url_suffix", if (position == 0) "" else "${position + 1}" )
    }
}
