/*
 * Relative layout that inflates a sign-in card. Assigning data stores the near-day bean and shows
 * its subTitle in the time label.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean

class WillSignRedPackageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var contentView: View


    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.item_will_sign_red_package, this, true)
    }


    /**
     * Reading data before it has ever been assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: NewSignDetailBean.Data.NearDayBean

    var data: NewSignDetailBean.Data.NearDayBean
        get() = this.mData
        set(data) {
            this.mData = data

            // If view_time_tv is absent, the bean is still stored but nothing is displayed.
            contentView.findViewById<TextView>(R.id.view_time_tv)?.text = data.subTitle

        }
}
