/*
 * Shows NumbRuleDialogFragment with the activity rules from the fragment's main data after a
 * debounced tap.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.module.numb.dialog.NumbRuleDialogFragment
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NumbRuleClickListener(private val clickView: View, private val debounceMillis: Long, private val fragment: NumbActiveFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - clickView.getLastClickTime() <= debounceMillis) && (clickView !is Checkable)) {
            return
        }
        clickView.setLastClickTime(currentTimeMillis)
        var data = fragment.getMainData()
        // Without loaded main data the tap does nothing, but the click time is already recorded,
        // so another tap inside the window is still dropped.
        if (data == null) {
            return
        }
        // newInstance takes an ArrayList, so the rule list is cast to one.
        fragment.showChildDialogFragment(NumbRuleDialogFragment.newInstance(data.activityRule as ArrayList<String>))
    }
}
