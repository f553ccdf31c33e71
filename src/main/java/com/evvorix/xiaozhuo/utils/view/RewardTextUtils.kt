/*
 * Gives amount text views a shared number typeface and sets amount strings on them. The typeface
 * is loaded once, lazily, from the app's assets through Utils.getApp(). If loading fails, the
 * result is kept as null, so later calls neither retry nor throw. Every alias and the TextView
 * extensions end in applyStyle or setRewardText.
 */
package com.evvorix.xiaozhuo.utils.view

import android.graphics.Typeface
import android.widget.TextView
import com.blankj.utilcode.util.Utils

/**
 * 金额文字: amounts are drawn in the number font (assets/fonts/number_style.ttf); without the font the
 * view keeps its own.
 */
object RewardTextUtils {

    /**
     * by lazy is synchronized by default, so concurrent first calls still create one Typeface. A
     * failure stays cached as null for the life of the process.
     */
    private val numberTypeface: Typeface? by lazy {
        try {
            Typeface.createFromAsset(Utils.getApp().assets, "fonts/number_style.ttf")
        } catch (e: Exception) {
            null
        }
    }

    /** 数字字体 */
    @JvmStatic
    fun applyStyle(textView: TextView?) {
        // A missing font returns before touching the view, so its current typeface stays.
        val typeface = numberTypeface ?: return
        textView?.typeface = typeface
    }

    @JvmStatic
    fun styleMoneyText(textView: TextView?) = applyStyle(textView)

    @JvmStatic
    fun applyAmountFont(textView: TextView?) = applyStyle(textView)

    @JvmStatic
    fun setupRewardText(textView: TextView?) = applyStyle(textView)

    /** 金额文字 + 数字字体 */
    @JvmStatic
    fun setRewardText(textView: TextView?, money: String?) {
        textView ?: return
        // A null amount clears the text rather than showing "null".
        textView.text = money ?: ""
        applyStyle(textView)
    }

    @JvmStatic
    fun setMoneyText(textView: TextView?, money: String?) = setRewardText(textView, money)

    @JvmStatic
    fun setRewardMoney(textView: TextView?, money: String?) = setRewardText(textView, money)
}

fun TextView?.setRewardText(money: String?) = RewardTextUtils.setRewardText(this, money)

fun TextView?.setRewardMoneyText(money: String?) = RewardTextUtils.setRewardText(this, money)

fun TextView?.applyRewardStyle() = RewardTextUtils.applyStyle(this)
