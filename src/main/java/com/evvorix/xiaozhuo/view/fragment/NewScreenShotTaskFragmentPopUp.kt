package com.evvorix.xiaozhuo.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CustomGuideHelpLayout
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.dialog.AppRuleDialogFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.MD5CheckFailDialogFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NewScreenShotTaskFragment :
    BasePopUpPermissionTaskFragment<ScreenShotTaskInfo>(R.layout.layout_screen_shot_task_info) {

    companion object {
        /**
         * These lists live in the companion, so every instance of this fragment shares them until
         * ClearTaskListsListener empties them.
         */
        val mergeTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
        val brushTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
        val keyWordTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
    }

    /**
     * Must be assigned before any listener below reads app data; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean

    /**
     * Lazy, so the single worker thread is only created on first use.
     */
    private val executorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    class ClearTaskListsListener : TaskActionListener {
        override fun onAction() {
            super.onAction()
            mergeTaskList.clear()
            keyWordTaskList.clear()
            brushTaskList.clear()
        }
    }

    class OpenAppListener(
        private val dialog: MD5CheckFailDialogFragment,
        private val fragment: NewScreenShotTaskFragment
    ) : TaskActionListener {
        override fun onAction() {
            super.onAction()
            // Uses the dialog's context, so the dialog must still be attached when this runs, or
            // requireContext throws.
            AppHelper.openApp(dialog.requireContext(), fragment.mContentDatas.app.packageName)
        }
    }

    class DebouncedClickListener(
        private val targetView: View,
        private val debounceMillis: Long
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            // 连续点击多次unable的，不触发点击事件
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
            }
        }
    }

    class ShowSecondGuideStepListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val guideView: View
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                // The cast throws ClassCastException unless the view is a TextView, so these
                // listeners must be attached to TextViews only.
                targetView as TextView
                ViewVisibilityUtils.hide(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout1))
                ViewVisibilityUtils.show(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2))
            }
        }
    }

    class ShowThirdGuideStepListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val guideView: View,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                ViewVisibilityUtils.hide(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout2))
                ViewVisibilityUtils.show(guideView.findViewById<CustomGuideHelpLayout>(R.id.cpa_guide_layout3))
                // Posted rather than run inline, so the height is read after the pending layout
                // pass. The !! throws if the fragment's view is already gone.
                fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!
                    .post(GuideTagHeightRunnable(guideView, fragment))
            }
        }
    }

    class CloseGuideAndStartTaskListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                // The guide is hidden and emptied before the task button fires, so the task never
                // starts with the guide still showing.
                ViewVisibilityUtils.hide(fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!)
                fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
                // callOnClick runs whatever listener the button holds, including its own debounce
                // check.
                fragment.view?.findViewById<TextView>(R.id.task_bottom_btn)?.callOnClick()
            }
        }
    }

    // Sizes the guide's tag view to the bottom requirement layout, minus 13dp.
    private class GuideTagHeightRunnable(
        private val guideView: View,
        private val fragment: NewScreenShotTaskFragment
    ) : Runnable {
        override fun run() {
            // The cast requires view_tag to sit inside a RelativeLayout.
            val params = guideView.findViewById<View>(R.id.view_tag).layoutParams as RelativeLayout.LayoutParams
            // With the bottom layout 300px high on a 3x density screen, 13dp is 39px, so the tag
            // becomes 261px.
            params.height = fragment.view?.findViewById<View>(R.id.task_bottom_require_layout)!!.height -
                    DensityUtils.dp2px(13.0f)
            // The params are assigned again so the view picks up the new height.
            guideView.findViewById<View>(R.id.view_tag).layoutParams = params
        }
    }

    class BottomBtnClickListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                fragment.onTaskBottomBtnClick(targetView as TextView)
            }
        }
    }

    class ShowRuleDialogListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                fragment.showDialogFragment(AppRuleDialogFragment.newInstance(fragment.mContentDatas.app.appRule))
            }
        }
    }

    class OpenPrivacyLinkListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                targetView as TextView
                // The page address is passed under "url" and the "isOurUrl" flag under its own
                // key.
                val intent = Intent(fragment.requireContext(), BrowserActivity::class.java).putExtra("isOurUrl", true)
                fragment.startActivity(intent.putExtra("url", fragment.mContentDatas.app.privacyLink))
            }
        }
    }

    class CloseGeneralGuideListener(
        private val targetView: View,
        private val debounceMillis: Long,
        private val fragment: NewScreenShotTaskFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - targetView.getLastClickTime() > debounceMillis || targetView is Checkable) {
                targetView.setLastClickTime(currentClickTime)
                ViewVisibilityUtils.hide(fragment.view?.findViewById<View>(R.id.cpa_task_general_guide_layout)!!)
                fragment.view?.findViewById<FrameLayout>(R.id.cpa_task_general_guide_layout)!!.removeAllViews()
            }
        }
    }
}
