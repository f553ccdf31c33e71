/*
 * Dialog whose tip and button text come from its arguments Bundle, with missing keys read as empty
 * text. When "type" is -1, the tip is rebuilt from "tips1" to "tips3" with colored parts. Its
 * button gets a ButtonClickListener that hands off to CPLTaskFragment.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CplUnDownloadFragment : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.dialog_cpl_un_download

    override fun setupViews(view: View) {
        arguments?.let {
            (getView()?.findViewById<View>(R.id.dialog_tips) as TextView).text =
                it.getString("tips", "")

            (getView()?.findViewById<View>(R.id.dialog_button) as Button).text =
                it.getString("button", "")

            // Any other "type", or none, keeps the plain "tips" text set above.
            if(it.getInt("type",0) == -1){

                // 动态渲染dialog_tips
                val leastAmount = it.getString("tips1", "")
                val currentAmount = it.getString("tips2", "")
                val moneyUnit = it.getString("tips3", "")

                var tips1 = "您还未完成【${leastAmount}】"
                val tips: SpannableString
                // If either the current amount or the unit is empty, only the first line is built,
                // colored from index 5 to its end.
                if ("" == currentAmount || "" == moneyUnit) {
                    tips = SpanUtil.colorText(
                        tips1,
                        Color.parseColor("#ff7800"),
                        5,
                        tips1.length
                    )
                } else {
                    // For leastAmount "A", currentAmount "3" and unit "元", the text has 13 chars.
                    // The first range is 5 to 8, covering 【A】, and the second is 11 to 12,
                    // covering "3".
                    tips1 = "您还未完成【${leastAmount}】\n当前${currentAmount}${moneyUnit}"
                    tips = SpanUtil.colorText(
                        tips1,
                        Color.parseColor("#ff7800"),
                        5,
                        5 + leastAmount.length + 2
                    )
                    SpanUtil.applyColorToSpan(
                        tips,
                        Color.parseColor("#ff7800"),
                        tips1.length - moneyUnit.length - currentAmount.length,
                        tips1.length - moneyUnit.length
                    )
                }

                (getView()?.findViewById<View>(R.id.dialog_tips) as TextView).text = tips
            }

        }

        // Repeat taps on this button within 800 ms are ignored.
        getView()?.findViewById<View>(R.id.dialog_button)!!.run {
            setOnClickListener(ButtonClickListener(this, 800, this@CplUnDownloadFragment))
        }
    }
}
