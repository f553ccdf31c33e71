package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.presenter.TaskUploadPresenter
import com.evvorix.xiaozhuo.receiver.MyInstalledReceiver
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.KeyboardHeightObserver
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.view.FragmentHelper
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import com.evvorix.xiaozhuo.view.activity.VideoPlayerActivity
import com.evvorix.xiaozhuo.view.dialog.FailMessageFragment
import com.evvorix.xiaozhuo.view.dialog.GiveUpTaskFragment
import com.evvorix.xiaozhuo.view.dialog.cpa.CpaTaskSubmitWaitDialogFragment
import java.io.File

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    private var isHeaderCollapsed = false
    /**
     * This must be assigned before submitting, downloading or using the popup, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentDatas: ScreenShotTaskInfo.DataBean.ContentDataBean
    private var taskInfo: ScreenShotTaskInfo? = null
    private var downloadTask: FileInfo? = null
    private var screenshotRules: List<ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean> =
        ArrayList()
    private var isInsertCodeTask = false
    private var taskStatus = 0
    private lateinit var mActivity: Activity
    /**
     * The popup handlers assume showTaskPopupMenu has already assigned this.
     */
    private lateinit var popupWindow: PopupWindow
    private val installReceiver = MyInstalledReceiver()

    /**
     * 提交截图
     */
    private fun submitScreenShots() {
        // Any loading dialog is hidden before validation, so an early return leaves none on
        // screen.
        hideLoadingDialog()
        val uploadContentArray =
            JsonArray() // eg. [{ "1": "30W用户" }, { "2": "99元回本" }, { "3": "预计8000" }, { "4": "3~5张截图" }]
        if (screenshotRules.isNotEmpty()) {
            for (index in screenshotRules.indices) { // 获取上传内容
                if (screenshotRules[index].extraType == 3) {
                    // The rule index doubles as the adapter position, so the rules list and the
                    // adapter rows must stay in the same order.
                    val holder =
                        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)
                            ?.findViewHolderForAdapterPosition(index) as? NewScreenShotAdapter.ScreenShotHolder
                    val inputText = holder?.contentEdit?.text?.trim()
                    if (TextUtils.isEmpty(inputText.toString())) {
                        // Posting moves the scroll to a later turn of the main message loop.
                        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)!!.post {
                            scrollToEmptyInput(this, holder)
                        }
                        ToastHelper.showBottomToast("请先填写 ${holder?.titleView?.text} 相关数据")
                        // Submission stops at the first empty field, and nothing is uploaded until
                        // every extraType 3 field is filled.
                        return
                    }
                    uploadContentArray.add(JsonObject().apply {
                        // The key is the rule's index plus one, so the rule at index 2 with text
                        // "8000" becomes {"3": "8000"}. Only rules with extraType 3 are added, so
                        // the keys can skip numbers.
                        this.addProperty((index + 1).toString(), holder?.contentEdit?.text.toString())
                    })
                }
            }
        }
        // Insert-code tasks upload behind a wait dialog. Other tasks submit and then show the
        // loading dialog.
        if (isInsertCodeTask) {
            showChildDialogFragment(CpaTaskSubmitWaitDialogFragment.newInstance())
            (getPresenter() as TaskUploadPresenter).uploadScreenShot(
                mContentDatas.userTaskDataId,
                screenShotFiles,
                taskStartTimes,
                uploadContentArray
            )
        } else {
            (getPresenter() as TaskUploadPresenter).submitScreenShot(
                mContentDatas.userTaskDataId,
                screenShotFiles,
                taskStartTimes,
                uploadContentArray
            )
            showLoadingDialog()
        }
    }

    private fun scrollToEmptyInput(fragment: NewScreenShotTaskFragment, holder: NewScreenShotAdapter.ScreenShotHolder?) {
        val appBarLayout = fragment.view?.findViewById<AppBarLayout>(R.id.app_bar_layout)
        // If the view is gone there is no app bar, so nothing scrolls.
        if (appBarLayout != null) {
            val y = holder?.infoLayout?.let {
                ViewVisibilityUtils.getLocationY(it)
            } ?: 0
            // The scroll target is y minus the app bar and title heights. When collapsed, the
            // header height is added back. With y=1200, app bar 300, title 100 and header 200,
            // that gives 1000 when collapsed and 800 when expanded.
            if (fragment.isHeaderCollapsed) {
                fragment.requireView()
                    .findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .scrollTo(0, (y.toInt() - appBarLayout.height) - fragment.requireView()
                        .findViewById<View>(R.id.task_title_layout).height + fragment.requireView()
                        .findViewById<RelativeLayout>(R.id.task_header_view_layout).height
                    )
            } else {
                fragment.requireView()
                    .findViewById<NestedScrollView>(R.id.task_detail_scroll)
                    .scrollTo(
                        0,
                        (y.toInt() - appBarLayout.height) - fragment.requireView()
                            .findViewById<View>(R.id.task_title_layout).height
                    )
            }
            // The app bar is collapsed with animation after the scroll in both cases.
            fragment.requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
                .setExpanded(false, true)
        }
    }

    private fun downloadOrOpenApp() {
        val savePath = SpUtil[mContentDatas.app.packageName, ""] as? String
        when {
            // Branch order matters. Method 2 always opens an external viewer, whatever savePath
            // holds. Method 1 uses the in-app browser only when no path is saved. Every other case
            // sends ACTION_START to the download service.
            mContentDatas.app.downloadMethod == 2 -> {
                val uri: Uri = Uri.parse(mContentDatas.app.downloadUrl)
                baseActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            TextUtils.isEmpty(savePath) &&
                    mContentDatas.app.downloadMethod == 1 -> {
                startActivity(
                    Intent(activity, BrowserActivity::class.java).apply {
                        putExtra("url", mContentDatas.app.downloadUrl)
                        putExtra("type", 2)
                        putExtra("isOurDownload", true)
                    })
            }
            else -> {
                AppHelper.sendDownloadAction(
                    activity,
                    "ACTION_START",
                    downloadTask,
                    mContentDatas.app.packageName
                )
            }
        }
        // The reset-download button becomes visible after any of the three branches.
        if (view?.findViewById<TextView>(R.id.task_reset_download)!!.visibility != View.VISIBLE)
            ViewVisibilityUtils.visible(view?.findViewById<TextView>(R.id.task_reset_download)!!)
    }

    private fun handlePopupOption(fragment: NewScreenShotTaskFragment, view: View) {
        // Status -3 offers to give up the task. Any other status shows the fail-message dialog,
        // and status 0 also pauses the download first.
        if (fragment.taskStatus == -3) {
            // 放弃任务
            GiveUpTaskFragment().apply {
                // commitAllowingStateLoss does not throw after the state is saved, but the dialog
                // may be lost when the activity is restored.
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .add(this, "giveUp")
                    .commitAllowingStateLoss()
            }
        } else {
            // 暂停下载
            if (fragment.taskStatus == 0) {
                AppHelper.sendDownloadAction(
                    fragment.mActivity,
                    "ACTION_PAUSE",
                    fragment.downloadTask,
                    fragment.mContentDatas.app.packageName
                )
            }
            FailMessageFragment().apply {
                arguments = Bundle().apply {
                    putString("taskDataId", fragment.mContentDatas.userTaskDataId.toString())
                    // These !! throw if taskInfo or its data is null.
                    putInt("contentType", fragment.taskInfo?.data?.contentType!!)
                    putInt("contentSubType", fragment.taskInfo?.data?.contentSubType!!)
                }
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .add(this, "failMessage")
                    .commitAllowingStateLoss()
            }
        }
        // The popup is dismissed in both branches.
        fragment.popupWindow.dismiss()
    }

    private fun onPopupTutorialClick(fragment: NewScreenShotTaskFragment, view: View) {
        fragment.startActivity(Intent(fragment.context, VideoPlayerActivity::class.java).apply {
            putExtra("type", "peckSkill")
        })
        fragment.popupWindow.dismiss()
    }

    private fun onPopupCancelClick(fragment: NewScreenShotTaskFragment, view: View) {
        FragmentHelper.cancelTask(fragment)
        fragment.popupWindow.dismiss()
    }

    private fun showTaskPopupMenu() {
        // 实例化一个PopupWindow
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.view_popup_window_help_menu, requireActivity().window.decorView as ViewGroup,
                false)
        // 98 by 108 dp, converted to pixels for this screen.
        popupWindow = PopupWindow(popupView, DensityUtils.dpToPx(98f), DensityUtils.dpToPx(108f))
        popupWindow.contentView = popupView
        popupWindow.isOutsideTouchable = true
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(resources, BitmapFactory.decodeFile(""))
        )
        popupView.run {
            val tutorial = findViewById<RelativeLayout>(R.id.popup_window_ll_tutorial)
            val cancel = findViewById<RelativeLayout>(R.id.popup_window_task_cancel)
            val giveUp = findViewById<RelativeLayout>(R.id.popup_window_give_up)
            giveUp.setOnClickListener { handlePopupOption(this@NewScreenShotTaskFragment, it) }
            cancel.setOnClickListener { onPopupCancelClick(this@NewScreenShotTaskFragment, it) }
            tutorial.setOnClickListener { onPopupTutorialClick(this@NewScreenShotTaskFragment, it) }
        }
    }

    private fun registerInstallReceiver() {
        val intentFilter = IntentFilter()
        // Package broadcasts carry a package: URI, so the filter only matches with the "package"
        // scheme added.
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addDataScheme("package")
        mActivity.registerReceiver(installReceiver, intentFilter)
        KeyboardHeightObserver(mActivity, object : KeyboardHeightObserver.KeyboardListener {
            // 当键盘高度改变时执行
            override fun onKeyboardHeightChanged(height: Int) {
                // Both bottom bars are hidden while the keyboard is shown.
                view?.findViewById<View>(R.id.task_bottom_reward_layout)
                    ?.let { ViewVisibilityUtils.gone(it) }
                view?.findViewById<View>(R.id.task_bottom_require_layout)
                    ?.let { ViewVisibilityUtils.gone(it) }
            }

            // 当键盘隐藏时执行
            override fun onKeyboardHidden() {
                // While the no-data layout is showing, neither bottom bar comes back.
                if (view?.findViewById<NestedScrollView>(R.id.task_no_data_layout)?.visibility == View.VISIBLE)
                    return
                // Exactly one bottom bar is made visible, depending on checkData().
                if (checkData()) {
                    // 完成任务
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)
                        ?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_require_layout)
                        ?.let { ViewVisibilityUtils.gone(it) }
                } else {
                    // 继续完成任务
                    view?.findViewById<View>(R.id.task_bottom_require_layout)
                        ?.let { ViewVisibilityUtils.visible(it) }
                    view?.findViewById<View>(R.id.task_bottom_reward_layout)
                        ?.let { ViewVisibilityUtils.gone(it) }
                }
            }
        })
    }

    /**
     * Each loaded banner gets a BannerAdvertLifecycle observer on this fragment's lifecycle.
     */
    private fun loadBannerAds() {
        AdRegistry.showBannerWithListener(
            activity,
            31,
            330,
            50,
            view?.findViewById<ViewGroup>(R.id.task_center_banner_layout)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
        AdRegistry.showBannerWithListener(
            baseActivity,
            94,
            360,
            200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
        AdRegistry.showBannerWithListener(
            baseActivity,
            94,
            360,
            200,
            view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain_2)
        ) { data ->
            lifecycle.addObserver(
                BannerAdvertLifecycle(data)
            )
        }
    }

    /**
     * These maps are static and shared by every instance of this fragment. The getters return the
     * same map objects, not copies.
     */
    companion object {
        /**
         * LinkedHashMap keeps entries in insertion order.
         */
        fun getScreenShotFiles(): LinkedHashMap<Int, File> {
            return screenShotFiles
        }

        fun getTaskStepCounts(): LinkedHashMap<Int, Int> {
            return taskStepCounts
        }

        fun getTaskStartTimes(): HashMap<Int, Long> {
            return taskStartTimes
        }

        private var screenShotFiles = LinkedHashMap<Int, File>()

        private var taskStartTimes = HashMap<Int, Long>()

        /**
         * taskInfo lives only in the field. The arguments bundle stays empty, so taskInfo is not
         * part of the saved arguments.
         */
        fun newInstance(taskInfo: ScreenShotTaskInfo): NewScreenShotTaskFragment {
            val fragment = NewScreenShotTaskFragment()
            fragment.arguments = Bundle()
            fragment.taskInfo = taskInfo
            return fragment
        }
    }
}
