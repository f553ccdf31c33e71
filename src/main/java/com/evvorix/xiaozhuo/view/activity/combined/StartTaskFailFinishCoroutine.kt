/*
 * Posts postPeckOne through EventDispatcher and shows the message. It then suspends for one second
 * without blocking and finishes the activity.
 */
package com.evvorix.xiaozhuo.view.activity.combined

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import kotlinx.coroutines.delay

/**
 * 提示错误信息，1 秒后关闭页面。
 */
internal suspend fun CombinedTasksActivity.startTaskFailFinishCoroutine(toastMsg: String) {
    EventDispatcher.postPeckOne()
    ToastUtils.showLong(toastMsg)
    delay(1000L)
    this@startTaskFailFinishCoroutine.finish()
}
