/*
 * Base adapter that inflates one item layout per data element and leaves the binding of each row
 * to subclasses through bindItem. Without loop, positions at or past mList.size are footer rows.
 * With loop, getItemCount reports Integer.MAX_VALUE and each position wraps onto the list modulo
 * its size. ThrottledClickListener reads mList, loop, listener and lastClickTime directly, which
 * is why they are internal.
 */
package com.evvorix.xiaozhuo.base

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R

/**
 * 通用adapter
 */
abstract class BaseRecyclerAdapter<D>(private val mContext: Context,
                                      internal val mList: List<D>,
                                      @LayoutRes private val layoutId: Int,
                                      internal val loop: Boolean = false,
                                      private val clickable: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val ITEM_TYPE_FOOTER=1
    }

    /**
     * Set through setListener. While it is null, row clicks still pass the throttle but report
     * nothing.
     */
    internal var listener: OnItemClickListener<D>? = null

    /**
     * Footer rows added after the list in getItemCount when loop is off. It starts at 0.
     */
    private var extraCount:Int=0
    /**
     * Shared by all rows: ThrottledClickListener drops any click that comes within 249 ms of the
     * last accepted one anywhere in this adapter.
     */
    internal var lastClickTime:Long=0

    private var footerTextEnabled:Boolean=false
    @LayoutRes private var footerLayoutId:Int=R.layout.layout_base_recycler_footer
    private var footerText: String = ""

    interface OnItemClickListener<D> {
        fun onItemClick(item: D, position: Int)
    }

    fun setListener(listener: OnItemClickListener<D>) {
        this.listener = listener
    }

    protected fun getListener(): OnItemClickListener<D>? {
        return listener
    }

    override fun getItemCount(): Int {
        return if (loop) {
            Integer.MAX_VALUE
        } else{
            mList.size+extraCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items and loop off, position 3 is a footer. With loop on, no position is a
        // footer.
        return if (position >= mList.size&&!loop) {
            ITEM_TYPE_FOOTER
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseFooterViewHolder) {
            // When enabled, an empty footerText falls back to footer_default. When disabled,
            // footer_no_more is shown.
            if (footerTextEnabled){
                if (TextUtils.isEmpty(footerText)) {
                    holder.itemView.findViewById<TextView>(R.id.footer_tv)?.text =
                        mContext.getString(R.string.footer_default)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.footer_tv)?.text =
                        footerText
                }
            }else{
                holder.itemView.findViewById<TextView>(R.id.footer_tv)?.text =
                    mContext.getString(R.string.footer_no_more)
            }
        }else{
            if(clickable){
                // A new listener is attached on every bind and replaces the one left from the
                // row's previous use.
                holder.itemView.setOnClickListener(ThrottledClickListener(itemView=holder.itemView,delayMillis=800L,adapter=this,holder=holder))
            }
            // An empty list binds nothing, which also avoids a modulo by zero below.
            if (mList.size>0){
                if (loop) {
                    // With 3 items, position 7 binds item 1.
                    bindItem(item = mList[holder.getAdapterPosition() % mList.size], holder = holder)
                }else{
                    bindItem(item = mList[holder.getAdapterPosition()], holder = holder)
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_FOOTER) {
            val view = LayoutInflater.from(mContext).inflate(footerLayoutId, parent, false)
            if (view.findViewById<View>(R.id.footer_tv) == null) {
                throw IllegalArgumentException("need a TextView with id footer_tv")
            }
            // The layout resets to the default after each footer is created, so a custom footer
            // layout applies to one creation only.
            footerLayoutId=R.layout.layout_base_recycler_footer
            BaseFooterViewHolder(view)
        }else{
            val view = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            BaseViewHolder(view)
        }
    }
    abstract fun bindItem(item: D, holder: RecyclerView.ViewHolder)

    class BaseFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
