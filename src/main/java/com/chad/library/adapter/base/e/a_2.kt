package com.chad.library.adapter.base.e

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Subclasses must supply both view creation and binding. Neither has a default.
 */
abstract class a_2 {

    /**
     * Creates the view for [parent].
     */
    abstract fun b(parent: ViewGroup): View

    /**
     * Binds [holder] at [position] with [helper].
     */
    abstract fun a(holder: BaseViewHolder, position: Int, helper: b)

}
