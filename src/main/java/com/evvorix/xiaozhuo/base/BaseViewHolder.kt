package com.evvorix.xiaozhuo.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder for BaseRecyclerAdapter item rows that keeps only the inflated view.
 */
class BaseViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView)
