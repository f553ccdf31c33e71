/*
 * Debounced handler for the reload text that asks the sign-in presenter to load the sign detail
 * again and switches the fragment from its failure layout back to its loading layout.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.util.Log
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/* “重新加载” 文本（TextView） */
class ReloadDataClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: NewSignDetailFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() <= intervalMillis && target !is Checkable) return
        target.setLastClickTime(now)
        val view = target as TextView

        Log.e("xxx", "getNewSignDetailData1")
        (fragment.presenter as SignInPresenter).loadSignDetail()
        // The request is sent before the groups flip, and showing the loading group while hiding
        // the failure group keeps exactly one of the two states on screen.
        fragment.view?.findViewById<Group>(R.id.loading_group)!!.visibility = View.VISIBLE
        fragment.view?.findViewById<Group>(R.id.loading_fail_group)!!.visibility = View.GONE
    }
}
