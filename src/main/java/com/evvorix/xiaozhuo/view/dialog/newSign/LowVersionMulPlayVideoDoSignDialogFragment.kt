/*
 * Shows a sign-in tips dialog built from a CheckSignNeedPlayVideoBean.Data passed as the "data"
 * argument. It fills in a title, a price, an optional VIP label, a button caption with video
 * counts, a reminder line with a clickable task link, and a banner advert. onCreateView drops the
 * title bar before inflating, onStart clears the window background, and onViewCreated fills the
 * views, or dismisses at once when there is no data. The button only closes the dialog, while the
 * link also calls GameEventReporter.jumpToTask().
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.common.GameEventReporter
import com.evvorix.xiaozhuo.utils.AdvertUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.lifecycle.AdvertCallback
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle

class LowVersionMulPlayVideoDoSignDialogFragment : DialogFragment() {

    /**
     * Null when the arguments or the "data" key are missing; the lazy delegate reads it once, on
     * first use.
     */
    private val data by lazy { arguments?.getParcelable<CheckSignNeedPlayVideoBean.Data>("data") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Android needs window features requested before the dialog's content is set, so this has
        // to happen before the layout is attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.layout_have_packet_tips_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the transparent background is applied here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block ends in Unit, so the elvis branch runs only when data is null.
        data?.run {
            //标题
            val titleText = "* $title *"
            // Colors the first and last characters blue: "* 签到 *" has length 6, so indices 0 and 5
            // are colored.
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text = SpanUtil.colorText(titleText, Color.parseColor("#009cff"), 0, 1).apply {
                SpanUtil.applyColorToSpan(this, Color.parseColor("#009cff"), titleText.length - 1, titleText.length)
            }
            //价格
            val price = totalMoney + "元"
            // Only the trailing "元" gets size 16, e.g. "9.9元" resizes index 3 to 4.
            requireView().findViewById<TextView>(R.id.dialog_price_tv).text = SpanUtil.setAbsoluteSize(price, 16, price.length - 1, price.length)
            //红包的vip
            if (isRewardVip == 1) {
                requireView().findViewById<TextView>(R.id.dialog_reward_vip_tv).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.dialog_reward_vip_tv).visibility = View.GONE
            }
            //底部提示标题
            requireView().findViewById<TextView>(R.id.dialog_bottom_tips_title_tv).text = subDesc
            //价格提示
            requireView().findViewById<TextView>(R.id.dialog_price_tips_tv).text = desc
            //按钮文字
            requireView().findViewById<TextView>(R.id.dialog_button_tv).text = "$btnDesc(${successViewVideoTimes}/${viewVideoTimes}次)"
            //提示标题
            requireView().findViewById<TextView>(R.id.dialog_tips_title_tv).text = remindTitle
            //提示文字内容
            val remindTipsText = "${remindDesc}去啄一下做任务"
            // The prefix length comes from the same string conversion as the text, so the span
            // starts right after remindDesc even when it prints as "null".
            requireView().findViewById<TextView>(R.id.dialog_tips_content_tv).text = buildClickableText(remindTipsText, "$remindDesc")
            requireView().findViewById<TextView>(R.id.dialog_tips_content_tv).movementMethod = LinkMovementMethod.getInstance()
            //广告
            AdvertUtils.loadBannerAdvert(activity, 22, 290, 73, requireView().findViewById(R.id.dialog_advert_layout), object : AdvertCallback {
                override fun onAdvertLoaded(advert: Any?) {
                    lifecycle.addObserver(BannerAdvertLifecycle(advert))
                }
            })
            //点击事件
            if (btnShowSecond != 0) {
                requireView().findViewById<View>(R.id.dialog_button_tv).setOnClickListener {
                    dismissAllowingStateLoss()
                }
            } else {
                requireView().findViewById<View>(R.id.dialog_button_tv).setOnClickListener {
                    //取消
                    dismissAllowingStateLoss()
                }
            }
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Colors everything after remindDesc red and makes it clickable, e.g. a 4-character remindDesc
     * gives a span from 4 to 11 over the 7-character suffix.
     */
    private fun buildClickableText(remindTipsText: String, remindDesc: String): SpannableString {
        return SpannableString(remindTipsText).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#ff5f5a")), remindDesc.length, remindTipsText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismissAllowingStateLoss()
                    GameEventReporter.jumpToTask()
                }

                // Skips the default link color, so the red ForegroundColorSpan stays visible while
                // the underline is kept.
                override fun updateDrawState(ds: TextPaint) {
                    //显示下划线
                    ds.isUnderlineText = true
                }
            }, remindDesc.length, remindTipsText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
