/*
 * Shows a popup that leads into a video or voice ad, built from a ViewVideoPop passed in the
 * arguments together with a type and a voiceId. setupViews fills in the title, subtitle, button
 * and tips, then takes one of two paths. When isNeedClick is 1, the ad starts only on a button
 * press. Otherwise a countdown runs and starts the ad when it ends, or earlier if the button is
 * pressed. Either path posts one EventBus event (showSignCardVideoAdvert for type 1,
 * showSignVoiceAdvert with the voiceId otherwise) and dismisses the dialog three seconds later.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class BagsSignCardVideoDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Packs the arguments that setupViews reads back under the same keys. type defaults to 1,
         * which selects the card video event, and any other value selects the voice event that
         * carries voiceId.
         */
        fun newInstance(data: OpenBagsBean.Data.ViewVideoPop, type: Int = 1, voiceId: String = "") =
            BagsSignCardVideoDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putInt("type", type)
                    putString("voiceId", voiceId)
                }
            }
    }

    /**
     * Set only on the countdown path, so it stays null when isNeedClick is 1.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_bags_sign_card_video
    }

    override fun onDestroyView() {
        // Cancelling here stops further ticks, so onFinish cannot post the ad event or schedule a
        // dismissal after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun setupViews(view: View) {
        val args = arguments ?: return
        val data: OpenBagsBean.Data.ViewVideoPop? = args.getParcelable("data")
        val type: Int = args.getInt("type", 1)
        val voiceId = args.getString("voiceId", "")

        configureDialog()
        // For a title "Gift" this builds "* Gift *", and the span from 1 to length - 1 colours
        // everything between the two asterisks, leaving the asterisks in their default colour.
        val dialogTitle: String = StringBuilder().append("* ").append(data?.title).append(" *").toString()
        requireView().findViewById<TextView>(R.id.dialog_title_tv).text = dialogTitle.run {
            SpanUtil.colorText(this, Color.parseColor("#333333"), 1, this.length - 1)
        }

        requireView().findViewById<TextView>(R.id.dialog_button_tv).text = data?.btnDesc
        requireView().findViewById<TextView>(R.id.dialog_sub_title_tv).text = data?.subTitle
        // extraDesc falls back to an empty string, so the tips then begin with the newline, and
        // the span below takes its start from that length.
        val dialogTips: String = StringBuilder().append(data?.extraDesc ?: "").append('\n').append(data?.bottomDesc)
            .toString()

        // Only the exact value 1 turns off the countdown; null data or any other value takes the
        // timed path.
        if (data?.isNeedClick == 1) {
            requireView().findViewById<View>(R.id.dialog_button_layout).setOnClickListener(
                VideoAdClickListener(
                    requireView().findViewById<View>(R.id.dialog_button_layout),
                    800, type, voiceId, this
                )
            )
        } else {
            // A null data or countDownTime makes the !! throw, and the catch turns that into a
            // 5-second default. second is a var because onTick counts it down.
            var second: Int = try {
                data?.countDownTime!!
            } catch (exception: Exception) {
                5
            }
            val timer: CountDownTimer =
                object : CountDownTimer(second * 1000L, 1000) {
                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // The safe call on view covers a tick that arrives after the fragment's
                        // view is gone.
                        this@BagsSignCardVideoDialogFragment.view?.findViewById<TextView>(R.id.dialog_button_tv)?.text =
                            "${second--}秒后开始播放"
                    }

                    // This path posts the card video event for type 1 and the voice event otherwise.
                    override fun onFinish() {
                        this@BagsSignCardVideoDialogFragment.view?.findViewById<TextView>(R.id.dialog_button_tv)?.text =
                            "开始播放"
                        // Removing the listener keeps a late press from posting the event a second
                        // time.
                        this@BagsSignCardVideoDialogFragment.view?.findViewById<View>(R.id.dialog_button_layout)?.setOnClickListener(null)
                        // 发送广播
                        if (type == 1) {
                            EventBus.getDefault().post(EventBusEntity("showSignCardVideoAdvert", Bundle()))
                        } else {
                            EventBus.getDefault().post(EventBusEntity("showSignVoiceAdvert", Bundle().apply {
                                putString("voiceId", voiceId)
                            }))
                        }
                        // The dismissal runs three seconds after the event.
                        // dismissAllowingStateLoss does not throw if the state has already been
                        // saved.
                        Handler().postDelayed({ dismissAllowingStateLoss() }, 3000L)
                    }
                }.start()
            countDownTimer = timer
            // A press during the countdown starts the ad early through TimerClickListener, which
            // also cancels this timer.
            requireView().findViewById<View>(R.id.dialog_button_layout).setOnClickListener(
                TimerClickListener(
                    requireView().findViewById<View>(R.id.dialog_button_layout),
                    800, timer, type, voiceId, this
                )
            )
        }
    
        // The close icon is shown and wired only when isOpenClose is 1; otherwise GONE hides it
        // and it takes no space.
        if (data?.isOpenClose == 1) {
            requireView().findViewById<ImageView?>(R.id.dialog_close_iv)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.dialog_close_iv)
                ?.setOnClickListener(CloseClickListener(requireView().findViewById<ImageView>(R.id.dialog_close_iv), 800, this))
        } else {
            requireView().findViewById<ImageView>(R.id.dialog_close_iv).visibility = View.GONE
        }

        // The small grey style runs from the end of extraDesc to the end of the text, covering the
        // newline and bottomDesc. A missing extraDesc adds nothing, so the style then starts at 0.
        requireView().findViewById<TextView>(R.id.dialog_tips_tv).text =
            dialogTips.let {
                // For extraDesc "ab" and bottomDesc "cd" the text is "ab\ncd", so the span runs
                // from index 2 to 5.
                SpanUtil.setSizeAndColor(
                    it, 9, Color.parseColor("#999999"),
                    data?.extraDesc?.length ?: 0,
                    it
                        .length
                )
            }
    }

    /**
     * Handles the button when isNeedClick is 1. A press counts only if more than intervalMillis
     * have passed since the time setLastClickTime stored for the view, or if the view is
     * Checkable. It then removes itself so the event posts once, posts the event chosen by type,
     * and dismisses the fragment three seconds later.
     */
    class VideoAdClickListener(private val view: View, private val intervalMillis: Long, private val type: Int, private val voiceId: String, private val fragment: BagsSignCardVideoDialogFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val nowTime: Long = System.currentTimeMillis()
            if (nowTime - getLastClickTime(this@VideoAdClickListener.view) > intervalMillis || this@VideoAdClickListener.view is Checkable) {
                setLastClickTime(this@VideoAdClickListener.view, nowTime)
                this@VideoAdClickListener.view.setOnClickListener(null)
                this@VideoAdClickListener.view as LinearLayout
                if (type == 1) {
                    // 发送广播
                    EventBus.getDefault().post(EventBusEntity("showSignCardVideoAdvert", Bundle()))
                } else {
                    EventBus.getDefault().post(EventBusEntity("showSignVoiceAdvert", Bundle().apply {
                        putString("voiceId", voiceId)
                    }))
                }
                Handler().postDelayed({ fragment.dismissAllowingStateLoss() }, 3000L)
            }
        }
    }

    /**
     * Uses the same debounce and event choice as VideoAdClickListener, but on the countdown path.
     */
    class TimerClickListener(private val view: View, private val intervalMillis: Long, private val timer: CountDownTimer?, private val type: Int, private val voiceId: String, private val fragment: BagsSignCardVideoDialogFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val nowTime: Long = System.currentTimeMillis()
            if (nowTime - getLastClickTime(this@TimerClickListener.view) > intervalMillis || this@TimerClickListener.view is Checkable) {
                setLastClickTime(this@TimerClickListener.view, nowTime)
                this@TimerClickListener.view.setOnClickListener(null)
                this@TimerClickListener.view as LinearLayout
                // Cancelling first keeps onFinish from posting the same event again when the
                // countdown would have ended.
                timer?.cancel()
                if (type == 1) {
                    // 发送广播
                    EventBus.getDefault().post(EventBusEntity("showSignCardVideoAdvert", Bundle()))
                } else {
                    EventBus.getDefault().post(EventBusEntity("showSignVoiceAdvert", Bundle().apply {
                        putString("voiceId", voiceId)
                    }))
                }
                Handler().postDelayed({ fragment.dismissAllowingStateLoss() }, 3000L)
            }
        }
    }

    /**
     * Debounces taps on the close icon the same way and dismisses at once, without posting any
     * event.
     */
    class CloseClickListener(private val view: View, private val intervalMillis: Long, private val fragment: BagsSignCardVideoDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val nowTime: Long = System.currentTimeMillis()
            if (nowTime - getLastClickTime(this@CloseClickListener.view) > intervalMillis || this@CloseClickListener.view is Checkable) {
                setLastClickTime(this@CloseClickListener.view, nowTime)
                this@CloseClickListener.view as ImageView
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
