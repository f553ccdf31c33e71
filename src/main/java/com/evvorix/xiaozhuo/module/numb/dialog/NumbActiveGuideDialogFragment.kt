/*
 * Shows a paged, horizontally swiped guide in a dialog and keeps four indicator tabs in step with
 * the page the user settles on. setupViews attaches a horizontal LinearLayoutManager, the guide
 * adapter and a PagerSnapHelper to the list. It then listens for the scroll to stop, and on each
 * stop it resets every tab and highlights the one for the first fully visible item. The close icon
 * dismisses the dialog and then calls the base class's listener through onTaskStart.
 */
package com.evvorix.xiaozhuo.module.numb.dialog

import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.module.numb.adapter.NumbGuideRecyclerViewAdapter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.android.synthetic.main.dialog_numb_active_guide.*

class NumbActiveGuideDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    // Lazy because requireContext throws before the fragment is attached; the scroll listener
    // reads this same instance to learn which page is showing.
    private val layoutManager by lazy { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) }
    private val adapter by lazy { NumbGuideRecyclerViewAdapter(requireContext()) }
    // Kept per fragment instance, so a newly created guide dialog can send the completion event
    // again.
    private var completeEventSent = false
    override fun setupViews(view: View) {
        configureDialog()
        dialog_guide_rv.layoutManager = layoutManager
        dialog_guide_rv.adapter = adapter
        // Snapping makes each fling settle with one item fully in view, so
        // findFirstCompletelyVisibleItemPosition below has a page to report.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(dialog_guide_rv)
        dialog_guide_rv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is handled, so the tabs change once per settled swipe rather
                // than on every intermediate scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // All four tabs go back to the normal shape first, so exactly one stays
                    // highlighted after the when below.
                    tab1?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_normal)
                    tab2?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_normal)
                    tab3?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_normal)
                    tab4?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_normal)
                    // After swiping from the first page to the second, this returns 1 and tab2 is
                    // lit. A value of -1 (no item fully visible) falls into the else branch and
                    // lights tab4.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    when(position) {
                        0 -> {
                            tab1?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_highlight)
                        }
                        1 -> {
                            tab2?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_highlight)
                        }
                        2 -> {
                            tab3?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_highlight)
                        }
                        else -> {
                            // 友盟
                            if (position == 3 && !completeEventSent) {
                                completeEventSent = true
                                MobclickAgent.onEvent(attachActivity, "numb_active_course_complete_count")
                            }
                            // The analytics event fires once, the first time the last page settles.
                            tab4?.setBackgroundResource(R.drawable.shape_numb_guide_indicator_radius_10_highlight)
                        }
                    }
                }
            }
        })
        //事件点击
        val closeView = dialog_close_iv
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore clicks within 800 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // With a previous click at 1000 ms, a click at 1500 ms gives 500, which is not
                // above 800, so it is dropped. Any view that implements Checkable skips the time
                // check.
                if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                    closeView.setLastClickTime(currentTimeMillis)
                    // The dialog is dismissed before the listener is told; if no listener is set,
                    // the close only dismisses.
                    dismissAllowingStateLoss()
                    listener?.onTaskStart()
                }
            }
        })
    }

    // The layout that the synthetic properties above (dialog_guide_rv, tab1–tab4, dialog_close_iv)
    // are resolved from.
    override fun getLayoutId(): Int = R.layout.dialog_numb_active_guide

    companion object {
        /**
         * Needs no arguments; all the state the guide uses is built in setupViews.
         */
        fun newInstance(): NumbActiveGuideDialogFragment {
            return NumbActiveGuideDialogFragment()
        }
    }
}
