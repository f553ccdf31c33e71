/*
 * Opens the usage access settings screen as a new task, so any context can call it, and falls back
 * to the main settings page when that screen cannot be started.
 */
package com.evvorix.xiaozhuo.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * 打开"有权查看使用情况的应用"设置页（签到红包记录页右上角）
 */
object AppUsageUtils {
    fun open(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
