/*
 * Shows recommendation entries whose type field chooses one of four row layouts, each with a
 * single image loaded from the item's icon. getItemViewType hands the raw type to
 * onCreateViewHolder, which maps it to a holder class, and onBindViewHolder then picks the image
 * view by that class. Every row gets a NoSignRecommendClickListener, which calls the listener
 * stored by setListener, so setListener must be called before taps can be reported.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class NoSignRecommendRecyclerViewAdapter(
    private val mContext: Context,
    val mList: MutableList<NoSignDetailBean.DetailBean.RecommendBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called; until then the click listener's safe call lets taps
     * do nothing.
     */
    private var listener: BaseRecyclerAdapter.OnItemClickListener<NoSignDetailBean.DetailBean.RecommendBean>? =
        null

    fun setListener(listener: BaseRecyclerAdapter.OnItemClickListener<NoSignDetailBean.DetailBean.RecommendBean>) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The item's type is used unchanged as the view type. Types 1 and 2 share a layout but stay
     * separate view types, so their holders are pooled apart.
     */
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    class NoSignRecommendViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NoSignRecommendViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NoSignRecommendViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NoSignRecommendViewHolder4(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Reads the item through holder.adapterPosition rather than the position argument, and skips
     * loading the image when that is -1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NoSignRecommendViewHolder1) {
            if (holder.adapterPosition != -1) {
                ImageLoader2.loadImage(
                    mContext,
                    mList[holder.adapterPosition].icon,
                    holder.itemView.findViewById<ImageView>(R.id.item_content1_iv)
                )

            }
        } else if (holder is NoSignRecommendViewHolder2) {
            if (holder.adapterPosition != -1) {
                ImageLoader2.loadImage(
                    mContext,
                    mList[holder.adapterPosition].icon,
                    holder.itemView.findViewById<ImageView>(R.id.item_content2_iv)
                )
            }
        } else if (holder is NoSignRecommendViewHolder3) {
            if (holder.adapterPosition != -1) {
                ImageLoader2.loadImage(
                    mContext,
                    mList[holder.adapterPosition].icon,
                    holder.itemView.findViewById<ImageView>(R.id.item_content3_iv)
                )
            }
        } else if (holder is NoSignRecommendViewHolder4) {
            if (holder.adapterPosition != -1) {
                ImageLoader2.loadImage(
                    mContext,
                    mList[holder.adapterPosition].icon,
                    holder.itemView.findViewById<ImageView>(R.id.item_content4_iv)
                )
            }
        }
        /**
         * The listener is set for every holder class and keeps the holder rather than a position,
         * so the item is looked up at tap time.
         */
        holder.itemView.let {
            it.setOnClickListener(
                NoSignRecommendClickListener(
                    it,
                    800L,
                    holder,
                    this
                )
            )
        }
    }


    /**
     * 1 or 2 maps to layout 1, 3 to 6 to layout 2, 7 or 8 to layout 3, and 9 to layout 4. Any
     * other type, such as 0 or 10, also gets layout 3, so its image goes into the item_content3_iv
     * slot.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1,2 -> {
                NoSignRecommendViewHolder1(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_no_sign_recommend1, parent, false)
                )
            }
            3,4,5,6 -> {
                NoSignRecommendViewHolder2(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_no_sign_recommend2, parent, false)
                )
            }
            7,8 -> {
                NoSignRecommendViewHolder3(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_no_sign_recommend3, parent, false)
                )
            }
            9 -> {
                NoSignRecommendViewHolder4(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_no_sign_recommend4, parent, false)
                )
            }
            else -> {
                NoSignRecommendViewHolder3(
                    LayoutInflater.from(mContext)
                        .inflate(R.layout.item_no_sign_recommend3, parent, false)
                )
            }
        }

    }

    /**
     * Read by NoSignRecommendClickListener on each accepted tap.
     */
    fun getListener(): BaseRecyclerAdapter.OnItemClickListener<NoSignDetailBean.DetailBean.RecommendBean>? {
        return listener
    }
}
