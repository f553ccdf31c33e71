/*
 * Feeds a looping bottom carousel: getItemCount repeats the list four times, and onBindViewHolder
 * maps each position back to a real entry with a modulo. Rows with type 2 hide the image and load
 * an ad into CustomBannerLayout through AdRegistry. Other rows load iconUrl into the image and
 * pass throttled clicks to the listener given to setListener. Binding casts mContext to
 * MakeMoneyDetailActivity, so the adapter must be built with that activity.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity

class MakeMoneyDetailBottomAdAdapter(
    val mContext: Context,
    private val mList: List<RespAllAdBean.DataBean.BottomCarousel>
) : RecyclerView.Adapter<MakeMoneyDetailBottomAdAdapter.BottomAdViewHolder>() {

    /**
     * Stays null until setListener is called; while it is null, image clicks still pass the time
     * check but report nothing.
     */
    private var listener: BaseRecyclerAdapter.OnItemClickListener<RespAllAdBean.DataBean.BottomCarousel>? =
        null

    fun setListener(listener: BaseRecyclerAdapter.OnItemClickListener<RespAllAdBean.DataBean.BottomCarousel>){
        this.listener = listener
    }

    class BottomAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: BottomAdViewHolder, position: Int) {
        // The list is repeated so the carousel can loop; map back to the real item
        val pos = position % mList.size
        val item = mList[pos]

        val itemView = holder.itemView

        if (item.type == 2) {
            itemView.findViewById<ImageFilterView>(R.id.item_iv).hide()
            val banner = itemView.findViewById<CustomBannerLayout>(R.id.item_banner_ad)
            banner.show()
            // The ad, like the image in the other branch, is only requested while the activity
            // isn't finishing, so a closing screen starts no new loads.
            if (!(mContext as MakeMoneyDetailActivity).isFinishing) {
                AdRegistry.showAd(mContext, item.adCode, 333, item.adPlatform, 330, 50, banner,null)
            }
        } else {
            itemView.findViewById<ImageFilterView>(R.id.item_iv).show()
            itemView.findViewById<CustomBannerLayout>(R.id.item_banner_ad).hide()
            if (!(mContext as MakeMoneyDetailActivity).isFinishing) {
                ImageLoader2.loadActivityImage(
                    mContext,
                    item.iconUrl,
                    itemView.findViewById<ImageFilterView>(R.id.item_iv)
                )
            }
            val imageView = itemView.findViewById<ImageFilterView>(R.id.item_iv)
            // Ignore repeated clicks within 800 ms
            imageView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A click passes when more than 800 ms have gone by since the time stored on this
                // view, or when the view is Checkable. For example, a click at 1000 stores 1000, a
                // click at 1500 is dropped, and a click at 1900 passes.
                if (currentTimeMillis - imageView.getLastClickTime() > 800L || imageView is Checkable) {
                    imageView.setLastClickTime(currentTimeMillis)
                    // pos is the index in mList, not the repeated adapter position.
                    listener?.onItemClick(item, pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomAdViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_make_money_detail_bottom_ad, parent, false)
        return BottomAdViewHolder(view)
    }

    /**
     * A single entry is shown once, without looping. Otherwise three entries give 12 positions,
     * and position 7 binds entry 7 % 3 = 1. An empty list gives 0, so onBindViewHolder never
     * divides by zero.
     */
    override fun getItemCount(): Int = if (mList.size == 1) 1 else mList.size * 4

}
