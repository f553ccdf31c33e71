/*
 * Renders package rows that show a name and an amount, and styles each row by its packetStatus. A
 * status of 1 gets larger text, a visible tag icon and the large package image. Any other status
 * gets smaller text, a tag that is hidden but keeps its space, and the small image. The divider
 * line is hidden only on the last row, found by comparing the holder's adapter position with
 * getItems(), which is the same list that getItemCount counts.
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
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean

class TalentPackageListAdapter(private val mContext: Context, private val mList: List<CheckSignNeedPlayVideoBean.Data.PackageListBean>) : RecyclerView.Adapter<TalentPackageListAdapter.TalentPackageListViewHolder>() {
    class TalentPackageListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: TalentPackageListViewHolder, position: Int) {
        val data = mList[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.item_name).text = data.packetName
            findViewById<TextView>(R.id.item_money).text = data.packetMoney
            // With 5 items, the row at index 4 hides its line and rows 0 to 3 show it. Both
            // branches set visibility because a recycled row keeps the state of its last bind.
            if(holder.adapterPosition == getItems().size - 1){
                findViewById<ImageView>(R.id.item_line).visibility = View.GONE
            }else{
                findViewById<ImageView>(R.id.item_line).visibility = View.VISIBLE
            }
            if(data.packetStatus == 1){
                // The single-argument setTextSize takes scaled pixels (sp), so 5 and 9 here are sp
                // values.
                findViewById<TextView>(R.id.item_money_unit).setTextSize(5F)
                findViewById<TextView>(R.id.item_money).setTextSize(9F)
                findViewById<ImageView>(R.id.item_tag).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.item_tag).setImageResource(R.drawable.icon_peck_red_package_cur_tag)
                findViewById<ImageView>(R.id.item_image).setImageResource(R.drawable.icon_peck_red_package_l1)
            }else{
                findViewById<TextView>(R.id.item_money_unit).setTextSize(4F)
                findViewById<TextView>(R.id.item_money).setTextSize(7F)
                findViewById<ImageView>(R.id.item_tag).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.item_image).setImageResource(R.drawable.icon_peck_red_package_s1)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalentPackageListViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_talent_package_list,parent,false)
        return TalentPackageListViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mList.size
    }
    fun getItems() = mList
}
