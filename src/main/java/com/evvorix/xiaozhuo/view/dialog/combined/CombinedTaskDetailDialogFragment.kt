/*
 * Shows the two apps of a combined task as swipeable pages with a dot indicator. The factory
 * stores a CombinedTaskData.Data in the arguments under "data", and setupViews reads it back. It
 * builds a two-item list from the main and second advert infos, hands that list to
 * CombinedTaskDetailVPAdapter, and keeps the indicator in step with the pager through a
 * page-change callback. The dialog closes on a click reported by the adapter or on the throttled
 * close icon.
 */
package com.evvorix.xiaozhuo.view.dialog.combined

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.combined.CombinedTaskDetailVPAdapter
import com.evvorix.xiaozhuo.bean.responseBean.CombinedTaskData
import com.evvorix.xiaozhuo.customview.CustomIndicatorView
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

class CombinedTaskDetailDialogFragment : BaseDialogFragment() {
    companion object {
        fun newInstance(data: CombinedTaskData.Data) = CombinedTaskDetailDialogFragment().apply {
            val args = Bundle()
            // The key must match the one read in setupViews.
            args.putParcelable("data", data)
            arguments = args
        }
    }

    override fun getLayoutId() = R.layout.dialog_combined_task_detail

    override fun setupViews(view: View) {
        arguments?.run {
            getParcelable<CombinedTaskData.Data>("data")?.let { combinedTaskData ->
                val dataList = arrayListOf<CombinedTaskData.Data.TaskInfo.AdvertInfo>()
                dataList.add(combinedTaskData.mainAdvertInfo.advertInfo)
                dataList.add(combinedTaskData.secondAdvertInfo.advertInfo)
                requireView().findViewById<ViewPager2>(R.id.vp2).adapter =
                    CombinedTaskDetailVPAdapter(attachActivity, dataList).apply {
                        // Any view click reported by the adapter closes the whole dialog.
                        setViewClickListener(object : CombinedTaskDetailVPAdapter.ViewClickListener {
                            override fun onViewClicked() {
                                dismissAllowingStateLoss()
                            }
                        })
                    }
                // The count comes from the list size, which is 2 here. Selecting 0 matches the
                // pager's first page before any swipe.
                requireView().findViewById<CustomIndicatorView>(R.id.indicator_view).setCount(dataList.size)
                requireView().findViewById<CustomIndicatorView>(R.id.indicator_view).setSelected(0)
                // Without this callback the indicator would stay on its first dot while the user
                // swipes.
                requireView().findViewById<ViewPager2>(R.id.vp2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        requireView().findViewById<CustomIndicatorView>(R.id.indicator_view).setSelected(position)
                    }
                })
            }
            // The close icon is wired only when arguments exist. If the arguments lack "data", the
            // icon still gets its listener even though the pager stays empty.
            val btnClose = requireView().findViewById<ImageView>(R.id.fragment_app_info_close)
            btnClose.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Same 800 ms throttle as the other dialogs; Checkable views skip it.
                if (!(currentTimeMillis - btnClose.getLastClickTime() > 800 || btnClose is Checkable)) {
                    return@setOnClickListener
                }
                btnClose.setLastClickTime(currentTimeMillis)

                dismissAllowingStateLoss()
            }
        }
    }
}
