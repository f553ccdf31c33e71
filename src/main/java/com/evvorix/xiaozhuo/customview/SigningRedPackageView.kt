/*
 * Binds the entry being signed for to an inflated layout whose time text and button area get
 * AnimatorHelper.pulse at construction. A non-null data value fills the old price, price, subtitle
 * and title, then popStatus picks one of six styles for the tip banner. It also picks which of the
 * button area and the time text is visible. Setting null only stores it and leaves the views as
 * they were. A popStatus outside 0 to 5 leaves the banner, button and time text as the last state
 * set them.
 */
package com.evvorix.xiaozhuo.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorTargets
import com.evvorix.xiaozhuo.utils.sizeRange
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show

//正在签到的红包
class SigningRedPackageView : RelativeLayout {

    private lateinit var rootView: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Because inflate with attachToRoot true returns this view itself, rootView.findViewById
        // and plain findViewById below search the same tree.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_signing_red_package, this, true)
        // These pulses are started only here, before any data arrives, and nothing in this class
        // stops them when a state later hides one of the two views.
        AnimatorHelper.pulse(rootView.findViewById(R.id.view_time_tv))
        AnimatorHelper.pulse(rootView.findViewById(R.id.button_layout))
    }

    var data: NewSignDetailBean.Data.NearDayBean? = null
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            value?.let {
                // An originMoney of "" hides the old price; otherwise it reads "原" plus the amount
                // plus "元", struck through. Assigning paint.flags replaces every flag with just
                // these two.
                if (it.originMoney == "") {
                    rootView.findViewById<TextView>(R.id.view_old_price_tv)?.visibility = View.GONE
                } else {
                    rootView.findViewById<TextView>(R.id.view_old_price_tv)?.visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.view_old_price_tv)?.paint?.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    rootView.findViewById<TextView>(R.id.view_old_price_tv)?.text = "原" + it.originMoney + "元"
                }

                // sizeRange covers indices 0 to 1, the "￥" sign alone, with size 14.
                rootView.findViewById<TextView>(R.id.view_price_tv)?.text = ("￥" + it.money)
                    .sizeRange(start = 0, end = 1, size = 14)
                rootView.findViewById<TextView>(R.id.view_time_tv)?.text = it.subTitle
                rootView.findViewById<TextView>(R.id.view_title_tv)?.text = it.title
                // Each branch sets the banner's visibility and shows exactly one of button_layout
                // and view_time_tv: states 1 and 3 show the time text, while 0, 2, 4 and 5 show
                // the button. State 0 hides the banner and sets no tip text at all.
                when (it.popStatus) {
                    0 -> {//无提示信息
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.button_layout).show()
                        findViewById<TextView>(R.id.view_time_tv).hide()
                    }

                    // State 1 shows the title in plain white and the whole subtitle in #FFF550,
                    // both at 13dp.
                    1 -> {
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.view_top_tips_tv1).setText(it.popTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv1)
                            .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setText(it.popSubTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextColor(Color.parseColor("#FFF550"))
                        findViewById<TextView>(R.id.view_top_tips_tv2)
                            .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<LinearLayout>(R.id.button_layout).hide()
                        findViewById<TextView>(R.id.view_time_tv).show()
                    }

                    // State 2 gives the title a white base and has colorLiteral mark popHighlight
                    // within it in #FFF550. The subtitle is #A2B3C2 at 9dp.
                    2 -> {
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv1)
                            .setText(it.popTitle.colorLiteral(it.popHighlight, Color.parseColor("#FFF550")))
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setText(it.popSubTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextColor(Color.parseColor("#A2B3C2"))
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        findViewById<LinearLayout>(R.id.button_layout).show()
                        findViewById<TextView>(R.id.view_time_tv).hide()
                    }

                    // State 3 styles the banner the same way as state 2 but shows the time text
                    // instead of the button.
                    3 -> {
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv1)
                            .setText(it.popTitle.colorLiteral(it.popHighlight, Color.parseColor("#FFF550")))
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setText(it.popSubTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextColor(Color.parseColor("#A2B3C2"))
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        findViewById<LinearLayout>(R.id.button_layout).hide()
                        findViewById<TextView>(R.id.view_time_tv).show()
                    }

                    // Both tip lines are plain white text, the second at 9dp.
                    4 -> {
                        // Compared with state 1, the subtitle is smaller and the button shows
                        // instead of the time text.
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv1).setText(it.popTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setText(it.popSubTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        findViewById<LinearLayout>(R.id.button_layout).show()
                        findViewById<TextView>(R.id.view_time_tv).hide()
                    }

                    // State 5 keeps the title plain white and marks each entry of
                    // popSubTitleHighlightArray within the subtitle in #FFF550 over a #A2B3C2
                    // base.
                    5 -> {
                        findViewById<LinearLayout>(R.id.view_top_tips_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextColor(Color.WHITE)
                        findViewById<TextView>(R.id.view_top_tips_tv1).setText(it.popTitle)
                        findViewById<TextView>(R.id.view_top_tips_tv1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextColor(Color.parseColor("#A2B3C2"))
                        findViewById<TextView>(R.id.view_top_tips_tv2)
                            .setText(it.popSubTitle.colorTargets(it.popSubTitleHighlightArray, Color.parseColor("#FFF550")))
                        findViewById<TextView>(R.id.view_top_tips_tv2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                        findViewById<LinearLayout>(R.id.button_layout).show()
                        findViewById<TextView>(R.id.view_time_tv).hide()
                    }
                }
            }
        }
}
