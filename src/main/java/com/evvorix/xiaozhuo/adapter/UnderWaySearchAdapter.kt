/*
 * Shows short rolling messages in a list that looks endless, because getItemCount reports
 * Int.MAX_VALUE and onBindViewHolder wraps each position into datas by remainder. Tapping a row
 * logs an analytics event and opens search for that entry.
 */
package com.evvorix.xiaozhuo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.UnderWayTaskBean
import com.evvorix.xiaozhuo.navigation.Navigator
import com.evvorix.xiaozhuo.view.activity.MainActivity

class UnderWaySearchAdapter(
    private val datas: MutableList<UnderWayTaskBean.SearchCplTaskBean>,
    val context: MainActivity
) : RecyclerView.Adapter<UnderWaySearchAdapter.MyNewestIncomeHolder>() {
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: MyNewestIncomeHolder, position: Int) {
        // Wraps the position back into datas. With 3 entries, position 7 gives 7 % 3 = 1, the
        // second entry.
        val dataBean = datas[position % datas.size]
        holder.itemView.findViewById<TextView>(R.id.item_name).text = dataBean.rollingMsg
        holder.itemView.setOnClickListener {
            // The event is logged before navigation starts, and the MainActivity serves as context
            // for both calls.
            MobclickAgent.onEvent(context,"underway_search_click")
            Navigator.startSearchActivity(context, dataBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyNewestIncomeHolder {
        val root: View = LayoutInflater.from(context)
            .inflate(R.layout.item_under_way_search, parent, false)
        return MyNewestIncomeHolder(root)
    }

    class MyNewestIncomeHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
