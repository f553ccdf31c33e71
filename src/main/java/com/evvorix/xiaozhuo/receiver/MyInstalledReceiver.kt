/*
 * On a package-added broadcast, asks EventDispatcher to refresh the red packet detail and then
 * posts an EventBus event named "package_added". That event's bundle carries the intent's data
 * string under "add_package".
 */
package com.evvorix.xiaozhuo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import org.greenrobot.eventbus.EventBus

/**
 * 应用安装广播：安装完成后刷新红包详情，并通知任务页 (package_added, add_package = "package:<包名>")
 */
class MyInstalledReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent also fails this check, so nothing is posted for it or for any other
        // action.
        if (intent?.action == Intent.ACTION_PACKAGE_ADDED) {
            EventDispatcher.postRefreshRedPackageDetail()
            val bundle = Bundle()
            bundle.putString("add_package", intent.dataString)
            EventBus.getDefault().post(EventBusEntity("package_added", bundle))
        }
    }
}
