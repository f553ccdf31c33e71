/*
 * Shows a tip dialog for a video advert, filling its text from the "tips" argument set by
 * newInstance and offering a close icon and a replay button. setupViews reads the argument lazily
 * and wires both buttons with an 800 ms repeat-click guard. On replay it calls the listener
 * registered through setRetryListener, then dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime

/**
 * 视频广告操作提示弹窗，可通过重播按钮通知重新播放
 */
class VideoAdvertNeedClickTipsDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(tips: String?): VideoAdvertNeedClickTipsDialogFragment {
            val fragment = VideoAdvertNeedClickTipsDialogFragment()
            val bundle = Bundle()
            bundle.putString("tips", tips)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once, on first access. It is null only when the fragment has no arguments, since
     * getString with a default returns that default for a missing or null entry.
     */
    private val tipsLazy: String? by lazy {
        arguments?.getString("tips", "")
    }

    /**
     * Set from outside via setRetryListener; while it stays null, the replay button only dismisses
     * the dialog.
     */
    private var retryListener: RetryPlayListener? = null

    private fun getTips(): String? {
        return tipsLazy
    }

    fun setRetryListener(listener: RetryPlayListener) {
        retryListener = listener
    }

    override fun setupViews(view: View) {
        configureDialog()
        val tips = getTips()
        if (tips == null) {
            Logger.error("jinru")
            dismissAllowingStateLoss()
        } else {
            requireView().findViewById<TextView>(R.id.dialog_tips_tv).text = tips
        }
        // 点击关闭图标
        val closeView = requireView().findViewById<View>(R.id.dialog_close_iv)
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800 毫秒内的重复点击不处理
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
        // 点击重播按钮
        val actionView = requireView().findViewById<View>(R.id.dialog_action_button)
        actionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - actionView.getLastClickTime() > 800L || actionView is Checkable) {
                actionView.setLastClickTime(currentTimeMillis)
                retryListener?.onRetry()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_ad_tips
    }

    interface RetryPlayListener {
        fun onRetry()
    }
}
