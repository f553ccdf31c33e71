/*
 * Opens the activity's shared popupWindow below the more icon when the ImageView passes the
 * debounce gate.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/** 点击右上角「更多」显示 PopupWindow */
class ShowMorePopupClickListener(
    private val clickView: View,
    private val debounceMillis: Long,
    private val activity: CombinedTasksActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val isClickable = clickView is Checkable
        val current = System.currentTimeMillis()
        if (current - clickView.getLastClickTime() > debounceMillis || isClickable) {
            clickView.setLastClickTime(current)
            val iv = clickView as ImageView
            // The anchor is looked up by id, not taken from clickView, so the popup always sits
            // under iv_right_more. showAsDropDown places it at the anchor's bottom-left corner.
            val anchor = activity.findViewById<ImageView>(R.id.iv_right_more)
            activity.popupWindow.showAsDropDown(anchor)
        }
    }
}
