/*
 * Opens CurrentNumbActivity with the fragment's period, converted to a String, once a tap passes
 * the same debounce check the other listeners use.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 当期点击套路 **/
class CurrentNumbClickListener(private val clickView: View, private val debounceMillis: Long, private val fragment: NumbActiveFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - clickView.getLastClickTime() <= debounceMillis) && (clickView !is Checkable)) {
            return
        }
        clickView.setLastClickTime(currentTimeMillis)
        // requireContext throws while the fragment is detached.
        CurrentNumbActivity.launch(fragment.requireContext(), fragment.getPeriod2().toString())
    }
}
