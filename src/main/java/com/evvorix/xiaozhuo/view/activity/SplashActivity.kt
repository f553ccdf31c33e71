/*
 * Launcher screen. A ViewPager pages through three guide fragments, and on a run without stored
 * consent the personal-information dialog is laid over them. Consent is stored through SpUtil
 * under "isAgreeUserAgreement". Accepting saves true and starts the privacy-gated SDK setup on the
 * application object. Refusing opens the retain dialog with type 0.
 */
package com.evvorix.xiaozhuo.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.SplashPagerAdapter
import com.evvorix.xiaozhuo.application.MyApplicationLike
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.view.dialog.check.CheckPersonInfoProtectDialogFragment
import com.evvorix.xiaozhuo.view.dialog.check.CheckPersonRetainDialogFragment
import com.evvorix.xiaozhuo.view.fragment.SplashFragment1
import com.evvorix.xiaozhuo.view.fragment.SplashFragment2
import com.evvorix.xiaozhuo.view.fragment.SplashFragment3

/**
 * 启动页 (launcher): the guide pages SplashFragment1-3, and on first run the personal-information
 * consent dialog over them. SplashFragment3 opens MainActivity or LoginActivity.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<ViewPager>(R.id.splash_view_pager).adapter = SplashPagerAdapter(
            supportFragmentManager, mutableListOf<Fragment>(SplashFragment1(), SplashFragment2(), SplashFragment3())
        )
        // 首次启动: 未同意用户协议时弹出个人信息保护指引
        if (savedInstanceState == null && !(SpUtil.get("isAgreeUserAgreement", false) as Boolean)) {
            // The dialog opens only when savedInstanceState is null, because after a configuration
            // change the FragmentManager restores the dialog already shown and a second one would
            // be stacked. A missing key reads as the default false, so it counts as not agreed.
            val dialog = CheckPersonInfoProtectDialogFragment()
            dialog.setListener(object : TaskActionListener {
                // 同意 (right button)
                override fun onTaskClosed() {
                    // Once true is saved, the check above skips the dialog on every later launch.
                    SpUtil.put("isAgreeUserAgreement", true)
                    MyApplicationLike.sApplication.actionInitPrivacySDK()
                }

                // 不同意 (left button): the retain dialog, type 0 = first use
                override fun onDismiss() {
                    // The dialog is shown with an empty tag, so it cannot be looked up by tag
                    // later.
                    CheckPersonRetainDialogFragment.newInstance(0).show(supportFragmentManager, "")
                }
            })
            dialog.show(supportFragmentManager, "")
        }
    }
}
