/*
 * Response wrapper holding a status code, a message and a nested payload with one integer flag.
 */
package com.evvorix.xiaozhuo.bean.responseBean

/**
 * 描述：检测是否保留保活任务
 */

data class CheckForceKeepTaskResponseBean(
    val code: Int = 0,
    val data: ForceBean = ForceBean(),
    val message: String = ""
) {
    /**
     * When built with no arguments, forceKeepTask is 0.
     */
    data class ForceBean (
        val forceKeepTask:Int = 0
    )
}
