/*
 * Shows a dialog asking the user to turn on notifications, which cannot be closed with the back
 * key or by touching outside it. The confirm button posts a goToNotificationConfig event and
 * leaves the dialog open. The dialog closes either through its cancel text or when a
 * dismissNotificationDialog event arrives over EventBus. Both closing paths store today's day of
 * the month under todayIsShowedNotificationDialog and post showPeckOneGuide before dismissing.
 * Registration happens in onViewCreated and unregistration in onDestroyView, so events are
 * received only while the view exists.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Checkable
import androidx.fragment.app.DialogFragment
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationTipsDialogFragment : DialogFragment() {

    companion object {
        fun create(): NotificationTipsDialogFragment {
            val fragment = NotificationTipsDialogFragment()
            return fragment
        }
    }

    /**
     * Called from onViewCreated, when the dialog object exists. Besides turning off cancelling,
     * the key listener returns true for the back key so that press is consumed.
     */
    private fun makeNotCancelable() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { di: DialogInterface, p1: Int, event: KeyEvent ->
            return@setOnKeyListener isBackKeyEvent(
                di,
                p1,
                event
            )
        }
    }

    /**
     * Returns true for every action of the back key, both down and up, and false for all other
     * keys, leaving those to default handling.
     */
    private fun isBackKeyEvent(
        di: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 去除自带标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 把布局文件设置给Dialog
        val view: View = inflater.inflate(R.layout.dialog_fillinungcationtips, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(entity: EventBusEntity) {
        when (entity.msg) {
            "dismissNotificationDialog" -> {
                SpUtil.put(
                    "todayIsShowedNotificationDialog",
                    Date(System.currentTimeMillis()).date
                )
                EventBus.getDefault().post(EventBusEntity("showPeckOneGuide", Bundle()))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        makeNotCancelable()
        val dialogButton = requireView().findViewById<View>(R.id.dialog_button)
        dialogButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted only if more than 800 ms have passed since the last accepted
            // click on this view, or if the view is Checkable; the accepted time is stored on the
            // view itself.
            if (currentTimeMillis - dialogButton.getLastClickTime() > 800 || dialogButton is Checkable) {
                dialogButton.setLastClickTime(currentTimeMillis)
                // Only posts the event; the dialog stays up until a dismissNotificationDialog
                // event arrives.
                EventBus.getDefault().post(EventBusEntity("goToNotificationConfig", Bundle()))
            }
        }
        val cancelTv = requireView().findViewById<View>(R.id.dialog_cancel_tv)
        cancelTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancelTv.getLastClickTime() > 800 || cancelTv is Checkable) {
                cancelTv.setLastClickTime(currentTimeMillis)
                // Same stored value and follow-up event as the dismissNotificationDialog path in
                // onEvent.
                SpUtil.put(
                    "todayIsShowedNotificationDialog",
                    Date(System.currentTimeMillis()).date
                )
                EventBus.getDefault().post(EventBusEntity("showPeckOneGuide", Bundle()))
                dismissAllowingStateLoss()
            }
        }
    }

}
