/*
 * Relative layout that inflates its withdrawal progress bar layout into itself in init and keeps
 * the returned root; it adds no behaviour beyond that.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.evvorix.xiaozhuo.R

class CustomWithdrawalProgressBar(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int
) : RelativeLayout(context, attrs, defStyle) {
    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * This is the same object as this view, since inflate with attachToRoot true returns the root
     * that was passed in.
     */
    private var mView: View


    init {
        //初始化布局
        mView = LayoutInflater.from(context)
            .inflate(R.layout.cpd_view_custom_withdrawal_progress_bar, this, true)
    }
}
