package com.evvorix.xiaozhuo.utils

/**
 * 错误日志 (截图任务选图失败等): written to the error log of Logger.
 */
object ErrorLogger {
    @JvmStatic
    fun log(message: String) {
        Logger.error(message)
    }
}
