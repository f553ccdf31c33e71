/*
 * Shows a sign-in card dialog built from the ClockPop passed in the arguments, with its title,
 * remaining-time text, subtitle and action button filled from that object. setupViews reads the
 * card, decides whether the dialog can be closed, may lock the button for a three-second
 * countdown, and attaches the click listeners. Each of the three nested listeners ignores taps
 * within 800 ms of the last accepted one. The main button first checks for a task packet, then for
 * a real-time card, and otherwise routes on nextActionType. It then dismisses the dialog and, for
 * launch type 2, posts a follow-up guide event.
 */
package com.evvorix.xiaozhuo.view.dialog.newSign

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment
import com.evvorix.xiaozhuo.view.dialog.talentProcess.SignGuideDoMoreTaskDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 任务卡的弹窗
 */

class SignCardDialogFragment : BaseDialogFragment() {

    /**
     * Read lazily from the "data" argument, so it is null when the arguments are missing or
     * newInstance was given a null pop.
     */
    private val clockPop by lazy {
        arguments?.getParcelable<OpenBagsBean.Data.ClockPop>("data")
    }

    /**
     * Nullable Int that defaults to 0. Only the value 2 changes anything, in ButtonClickListener
     * after the dismiss.
     */
    private val type by lazy {
        arguments?.getInt("type", 0)
    }

    companion object {
        /**
         * Stores pop under "data" and type under "type", the keys the lazy fields read. A null pop
         * is accepted here, and setupViews then closes the dialog at once.
         */
        fun newInstance(pop: OpenBagsBean.Data.ClockPop?, type: Int = 0): SignCardDialogFragment {
            val fragment = SignCardDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", pop)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_card_sign
    }

    override fun setupViews(view: View) {
        // Returning before any view lookup means every clockPop!! and data access below runs on a
        // non-null card.
        if (clockPop == null) {
            dismissAllowingStateLoss()
            return
        }
        val data = clockPop!!
        getView()!!.findViewById<TextView>(R.id.dialog_title_tv).text = data.title
        getView()!!.findViewById<TextView>(R.id.dialog_ticket_tv).text = data.timeLeft
        getView()!!.findViewById<TextView>(R.id.dialog_tips_tv).text = data.subTitle
        val btnText = data.btnDesc
        getView()!!.findViewById<Button>(R.id.dialog_button).text = btnText
        // isOpenClose 0 makes the card impossible to dismiss without acting: outside taps and the
        // back key are blocked, and the close icon stays hidden. Any other value shows the icon as
        // the only way to close.
        if (data.isOpenClose == 0) {
            configureCardDialog()
        } else {
            getView()!!.findViewById<ImageView>(R.id.dialog_close_iv).visibility = View.VISIBLE
            getView()!!.findViewById<View>(R.id.dialog_close_iv).let {
                it.setOnClickListener(CloseClickListener(it, 800, this))
            }
        }

        // Unless notShow3s is 1, the button and the bottom tips are disabled until the countdown
        // finishes. Their listeners are still attached below, but a disabled view gets no clicks.
        if (data.notShow3s != 1) {
            getView()!!.findViewById<Button>(R.id.dialog_button).isEnabled = false
            getView()!!.findViewById<TextView>(R.id.dialog_bottom_tips_tv).isEnabled = false
            // Captured by onTick and decremented after each use, so the label counts down from 3.
            var timeText = 3
            object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    // Null-safe lookups, because the timer can fire after the dialog is dismissed
                    // and its view is gone. onFinish puts back the plain label and enables both
                    // views.
                    getView()?.findViewById<Button>(R.id.dialog_button)?.text = btnText
                    getView()?.findViewById<Button>(R.id.dialog_button)?.isEnabled = true
                    getView()?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The post-decrement shows the current value before lowering it. With btnDesc
                    // "Go", the first tick shows "Go(3)" and the next "Go(2)".
                    getView()?.findViewById<Button>(R.id.dialog_button)?.text =
                        btnText + "(" + timeText-- + ")"
                }
            }.start()
        }
        getView()!!.findViewById<View>(R.id.dialog_button).let {
            it.setOnClickListener(ButtonClickListener(it, 800, data, this))
        }
        // The underlined bottom link appears only when notShowGoPeck is 0 and nextActionType is 1,
        // 2 or 3. Otherwise it keeps its layout visibility and gets no listener.
        if (data.notShowGoPeck == 0 &&
            (data.nextActionType == 1 || data.nextActionType == 2 || data.nextActionType == 3)
        ) {
            // 下划线 + 抗锯齿
            getView()?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            getView()?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.visibility = View.VISIBLE
            getView()?.findViewById<TextView>(R.id.dialog_bottom_tips_tv)?.let {
                it.setOnClickListener(TipsClickListener(it, 800, this))
            }
        }
    }
    /**
     * Hides the card on the close icon, which is only wired when isOpenClose is not 0.
     */
    class CloseClickListener(private val target: View, private val interval: Long, private val fragment: SignCardDialogFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // The last click time is stored on the target view itself. With an 800 ms interval and
            // a last click at 1000, a click at 1500 (gap 500) is ignored and one at 1900 (gap 900)
            // is accepted. A Checkable target skips the check.
            if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as ImageView).also { fragment.dismissAllowingStateLoss() }
            }
        }
    }
    /**
     * Handles the main button. It holds the card directly, not through the fragment's lazy field.
     */
    class  ButtonClickListener(private val target: View, private val interval: Long, private val pop: OpenBagsBean.Data.ClockPop, private val fragment: SignCardDialogFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as Button).also {
                   // Order matters. A task packet wins over a real-time card, and either one
                   // replaces the nextActionType routing entirely. Both casts require the host
                   // activity to be MainActivity.
                   if (pop.hadTaskPacketData == 1) {
                        (fragment.activity as MainActivity).showDialogFragment(
                            SignGuideToTaskDialogFragment.newInstance(pop.taskPacketData)
                        )
                    } else if (pop?.hadRealTimeCardData == 1) {
                        (fragment.activity as MainActivity).showDialogFragment(
                            HavePacketCanUsedTipsDialogFragment.newInstance(pop.realTimeCardData)
                        )
                    } else {

                        // Values not listed here, such as 13 or 17, trigger nothing, but the
                        // dialog is still dismissed below.
                        when (pop?.nextActionType) {
                            1 -> fragment.context?.let {
                                NewUserPacketActivity.start(
                                    it
                                )
                            }

                            // Actions 2, 14, 15 and 16 all post "doVideoBagsTask" and differ only
                            // in the "type" extra: 1, 2, 3 and 4 respectively.
                            2 -> EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", Bundle().apply {
                                putInt("type", 1)
                            }))

                            3 -> {
                                EventDispatcher.postOpenLittleVideo()
                            }
                            4 -> {
                                EventDispatcher.postSignPeckRedPackage()
                            }
                            5 -> {
                                // The tab is selected before the red-package event is posted.
                                // Action 4 posts the same event without switching tabs.
                                EventDispatcher.postSelectTab(0)
                                EventDispatcher.postSignPeckRedPackage()
                            }
                            6 -> {
                                EventBus.getDefault().post(EventBusEntity("showSignGuideStep4GetData", Bundle()))
                            }
                            7 -> {
                                // Actions 7 and 8 open the same detail screen with argument 2 and
                                // 3. Nothing opens if the fragment has no context.
                                fragment.context?.let { RedPackageDetailActivity.start(it, 2) }
                            }
                            8 -> {
                                fragment.context?.let { RedPackageDetailActivity.start(it, 3) }
                            }
                            9 -> fragment.startActivity(Intent(fragment.context, BagsTryPlayTaskActivity::class.java))
                            // Three action codes share the sign-in red-package event.
                            10,11,12 -> {
                                // 签到红包
                                EventDispatcher.postSignPeckRedPackage()
                            }
                            14 -> {
                                EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", Bundle().apply {
                                    putInt("type", 2)
                                }))
                            }
                            15 -> {
                                EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", Bundle().apply {
                                    putInt("type", 3)
                                }))
                            }
                            16 -> {
                                EventBus.getDefault().post(EventBusEntity("doVideoBagsTask", Bundle().apply {
                                    putInt("type", 4)
                                }))
                            }
                            18 -> {
                                // 引导至视频
                                EventBus.getDefault().post(EventBusEntity("signGuideToVideo", Bundle()))
                            }
                            
                            23 -> {
                                EventDispatcher.postSelectTab(0)
                                EventBus.getDefault().post(
                                    EventBusEntity("showHomeDialog", Bundle().apply {
                                        putInt("from", 2)
                                    })
                                )
                            }
                            // When showNewUserGuideData is null, all four extras are stored as
                            // null strings.
                            25, 26 -> {
                                EventDispatcher.postSelectTab(0)
                                EventBus.getDefault().post(EventBusEntity("guideToPeck", Bundle().apply {
                                    putString("topTitle", pop.showNewUserGuideData?.topTitle)
                                    putString("topTitleHighlight",pop.showNewUserGuideData?.topTitleHighlight)
                                    putString("title",pop.showNewUserGuideData?.title)
                                    putString("subTitle",pop.showNewUserGuideData?.subTitle)
                                }))
                            }
                            27 -> {
                                if (fragment.context != null) {
                                    // Reads the stored "isTalent" flag with default 0. The cast to
                                    // Int expects it was saved as an Int.
                                    val isTalent =
                                        SpUtil["isTalent", 0] as Int
                                    // Only a talent user whose guide data has type 3 gets the
                                    // extra-task dialog. Everyone else is sent to tab 0 and the
                                    // sign-in red package, the same as action 5.
                                    if (isTalent == 1 && pop.showNewUserGuideData?.type == 3) {
                                        (fragment.activity as MainActivity).showDialogFragment(
                                            SignGuideDoMoreTaskDialogFragment.newInstance(pop.showNewUserGuideData)
                                        )
                                    } else {
                                        EventDispatcher.postSelectTab(0)
                                        EventDispatcher.postSignPeckRedPackage()
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every branch above, including unmatched actions, so any follow-up
                    // dialog or event is already requested when this card closes.
                    fragment.dismissAllowingStateLoss()
                    if (fragment.type == 2) {
                        EventBus.getDefault().post(
                            EventBusEntity("showSignCardGuideDialog", Bundle())
                        )
                    }
                }


            }
        }
    }
    /**
     * Handles the underlined bottom link. It always posts the default red-package event and
     * closes, whatever nextActionType is.
     */
    class TipsClickListener(private val target: View, private val interval: Long, private val fragment: SignCardDialogFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentTime)
                (target as TextView).also {
                    EventDispatcher.postDefaultPeckRedPackage()
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 弹窗不能通过点击外部或返回键关闭
     */
    private fun configureCardDialog() {
        // These calls are null-safe, so they have no effect if the dialog does not exist yet.
        this.dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.setCancelable(false)
        this.dialog?.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
    }

    /**
     * Returning true for KEYCODE_BACK consumes both its down and up events, so back never closes
     * the dialog. Any other key returns false and keeps its default handling.
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {

    if(keyCode == KeyEvent.KEYCODE_BACK) return true
return false
    }

}
