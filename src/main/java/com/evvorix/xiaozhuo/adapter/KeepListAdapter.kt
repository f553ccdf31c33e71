/*
 * Binds MergeTaskListBean rows from item_keep_list, where every row shares one app name and icon
 * set through setAppInfo, and only the title and money come from each item.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.customview.SpecialNumberTextView
import com.evvorix.xiaozhuo.utils.ImageLoader2

class KeepListAdapter(private val mContext: Context, list: List<MergeTaskListBean>) :
    BaseRecyclerAdapter<MergeTaskListBean>(mContext, list, R.layout.item_keep_list) {
    fun getContext() = mContext
    private var appName = ""
    private var iconUrl = ""

    /**
     * Only stores the two values; rows already on screen keep the old name and icon until they are
     * bound again.
     */
    fun setAppInfo(name: String, icon: String) {
        appName = name
        iconUrl = icon
    }

    override fun bindItem(itemData: MergeTaskListBean, holder: RecyclerView.ViewHolder) {
        with(holder.itemView) {
            ImageLoader2.run {
                loadImage(this@KeepListAdapter.getContext(), iconUrl, findViewById<ImageFilterView>(R.id.item_icon))
            }
            findViewById<TextView>(R.id.item_app_name).text = appName
            findViewById<TextView>(R.id.item_tv_title).text = itemData.title
            // The reward view gets "+" on the left, money in the centre and "元" on the right, with
            // all three parts made bold on every bind.
            findViewById<SpecialNumberTextView>(R.id.item_tv_reward).run {
                setLeftText("+")
                setRightText("元")
                setCenterText(itemData.money)
                makeCenterBold()
                makeLeftBold()
                makeRightBold()
            }
        }
    }
}
