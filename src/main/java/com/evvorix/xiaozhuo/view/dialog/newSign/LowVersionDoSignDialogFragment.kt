/*
 * Shows a sign-in dialog built from a CheckSignNeedPlayVideoBean.Data that create puts in the
 * arguments. If that data is null, onViewCreated dismisses the dialog at once. Otherwise it fills
 * the title, amount and subtitle spans, loads a banner advert, and shows video-watch progress only
 * when more than one view is required. When btnShowSecond is nonzero, a CountDownTimer writes the
 * seconds left onto the action button and dismisses the dialog when it finishes. The timer is kept
 * in activeTimer so that onDestroyView and a button click can both cancel it.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.utils.AdvertUtils
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle

class LowVersionDoSignDialogFragment : DialogFragment() {
    
    /**
     * This is nullable because create accepts null; a null value makes onViewCreated dismiss the
     * dialog.
     */
    private val data: CheckSignNeedPlayVideoBean.Data? by lazy {
        arguments?.getParcelable("data")
    }
    
    private var activeTimer: CountDownTimer? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done here, before the layout is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.lower_version_do_sign_dialog, container, false)
    }
    
    override fun onStart() {
        super.onStart()
        // This swaps the window's default background for a transparent one, so only the inflated
        // layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    
    override fun onDestroyView() {
        // Cancelling stops onTick and onFinish, which would otherwise keep firing and call
        // dismissAllowingStateLoss after the view is gone.
        activeTimer?.cancel()
        activeTimer = null
        super.onDestroyView()
    }
    
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { data ->
            val title = "* ${data.title} *"
            // The title is wrapped as "* title *" and its first and last characters are coloured
            // #009cff; for example "签到" becomes "* 签到 *" (length 6), coloured at indices 0 and 5.
            requireView().findViewById<TextView>(R.id.dialog_title_tv).text =
                SpanUtil.colorText(title, Color.parseColor("#009cff"), 0, 1)
                    .also {
                        // This colours the same span object in place, and also passes it on
                        // unchanged to be assigned.
                        SpanUtil.applyColorToSpan(it, Color.parseColor("#009cff"), title.length - 1, title.length)
                    }
            // The formatted amount string has its last character resized to 16 by SpanUtil.
            requireView().findViewById<TextView>(R.id.dialog_price_tv).text =
                SpanUtil.sizeLastChar(getString(R.string.add_money_unit, data.totalMoney), 16)
            requireView().findViewById<Button>(R.id.dialog_action_button).text = data.btnDesc
            requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text =
                SpanUtil.colorRegex(data.subTitle,
                    data.subTitleHighlight, Color.parseColor("#009cff"))
            AdvertUtils.loadBannerAdvert(activity, 37,
                290, 73, requireView()
                .findViewById(R.id.dialog_advert_layout)) { ad ->
                lifecycle.addObserver(BannerAdvertLifecycle(ad))
            }
            
            // With successViewVideoTimes 1 and viewVideoTimes 3 this shows "您已观看1/3次" with "1/3"
            // coloured; at 1 or fewer the tip is hidden.
            if (data.viewVideoTimes > 1) {
                requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv)
                    .text =
                    SpanUtil.colorRegex(
                        "您已观看${data.successViewVideoTimes}/${data.viewVideoTimes}次",
                            "${data.successViewVideoTimes}/${data.viewVideoTimes}", Color.parseColor("#009cff"))
            } else {
                // INVISIBLE hides the tip but keeps its space in the layout.
                requireView().findViewById<TextView>(R.id.dialog_bottom_tips_tv).visibility = View.INVISIBLE
            }
            
            // Any nonzero value, including a negative one, starts the timer branch.
            if (data.btnShowSecond != 0) {
                // The counter is separate from millisUntilFinished and post-decremented, so with 3
                // the ticks show "(3)", then "(2)", then "(1)".
                var second = data.btnShowSecond
                val countDownTimer = object : CountDownTimer(1000L * data.btnShowSecond, 1000) {
                    override fun onFinish() {
                        // When the countdown ends, the dialog closes by itself.
                        dismissAllowingStateLoss()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // view?. covers ticks that arrive when no view is attached, so those ticks
                        // update nothing instead of throwing.
                        this@LowVersionDoSignDialogFragment.view?.findViewById<Button>(R.id.dialog_action_button)?.text = "${data.btnDesc}（${second--}）"
                    }
                }.start().also { activeTimer = it }
                
                // Clicking the button cancels the timer as well, so onFinish does not run after
                // the dismissal.
                requireView().findViewById<Button>(R.id.dialog_action_button).setOnClickListener {
                    dismissAllowingStateLoss()
                    countDownTimer.cancel()
                }
            } else {
                requireView().findViewById<Button>(R.id.dialog_action_button).setOnClickListener {
                    dismissAllowingStateLoss()
                }
            }
        } ?: dismissAllowingStateLoss()
    }
    
    companion object {
        /**
         * Stores data, which may be null, in the arguments for the lazy data property to read.
         */
        fun create(data: CheckSignNeedPlayVideoBean.Data?): LowVersionDoSignDialogFragment {
            return LowVersionDoSignDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("data", data) }
            }
        }
    }
}
