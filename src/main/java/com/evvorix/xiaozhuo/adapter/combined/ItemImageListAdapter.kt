/*
 * Fills each horizontal screenshot cell by loading one image URL string into its ImageView through
 * ImageLoader2, using the context kept at construction.
 */
package com.evvorix.xiaozhuo.adapter.combined

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.utils.ImageLoader2

class ItemImageListAdapter(mContext: Context, list: List<String>) :
    BaseRecyclerAdapter<String>(mContext, list, R.layout.item_hot_application_image) {

    val adapterContext: Context = mContext

    override fun bindItem(itemData: String, holder: RecyclerView.ViewHolder) {
        ImageLoader2.loadImage(adapterContext, itemData, holder.itemView.findViewById<ImageView>(R.id.iv))
    }
}
