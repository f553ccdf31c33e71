/*
 * Claims the third subsidy packet of the dialog's task data on a throttled click. Status 2 shows
 * an already-claimed toast. Status 1 calls the fragment's receiveSubsidy once the finished-task
 * count meets the needed count. Any other status does nothing.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

class ClaimThirdPacketClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val fragment: PeckTaskDialogFragment2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = target.getLastClickTime()
        // Checkable的点击不需要防重检测
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            target.setLastClickTime(currentTime)
            val imageView = target as ImageView
            /**
             * 领取活动红包
             */
            fragment.taskData?.let { peckData ->
                peckData.subsidyPacket.forEachIndexed { index, packet ->
                    if (index == 2) {
                        if (packet.packetStatus == 2) {
                            ToastUtils.showLong("这个红包已经领过啦！")
                        } else if (packet.packetStatus == 1) {
                            // Example: with needFinishTaskNum 2, a hasFinishTaskNum of 1 returns
                            // silently. A count of 2 or more calls receiveSubsidy with the
                            // packet's type.
                            if (packet.hasFinishTaskNum >= packet.needFinishTaskNum) {
                                fragment.receiveSubsidy(packet.packetType)
                            }
                        }
                    }
                }
            }
        }
    }
}
