/*
 * Constraint layout that inflates its red-packet progress bar layout into itself in init and holds
 * the returned root in mView; it exposes no methods of its own.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R

class NewUserRedPacketProgressBar(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This refers to this same view, since inflating with attachToRoot true returns the root that
     * was passed in.
     */
    private var mView: View


    init {
        //初始化布局
        mView = LayoutInflater.from(context)
            .inflate(R.layout.cpd_view_new_user_red_packet_progress_bar, this, true)
    }
}
