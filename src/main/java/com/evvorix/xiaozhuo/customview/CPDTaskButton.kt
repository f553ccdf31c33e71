/*
 * Inflates a button layout into itself and switches it between a plain label and a progress
 * display, driven by an integer download state. setText writes the label and hides the progress
 * layout. updateState picks a branch for the state code. Every child is looked up through
 * findViewById on each call, with no cached references.
 */
package com.evvorix.xiaozhuo.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class CPDTaskButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.cpd_view_task_button, this, true)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.btn_text).text = text
        val progressBarLayout = findViewById<FrameLayout>(R.id.progress_bar_layout)
        ViewVisibilityUtils.hide(progressBarLayout)
    }

    /**
     * Codes other than 1, 3, 4 and 5 reach the empty else branch and leave every view unchanged.
     * Example: state 1 with progress 42 sets the bar to 42 and the tip text to 下载中42%.
     */
    @SuppressLint("SetTextI18n")
    fun updateState(state: Int, progress: Int) {
        when (state) {
            //下载中
            1 -> {
                val progressBarLayout = findViewById<FrameLayout>(R.id.progress_bar_layout)
                ViewVisibilityUtils.showProgress(progressBarLayout)
                val bar: ProgressBar = findViewById<ProgressBar>(R.id.progress_bar)
                // ProgressBar clamps the value to its min and max, but the tip text below prints
                // the raw number, so a value above the max fills the bar while the text still
                // shows that number.
                bar.progress = progress
                val tips: TextView = findViewById<TextView>(R.id.progress_bar_tv)
                tips.text = "下载中$progress%"
            }

            // State 4 does not touch the bar value, so the bar keeps whatever the last state-1
            // call set, and only the tip text changes.
            4 -> {
                val progressBarLayout = findViewById<FrameLayout>(R.id.progress_bar_layout)
                ViewVisibilityUtils.showProgress(progressBarLayout)
                val tips: TextView = findViewById<TextView>(R.id.progress_bar_tv)
                tips.text = "继续下载"
            }

            //可安装
            3 -> {
                // States 3 and 5 hide the progress layout and overwrite btn_text. States 1 and 4
                // never touch btn_text, so the label keeps whatever one of these branches or
                // setText wrote last.
                val progressBarLayout = findViewById<FrameLayout>(R.id.progress_bar_layout)
                ViewVisibilityUtils.hide(progressBarLayout)
                val btnText = findViewById<TextView>(R.id.btn_text)
                btnText.text = "安装"
            }

            //安装完毕
            5 -> {
                val progressBarLayout = findViewById<FrameLayout>(R.id.progress_bar_layout)
                ViewVisibilityUtils.hide(progressBarLayout)
                val btnText = findViewById<TextView>(R.id.btn_text)
                btnText.text = "立即试玩"
            }

            else -> {}
        }
    }
}
