/*
 * Renders an app's version, size and developer on one line and turns the phrases 应用权限 and 隐私政策
 * into tappable links. Each phrase is found with a regex built from its escaped literal text and
 * given a ClickableSpan. The first phrase opens AppRuleDialogFragment with the app's rule text,
 * and the second starts BrowserActivity with the privacy link. Styling is applied last, through
 * underlineMatches and colorMatches on the same SpannableString.
 */
@file:JvmName("AppInfoLinks")

package com.evvorix.xiaozhuo.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.TaskInfo
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment
import java.util.regex.Pattern

/**
 * 点击应用权限和隐私政策跳转到  权限页面和隐私协议页面
 */
@SuppressLint("SetTextI18n")
fun bindAppInfoText(
    textView: TextView,
    activity: BaseActivity<*, *>?,
    appInfo: TaskInfo.DataBean.ContentDataBean.AppBean
) {
    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    textView.movementMethod = LinkMovementMethod.getInstance()
    val copywriting = "版本号：${appInfo.version}  |  大小：${appInfo.packageSize}MB  | " +
            "开发者：${appInfo.developUser}  |  应用权限  |  隐私政策"
    val spannableString = SpannableString(copywriting)
    val mattern1 = Pattern.compile("应用权限".escapeRegex())
    val matcher1 = mattern1.matcher(copywriting)
    // Every occurrence gets a span, so if the version or developer text also contained the phrase,
    // that occurrence would become clickable too.
    while (matcher1.find()) {
        val start: Int = matcher1.start()
        val end: Int = matcher1.end()
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.showDialogFragment(
                    AppRuleDialogFragment.newInstance(appInfo.appRule)
                )
            }

            // Overriding without calling super stops ClickableSpan's default underline and link
            // colour; the look is set afterwards by the helper calls at the end.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val mattern2 = Pattern.compile("隐私政策".escapeRegex())
    val matcher2 = mattern2.matcher(spannableString)
    while (matcher2.find()) {
        val start: Int = matcher2.start()
        val end: Int = matcher2.end()
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With no activity a tap does nothing, the same as the safe call in the first
                // span.
                activity ?: return
                activity.startActivity(
                    Intent(activity, BrowserActivity::class.java)
                        .putExtra("isOurUrl", true)
                        .putExtra("url", appInfo.privacyLink)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    spannableString.underlineMatches("应用权限")
    spannableString.underlineMatches("隐私政策")
    textView.text =
        spannableString
            .colorMatches("应用权限", Color.parseColor("#00D8FF"))
            .colorMatches("隐私政策", Color.parseColor("#00D8FF"))
}
