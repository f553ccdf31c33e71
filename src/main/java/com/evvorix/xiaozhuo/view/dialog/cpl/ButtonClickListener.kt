/*
 * Handles the confirm button of the download-prompt dialog, with the same per-view click throttle
 * as the other dialog listeners. An accepted click first asks the CPLTaskFragment under the same
 * fragment manager to open its task, then dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.cpl

import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment

class ButtonClickListener(
    private val view: View,
    private val delay: Long,
    private val fragment: CplUnDownloadFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - getLastClickTime(view) > delay || view is Checkable) {
            setLastClickTime(view, currentTimeMillis)
            // 进行View的点击事件
            view as Button

            // Only the first CPLTaskFragment found gets openCplTask; if there is none, the dialog
            // still closes.
            fragment.requireFragmentManager().apply {
                fragments.let {
                    for(i in it){
                        if(i is CPLTaskFragment){
                            i.openCplTask()
                            break
                        }
                    }
                }
            }
            fragment.dismissAllowingStateLoss()
        }
    }

}
