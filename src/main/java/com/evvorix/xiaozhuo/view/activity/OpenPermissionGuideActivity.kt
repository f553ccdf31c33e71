/*
 * Shows brand-specific steps for turning on the advertising identifier, and tries to read that
 * identifier again each time the screen resumes. initView picks one of five hidden layouts by
 * device brand and fills in its texts. bindClickListeners wires four buttons that open system
 * Settings, close the screen or open customer service, each guarded against repeat taps within 800
 * ms. The user leaves for Settings and comes back, so onResume re-checks the oaid stored through
 * SpUtil and, on Android 10 and later, asks two providers for it; their callbacks write the result
 * back to SpUtil.
 */
package com.evvorix.xiaozhuo.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bun.miitmdid.interfaces.IdSupplier
import com.umeng.commonsdk.UMConfigure
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.base.BaseView
import com.evvorix.xiaozhuo.utils.BuildUtils
import com.evvorix.xiaozhuo.utils.OAIDUtils
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class OpenPermissionGuideActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_open_permission_guide
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun createView(): BaseView? {
        return this@OpenPermissionGuideActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindClickListeners()

        initView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a return from Settings retries the lookup; nothing is requested
        // while the stored value is usable, or on releases below Android 10 (API 29).
        if (isOaidInvalid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Two independent providers are queried; whichever reports a value different from
                // the stored one writes it, so a later answer can overwrite an earlier one. Any
                // exception from starting either lookup is dropped and the screen stays as it is.
                UMConfigure.getOaid(this) { oaid: String? -> saveOaid(oaid) }
                OAIDUtils { supplier: IdSupplier? -> saveOaidFromSupplier(supplier) }.getDeviceIds(this)
            } catch (e: Exception) {
                // 获取OAID失败时忽略
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The same view gets its go-to-settings click handler in bindClickListeners; here only its
        // underlined label is set.
        findViewById<TextView>(R.id.activity_tv2).text = "去设置".underlineAll()

        // 获取当前设备品牌
        val brand = BuildUtils.getBrand()
        // Exactly one of ll_layout1 to ll_layout5 is shown, chosen by brand; for example a brand
        // of "Redmi" matches the Xiaomi branch and shows ll_layout4, and an unmatched brand falls
        // through to ll_layout1.
        if (brand.equals("Huawei", ignoreCase = true) || brand.equals("Nova", ignoreCase = true) || brand == "HONOR") {
            val layout = findViewById<LinearLayout>(R.id.ll_layout3)
            ViewVisibilityUtils.show(layout)
            val red = Color.parseColor("#FF0000")
            // Each sentence is passed to colorLiteral together with the quoted setting name the
            // user is told to look for and red.
            findViewById<TextView>(R.id.tv_hw_desc1)
                .text = "在设置页面搜索“广告与隐私”并点击".colorLiteral("“广告与隐私”", red)
            findViewById<TextView>(R.id.tv_hw_desc2).text =
                "关闭“限制广告跟踪”与示例助手应用后台，再次打开示例助手就可以试玩啦！".colorLiteral("“限制广告跟踪”", red)
        } else if (brand.equals("OPPO", ignoreCase = true) || brand.equals("realme", ignoreCase = true)) {
            val layout = findViewById<LinearLayout>(R.id.ll_layout2)
            ViewVisibilityUtils.show(layout)
            val red = Color.parseColor("#FF0000")
            findViewById<TextView>(R.id.tv_oppo_desc1).text =
                "在设置页面搜索“广告跟踪”并点击。".colorLiteral("“广告跟踪”", red)
            findViewById<TextView>(R.id.tv_oppo_desc2).text = "关闭“限制广告跟踪”与示例助手应用后台，再次打开示例助手就可以试玩啦！".colorLiteral(
                "“限制广告跟踪”", red
            )
        } else if (brand.equals("vivo", ignoreCase = true)) {
            val layout = findViewById<LinearLayout>(R.id.ll_layout5)
            ViewVisibilityUtils.show(layout)
            val red = Color.parseColor("#FF0000")
            findViewById<TextView>(R.id.tv_vivo_desc1).text =
                "在设置页面搜索“广告与隐私”并点击".colorLiteral("“广告与隐私”", red)
            findViewById<TextView>(R.id.tv_vivo_desc2).text =
                "在设备隐私中找到“广告与隐私”并点击".colorLiteral("“广告与隐私”", red)
            findViewById<TextView>(R.id.tv_vivo_desc3).text = "开启“个性化广告推荐”后关闭示例助手应用后台，再次打开示例助手就可以试玩啦！".colorLiteral(
                "“个性化广告推荐”",
                red
            )
        } else if (brand.equals("Xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)) {
            val layout = findViewById<LinearLayout>(R.id.ll_layout4)
            ViewVisibilityUtils.show(layout)
            val red = Color.parseColor("#FF0000")
            findViewById<TextView>(R.id.tv_mi_desc1).text =
                "在设置页面搜索“虚拟身份管理”并点击。".colorLiteral("“虚拟身份管理”", red)
            findViewById<TextView>(R.id.tv_mi_desc2).text =
                "点击进入“虚拟身份ID授权管理”".colorLiteral("“虚拟身份ID授权管理”", red)
            findViewById<TextView>(R.id.tv_mi_desc3)
                .text = "找到“示例助手”并开启权限后关闭示例助手应用后台，再次打开示例助手就可以试玩啦！".colorLiteral(
                    "“示例助手”",
                    red
                )
        } else {
            // Fallback for any other brand, with generic wording that names both setting titles.
            val layout = findViewById<LinearLayout>(R.id.ll_layout1)
            ViewVisibilityUtils.show(layout)
            val red = Color.parseColor("#FF0000")
            findViewById<TextView>(R.id.tv_normal_desc1).text =
                "在设置页面搜索“广告跟踪/广告与隐私”并点击。".colorLiteral("“广告跟踪/广告与隐私”", red)
            findViewById<TextView>(R.id.tv_normal_desc2).text =
                "允许“广告跟踪”后关闭示例助手应用后台，再次打开示例助手就可以试玩啦！".colorLiteral(
                    "“广告跟踪”",
                    red
                )
        }
    }

    // 每个点击在800毫秒内重复触发时不响应
    private fun bindClickListeners() {
        val goSettingView = findViewById<TextView>(R.id.activity_tv2)
        goSettingView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap is acted on only when more than 800 ms have passed since the last accepted tap
            // on this view; e.g. last accepted at 1000 ms, a tap at 1700 ms is ignored and the
            // stored time stays 1000, so a tap at 1801 ms goes through.
            if (currentTimeMillis - getLastClickTime(goSettingView) > 800L || goSettingView is Checkable) {
                setLastClickTime(goSettingView, currentTimeMillis)
                // Opens the general system Settings page rather than a specific one, which is why
                // the instructions tell the user what to search for.
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            }
        }
        val backView = findViewById<ImageView>(R.id.title_back)
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(backView) > 800L || backView is Checkable) {
                setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }
        // 进入系统设置
        val settingView = findViewById<TextView>(R.id.tv_go_setting)
        // Same guard and action as the activity_tv2 handler, on a second settings button.
        settingView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(settingView) > 800L || settingView is Checkable) {
                setLastClickTime(settingView, currentTimeMillis)
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            }
        }
        // 点击联系客服
        val serviceView = findViewById<TextView>(R.id.tv_connect_service)
        serviceView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(serviceView) > 800L || serviceView is Checkable) {
                setLastClickTime(serviceView, currentTimeMillis)
                FragmentHelper.openCustomerService(this@OpenPermissionGuideActivity)
            }
        }
    }

    /**
     * Treats the stored oaid as unusable when it is empty or contains eight consecutive zeros,
     * which also covers both exact values listed; onResume fetches only when this returns true.
     */
    private fun isOaidInvalid(): Boolean {
        val oaid = SpUtil.get("oaid", "") as String
        return TextUtils.isEmpty(oaid)
               || oaid == "00000000-0000-0000-0000-000000000000"
               || oaid == "00000000" || oaid.contains("00000000")
    }

    companion object {
        /**
         * Launches this screen from any Context with an explicit Intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OpenPermissionGuideActivity::class.java))
        }
    }

    private fun saveOaid(oaid: String?) {
        // Writes only a non-null value that differs from the stored one, and stores the same
        // string under both the oaid and aaid keys.
        if (oaid != null && oaid != SpUtil.get("oaid", "")) {
            SpUtil.put("oaid", oaid)
            SpUtil.put("aaid", oaid)
        }
    }

    private fun saveOaidFromSupplier(supplier: IdSupplier?) {
        // Requires a non-empty OAID that differs from the stored one; unlike saveOaid, the aaid
        // key gets the supplier's own AAID, which is not checked.
        if (supplier != null && supplier.getOAID() != null && "" != supplier.getOAID()
            && supplier.getOAID() != SpUtil.get("oaid", "")
        ) {
            SpUtil.put("oaid", supplier.getOAID())
            SpUtil.put("aaid", supplier.getAAID())
        }
    }
}
