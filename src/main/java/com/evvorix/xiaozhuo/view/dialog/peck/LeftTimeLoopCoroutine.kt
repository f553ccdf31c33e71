/*
 * Calls the fragment's showBannerAd right away and again after each leftTime-millisecond delay,
 * stopping once the fragment reports detached.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import kotlinx.coroutines.delay

class LeftTimeLoopCoroutine(private val fragment: PeckTaskDialogFragment2, private val leftTime: Long) {
    // 弹窗未被分离前，每隔 leftTime 毫秒加载一次广告
    suspend fun run() {
        while (!fragment.isDetached) {
            fragment.showBannerAd()
            delay(leftTime)
        }
    }
}
