package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo.DataBean.ContentDataBean
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean
import com.evvorix.xiaozhuo.bean.SubmitTaskInfo
import com.evvorix.xiaozhuo.bean.TaskStatusInfo
import com.evvorix.xiaozhuo.bean.responseBean.KeepDataBean
import com.evvorix.xiaozhuo.bean.responseBean.MergeTaskListBean
import com.evvorix.xiaozhuo.view.TaskSubmitDetailView
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity
import com.evvorix.xiaozhuo.view.dialog.GiveUpSuccessFragment
import java.io.File
import java.util.Locale

@SuppressLint("SetTextI18n")
class NewScreenShotTaskFragment : BaseFragment(), TaskSubmitDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    // 数据
    private var taskInfo: ScreenShotTaskInfo? = null
    private lateinit var contentData: ContentDataBean
    private lateinit var activity: Activity
    private var downloadTask: FileInfo? = null
    private var isLoading = false
    private val rewardList = mutableListOf<CpaTaskRewardBean>()
    private var screenshotRules: List<ScreenshotsRuleBean>? = null
    private var hasOpenedDownloadLink = false
    private var isCpaTask = false
    private var hasPendingRefresh = false

    companion object {
        /**
         * These maps live in the companion object, so every instance of this fragment shares them
         * and they outlive any one view. Within this class they are cleared only after a
         * successful submit.
         */
        private val screenShotFiles = LinkedHashMap<Int, File>()
        private val downloadSizes = HashMap<Int, Long>()
        private val screenshotStatusMap = LinkedHashMap<Int, Int>()
    }

    private fun updateRewardAndTag() {
        val taskPriceOneDecimal = MiscUtils.formatPriceOneDecimal(contentData.price)
        view?.findViewById<TextView>(R.id.task_reward_desc)?.text = "今天奖励+" + taskPriceOneDecimal + "元"

        // 优先级：新用户标签 > 实时赏卡标签 > hasPendingRefresh，都不满足时隐藏标签
        if (contentData.isNewUserAddMoney == 1) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.xml_task_tag_new_user)
        } else if (contentData.isHadRealTimeCard == 1) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.task_reward_tag_real_card)
        } else if (hasPendingRefresh) {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).show()
            view!!.findViewById<ImageView>(R.id.task_bottom_require_tag).setImageResource(R.drawable.task_reward_tag_real_card)
        } else {
            view!!.findViewById<View>(R.id.task_bottom_require_tag).hide()
        }
    }

    /**
     * 设置截图列表
     */
    private fun setupScreenShotList() {
        screenshotRules = taskInfo?.data?.contentData?.screenshotsRule!!

        val adapter = NewScreenShotAdapter(screenshotRules!!, activity, this)
        adapter.packageName = contentData.app.packageName
        // Sub-status 5 makes the screenshot list read-only.
        adapter.isReadOnly = (contentData.userTaskSubStatus == 5)

        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)?.layoutManager =
            LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.task_screen_shot_rv)?.adapter = adapter
        view?.findViewById<TextView>(R.id.task_reset_download)?.paint?.flags =
            Paint.UNDERLINE_TEXT_FLAG
        view?.findViewById<TextView>(R.id.task_reset_download)?.paint?.isAntiAlias = true
        view?.findViewById<TextView>(R.id.task_install_step_title)?.text =
            "安装" + contentData.app.appName+"App"
        view?.findViewById<TextView>(R.id.task_install_step_desc)?.text =
            contentData.installCountMsg
        var needUserUpLoadScreenshot = 0

        // Counts only rules the user must upload. For example, flags 1, 0, 1 give 2, which fills
        // the step title.
        for (i in contentData.screenshotsRule.indices) {
            if (contentData.screenshotsRule[i].isUserScreenshot == 1) {
                needUserUpLoadScreenshot += 1
            }
        }
        // A fixed locale keeps the number format independent of the device language.
        view?.findViewById<TextView>(R.id.task_try_play_step_title)?.text = String.format(
            Locale.CHINA,
            resources.getString(R.string.new_screen_shot_desc),
            needUserUpLoadScreenshot
        )

        showTaskPopupMenu()

        // 添加滚动监听（基于NestedScrollView）
        view?.findViewById<NestedScrollView>(R.id.task_detail_scroll)?.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
                ) {
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            })

        // 添加AppBarLayout偏移监听
        view!!.findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
        loadBannerAds()
    }

    override fun hideLoading() {

        // 延迟1.5秒后刷新
        android.os.Handler().postDelayed({ refreshAfterDelay() }, 1500)

    }

    override fun showTaskStatus(info: TaskStatusInfo?) {
        hideLoadingDialog()
        info?.let {
            // Status 1 means the give-up succeeded. Any other status shows a retry toast. A null
            // info only hides the loading dialog.
            if (it.data.status == 1) {
                val dialog = GiveUpSuccessFragment()
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                ft.add(dialog, "fail")
                // Allows adding the dialog even after state has been saved. In that case the
                // dialog is not restored.
                ft.commitAllowingStateLoss()

                // 暂停下载任务
                if (isLoading) {
                    AppHelper.sendDownloadAction(
                        getActivity(), "ACTION_PAUSE",
                        downloadTask, contentData.app.packageName
                    )
                }

                // 放弃成功，重置cpa任务引导标记
                SpUtil.put("show_cpa_task_guide" + contentData.taskId, 0)
            } else {
                ToastUtils.showLong("放弃失败，请重试")
            }
        }
    }

    override fun submitTaskResult(resultCode: Int, info: SubmitTaskInfo?) {
        hideLoadingDialog()
        // A null info or null data does nothing beyond hiding the loading dialog.
        info?.data?.let { data ->
            if (1 == resultCode) {
                // Per-screenshot files, sizes and statuses are cleared before the next screen
                // opens, so the next task starts empty.
                screenShotFiles.clear()
                downloadSizes.clear()
                screenshotStatusMap.clear()
                val userSubStatusLabel = data.userSubStatusLabel
                // The keep-data bean is passed only when mergeTaskList is non-null and non-empty.
                // Otherwise the next screen gets null.
                if (taskInfo?.data?.mergeTaskList != null && !taskInfo!!.data.mergeTaskList.isEmpty()) {
                    val bean = KeepDataBean()
                    bean.icon = contentData.app.iconUrl
                    bean.name = contentData.app.appName
                    // For example, three reward entries give 2 days. An empty rewardList gives -1.
                    bean.days = rewardList.size -1
                    bean.dataList = (taskInfo?.data?.mergeTaskList as List<MergeTaskListBean>?)!!
                    SubmitScreenShotActivity.Companion.start(activity, userSubStatusLabel, false, bean)
                } else {
                    SubmitScreenShotActivity.Companion.start(activity, userSubStatusLabel, false, null)
                }
            } else {
                ToastHelper.showBottomToast(data.errmsg)
            }
        }
    }
}
