/*
 * Shows recommended apps as rows with an icon and a name in item_recommend_cpd. The icon loads
 * through ImageLoader2 using the context given to the constructor, while inflation and list
 * handling come from BaseRecyclerAdapter.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.ImageLoader2

class RecommendCPDRecyclerViewAdapter(
    mContext: Context,
    mList: MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>
) :
    BaseRecyclerAdapter<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>(
        mContext,
        mList,
        R.layout.item_recommend_cpd
    ) {


    /**
     * Holds the constructor's context for the ImageLoader2 call in bindItem.
     */
    private val context8 = mContext

    override fun bindItem(itemData: PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo, holder: RecyclerView.ViewHolder) {
      ImageLoader2.loadImage(
          context8,
          itemData.iconUrl,
          holder.itemView.findViewById<ImageFilterView>(R.id.item_icon_iv)
      )

        // The name is set after the image load is started.
        holder.itemView.findViewById<TextView>(R.id.item_name_tv).text = itemData.itemName

    }

}
