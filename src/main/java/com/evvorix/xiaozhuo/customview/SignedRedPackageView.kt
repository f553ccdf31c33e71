/*
 * Binds one day's entry to an inflated layout through the data property. Setting data stores the
 * entry and hides the whole view when its title is an empty string. Otherwise it shows the view
 * and fills in the price, subtitle and title. The price is "￥" plus money, passed to
 * SpanUtil.setAbsoluteSize with 8, 0 and 1.
 */
package com.evvorix.xiaozhuo.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.SpanUtil

//已签到的红包
class SignedRedPackageView : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_signed_red_package, this, true)
    }

    private lateinit var rootView: View

    /**
     * Reading data before the first assignment throws, because this lateinit field is only set by
     * the setter.
     */
    private lateinit var mData: NewSignDetailBean.Data.NearDayBean

    var data: NewSignDetailBean.Data.NearDayBean
        get() = mData
        @SuppressLint("SetTextI18n")
        set(value) {
            mData = value

            // When the view is hidden, the text views keep whatever an earlier entry put in them.
            if (value.title == "") {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE

                rootView.findViewById<TextView>(R.id.view_price_tv)?.text =
                    SpanUtil.setAbsoluteSize("￥" + value.money, 8, 0, 1)
                rootView.findViewById<TextView>(R.id.view_time_tv)?.text = value.subTitle
                rootView.findViewById<TextView>(R.id.view_title_tv)?.text = value.title
            }
        }
}
