/*
 * Shows a reward dialog that cannot be cancelled, built from an OpenBagsBean.Data that newInstance
 * parcels into the arguments. setupViews fills the text views and animates a progress bar from the
 * bag's amounts. It keeps the single button disabled while a three-second countdown runs in its
 * label. On click, popType chooses a follow-up dialog to show; otherwise nextActionType chooses an
 * activity to start or an event to post through EventBus or EventDispatcher. Every branch then
 * dismisses the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.customview.CustomProgressBar
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class BagsRewardDialogFragment : BaseDialogFragment() {

    /**
     * Read lazily from the arguments on first access; it is null when the arguments or the "data"
     * entry are absent, so every read below is null-safe and string templates show "null" for
     * missing fields.
     */
    private val bagData by lazy { arguments?.getParcelable<OpenBagsBean.Data>("data") }

    override fun getLayoutId(): Int {
            return R.layout.dialog_new_first_sign_reward
        }

    override fun setupViews(view: View) {
        val title = bagData?.title
        // For the title "Gift" this gives "* Gift *" of length 8, so the blue spans cover [0,1)
        // and [7,8): both asterisks are blue and the title keeps the view's own color.
        val titleText = "* $title *"
        getView()?.findViewById<TextView>(R.id.dialog_title_tv)?.apply {
            val spanResult = SpanUtil.colorText(titleText, Color.parseColor("#009cff"), 0, 1)
            SpanUtil.applyColorToSpan(spanResult, Color.parseColor("#009cff"), titleText.length - 1, titleText.length)
            setText(spanResult)
        }
        getView()?.findViewById<TextView>(R.id.dialog_sub_title_tv)?.apply {
            text = bagData?.subTitle
        }
        // These lookups use !!, so setupViews requires the layout to contain each of these ids.
        getView()?.findViewById<TextView>(R.id.dialog_tips_tv)!!.apply {
            text = bagData?.desc
        }
        getView()?.findViewById<TextView>(R.id.dialog_price_tv)!!.apply {
            text = bagData?.descExtra
        }
        getView()?.findViewById<TextView>(R.id.dialog_progress_bar_tv)!!.apply {
            // totalMoney is formatted into a string here, so a missing amount appears as "null" in
            // the tip.
            text = getString(R.string.bags_get_reward_tip, "${bagData?.totalMoney}", bagData?.maxSignMoney)
        }
        getView()?.findViewById<CustomProgressBar>(R.id.dialog_progress_bar)!!.apply {
            try {
                // Progress is capped at 80; falls back to 30 when the amounts are missing or invalid
                val probability = (bagData?.totalMoney?.toFloat()!!*12 * 100 / bagData?.maxSignMoney?.toFloat()!!).toInt()
                animateProgress(if (probability > 80) 80 else probability)
            } catch (e: Exception) {
                animateProgress(30)
            }
        }
        // Captured once so the countdown can rebuild the label from the plain description on every
        // tick.
        val btnDesc = bagData?.btnDesc
        getView()?.findViewById<Button>(R.id.dialog_button)?.apply {
            text = bagData?.btnDesc
            // Stays disabled until the timer's onFinish enables it, so the dialog cannot be closed
            // during the first three seconds.
            isEnabled = false
        }
        configureDialog2()
        // Ticks every second for three seconds. countdownValue is used before it is decremented,
        // so the labels read "(3)", "(2)" and so on, and onFinish restores the plain text. Each
        // callback looks the view up again and does nothing once it is gone.
        val countDownTimer = object : CountDownTimer(3000, 1000) {
            private var countdownValue = 3

            override fun onTick(millisUntilFinished: Long) {
                getView()?.findViewById<Button>(R.id.dialog_button)?.apply {
                    text = "$btnDesc(${countdownValue--})"
                }
            }

            override fun onFinish() {
                getView()?.findViewById<Button>(R.id.dialog_button)?.apply {
                    text = btnDesc
                    isEnabled = true
                }
            }
        }
        countDownTimer.start()
        getView()?.findViewById<Button>(R.id.dialog_button)!!.apply {
            setOnClickListener {
                // popType values 2, 16, 50 and 52 each open a different dialog, passing the
                // matching sub-object from the bag. When activity is null nothing is shown, but
                // the dialog is still dismissed below.
                if (bagData?.popType == 2) {
                    activity?.supportFragmentManager?.let {
                        SignCardDialogFragment.newInstance(bagData?.clockPop).show(it, "")
                    }
                } else if (bagData?.popType == 16) {
                    activity?.supportFragmentManager?.let {
                        BagsLittleVideoRewardDialogFragment.newInstance(bagData?.shortVideoPop, "openLittleVideo").show(it, "")
                    }
                } else if (bagData?.popType == 50) {
                    activity?.supportFragmentManager?.let {
                        BagsOpenNextGuideDialogFragment.newInstance(bagData?.commonPop).show(it, "")
                    }
                } else if (bagData?.popType == 52) {
                    activity?.supportFragmentManager?.let {
                        BagsGuideToVipDialogFragment.newInstance(bagData?.commonOtherPop).show(it, "")
                    }
                } else {
                    // When no popType matched, nextActionType decides. Types 2, 14, 15 and 16 post
                    // "doVideoBagsTask" with type 1 to 4. Types 4, 5, 10, 11 and 12 post the
                    // default peck event. Type 9 does nothing, and any other value, including
                    // null, posts "useBag".
                    if (bagData?.nextActionType == 1) {
                        this@BagsRewardDialogFragment.context?.let { it1 ->
                            NewUserPacketActivity.start(it1)
                        }
                    } else if (bagData?.nextActionType == 2) {
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", bundle))
                    } else if (bagData?.nextActionType == 3) {
                        EventDispatcher.postOpenLittleVideo()
                    } else if (bagData?.nextActionType == 4) {
                        EventDispatcher.postDefaultPeckRedPackage()
                    } else if (bagData?.nextActionType == 5) {
                        EventDispatcher.postDefaultPeckRedPackage()
                    } else if (bagData?.nextActionType == 7) {
                        this@BagsRewardDialogFragment.context?.let { it1 ->
                            RedPackageDetailActivity.start(it1, 2)
                        }
                    } else if (bagData?.nextActionType == 8) {
                        this@BagsRewardDialogFragment.context?.let { it1 ->
                            RedPackageDetailActivity.start(it1, 3)
                        }
                    } else if (bagData?.nextActionType == 9) {
                        // Nothing to do besides closing the dialog
                    } else if (bagData?.nextActionType == 10
                        || bagData?.nextActionType == 11
                        || bagData?.nextActionType == 12
                    ) {
                        EventDispatcher.postDefaultPeckRedPackage()
                    } else if (bagData?.nextActionType == 14) {
                        val bundle = Bundle()
                        bundle.putInt("type", 2)
                        EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", bundle))
                    } else if (bagData?.nextActionType == 15) {
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", bundle))
                    } else if (bagData?.nextActionType == 16) {
                        val bundle = Bundle()
                        bundle.putInt("type", 4)
                        EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", bundle))
                    } else {
                        EventBus.getDefault().post(EventBusEntity("useBag", Bundle()))
                    }
                }
                // Runs after whichever branch was taken, so the follow-up dialog or action is
                // started before this one closes.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Turns off outside-touch and programmatic cancel and installs a back-key listener; it must
     * run after the dialog exists, since each call is a no-op while dialog is null.
     */
    private fun configureDialog2() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Consume the back key so the dialog can only be closed through its button
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object {
        /**
         * Stores the possibly null data under "data", which is the key the lazy bagData reads
         * back.
         */
        fun newInstance(data: OpenBagsBean.Data?) =
            BagsRewardDialogFragment().apply {
                val args = Bundle()
                args.putParcelable("data", data)
                arguments = args
            }
    }


}
