/*
 * Debounced handler for the strategy text that shows the fragment's strategy popup anchored to
 * that text, doing nothing if no popup exists.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* 攻略文本（TextView） */
class StrategyTextClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as TextView

        // The negative y offset equal to the text's own height lifts the popup up over the text,
        // so a 48 px tall view gives -48. Gravity.START aligns it to the anchor's start edge.
        fragment.strategyPopup?.showAsDropDown(
            fragment.view?.findViewById(R.id.fragment_new_sign_detail_strategy_tv),
            0,
            -(fragment.view?.findViewById<TextView>(R.id.fragment_new_sign_detail_strategy_tv)!!.height),
            Gravity.START
        )
    }
}
