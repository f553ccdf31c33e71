/*
 * Abstract base whose subclasses supply holder callbacks. Most of the abstract hooks take a single
 * RecyclerView.ViewHolder, g pairs a source holder with a target holder, and l receives a Canvas
 * plus horizontal and vertical offsets.
 */
package com.chad.library.adapter.base.f

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class a_2 {

    fun d(): Boolean {
        throw NullPointerException()
    }

    fun e(): Boolean {
        throw NullPointerException()
    }

    fun a(recyclerView: RecyclerView?) {
        throw NullPointerException()
    }

    /**
     * b takes no arguments and each subclass must decide the Boolean it reports.
     */
    abstract fun b(): Boolean

    fun c(holder: BaseViewHolder?) {
        throw NullPointerException()
    }

    abstract fun f(holder: RecyclerView.ViewHolder)

    abstract fun h(holder: RecyclerView.ViewHolder)

    abstract fun g(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder)

    abstract fun i(holder: RecyclerView.ViewHolder)

    abstract fun j(holder: RecyclerView.ViewHolder)

    abstract fun k(holder: RecyclerView.ViewHolder)

    /**
     * The offsets and isCurrentlyActive flag reach the subclass exactly as the caller passes them,
     * along with the holder being drawn.
     */
    abstract fun l(canvas: Canvas, holder: RecyclerView.ViewHolder, dX: Float, dY: Float,
                   isCurrentlyActive: Boolean)
}
