package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.CpaTaskRewardAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.CpaTaskRewardBean
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.SpanUtil
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.download.FileInfo
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.view.activity.BrowserActivity
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {

    // 任务详细信息
    private var questionTaskInfo: QuestionTaskInfo? = null

    private lateinit var mActivity: Activity

    private var countDownTimer: CountDownTimer? = null
    // 当 downloadMethod 为 0 时，开始显示下载进度
    // 0：默认状态 1：开始下载状态
    private var downloadState = 0

    // 下载任务基本信息
    private var downloadTask: FileInfo? = null
    private lateinit var contentData: QuestionTaskInfo.DataBean.ContentDataBean

    /**
     * 开始显示下载进度
     */
    private fun startDownloadTask(isStart: Boolean) {
        // Reset on every call. It only becomes 1 when downloadMethod is 0 and isStart is true.
        downloadState = 0
        if (contentData.app.downloadMethod == 0 && isStart) {
            // packageSize is taken as megabytes and stored in bytes. For example, "12.5" becomes
            // 12.5 * 1024 * 1024 = 13107200. An empty string gives a size of 0. Any other text
            // that is not a number, including one of only spaces, makes toFloat throw.
            downloadTask = if ("" != contentData.app.packageSize) {
                FileInfo(
                        contentData.taskId,
                        contentData.app.downloadUrl,
                        contentData.app.appName,
                        3, contentData.userTaskDataId,
                        (contentData.app.packageSize.trim { it <= ' ' }.toFloat() * 1024 * 1024).toLong(), 0)
            } else {
                FileInfo(
                        contentData.taskId, contentData.app.downloadUrl,
                        contentData.app.appName, 3, contentData.userTaskDataId,
                        0, 0)
            }

            val isExistsApk = AppHelper.isApkExists(activity, contentData.app.appName)
            // Set to 1 even when the APK already exists. In that case no download is started, only
            // the progress view is reset.
            downloadState = 1
            if (!isExistsApk) {
                AppHelper.startDownload(
                        activity, "ACTION_START", downloadTask, contentData.app.packageName)
            }
            cycleProgress.animator = 0f
        }

        updateTaskViewVisibility()

        // Guide steps are updated one second later, and only if the host activity is still alive
        // by then.
        Handler().postDelayed({
            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                updateGuideSteps()
            }
        }, 1000)
    }

    //新手引导-页面信息
    private fun showGeneralGuide() {
        // Needs the fragment's view. The FrameLayout cast below throws if the view is null.
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        // The container is passed only for layout params. The view is not attached here and is
        // added with addView afterwards.
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_general_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        contentView.setOnClickListener {
            // Records the guide step reached for this task, keyed by taskId. This must happen
            // before showGuide runs.
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", 2)
            showGuide()
        }
    }

    //下载按钮操作
    private fun onDownloadButtonClick() {

        // A missing value reads as "". A value that is not a String becomes null.
        // TextUtils.isEmpty treats both as empty.
        val packageName = SpUtil.get(contentData.app.packageName, "") as? String
        // Method 2 hands the URL to whichever app handles ACTION_VIEW. Method 1 with nothing
        // stored opens the in-app browser. Every other case downloads directly with downloadTask,
        // which startDownloadTask builds only for method 0.
        if (contentData.app.downloadMethod == 2) {
            val uri = Uri.parse(contentData.app.downloadUrl)
            hostActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (TextUtils.isEmpty(packageName) && contentData.app.downloadMethod == 1) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra("url", contentData.app.downloadUrl)
            intent.putExtra("type", 1)
            intent.putExtra("isOurDownload", true)
            startActivity(intent)
        } else {
            AppHelper.startDownload(
                    activity, "ACTION_START", downloadTask, contentData.app.packageName)
        }
    }

    //新手引导-奖励剩馀天数
    private fun showRewardGuide() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_reward_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        // Missing counts show as "0". The total number of days is the size of the task list, so a
        // null list gives 0.
        val hasRewardMoney = questionTaskInfo?.data?.taskList?.hasRewardMoney ?: "0"
        val hasTryPlayDay = questionTaskInfo?.data?.taskList?.hasTryplayDays ?: "0"
        val totalRewardMoney = MiscUtils.formatPriceOneDecimal(questionTaskInfo?.data?.taskList?.cashTotalReward)
        val totalTryPlayDay = (questionTaskInfo?.data?.taskList?.taskList?.size
                ?: 0).toString()
        val span02 = "$hasRewardMoney元"
        val span04 = "$totalRewardMoney元"
        contentView.findViewById<TextView>(R.id.task_has_reward_money)
                ?.text = SpanUtil.highlightRegexStyled(span02,
                hasRewardMoney,
                "#222222",
                1.8f,
                true)
        contentView.findViewById<TextView>(R.id.task_total_reward_money)
                ?.text = SpanUtil.highlightRegexStyled(span04,
                totalRewardMoney,
                "#222222",
                1.8f,
                true)

        val span11 = "$hasTryPlayDay天"
        val span12 = "$totalTryPlayDay天"
        contentView.findViewById<TextView>(R.id.task_has_try_day)
                ?.text = SpanUtil.highlightRegexStyled(
                span11,
                hasTryPlayDay,
                "#222222",
                1.8f,
                true
        )
        contentView.findViewById<TextView>(R.id.task_total_try_day)
                ?.text = SpanUtil.highlightRegexStyled(
                span12,
                totalTryPlayDay,
                "#222222",
                1.8f,
                true
        )
        //每日奖励提示文字
        val adapter = CpaTaskRewardAdapter(rewardList)
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv).layoutManager =
                LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv).adapter = adapter
        // Brings the entry at highlightIndex into view. It starts at 0.
        contentView.findViewById<RecyclerView>(R.id.task_reward_rv)
                .scrollToPosition(highlightIndex)

        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        contentView.setOnClickListener {
            // Same per-task key as the general guide, now set to step 3.
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", 3)
            showGuide()
        }
    }

    private var highlightIndex = 0
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val rewardList = mutableListOf<CpaTaskRewardBean>()

    /**
     * 根据类型激活答题标签
     */
    private fun setAnswerTagActivated(type: Int) {
        // Any type other than 0, 1 or 2 activates no tag.
        when (type) {
            0 -> view!!.findViewById<TextView>(R.id.task_answer_tag_2).isActivated = true
            1, 2 -> view!!.findViewById<TextView>(R.id.task_answer_tag_3).isActivated = true
        }
    }

    /**
     * 添加cpa任务新手引导
     */
    private fun showCpaDescGuide() {
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        val contentView: View = inflater.inflate(
                R.layout.cpa_task_desc_guide,
                view?.findViewById<ViewGroup>(R.id.cpa_task_general_guide_layout), false
        )
        // With no cached init params, the guide text keeps its layout value.
        val appInitInfo = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
        appInitInfo?.let {
            contentView.findViewById<TextView>(R.id.cpa_task_guide_desc)
                    .apply {
                        text = colorLiteral(
                                it.data.cpaGuideDesc,
                                it.data.cpaGuideDescLight,
                                Color.parseColor("#FFEC19")
                        )
                    }
        }
        (view?.findViewById<View>(R.id.cpa_task_general_guide_layout) as FrameLayout).addView(contentView)
        contentView.setOnClickListener {
            // -1 is stored for this task before showGuide runs. Guide steps are refreshed half a
            // second later if the host activity is still alive.
            SpUtil.put("show_cpa_task_guide${contentData.taskId}", -1)
            showGuide()
            Handler().postDelayed({
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    updateGuideSteps()
                }
            }, 500)
        }
    }

    // 加载横幅广告
    private fun loadBannerAds() {
        // Each banner that loads is wrapped in a BannerAdvertLifecycle observer, so it follows
        // this fragment's lifecycle.
        AdRegistry.showBannerWithListener(
                activity, 31, 330, 50,
                view?.findViewById<ViewGroup>(R.id.task_center_banner_layout),
                object : ResultListener {
                    override fun onResult(`object`: Any) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
        AdRegistry.showBannerWithListener(
                hostActivity, 94, 360, 200,
                view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain),
                object : ResultListener {
                    override fun onResult(`object`: Any) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
        AdRegistry.showBannerWithListener(
                hostActivity, 94, 360, 200,
                view?.findViewById<ViewGroup>(R.id.reward_banner_ad_contain_2),
                object : ResultListener {
                    override fun onResult(`object`: Any) {
                        lifecycle.addObserver(BannerAdvertLifecycle(`object`))
                    }
                })
    }

    /**
     * 赚钱卡详情页文案
     */
    private fun setRealTimeCardGuideDesc() {
        // With no guide text, the three views keep their layout values. Otherwise all three show
        // the same span.
        contentData.realTimeCardAdDetailGuide?.let {
            val spannableString = colorLiteral(it,contentData.realTimeCardAdDetailGuideHighlight,Color.parseColor("#FFDB49"))
            view!!.findViewById<TextView>(R.id.guide_2_reward_desc).text = spannableString
            view!!.findViewById<TextView>(R.id.guide_3_reward_desc).text = spannableString
            view!!.findViewById<TextView>(R.id.guide_5_reward_desc).text = spannableString
        }
    }

    companion object {
        /**
         * info goes straight into a field. The Bundle stays empty.
         */
        fun newInstance(info: QuestionTaskInfo?): NewQuestionTaskFragment {
            val f = NewQuestionTaskFragment()
            f.arguments = Bundle()
            f.questionTaskInfo = info
            return f
        }
    }

}
