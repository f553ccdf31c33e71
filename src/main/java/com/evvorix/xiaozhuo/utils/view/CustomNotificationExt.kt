/*
 * Shows and hides banners attached directly to an activity's window decor view. They slide down
 * from above the status bar and leave by sliding up. showNotification wires touch, click and a
 * 4-second timed dismissal onto a caller-supplied view. showPacketLinkNotification inflates a
 * fixed layout for the top activity and hands its buttons to PacketLinkClickListener and
 * CloseNotificationClickListener. Every exit in showNotification goes through slideOutAndRemove,
 * which removes the view only once its slide-up animation ends.
 */
package com.evvorix.xiaozhuo.utils.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.dipToPixels
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers may pass nulls here, in which case nothing happens.
 */
fun dismiss(mActivity: Activity?, mView: View?) {
    slideOutAndRemove(mActivity, mView)
}

private fun slideOutAndRemove(mActivity: Activity?, mView: View?) {
    // A null activity or view skips both the animation and the removal.
    if (mActivity == null || mView == null) return

    // Moves the view from its resting place to 110dp above it over 300 ms, which takes an 80dp
    // banner below the status bar out of sight.
    val transAnim =
        ObjectAnimator.ofFloat(mView, "translationY", 0f, (-110f).dipToPixels()).setDuration(300)
    transAnim.start()
    // The listener is added right after start(), but it still catches the end because the
    // animation runs over later frames.
    transAnim.addListener(

        object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {

                // Removal waits for the end of the animation so the slide stays visible. If the
                // view was already detached, it is removed from nothing.
                super.onAnimationEnd(animation)

                (mActivity.window.decorView as ViewGroup).removeView(mView)

            }

        }

    )
}

/**
 * height and margin are pixels: height sets both the layout height and the starting offset of the
 * entry slide. The view must have no parent yet, since it is added to the decor view below.
 */
@SuppressLint("SetTextI18n", "InflateParams")
fun showNotification(
    activity: Activity, view: View, height: Int, margin: Int, callback: (() -> Unit)?
) {

    // FloatRef lets the touch lambda keep mMoveY across events. It holds how far the last
    // ACTION_MOVE is from the ACTION_DOWN y. It is reset on each down, so a tap with no move event
    // sees 0 and passes the 10px test.
    val mMoveY = Ref.FloatRef()
    // Holds the y of the latest ACTION_DOWN in view coordinates, the reference for every later
    // ACTION_MOVE.
    val mDownY = Ref.FloatRef()

    // The width is MATCH_PARENT, so the banner spans it less both margins.
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)


    // a release with little movement counts as a click, otherwise the notification slides out
    view.setOnTouchListener { _, event ->
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                mDownY.element = event.y
                mMoveY.element = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                // This is the offset from the down point, not from the previous move. For example,
                // a down at 40 and a move to 55 give 15.
                mMoveY.element = event.y - mDownY.element
            }

            MotionEvent.ACTION_UP -> {
                // With the 15px drag above, the release slides the banner out and performClick is
                // not called. Upward and downward drags count alike because of abs.
                if (abs(mMoveY.element) < 10f) {
                    view.performClick()
                } else {
                    slideOutAndRemove(activity, view)
                }
            }
        }
        // Consuming every event keeps the view's own click detection from running, so the click
        // listener fires only through the performClick above.
        true
    }

    // This flag is shared by the click listener and the timers below. The first click sets it and
    // starts the slide-out, so later clicks skip the slide.
    var tempFlag = false

    view.setOnClickListener {

        if (!tempFlag) {
            tempFlag = true
            slideOutAndRemove(activity, it)
        }

        // callback runs on every click, including clicks after the slide-out has started.
        callback?.invoke()

    }

    // The status bar height plus 5dp places the banner just under the status bar.
    params.topMargin = StatusBarUtils.getStatusBarHeight(activity) + 5f.dipToPixels().toInt()
    params.marginStart = margin
    params.marginEnd = margin
    view.layoutParams = params
    (activity.window.decorView as ViewGroup).addView(view)

    // The start offset equals height plus the top margin, so the banner's bottom edge begins at
    // the top of the window. For example, a 200px height, a 60px status bar and 15px for 5dp at
    // density 3 give -275px.
    val enterAnim = ObjectAnimator

        .ofFloat(view,

            "translationY",

            -(height + StatusBarUtils.getStatusBarHeight(activity) + 5f.dipToPixels().toInt()).toFloat(),

            0f

        )

        .setDuration(200)

    // The overshoot makes the banner pass its resting place briefly before settling at 0.
    enterAnim.interpolator = OvershootInterpolator()

    enterAnim.start()

    // dismiss automatically after 4 seconds
    if (activity is Fragment) {

        (activity as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {

            // The delay waits off the main thread, and the work then switches to Main because view
            // removal must run on the UI thread.
            delay(4000)

            withContext(Dispatchers.Main) {

                if (!tempFlag) {

                    tempFlag = true

                }

                // tempFlag does not gate this call, so the banner slides out at 4 seconds even
                // after a click has already started a slide.
                dismiss(activity, view)

            }

        }

    } else {

        // A FragmentActivity's lifecycleScope is cancelled when the activity is destroyed, so the
        // timer then never fires.
        if (activity is FragmentActivity) {

            activity.lifecycleScope.launch(Dispatchers.IO) {

                delay(4000)

                withContext(Dispatchers.Main) {

                    if (!tempFlag) {

                        tempFlag = true

                    }

                    dismiss(activity, view)

                }

            }

        } else {

            // GlobalScope is tied to no lifecycle, so this timer still fires after the activity
            // has ended.
            GlobalScope.launch(Dispatchers.IO) {

                delay(4000)

                withContext(Dispatchers.Main) {

                    if (!tempFlag) {

                        tempFlag = true

                    }

                    dismiss(activity, view)

                }

            }

        }

    }

}

/**
 * Inflates the packet banner and adds it to the activity that ActivityUtils.getTopActivity() returns. The three branches
 * differ only in the scope that launches the work.
 */
@SuppressLint("InflateParams")
fun Activity.showPacketLinkNotification(
    title: String, subtitle: String, highLight: String, session: Int
) {

    if (this is Fragment) {

        (this as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {

            // The banner goes to whatever activity is on top, which may differ from the receiver
            // that supplies the inflation context and status bar height.
            val mTop: Activity? = ActivityUtils.getTopActivity()

            // A null or non-BaseActivity top activity ends the work silently.
            // CloseNotificationClickListener casts this activity to BaseActivity, so the check
            // keeps that cast valid.
            if (mTop !is BaseActivity<*, *>) return@launch

            MobclickAgent.onEvent(mTop, "solitaire_float_banner_show")

            val mView = LayoutInflater.from(this@showPacketLinkNotification)

                .inflate(R.layout.view_packet_solitaire_notification, null)

            // The banner has a fixed 80dp height with 10dp side margins, and it sits below the
            // status bar like the banner in showNotification.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80f.dipToPixels().toInt())

            params.topMargin = StatusBarUtils.getStatusBarHeight(this@showPacketLinkNotification) + 5f.dipToPixels().toInt()

            params.marginStart = 10f.dipToPixels().toInt()

            params.marginEnd = 10f.dipToPixels().toInt()

            mView.layoutParams = params

            // Both button listeners throttle at 800 ms and write the same session key, so either
            // path marks the session.
            val receiveView = mView.findViewById<View>(R.id.btn_view_packet_solitaire_notification_receive)

            receiveView.setOnClickListener(

                PacketLinkClickListener(

                    receiveView, 800, mTop, session, this@showPacketLinkNotification

                )

            )

            // The do-nothing listener makes the root clickable, so taps on empty parts of the
            // banner are absorbed instead of reaching the content beneath.
            mView.setOnClickListener(NoOpClickListener)

            val closeView = mView.findViewById<View>(R.id.iv_view_packet_solitaire_notification_close)

            closeView.setOnClickListener(

                CloseNotificationClickListener(

                    closeView, 800, session, mTop, mView

                )

            )

            // Unlike showNotification, this banner has no timer. It leaves through the close view,
            // or when the receive tap finishes the top activity.
            mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_title)

                .text = title

            mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_remark)

                .text = subtitle.colorLiteral(

                highLight, Color.parseColor("#ff4c42")

            )

            (mTop.window.decorView as ViewGroup).addView(mView)

        }

    } else {

        if (this is FragmentActivity) {

            // The steps match the branch above but run in this activity's lifecycleScope on Main,
            // because they inflate and add views.
            lifecycleScope.launch(Dispatchers.Main) {

                val mTop: Activity? = ActivityUtils.getTopActivity()

                if (mTop !is BaseActivity<*, *>) return@launch

                MobclickAgent.onEvent(mTop, "solitaire_float_banner_show")

                val mView = LayoutInflater.from(this@showPacketLinkNotification)

                    .inflate(R.layout.view_packet_solitaire_notification, null)

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80f.dipToPixels().toInt())

                params.topMargin = StatusBarUtils.getStatusBarHeight(this@showPacketLinkNotification) + 5f.dipToPixels().toInt()

                params.marginStart = 10f.dipToPixels().toInt()

                params.marginEnd = 10f.dipToPixels().toInt()

                mView.layoutParams = params

                val receiveView = mView.findViewById<View>(R.id.btn_view_packet_solitaire_notification_receive)

                receiveView.setOnClickListener(

                    PacketLinkClickListener(

                        receiveView, 800, mTop, session, this@showPacketLinkNotification

                    )

                )

                mView.setOnClickListener(NoOpClickListener)

                val closeView = mView.findViewById<View>(R.id.iv_view_packet_solitaire_notification_close)

                closeView.setOnClickListener(

                    CloseNotificationClickListener(

                        closeView, 800, session, mTop, mView

                    )

                )

                mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_title)

                    .text = title

                mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_remark)

                    .text = subtitle.colorLiteral(

                    highLight, Color.parseColor("#ff4c42")

                )

                (mTop.window.decorView as ViewGroup).addView(mView)

            }

        } else {

            // The steps match the branches above, but GlobalScope is not cancelled with any
            // lifecycle.
            GlobalScope.launch(Dispatchers.Main) {

                val mTop: Activity? = ActivityUtils.getTopActivity()

                if (mTop !is BaseActivity<*, *>) return@launch

                MobclickAgent.onEvent(mTop, "solitaire_float_banner_show")

                val mView = LayoutInflater.from(this@showPacketLinkNotification)

                    .inflate(R.layout.view_packet_solitaire_notification, null)

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80f.dipToPixels().toInt())

                params.topMargin = StatusBarUtils.getStatusBarHeight(this@showPacketLinkNotification) + 5f.dipToPixels().toInt()

                params.marginStart = 10f.dipToPixels().toInt()

                params.marginEnd = 10f.dipToPixels().toInt()

                mView.layoutParams = params

                val receiveView = mView.findViewById<View>(R.id.btn_view_packet_solitaire_notification_receive)

                receiveView.setOnClickListener(

                    PacketLinkClickListener(

                        receiveView, 800, mTop, session, this@showPacketLinkNotification

                    )

                )

                mView.setOnClickListener(NoOpClickListener)

                val closeView = mView.findViewById<View>(R.id.iv_view_packet_solitaire_notification_close)

                closeView.setOnClickListener(

                    CloseNotificationClickListener(

                        closeView, 800, session, mTop, mView

                    )

                )

                mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_title)

                    .text = title

                mView.findViewById<TextView>(R.id.tv_view_packet_solitaire_notification_remark)

                    .text = subtitle.colorLiteral(

                    highLight, Color.parseColor("#ff4c42")

                )

                (mTop.window.decorView as ViewGroup).addView(mView)

            }

        }

    }

}
