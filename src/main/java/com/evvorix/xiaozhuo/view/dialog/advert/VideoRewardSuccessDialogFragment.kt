/*
 * Shows a reward-result dialog whose content comes from a VideoRewardSuccessBean.DataBean.
 * newInstance stores the bean in the arguments under "data", and setupViews reads it back into the
 * subtitle, reward and description text views. Closing the dialog reports onTaskStart to the base
 * class callback before dismissing it.
 */
package com.evvorix.xiaozhuo.view.dialog.advert

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class VideoRewardSuccessDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        fun newInstance(data: VideoRewardSuccessBean.DataBean): VideoRewardSuccessDialogFragment {
            val dialog = VideoRewardSuccessDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            dialog.arguments = args
            return dialog
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        // 获取参数
        val args = arguments
        // If the arguments or the "data" entry are missing, the layout's own text stays in place,
        // and the close button is still wired below.
        if (args != null) {
            val data = args.getParcelable<VideoRewardSuccessBean.DataBean>("data")
            if (data != null) {
                // 设置值
                requireView().findViewById<TextView>(R.id.dialog_reward_bag_open_subtitle).text = data.title
                requireView().findViewById<TextView>(R.id.dialog_reward_bag_open_reward).text = data.price
                requireView().findViewById<TextView>(R.id.dialog_reward_bag_open_desc).text = data.description
            }
        }

        // 关闭按钮
        val closeView = requireView().findViewById<View>(R.id.dialog_close)
        closeView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The time is saved only when a click is accepted. Clicks at 1000 and 1500 ms are 500
            // ms apart, so the second is dropped, while a click at 1801 ms passes. A Checkable
            // view is never held back by this check.
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                // If no callback is set, the click only dismisses the dialog.
                getCallback()?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_reward_success
    }
}
