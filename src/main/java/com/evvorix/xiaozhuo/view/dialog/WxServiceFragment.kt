/*
 * Shows a customer-service dialog whose button and icon both open the online service page in
 * BrowserActivity. The page URL comes from the "userServiceUrl" preference, with a built-in
 * fallback, and the dialog closes once the page is started.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BrowserActivity

/**
 * 客服弹窗，点击后打开在线客服页面
 */
class WxServiceFragment : BaseDialogWithButtonClickCallbackFragment() {

    private fun openUserService(){
        // Falls back to the built-in URL when the preference is absent, and the value is cast to
        // String.
        val url = SpUtil.get("userServiceUrl", "https://helpdesk.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&agent_id=AGENT_ID&group_id=GROUP_ID") as String
        var intent = Intent(activity,BrowserActivity::class.java)
        intent.putExtra("url",url)
        startActivity(intent)
        dismissAllowingStateLoss()
    }


    override fun setupViews(view: View) {

        val serviceButton = requireView().findViewById<View>(R.id.service_button)
        serviceButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800 毫秒内的重复点击不处理
            if (currentTimeMillis - serviceButton.getLastClickTime() > 800L || serviceButton is Checkable) {
                serviceButton.setLastClickTime(currentTimeMillis)
                openUserService()
            }
        }
        val serviceIcon = requireView().findViewById<View>(R.id.service_icon)
        // Each view keeps its own last-click time, so the 800 ms guard applies per view, not
        // across the button and the icon.
        serviceIcon.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - serviceIcon.getLastClickTime() > 800L || serviceIcon is Checkable) {
                serviceIcon.setLastClickTime(currentTimeMillis)
                openUserService()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wx_service
    }
}
