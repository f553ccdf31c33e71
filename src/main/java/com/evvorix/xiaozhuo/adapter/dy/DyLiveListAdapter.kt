/*
 * Binds each live room in item_dy_live_index. It loads the author avatar with rounded corners,
 * sets the name and online count, and then picks one of three lower sections from the room's
 * products. If any product has coupons, it shows a coupon panel. If products exist but none has
 * coupons, it shows a nested DyLiveChildListAdapter grid. If there are no products, both sections
 * are hidden. The card and background heights are then resized, and clicks on the background are
 * throttled before the base adapter's listener receives the item and its current position.
 */
package com.evvorix.xiaozhuo.adapter.dy

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.utils.CornerTransform
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

class DyLiveListAdapter(val mContext:Context, list:List<RespLiveIndexBean.Data.LiveData>):BaseRecyclerAdapter<RespLiveIndexBean.Data.LiveData>(
    mContext,list,R.layout.item_dy_live_index,
    false
) {
    override fun bindItem(
        itemData: RespLiveIndexBean.Data.LiveData,
        holder: RecyclerView.ViewHolder
    ) {
        val view = holder.itemView
        // The 10 dp radius is converted to pixels, and a new transform is built on every bind.
        val cornerTransform =CornerTransform(mContext,DensityUtils.dpToPx(10f).toFloat())
        //设置指定的圆角
        cornerTransform.setCorners(false, false)
        ImageLoader2.loadImage(mContext,itemData.author_pic,view.findViewById(R.id.item_live_icon),
            MultiTransformation(cornerTransform)
        )
        view.findViewById<TextView>(R.id.item_live_name).text = itemData.author_name
        view.findViewById<TextView>(R.id.item_live_hot_count).text = itemData.online_num
        // Only a non-null, non-empty product list enters this block. A null or empty list falls
        // through to the run block below.
        itemData.products?.takeIf {
            it.isNotEmpty()
        }?.also {
            //有券类型
            var productsWithCoupons: MutableList<RespLiveIndexBean.Data.LiveData.Products> = mutableListOf()
            // A product with a null available_coupons list counts as having none, because a null
            // comparison with true is false.
            val filteredList = it.filter { product ->
                product.available_coupons?.isNotEmpty() == true
            }
            productsWithCoupons.addAll(filteredList)
            // The filter guarantees that the first product here has at least one coupon, so
            // indexing [0] twice cannot go out of range.
            if(productsWithCoupons.isNotEmpty()){
                view.findViewById<ConstraintLayout>(R.id.item_cl_content).show()
                view.findViewById<RecyclerView>(R.id.item_live_rv).hide()
                view.findViewById<TextView>(R.id.item_live_title).text = productsWithCoupons[0].available_coupons[0].type_desc
                view.findViewById<TextView>(R.id.item_tv_desc).text = productsWithCoupons[0].available_coupons[0].discount_desc
            }else{
                view.findViewById<ConstraintLayout>(R.id.item_cl_content).hide()
                view.findViewById<RecyclerView>(R.id.item_live_rv).show()
                // A fresh three-column GridLayoutManager and child adapter are created on each
                // bind. Vertical scrolling is disabled so the grid never scrolls inside the outer
                // list.
                view.findViewById<RecyclerView>(R.id.item_live_rv).layoutManager = object : GridLayoutManager(
                    mContext,3){
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // The full product list is passed. In this branch no product has coupons, so it is
                // identical to an unfiltered view.
                view.findViewById<RecyclerView>(R.id.item_live_rv).adapter = DyLiveChildListAdapter(
                    mContext, itemData.products
                )
            }
        } ?:kotlin.run {
            // With no products, both the coupon panel and the grid are hidden.
            view.findViewById<ConstraintLayout>(R.id.item_cl_content).hide()
            view.findViewById<RecyclerView>(R.id.item_live_rv).hide()
        }
        //开始修改高度
        val layoutParams =
            view.findViewById<LinearLayout>(R.id.ll_content_layout).layoutParams as FrameLayout.LayoutParams

        // Both casts assume the views' parents are FrameLayouts. Any other parent type would throw
        // a ClassCastException here.
        val layoutParams1 =
            view.findViewById<ImageView>(R.id.item_view_bg).layoutParams as FrameLayout.LayoutParams
        //有商品
        (itemData.products?.isNotEmpty() == true).also {
            // Height depends only on whether any products exist, not on coupons. The card and
            // background are 256 dp when there are products and 201 dp when there are none.
            if(it){
                layoutParams.height = DensityUtils.dpToPx(256f)
                layoutParams1.height= DensityUtils.dpToPx(256f)
            }else {
                layoutParams.height = DensityUtils.dpToPx(201f)
                layoutParams1.height= DensityUtils.dpToPx(201f)
            }
        }
        // The modified params are assigned back so that each view lays out again with the new
        // height.
        view.findViewById<LinearLayout>(R.id.ll_content_layout).layoutParams = layoutParams
        view.findViewById<ImageView>(R.id.item_view_bg).layoutParams = layoutParams1
        // A new listener with an 800 ms interval replaces the previous one on each bind, so it
        // always carries the currently bound itemData.
        view.findViewById<ImageView>(R.id.item_view_bg).setOnClickListener(
            ThrottledClickListener(view.findViewById<ImageView>(R.id.item_view_bg),800,holder,
                this,itemData)
        )
    }

    /**
     * Stores the holder and the item captured at bind time. The last-click time is kept per view
     * through getLastClickTime and setLastClickTime, not in this object.
     */
    private class ThrottledClickListener(
        private val targetView: View, private val intervalMillis: Long,
        private val holder: RecyclerView.ViewHolder,private val adapter: DyLiveListAdapter
     ,private val itemData: RespLiveIndexBean.Data.LiveData
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // A click passes when more than intervalMillis has elapsed since the stored time.
            // Checkable views bypass the interval entirely. For example, with an interval of 800,
            // a second click 500 ms later is dropped.
            if (currentTime - getLastClickTime(targetView) > intervalMillis || targetView is Checkable) {
                setLastClickTime(targetView,currentTime)
                //真正回调的地方
                val pos = holder.adapterPosition
                // NO_POSITION occurs while the holder is detached or its item is pending removal.
                // In that case no callback is made.
                if (pos != RecyclerView.NO_POSITION) { // 检查位置是否有效
                    adapter.getListener()?.onItemClick(itemData, holder.adapterPosition)
                }
            }
        }
    }
}
