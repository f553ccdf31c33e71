/*
 * Horizontal row of three labels (left, center, right) inflated from a layout and tuned once from
 * styled attributes: colors, text sizes, and the center label's margins. After construction, each
 * setter looks up its child by id on every call and does nothing if that id is not found. Sizes
 * from XML are applied as raw pixels. Sizes given to the setters go through the dp extension
 * first. The center label also gets RewardTextUtils styling after the attribute values are
 * applied.
 */
package com.evvorix.xiaozhuo.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.dp
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils

class SpecialNumberTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attrs, style) {

    init {
        // attachToRoot true puts the layout's children directly under this LinearLayout, so the
        // findViewById lookups below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_num_tw, this, true)
        // All three labels read from this one TypedArray, so it is recycled only after the last
        // read.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SpecialNumberTextView, style, 0)

        // A missing color attribute falls back to basic_text, and a missing size falls back to
        // 14f.dp. The size is applied in PX units so it is not scaled a second time.
        findViewById<TextView>(R.id.view_left_tv)?.apply {
            // 设置 textColor
            setTextColor(
                typedArray.getColor(
                    R.styleable.SpecialNumberTextView_leftTextColor,
                    resources.getColor(R.color.basic_text)
                )
            )
            // 设置 textSize
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                    R.styleable.SpecialNumberTextView_leftTextSize,
                    14f.dp
                ).toFloat()
            )

        }

        // The center label's default size is 20f.dp instead of the 14f.dp used by the side labels.
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            // 设置 textColor
            setTextColor(
                typedArray.getColor(
                    R.styleable.SpecialNumberTextView_centerTextColor,
                    resources.getColor(R.color.basic_text)
                )
            )
            // 设置 textSize
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                    R.styleable.SpecialNumberTextView_centerTextSize,
                    20f.dp
                ).toFloat()
            )




            // This hard cast requires the center label's inflated params to be
            // LinearLayout.LayoutParams, otherwise it throws ClassCastException.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = typedArray.getDimensionPixelSize(
                R.styleable.SpecialNumberTextView_centerMarginBottom, 1.5f.dp
            )

            // This fallback of 2 is raw pixels and does not go through dp. toInt truncates, so
            // 3.7px becomes a 3px margin on both sides.
            typedArray.getDimension(R.styleable.SpecialNumberTextView_centerMargin, 2f)
                .toInt().let {
                    lp.leftMargin = it
                    lp.rightMargin = it
                }


            // Assigning layoutParams back requests a layout, so the edited margins take effect.
            layoutParams = lp


        }

        findViewById<TextView>(R.id.view_right_tv)?.apply {
            // 设置 textColor
            setTextColor(
                typedArray.getColor(
                    R.styleable.SpecialNumberTextView_rightTextColor,
                    resources.getColor(R.color.basic_text)
                )
            )
            // 设置 textSize
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                    R.styleable.SpecialNumberTextView_rightTextSize,
                    14f.dp
                ).toFloat()
            )
        }



        // 回收 TypedArray
        typedArray.recycle()


        // Centers the three children within the row on both axes.
        gravity = Gravity.CENTER



        // Runs after the attribute color and size are set, so anything it changes replaces those
        // values.
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            RewardTextUtils.applyStyle(this)
        }
    }

    fun setCenterText(centerText: String) {
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            text = centerText
        }
    }

    /**
     * defaultFromStyle returns the default font family in bold, replacing any typeface set earlier
     * on this label.
     */
    fun makeCenterBold() {
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    fun makeLeftBold() {
        findViewById<TextView>(R.id.view_left_tv)?.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    fun makeRightBold() {
        findViewById<TextView>(R.id.view_right_tv)?.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    fun setCenterTextColor(color: Int) {
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            setTextColor(color)
        }
    }


    /**
     * The size is converted with the dp extension and then applied as pixels, unlike the XML path,
     * which uses pixels directly.
     */
    fun setCenterTextSize(centerTextSize: Float) {
        findViewById<TextView>(R.id.view_center_tv)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize.dp.toFloat())
        }
    }

    fun setLeftTextColor(color: Int) {
        findViewById<TextView>(R.id.view_left_tv)?.apply {
            setTextColor(color)
        }
    }


    // type 0 shows plain text; otherwise leftTitleHigh is highlighted within leftText
    fun setLeftText(leftText: String, leftTitleHigh: String = "", type: Int = 0) {

        if (type == 0) {
            findViewById<TextView>(R.id.view_left_tv)?.apply {
                text = leftText
            }
        } else {
            findViewById<TextView>(R.id.view_left_tv)?.apply {
                // type is passed to colorLiteral unchanged, so what each nonzero value does is
                // decided there.
                text = leftText.colorLiteral(leftTitleHigh, type)
            }
        }
    }

    fun setLeftTextSize(leftTextSize: Float) {
        findViewById<TextView>(R.id.view_left_tv)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize.dp.toFloat())
        }
    }


    fun setRightTextColor(color: Int) {
        findViewById<TextView>(R.id.view_right_tv)?.apply {
            setTextColor(color)
        }
    }


    // type 0 shows plain text; otherwise rightHighLight is highlighted within rightText
    fun setRightText(rightText: String, rightHighLight: String = "", type: Int = 0) {
        if (type == 0) {
            findViewById<TextView>(R.id.view_right_tv)?.apply {
                text = rightText
            }
        } else {
            findViewById<TextView>(R.id.view_right_tv)?.apply {
                text = rightText.colorLiteral(rightHighLight, type)
            }
        }
    }

    fun setRightTextSize(rightTextSize: Float) {
        findViewById<TextView>(R.id.view_right_tv)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize.dp.toFloat())
        }
    }

    /**
     * The margins are edited in place without reassigning layoutParams, so they show only on the
     * next layout pass. The as? cast turns a non-LinearLayout parent into a no-op.
     */
    fun setCenterTextMargin(margin: Int) {
        (findViewById<TextView>(R.id.view_center_tv)?.layoutParams as? LayoutParams)?.apply {
            leftMargin = margin.toFloat().dp
            rightMargin = margin.toFloat().dp
        }
    }

    /**
     * Same in-place edit as the side margins, with dp conversion, and it waits for the next layout
     * pass.
     */
    fun setCenterTextMarginBottom(marginBottom: Int) {
        (findViewById<TextView>(R.id.view_center_tv)?.layoutParams as? LayoutParams)?.apply {
            bottomMargin = marginBottom.toFloat().dp
        }
    }

}
