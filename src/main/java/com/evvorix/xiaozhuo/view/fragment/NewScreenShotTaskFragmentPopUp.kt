/*
 * Holds three shared, lazily created lists of MergeTaskListBean in a companion object, plus a
 * listener that empties all three when its action fires.
 */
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

/**
 * Extends BasePopUpPermissionTaskFragment and passes the layout resource to its constructor.
 */
class NewScreenShotTaskFragment :
    BasePopUpPermissionTaskFragment<ScreenShotTaskInfo>(R.layout.layout_screen_shot_task_info) {

    companion object {
        /**
         * Each list is created on first access, and all instances share the same three lists.
         */
        val mergeTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
        val brushTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
        val keyWordTaskList: MutableList<MergeTaskListBean> by lazy { ArrayList<MergeTaskListBean>() }
    }

    class ClearTaskListsListener : TaskActionListener {
        /**
         * Clears the three lists after the default onAction runs.
         */
        override fun onAction() {
            super.onAction()
            mergeTaskList.clear()
            keyWordTaskList.clear()
            brushTaskList.clear()
        }
    }

    /**
     * Task content, assigned before use; because it is lateinit, reading it earlier throws.
     */
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean

    /**
     * Single-thread executor, created on first use.
     */
    private val executorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

}
