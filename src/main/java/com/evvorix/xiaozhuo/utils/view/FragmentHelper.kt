/*
 * Opens the app's common dialogs and pages from either an activity or a fragment host.
 * fragmentManager resolves the host to its activity's support FragmentManager. show then drops the
 * dialog when that manager is missing or its state is already saved, so callers never crash but
 * may get no dialog. The customer-service aliases all show the same WxServiceFragment under one
 * tag, and dismissAll closes every DialogFragment found on that same manager.
 */
package com.evvorix.xiaozhuo.utils.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evvorix.xiaozhuo.view.activity.NewUserStrategyActivity
import com.evvorix.xiaozhuo.view.dialog.UserProtocolDialogFragment
import com.evvorix.xiaozhuo.view.dialog.WxServiceFragment

/**
 * 打开常用页面/弹窗. host is an activity or a fragment; dialogs go on the activity's FragmentManager.
 */
object FragmentHelper {

    /**
     * A fragment host uses its activity's manager, not its child manager, so dialogs from
     * fragments and activities share one manager. A detached fragment or any other host type gives
     * null.
     */
    private fun fragmentManager(host: Any?): FragmentManager? = when (host) {
        is FragmentActivity -> host.supportFragmentManager
        is Fragment -> host.activity?.supportFragmentManager
        else -> null
    }

    private fun show(host: Any?, dialog: DialogFragment, tag: String) {
        val fm = fragmentManager(host) ?: return
        // Calling show() after onSaveInstanceState would throw IllegalStateException, so the
        // dialog is skipped instead.
        if (fm.isStateSaved) return
        dialog.show(fm, tag)
    }

    /** 联系客服 */
    @JvmStatic
    fun openCustomerService(host: Any?) = show(host, WxServiceFragment(), "WxServiceFragment")

    @JvmStatic
    fun openService(host: Any?) = openCustomerService(host)

    @JvmStatic
    fun showServiceDialog(host: Any?) = openCustomerService(host)

    /** 红包详情右上角 "更多": 帮助与客服 */
    @JvmStatic
    fun showMore(host: Any?) = openCustomerService(host)

    /** 注销账号: 由客服办理 */
    @JvmStatic
    fun showCancelAccount(host: Any?) = openCustomerService(host)

    /** 用户协议 */
    @JvmStatic
    fun openServiceAgreement(host: Any?) =
        show(host, UserProtocolDialogFragment.newInstance("userProtocol"), "UserProtocolDialogFragment")

    /** 本应用的系统设置页 (权限) */
    @JvmStatic
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.context ?: return
        // The "package:" Uri names which app's details page the system settings opens, here this
        // app's own package.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // Started from the fragment so the result routing stays with it. Unlike the dialog
        // helpers, this has no state check.
        fragment.startActivity(intent)
    }

    /** 新手指引 */
    @JvmStatic
    fun openFragment(context: Context) {
        context.startActivity(Intent(context, NewUserStrategyActivity::class.java))
    }

    /** 关闭页面上所有弹窗 */
    @JvmStatic
    fun dismissAll(host: Any?) {
        // Only fragments added directly to the activity's manager are checked.
        // dismissAllowingStateLoss lets this run even after state was saved.
        fragmentManager(host)?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            it.dismissAllowingStateLoss()
        }
    }

    /** 关闭任务页 */
    @JvmStatic
    fun closeFragment(fragment: Fragment) {
        // Finishes the whole hosting activity, not just the fragment. A detached fragment does
        // nothing.
        fragment.activity?.finish()
    }

    @JvmStatic
    fun closeTask(fragment: Fragment) = closeFragment(fragment)

    @JvmStatic
    fun cancelTask(fragment: Fragment) = closeFragment(fragment)
}
