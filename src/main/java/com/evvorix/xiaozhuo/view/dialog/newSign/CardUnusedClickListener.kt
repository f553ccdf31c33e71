/*
 * Debounced listener for the unused-card tips dialog button: an accepted tap records its time on
 * target, dismisses the dialog, then posts postPeckOneWithEmptyData through EventDispatcher.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class CardUnusedClickListener( private val target: View, private val intervalMillis: Long,private val fragment:HavePacketCardUnusedTipsDialogFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		val currentTimeMillis = System.currentTimeMillis()
		// Passes only when more than intervalMillis has elapsed since the stored time, e.g. 900 ms
		// against 800, or for any Checkable target.
		if (currentTimeMillis - getLastClickTime(target) > intervalMillis || target is Checkable) {
			setLastClickTime(target, currentTimeMillis)
			val button = target as Button
			fragment.dismissAllowingStateLoss()
			EventDispatcher.postPeckOneWithEmptyData()
		}
	}
}
