/*
 * Base for one item type in a multi-type list. A subclass names a layout and binds items into
 * holders. It may override hooks for payload binds, view events and the holder lifecycle, which
 * default to doing nothing or returning false. Holders come from inflating that layout into the
 * parent.
 */
package com.chad.library.adapter.base.g

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.h.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class a_2<T> {

    /**
     * Created on first access without synchronization, so it should only be touched from one
     * thread. c returns this same mutable instance on every call, and g below behaves the same way
     * through d.
     */
    private val e: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }
    private val g: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Must be assigned before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun c(): ArrayList<Int> {
        return e
    }

    fun d(): ArrayList<Int> {
        return g
    }

    /**
     * Layout resource inflated by [k].
     */
    @LayoutRes
    abstract fun f(): Int

    /**
     * Inflates the layout from [f] into [parent] and wraps it in a new holder.
     */
    open fun k(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.getItemView(f()))
    }

    abstract fun a(holder: BaseViewHolder, item: T)

    open fun b(holder: BaseViewHolder, item: T, payloads: List<Any>) {

    }

    open fun h(holder: BaseViewHolder, view: View, item: T, position: Int) {

    }

    open fun i(holder: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    open fun j(holder: BaseViewHolder, view: View, item: T, position: Int) {

    }

    open fun l(holder: BaseViewHolder, view: View, item: T, position: Int): Boolean {
        return false
    }

    open fun m(holder: BaseViewHolder) {

    }

    open fun n(holder: BaseViewHolder) {

    }

    open fun o(viewHolder: BaseViewHolder, position: Int) {

    }

}
