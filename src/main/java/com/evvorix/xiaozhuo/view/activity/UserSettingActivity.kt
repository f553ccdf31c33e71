/*
 * Shows the signed-in user's account settings and lets the user act on them. Each time the screen
 * resumes it asks SettingsPresenter for the settings and fills in the avatar, IDs, tags, payout
 * identity, phone binding and WeChat-follow state when getSettingDataSuccess returns. That call
 * also stores the payload in dataBean, which the phone-change and WeChat-follow click handlers
 * read; before the first successful load those two handlers do nothing. Logging out is two steps:
 * the presenter loads the logout data, and loginOutDialog then shows a dialog with the returned
 * income.
 */
package com.evvorix.xiaozhuo.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.SettingUserLabelAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.AccountSettingInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.LoginOutDataInfo
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.view.AccountSettingView
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.presenter.SettingsPresenter
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TextFormatUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.escapeRegex
import com.evvorix.xiaozhuo.utils.underlineMatches
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.view.dialog.LoginOutFragment
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * 账号设置界面
 */
class UserSettingActivity : BaseActivity<AccountSettingView, SettingsPresenter>(), AccountSettingView {

    private var dataBean: AccountSettingInfo.DataBean? = null

    override fun getLayoutId(): Int = R.layout.activity_user_setting

    override fun createView(): AccountSettingView {
        return this
    }

    override fun createPresenter(): SettingsPresenter {
        return SettingsPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏
        StatusBarUtils.setup(this)
        // 设置标题
        findViewById<TextView>(R.id.status_bar_title)?.text = getString(R.string.me_table_settings_title)
        // 设置下划线
        findViewById<TextView>(R.id.user_modify_phone)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // Assigning flags replaces every paint flag, including anti-aliasing, so anti-aliasing has
        // to be switched back on after the underline flag is set.
        findViewById<TextView>(R.id.user_modify_phone)?.paint?.isAntiAlias = true
        // 初始化点击事件
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The loading dialog shown here is hidden in getSettingDataSuccess. Loading on every
        // resume refreshes the screen when the user comes back from other screens, such as the
        // phone-change screen.
        showLoadingDialog2()
        // 获取个人信息
        getPresenter().loadAccountSettings()
    }

    override fun getSettingDataSuccess(data: AccountSettingInfo?) {
        hideLoadingDialog2()
        data?.let {
            // This is cached for the phone-change and WeChat-follow click handlers, which read it
            // later. A null response leaves the previous value in place.
            this.dataBean = data.data
            // 设置用户头像
            Glide.with(this).load(it.data.headimgUrl).into(findViewById<CircleImageView>(R.id.user_avatar))
            // 设置用户昵称
            findViewById<TextView>(R.id.user_name).text = it.data.nickName
            // 设置用户id
            findViewById<TextView>(R.id.user_id).text = getString(R.string.setting_user_id, it.data.userId)
            // 点击复制用户id
            findViewById<TextView>(R.id.user_id).setOnClickListener { _ ->
                ToastHelper.showBottomToast("果果id复制成功")
                // Inside this listener, it still refers to the outer data payload, because the
                // listener's own parameter is named _.
                DeviceUtils2.copyToClipboard(this@UserSettingActivity, it.data.userId.toString())
            }
            // 邀请人id
            findViewById<TextView>(R.id.invite_id).text = if (TextUtils.isEmpty(it.data.inviterId) || "0" == it.data.inviterId) {
                "邀请人ID:无"
            } else {
                // The inviter counts as absent when the ID is empty or the string "0". Both cases
                // show a fixed "none" label instead of the formatted string.
                getString(R.string.setting_invote_id, it.data.inviterId)
            }
            // 设置性别
            findViewById<ImageView>(R.id.user_sex).setImageResource(
                if (it.data.sex == 1) R.drawable.iv_man_icon else R.drawable.iv_woman_icon
            )
            // 设置标签
            it.data.userTagText?.let { tags ->
                findViewById<RecyclerView>(R.id.user_label_rv).visibility = View.VISIBLE
                // initUserLabels builds a new adapter and layout manager on every load, so each
                // reload replaces the previous tag list.
                initUserLabels(tags.toList())
            } ?: run {
                // Null tags hide the list. A later load with tags sets it back to visible above.
                findViewById<RecyclerView>(R.id.user_label_rv).visibility = View.GONE
            }

            // 设置显示微信关注
            findViewById<LinearLayout>(R.id.setting_wechat_layout).visibility =
                if (it.data.isShowWeChatFollow == 1) View.VISIBLE else View.GONE
            // 设置提现绑定模块
            val userData = it.data.encashUserData
            // 真实姓名
            findViewById<TextView>(R.id.user_real_name).text = if (!TextUtils.isEmpty(userData.realName)) userData.realName else "未设置"
            // 身份证号
            findViewById<TextView>(R.id.user_identity_number).text = if (!TextUtils.isEmpty(userData.identityNumber)) userData.identityNumber else "未设置"
            // 设置手机号可点击
            findViewById<TextView>(R.id.user_phone).movementMethod = LinkMovementMethod.getInstance()
            // The clickable span built below only receives taps because LinkMovementMethod was set
            // on this TextView first. A bound number is shown masked, and the bind prompt appears
            // only when mobile is empty.
            findViewById<TextView>(R.id.user_phone).text = if (!TextUtils.isEmpty(userData.mobile)) {
                // 格式化手机号
                TextFormatUtils.maskPhone(userData.mobile)
            } else {
                // 设置未绑定手机号
                val textTemp = "当前未绑定 立即去绑定"
                val clickText = "立即去绑定"
                // colorLiteral returns a spannable text in which clickText is colored. The same
                // object is then given click and underline spans.
                val spannableString = textTemp.colorLiteral(clickText, Color.parseColor("#419DFF"))
                // 遍历所有符合的文本
                val p: Pattern = Pattern.compile(clickText.escapeRegex())
                // The pattern is built from the escaped literal, so it matches clickText exactly.
                // In "当前未绑定 立即去绑定" there is one match, with start 6 and end 11, because the five
                // leading characters and the space fill indices 0 to 5.
                val m = p.matcher(spannableString)
                while (m.find()) {
                    val sStart: Int = m.start()
                    val sEnd: Int = m.end()
                    spannableString.setSpan(object : ClickableSpan() {
                        // This closes the settings screen and opens NumbActiveActivity. It then
                        // posts an EventBus event named doNumbActiveBindMobileTask with an empty
                        // Bundle for any registered subscriber.
                        override fun onClick(widget: View) {
                            // 跳转到激活界面
                            finish()
                            NumbActiveActivity.start(this@UserSettingActivity)
                            // 加入EventBus来周转下
                            EventBus.getDefault().post(EventBusEntity("doNumbActiveBindMobileTask", Bundle()))
                        }

                        // super is not called here, so ClickableSpan's default link color and
                        // underline are never applied. The color from colorLiteral stays, and
                        // underlineMatches adds the underline back afterwards.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false //去除超链接的下划线 
                        }
                    }, sStart, sEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                // 需要给文本自己增加下划线
                spannableString.underlineMatches(clickText)
                // 设置手机号码
                spannableString
            }

            // 手机号码修改按钮是否可见
            findViewById<TextView>(R.id.user_modify_phone).visibility = if (!TextUtils.isEmpty(userData.mobile)) {
                // The modify-phone link is shown only when a mobile number is bound; otherwise the
                // inline bind prompt takes its place.
                View.VISIBLE
            } else {
                View.GONE
            }

            // 微信关注状态
            if (userData.is_bindwechat != 0) {
                // Any nonzero is_bindwechat counts as followed. openWeChatBinding only opens the
                // follow page when the value is exactly 0.
                findViewById<TextView>(R.id.wechat_status).text = "已关注"
                findViewById<ImageView>(R.id.wechat_status_tag).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.wechat_status).text = "去关注"
                findViewById<ImageView>(R.id.wechat_status_tag).visibility = View.VISIBLE
            }

        }
    }



    /**
     * This is the second step of logout, started by the setting_login_out click. A null result
     * only hides the loading dialog.
     */
    override fun loginOutDialog(data: LoginOutDataInfo?) {
        hideLoadingDialog2()
        data?.let {
            // 弹窗
            showDialogFragment(LoginOutFragment.newInstance(it.data.income))
        }
    }

    /**
     * 初始化用户标签
     */
    private fun initUserLabels(labels: List<String>) {
        val labelAdapter = SettingUserLabelAdapter(labels, this)
        // 创建FlexboxLayoutManager对象
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        // 设置FlexboxLayoutManager的布局属性
        flexboxLayoutManager.setFlexDirection(0)
        // The flex direction, justify-content and align-items values are passed as raw ints to the
        // Flexbox layout manager.
        flexboxLayoutManager.setJustifyContent(4)
        flexboxLayoutManager.setAlignItems(0)
        // 设置RecyclerView的布局管理器
        findViewById<RecyclerView>(R.id.user_label_rv).layoutManager = flexboxLayoutManager
        // 设置Adapter 
        findViewById<RecyclerView>(R.id.user_label_rv).adapter = labelAdapter
    }

    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // 返回点击事件
        findViewById<ImageView>(R.id.icon_back).setOnClickListener { finish() }
        // 修改手机号码点击事件
        findViewById<TextView>(R.id.user_modify_phone).setOnClickListener {
            // This is a no-op until a settings load has set dataBean. It passes the stored real
            // name and identity number to the phone-change screen.
            dataBean?.let {
                ChangeMobileActivity.open(this@UserSettingActivity, it.encashUserData.realName, it.encashUserData.identityNumber)
            }
        }
        // 关于我们点击事件
        findViewById<LinearLayout>(R.id.about_us_layout).setOnClickListener {
            startActivity(Intent(this, AboutUsActivity2::class.java))
        }
        // 关于我们长按事件
        findViewById<LinearLayout>(R.id.about_us_layout).setOnLongClickListener {
            // A long press opens the same About screen as a tap. Returning true consumes the
            // event, so no tap follows it.
            startActivity(Intent(this, AboutUsActivity2::class.java))
            true
        }
        // 退出登录点击事件
        findViewById<TextView>(R.id.setting_login_out).setOnClickListener {
            // This loading dialog stays up until loginOutDialog hides it.
            showLoadingDialog2()
            getPresenter().loadLoginOutData()
        }
        // 微信公众号跳转点击事件
        findViewById<LinearLayout>(R.id.setting_wechat_layout).setOnClickListener {
            openWeChatBinding()
        }
        // 注销账号
        findViewById<LinearLayout>(R.id.log_out_account).setOnClickListener {
            // FragmentHelper handles the account-cancellation flow for this screen.
            FragmentHelper.showCancelAccount(this)
        }
    }

    /**
     * 打开微信公众号绑定
     */
    private fun openWeChatBinding() {
        dataBean?.let { data ->
            if (data.encashUserData.is_bindwechat == 0) {
                // The page opens in BrowserActivity with the follow URL and the isOurUrl flag set
                // to true.
                startActivity(Intent(this, BrowserActivity::class.java).apply {
                    this.putExtra("url", ApiUrls.WECHAT_FOLLOW_URL)
                    this.putExtra("isOurUrl", true)
                })
            }
        }
    }
}
