package com.evvorix.xiaozhuo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evvorix.xiaozhuo.navigation.EventDispatcher

/**
 * 应用安装广播：安装完成后刷新红包详情
 */
class MyInstalledReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
            EventDispatcher.postRefreshRedPackageDetail()
        }
    }
}
