/*
 * On a debounced tap, this closes the fragment's loading dialog and calls
 * presenter.requestChangeCard with the fragment's quarter and period; NumbFirstActionClickListener
 * calls requestShakeCard instead.
 */
package com.evvorix.xiaozhuo.module.numb

import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class NumbSecondActionClickListener(private val clickView: View, private val debounceMillis: Long, private val fragment: NumbActiveFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The time is recorded before the request, so a rapid second tap sends no second request
        // inside the window, except on Checkable views.
        if ((currentTimeMillis - clickView.getLastClickTime() <= debounceMillis) && (clickView !is Checkable?)) {
            return
        }
        clickView.setLastClickTime(currentTimeMillis)
        fragment.closeLoadingDialog()
        fragment.presenter.requestChangeCard(fragment.getQuarter2(), fragment.getPeriod2())
    }
}
