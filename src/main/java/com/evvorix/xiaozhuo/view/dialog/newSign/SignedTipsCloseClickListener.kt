/*
 * Closes the signed-tips dialog when its close icon is tapped, with the same throttle as the
 * action button: a tap counts only if more than delayMillis have passed since the last accepted
 * one.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class SignedTipsCloseClickListener(
    private val clickView: ImageView,
    private val delayMillis: Long = 800,
    private val fragment: SignedTipsDialogFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kotlin's or evaluates both sides, and a Checkable view passes on every tap because the
        // interval check is then ignored.
        val currentTime = System.currentTimeMillis()
        // 检查点击间隔是否足够，或者是视图是否可选中
        if ((currentTime - clickView.getLastClickTime() > delayMillis) or (clickView is Checkable)) {
            // 更新最后点击时间
            clickView.setLastClickTime(currentTime)
            // 点击事件处理
            fragment.dismissAllowingStateLoss()
        }
    }
}
