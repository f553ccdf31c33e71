/*
 * Throttles clicks, then opens one of two rank screens, chosen by a stored boolean preference.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.module.weekrank.WeekRankActivity
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.CplRankActivity

class WeekRankClickListener(private val target: View, private val time: Long, private val fragment: PeckChildFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if ((currentClickTime - target.getLastClickTime() > time) || (target is Checkable)) {
            target.setLastClickTime(currentClickTime)

            // The new_cpl_week_rank preference defaults to false, and the as cast throws if the
            // stored value is not a Boolean.
            val isNewCplWeekRank =
                SpUtil.get("new_cpl_week_rank", false) as Boolean
            // When true, WeekRankActivity starts with false. When false or unset, CplRankActivity
            // starts through an explicit Intent launched from the fragment.
            if (isNewCplWeekRank) {
                WeekRankActivity.start(fragment.requireActivity(), false);
            } else {
                fragment.startActivity(
                    Intent(fragment.requireActivity(), CplRankActivity::class.java)
                )
            }
        }

    }
}
