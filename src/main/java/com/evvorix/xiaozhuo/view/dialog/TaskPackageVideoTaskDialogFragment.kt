/*
 * Offers a video task for a red packet. newInstance stores a Serializable RedPackageDetailBean;
 * setupViews writes its packetMoney into the amount, description and button texts; and a tap on
 * the button asks the hosting RedPackageDetailActivity to open the video. Only that host type
 * reacts, and under any other host the tap just closes the dialog.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.RedPackageDetailBean
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity

class TaskPackageVideoTaskDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(datas: RedPackageDetailBean): TaskPackageVideoTaskDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable("datas", datas)
            val fragment = TaskPackageVideoTaskDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_video_task_package_task
    }

    override fun setupViews(rootView: View) {
        // A missing or differently typed argument makes this cast yield null, and then no text is
        // filled and the button gets no listener.
        val bean = arguments?.getSerializable("datas") as? RedPackageDetailBean
        if (bean != null) {
            requireView().findViewById<TextView>(R.id.dialog_money_tv)?.text = "+" + bean.data.packetMoney
            requireView().findViewById<TextView>(R.id.dialog_desc_tv)?.text =
                "完成任务，获得" + bean.data.packetMoney + "元任务红包奖励！"
            requireView().findViewById<TextView>(R.id.dialog_open_video_tv).text =
                "立即观看领" + bean.data.packetMoney + "元红包"

            // The count line appears only for tasks that need more than one video; with 1 done and
            // 3 needed, the open_video_count format receives 1 and 3. Otherwise the view keeps the
            // visibility it has in the layout.
            if (bean.data.videoNeedCount > 1) {
                requireView().findViewById<TextView>(R.id.dialog_open_video_count_tv).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.dialog_open_video_count_tv).text = String.format(getString(R.string.open_video_count), bean.data.videoSuccessCount, bean.data.videoNeedCount)
            }
            requireView().findViewById<TextView>(R.id.dialog_open_video_tv)?.setOnClickListener {
                var current = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (current - it.lastClickTime > 800 || it is Checkable) {
                    it.lastClickTime = current
                    val attachActivity = attachActivity
                    if (attachActivity is RedPackageDetailActivity) {
                        attachActivity.openVideo()
                    }
                    // Dismissal runs whether or not the host was able to open the video.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

}
