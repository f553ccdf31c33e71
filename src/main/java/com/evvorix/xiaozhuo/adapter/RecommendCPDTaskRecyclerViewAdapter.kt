/*
 * Shows recommended app tasks whose label and status icon depend on shared state. firstStatus is
 * captured whenever position 0 binds, and every later bind branches on it before looking at its
 * own status. A first-row status of 2 or 3 leads to install labels. Otherwise an item status of 4
 * leads to an open-duration check, and anything else gets a pending label. Labels therefore depend
 * on the order in which rows bind. The last row also drops its end margin.
 */
package com.evvorix.xiaozhuo.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class RecommendCPDTaskRecyclerViewAdapter(
    mContext: Context,
    mList: MutableList<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>
) :
    BaseRecyclerAdapter<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>(
        mContext,
        mList,
        R.layout.item_recommend_cpd_task
    ) {


    private val context9 = mContext

    /**
     * The same list given to the base class; here it is read only for its size in the last-row
     * check.
     */
    private val list = mList

    /**
     * Shared across all rows. It starts at 0, which matches neither 2 nor 3, so rows bound before
     * position 0 fall through to their own status checks.
     */
    private var firstStatus = 0
    override fun bindItem(itemData: PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo, holder: RecyclerView.ViewHolder) {
        // Re-captured every time position 0 binds, including after scrolling back to it, so later
        // rows follow the first row's current status.
        if (holder.adapterPosition == 0) {
            firstStatus = itemData.status
        }

        val itemView = holder.itemView


        ImageLoader2.loadImage(
            context9,
            itemData.iconUrl,
            itemView.findViewById<ImageFilterView>(R.id.item_icon_iv)
        )

        itemView.findViewById<TextView>(R.id.item_name_tv).text = itemData.itemName


        // Branch order matters. With firstStatus 2 or 3, an item whose own status is 4 still gets
        // an install label and never reaches the open-time check.
        when {
            firstStatus == 2 -> {
                //app 是否已安装
                if (AppInstallUtils.isAppInstalled(context9, itemData.packageName)) {
                    ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_status_iv))
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "已安装"
                    itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#FF880B"))

                } else {
                    ViewVisibilityUtils.hide(itemView.findViewById<ImageView>(R.id.item_status_iv))
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "待安装"
                    itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#666666"))

                }
            }
            firstStatus == 3 -> {
                when (itemData.status) {
                    // Status 3 alone marks the row installed without querying whether the package
                    // is present.
                    3 -> {
                        ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_status_iv))
                        itemView.findViewById<TextView>(R.id.item_name_tv).text = "已安装"
                        itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#FF880B"))

                    }
                    else -> {
                        if (AppInstallUtils.isAppInstalled(context9, itemData.packageName)) {
                            ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_status_iv))
                            itemView.findViewById<TextView>(R.id.item_name_tv).text = "已安装"
                            itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#FF880B"))

                        } else {
                            ViewVisibilityUtils.hide(itemView.findViewById<ImageView>(R.id.item_status_iv))

                            itemView.findViewById<TextView>(R.id.item_name_tv).text = "待安装"
                            itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#666666"))

                        }
                    }
                }
            }
            //打开
            itemData.status == 4 -> {
                // Elapsed seconds since openTime are compared with needOpenTime. For example, at
                // 1000 s with openTime 940 and needOpenTime 60, the elapsed 60 >= 60 gives the
                // opened label. With openTime 950, the elapsed 50 gives the unfinished label.
                if (System.currentTimeMillis()  / 1000 - itemData.openTime >= itemData.needOpenTime) {
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "已打开"

                    ViewVisibilityUtils.show(itemView.findViewById<ImageView>(R.id.item_status_iv))
                    itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#FF880B"))

                } else {
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "未完成"
                    ViewVisibilityUtils.hide(itemView.findViewById<ImageView>(R.id.item_status_iv))
                    itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#666666"))

                }
            }
            else -> {
                // The icon is always hidden here, and only the text changes: pending-open if the
                // package is installed, pending-install if not.
                ViewVisibilityUtils.hide(itemView.findViewById<ImageView>(R.id.item_status_iv))
                if (AppInstallUtils.isAppInstalled(context9, itemData.packageName)) {
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "待打开"
                } else {
                    itemView.findViewById<TextView>(R.id.item_name_tv).text = "待安装"
                }
                itemView.findViewById<TextView>(R.id.item_name_tv).setTextColor(Color.parseColor("#666666"))

            }
        }

        // The last row gets a 0 end margin and every other row 10dp. Both cases are set explicitly
        // because holders are reused at different positions.
        if (holder.adapterPosition == list.size - 1) {
            (itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams as RecyclerView.LayoutParams).also {
                it.marginEnd = 0
                // The params are assigned back so the margin change is laid out.
                itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams = it
            }
        } else {
            (itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams as RecyclerView.LayoutParams).also {
                it.marginEnd = DensityUtils.dpToPx(10f)
                itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams = it
            }
        }


    }

}
