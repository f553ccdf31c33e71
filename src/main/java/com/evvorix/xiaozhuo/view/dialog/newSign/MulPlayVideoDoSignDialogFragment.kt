/*
 * Shows the same sign-in tips dialog as the low-version fragment, built from the "data" argument,
 * but its button posts a "doSignNeedPlayAdvert" EventBusEntity after closing. Missing data
 * dismisses the dialog and returns before any view is touched. Fields are read through data?., so
 * a null field prints as "null" inside the string templates. The reminder span is found by
 * searching for its fixed suffix rather than by the length of the prefix.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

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
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.common.GameEventReporter
import com.evvorix.xiaozhuo.utils.AdvertUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.lifecycle.AdvertCallback
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import org.greenrobot.eventbus.EventBus

class MulPlayVideoDoSignDialogFragment : DialogFragment() {

    private val data by lazy { arguments?.getParcelable<CheckSignNeedPlayVideoBean.Data>("data") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.layout_have_packet_tips_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A delegated property can't be smart-cast, so the lines below still use data?. after this
        // check.
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        //标题
        val title = "* ${data?.title} *"
        // Colors the leading and trailing asterisks blue, e.g. indices 0 and 5 of "* 签到 *".
        requireView().findViewById<TextView>(R.id.dialog_title_tv).text = SpanUtil.colorText(title, Color.parseColor("#009cff"), 0, 1).apply {
            SpanUtil.applyColorToSpan(this, Color.parseColor("#009cff"), title.length - 1, title.length)
        }
        //价格
        val price = data?.totalMoney + "元"
        // data?.totalMoney is a nullable String here, so a missing value gives "null元"; only the
        // last character is set to size 16.
        requireView().findViewById<TextView>(R.id.dialog_price_tv).text = SpanUtil.setAbsoluteSize(price, 16, price.length - 1, price.length)
        //红包的vip
        if (data?.isRewardVip == 1) {
            requireView().findViewById<TextView>(R.id.dialog_reward_vip_tv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_reward_vip_tv).visibility = View.GONE
        }
        //底部提示标题
        requireView().findViewById<TextView>(R.id.dialog_bottom_tips_title_tv).text = data?.subDesc
        //价格提示
        requireView().findViewById<TextView>(R.id.dialog_price_tips_tv).text = data?.desc
        //按钮文字
        requireView().findViewById<TextView>(R.id.dialog_button_tv).text = "${data?.btnDesc}(${data?.successViewVideoTimes}/${data?.viewVideoTimes}次)"
        //提示标题
        requireView().findViewById<TextView>(R.id.dialog_tips_title_tv).text = data?.remindTitle
        //提示文字内容
        val remindTipsText = "${data?.remindDesc}去啄一下做任务"
        requireView().findViewById<TextView>(R.id.dialog_tips_content_tv).text = createRemindSpannable(remindTipsText)
        requireView().findViewById<TextView>(R.id.dialog_tips_content_tv).movementMethod = LinkMovementMethod.getInstance()
        //广告
        AdvertUtils.loadBannerAdvert(activity, 22, 290, 73, requireView().findViewById(R.id.dialog_advert_layout), object : AdvertCallback {
            override fun onAdvertLoaded(advert: Any?) {
                lifecycle.addObserver(BannerAdvertLifecycle(advert))
            }
        })
        //点击事件
        requireView().findViewById<TextView>(R.id.dialog_button_tv).setOnClickListener {
            // Dismisses first, then posts "doSignNeedPlayAdvert" with an empty Bundle to any
            // subscriber on the default EventBus.
            dismissAllowingStateLoss()
            EventBus.getDefault().post(EventBusEntity("doSignNeedPlayAdvert", Bundle()))
        }
    }

    /**
     * The spans start where the appended "去啄一下做任务" begins, so only that part is colored
     * and clickable.
     */
    private fun createRemindSpannable(remindTipsText: String): SpannableString {
        return SpannableString(remindTipsText).apply {
            // The suffix is always appended, so lastIndexOf never returns -1, and it picks the
            // appended copy even if remindDesc also contains the phrase.
            setSpan(ForegroundColorSpan(Color.parseColor("#ff5f5a")), remindTipsText.lastIndexOf("去啄一下做任务"), remindTipsText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dismissAllowingStateLoss()
                    GameEventReporter.jumpToTask()
                }

                // Skipping super keeps the default link color off, so the red span still shows
                // under the underline.
                override fun updateDrawState(ds: TextPaint) {
                    //显示下划线
                    ds.isUnderlineText = true
                }
            }, remindTipsText.lastIndexOf("去啄一下做任务"), remindTipsText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
