/*
 * Shows a personal-information-protection dialog and wires its two buttons to separate click
 * listeners. setupViews reads the layout text of dialog_content_tv3 and dialog_content_tv4 and
 * builds a spannable from it. It adds a ClickableSpan at each occurrence of the agreement and
 * privacy titles that opens BrowserActivity, then writes the text back. LeftActionClickListener
 * and RightActionClickListener read the listener field to report the choice; if setListener was
 * never called, a tap only dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.check

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.colorMatches
import com.evvorix.xiaozhuo.utils.escapeRegex
import com.evvorix.xiaozhuo.utils.underlineMatches
import com.evvorix.xiaozhuo.utils.view.ChannelUtils
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import java.util.regex.Pattern

class CheckPersonInfoProtectDialogFragment : BaseDialogFragment() {

    /**
     * Internal rather than private so the two click listeners in this package can read it; null
     * means nobody is told which button was pressed.
     */
    internal var listener: TaskActionListener? = null

    /**
     * Call before the user taps a button; a later call replaces the earlier listener.
     */
    fun setListener(listener: TaskActionListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        // layout resource id
        return R.layout.dialog_check_person_info_protect
    }

    // Channel codes that get the extended data-collection notice
    private fun isSpecialDevice(): Boolean {
        // Fetches the channel code anew for each comparison, up to four times, and returns true
        // only on an exact match with one of the four listed codes; a null or any other code
        // yields false.
        return ((TextUtils.equals("230314001", ChannelUtils.getChannelCode(mAttachActivity)) ||
            TextUtils.equals("230515001", ChannelUtils.getChannelCode(mAttachActivity)) ||
            TextUtils.equals("230720001", ChannelUtils.getChannelCode(mAttachActivity))) ||
            TextUtils.equals("240305001", ChannelUtils.getChannelCode(mAttachActivity)))
    }

    /**
     * Suppresses the lint warning about assigning the literal notice string to dialog_content_tv1
     * further down.
     */
    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        // LinkMovementMethod is needed for the ClickableSpan objects added below to receive taps;
        // without it the titles render but do nothing.
        requireView().findViewById<TextView>(R.id.dialog_content_tv3).movementMethod =
            LinkMovementMethod.getInstance()
        with(requireView().findViewById<TextView>(R.id.dialog_content_tv3)) {
            // Starts from the text already in the layout, so a title must appear there verbatim to
            // get a span.
            val spannableString = requireView().findViewById<TextView>(R.id.dialog_content_tv3).text.toString()
                .colorLiteral("《示例应用用户服务协议》", Color.parseColor("#008CFF"))
                .colorMatches("《示例应用隐私协议》", Color.parseColor("#008CFF"))
            // Every match gets its own span, so a title written twice is clickable in both places,
            // and zero matches leaves the paragraph without that link.
            val agreementPattern = Pattern.compile("《示例应用用户服务协议》".escapeRegex()).matcher(spannableString)
            while (agreementPattern.find()) {
                spannableString.setSpan(object : ClickableSpan() {
                    // Overriding without calling super skips ClickableSpan's default styling, so
                    // this span turns underline off and leaves the paint color as it is.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    // Passes isOurUrl as true together with the agreement address for
                    // BrowserActivity to read.
                    override fun onClick(p0: View) {
                        startActivity(
                            Intent(requireContext(), BrowserActivity::class.java)
                                .putExtra("isOurUrl", true)
                                .putExtra("url", "https://activity.sample.example/user-agreement/")
                        )
                    }
                }, agreementPattern.start(), agreementPattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Same scan for the privacy title; its spans open the privacy address instead.
            val privacyPattern = Pattern.compile("《示例应用隐私协议》".escapeRegex()).matcher(spannableString)
            while (privacyPattern.find()) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(p0: View) {
                        startActivity(
                            Intent(requireContext(), BrowserActivity::class.java)
                                .putExtra("isOurUrl", true)
                                .putExtra("url", "https://activity.sample.example/user-privacy/")
                        )
                    }
                }, privacyPattern.start(), privacyPattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableString.underlineMatches("《示例应用用户服务协议》")
            spannableString.underlineMatches("《示例应用隐私协议》")
            // Replaces the layout text with the built spannable; until this runs the view still
            // shows plain text.
            setText(spannableString)
        }
        // Repeats the tv3 steps for dialog_content_tv4 with the same two titles and addresses, so
        // both paragraphs link to the same pages.
        requireView().findViewById<TextView>(R.id.dialog_content_tv4).movementMethod =
            LinkMovementMethod.getInstance()
        with(requireView().findViewById<TextView>(R.id.dialog_content_tv4)) {
            val spannableString = requireView().findViewById<TextView>(R.id.dialog_content_tv4).text.toString()
                .colorLiteral("《示例应用用户服务协议》", Color.parseColor("#008CFF"))
                .colorMatches("《示例应用隐私协议》", Color.parseColor("#008CFF"))
            val agreementPattern = Pattern.compile("《示例应用用户服务协议》".escapeRegex()).matcher(spannableString)
            while (agreementPattern.find()) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(p0: View) {
                        startActivity(
                            Intent(requireContext(), BrowserActivity::class.java)
                                .putExtra("isOurUrl", true)
                                .putExtra("url", "https://activity.sample.example/user-agreement/")
                        )
                    }
                }, agreementPattern.start(), agreementPattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val privacyPattern = Pattern.compile("《示例应用隐私协议》".escapeRegex()).matcher(spannableString)
            while (privacyPattern.find()) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(p0: View) {
                        startActivity(
                            Intent(requireContext(), BrowserActivity::class.java)
                                .putExtra("isOurUrl", true)
                                .putExtra("url", "https://activity.sample.example/user-privacy/")
                        )
                    }
                }, privacyPattern.start(), privacyPattern.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannableString.underlineMatches("《示例应用用户服务协议》")
            spannableString.underlineMatches("《示例应用隐私协议》")
            setText(spannableString)
        }
        // For the matched channels the first paragraph is replaced with a fixed notice string; for
        // any other channel the layout text stays.
        if (isSpecialDevice()) {
            requireView().findViewById<TextView>(R.id.dialog_content_tv1).text =
                "1.在浏览使用时，我们会收集、使用设备标识信息、设备安装列表、MAC等用于推荐。\n\n快手广告SDK获取传感器信息(加速度、重力、陀螺仪传感器)等用于广告投放、归因、反作弊、广告交互(摇一摇，滑动等)。"
        }
        // Inside with, this is the button itself, so the listener's debounce time is stored on the
        // very view being tapped; both buttons use an 800 ms window.
        with(requireView().findViewById<View>(R.id.dialog_left_action_tv)) {
            setOnClickListener(
                LeftActionClickListener(this, 800, this@CheckPersonInfoProtectDialogFragment)
            )
        }
        with(requireView().findViewById<View>(R.id.dialog_right_action_tv)) {
            setOnClickListener(
                RightActionClickListener(this, 800, this@CheckPersonInfoProtectDialogFragment)
            )
        }
    }
}
