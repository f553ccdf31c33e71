/*
 * Debounced listener for the guide-to-sign dialog button: an accepted tap stores its time on
 * target, dismisses the dialog, then posts an EventBus "peck_sign" event with an empty Bundle.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import org.greenrobot.eventbus.EventBus

class GuideClickListener(private val target: View, private val intervalMillis: Long, private val fragment: GuideToSignDialogFragment) : View.OnClickListener {
	override fun onClick(v: View) {
		val currentTimeMillis = System.currentTimeMillis()
		// The check is strictly greater, so with intervalMillis 800 a tap exactly 800 ms after the
		// last is dropped; Checkable targets always pass.
		if (currentTimeMillis - getLastClickTime(target) > intervalMillis || target is Checkable) {
			setLastClickTime(target, currentTimeMillis)
			val button = target as Button
			fragment.dismissAllowingStateLoss()
			EventBus.getDefault().post(EventBusEntity("peck_sign", Bundle()))
		}
	}
}
