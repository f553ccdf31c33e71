/*
 * Shows a surprise red packet dialog with three states: not opened, opened and received. The state
 * is held in dialogType, and setSurpriseData re-renders the views after every server reply. A
 * click on the button layout acts on that state: it opens the packet, reports an installed task
 * app and reloads, plays reward videos until the required count is reached, uploads an in-progress
 * task, or claims the reward. Each request goes through ApiRequest.postForObject, usually after
 * MainActivity's loading dialog is shown, and the callbacks hide that dialog again. The countdown
 * and the rewarded-ad callbacks share rewardPending and dismissAfterReward, which decide when the
 * dialog may close.
 */
package com.evvorix.xiaozhuo.view.dialog.surprise

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSurpriseBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.navigation.UnderWayTaskLauncher
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.ActivityStack
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.WxWithdrawFailActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

import org.greenrobot.eventbus.EventBus

/**
 * Suppresses the lint warning for text built by concatenation, such as the countdown and
 * watched-count labels. Every callback casts attachActivity to MainActivity, so the host activity
 * must be that class.
 */
@SuppressLint("SetTextI18n")
class SurPriseDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    // 0: not opened yet, 1: opened, 2: received
    private var dialogType = 0
    /**
     * Last server payload passed to setSurpriseData. The give-up link and handleTaskReward read
     * it, and both do nothing while it is null.
     */
    private var dataBean: RespSurPriseDataBean.DataBean? = null
    /**
     * A label of 6 marks a task-type packet: unopened it goes through handleTaskReward, opened it
     * uploads an in-progress task instead of playing videos.
     */
    private var packetLabel = 0
    /**
     * Set when the ad is closed and cleared when the reward callback arrives. While it is true, an
     * expiring countdown does not dismiss the dialog.
     */
    private var rewardPending = false
    /**
     * Set only by the countdown's onFinish. After the next reward callback the dialog then
     * dismisses instead of reporting the view.
     */
    private var dismissAfterReward = false
    /**
     * Starts from the server's hasViewVideoCount and is raised locally on each reward callback. It
     * is compared with needViewCount to choose between another video and claiming.
     */
    private var viewedVideoCount = 0
    private var needViewCount = 0
    private var surpriseId = 0
    private var taskId = 0
    private var taskDataId = 0

    /**
     * Layout holding every group this class shows and hides. The ids looked up below must exist in
     * it.
     */
    override fun getLayoutId(): Int = R.layout.dialog_fragment_surprise4461

    override fun onStart() {
        super.onStart()
        // Dims the screen behind the dialog to 0.8. This runs in onStart because the window exists
        // only once the dialog is created.
        dialog?.window?.setDimAmount(BACKGROUND_DIM_AMOUNT)
    }

    override fun onDestroyView() {
        // Stops the countdown before the view is torn down, so onTick no longer writes to a
        // detached view.
        view?.findViewById<CountDownTv>(R.id.dialog_surprise_ctv)?.cancelTimer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view may already be null here after onDestroyView, in which case the safe calls skip
        // the cancel.
        val ctv = view?.findViewById<CountDownTv>(R.id.dialog_surprise_ctv)
        ctv?.cancelTimer()
        super.onDestroy()
    }

    /**
     * Reads the state and payload from the arguments written by newInstance. Without the data the
     * views keep their layout defaults but the listeners are still attached.
     */
    override fun setupViews(view: View) {
        configureDialog()
        arguments?.let { bundle ->
            val type = bundle.getInt("type")
            dialogType = type
            val data = bundle.getParcelable<RespSurPriseDataBean.DataBean>("data")
            data?.let { bean ->
                setSurpriseData(bean)
                view.findViewById<TextView>(R.id.dialog_surprise_give_up_tv).text =
                    "放弃领取惊喜红包".underlineAll()
                // Attaches the close animation to the button layout only when data is present.
                val animation = AnimationUtils.loadAnimation(attachActivity, R.anim.anim_close)
                val constraintLayout = view.findViewById<ConstraintLayout>(R.id.dialog_surprise_btn_layout)
                constraintLayout.animation = animation
            }
        }
        addListener()
    }

    /**
     * Wires the three clickable views. Each one drops clicks that come within
     * DOUBLE_CLICK_INTERVAL of the last accepted one.
     */
    private fun addListener() {
        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.dialog_surprise_btn_layout)
        constraintLayout.setOnClickListener { view ->
            // ignore repeated clicks within the interval
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a click at 1000 ms is accepted and stored, one at 1500 ms (500 ≤ 800) is
            // ignored, and one at 1900 ms (900 > 800) is accepted. A Checkable view skips the
            // check.
            if (currentTimeMillis - view.getLastClickTime() > DOUBLE_CLICK_INTERVAL || view is Checkable) {
                view.setLastClickTime(currentTimeMillis)
                val constraintLayout = view as ConstraintLayout
                when (dialogType) {
                    // Unopened. Both branches end in a request whose callbacks hide the loading
                    // dialog shown first.
                    0 -> {
                        (attachActivity as MainActivity).showLoadingDialog2()
                        if (packetLabel == 6) {
                            // For a task packet, the app-install check picks between opening now
                            // and reporting first.
                            handleTaskReward()
                        } else {
                            // Passes 0 as the task data id for a non-task packet.
                            openPacket(packetLabel, 0)
                        }
                    }
                    1 -> {
                        // Opened task packet: hands the in-progress task to UnderWayTaskLauncher
                        // and closes at once, without waiting for a reply here.
                        if (packetLabel == 6) {
                            (attachActivity as MainActivity).showLoadingDialog2()
                            UnderWayTaskLauncher.uploadUnderWayTask(attachActivity, taskDataId, taskId, "")
                            dismissAllowingStateLoss()
                        } else if (viewedVideoCount < needViewCount) {
                            (attachActivity as MainActivity).showLoadingDialog2()
                            loadAdvert()
                        } else {
                            (attachActivity as MainActivity).showLoadingDialog2()
                            claimSurprise(surpriseId)
                        }
                    }
                    // Received: closes CpaTaskActivity instances, tells listeners to remove the
                    // surprise float, posts the follow-up navigation to the main screen, then
                    // dismisses.
                    2 -> {
                        ActivityStack.finishActivitiesOfClass(CpaTaskActivity::class.java)
                        val eventBusEntity = EventBusEntity("close_surprise_float", Bundle())
                        EventBus.getDefault().post(eventBusEntity)
                        EventDispatcher.postPeckOneAndOpenMain(attachActivity)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        val imageView = requireView().findViewById<ImageView>(R.id.dialog_surprise_close)
        imageView.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getLastClickTime() > DOUBLE_CLICK_INTERVAL || view is Checkable) {
                view.setLastClickTime(currentTimeMillis)
                (view as ImageView)
                // The close icon is visible only while unopened and when isCanClose is 1.
                dismissAllowingStateLoss()
            }
        }
        val textView = requireView().findViewById<TextView>(R.id.dialog_surprise_give_up_tv)
        // Giving up posts a give_up_surprise_task event carrying the task and surprise ids, and
        // leaves the handling to subscribers.
        textView.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getLastClickTime() > DOUBLE_CLICK_INTERVAL || view is Checkable) {
                view.setLastClickTime(currentTimeMillis)
                (view as TextView)
                // With no payload loaded, the click is accepted but neither posts nor dismisses.
                dataBean?.let { bean ->
                    val eventBusEntity = EventBusEntity()
                    val bundle = Bundle()
                    bundle.putInt("mTaskDataId", bean.taskDataId)
                    bundle.putInt("mTaskId", bean.taskId)
                    // Content type 3 is sent as-is with the event.
                    bundle.putInt("contentType", 3)
                    bundle.putInt("surpriseId", bean.surpriseId)
                    eventBusEntity.data = bundle
                    eventBusEntity.msg = "give_up_surprise_task"
                    EventBus.getDefault().post(eventBusEntity)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Requests the advert config for position 74. On success it passes the platform and code to
     * showRewardAd. The loading dialog stays up until the ad shows or fails.
     */
    private fun loadAdvert() {
        ApiRequest.postForObject(
            ApiUrls.ADVERT_INFO,
            JsonUtil.toJsonString(UploadPositionBean(74)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null result hides nothing and shows no toast, so the loading dialog stays
                    // visible.
                    if (data != null) {
                        val advertBean = data as AdvertBean
                        showRewardAd(
                            advertBean.data.advertPlatform,
                            advertBean.data.advertCode
                        )
                    }
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast(errMsg)
                }
            },
            AdvertBean::class.java
        )
    }

    /**
     * Copies the counters and ids into fields, fills the shared texts, then switches group
     * visibility by dialogType. Callers must set dialogType before calling it.
     */
    private fun setSurpriseData(dataBean: RespSurPriseDataBean.DataBean) {
        this.dataBean = dataBean
        packetLabel = dataBean.packetLabel
        needViewCount = dataBean.needViewCount
        surpriseId = dataBean.surpriseId
        taskId = dataBean.taskId
        taskDataId = dataBean.taskDataId

        // Loads the number font from assets on each call and applies it to both reward amount
        // labels.
        val typeface = Typeface.createFromAsset(attachActivity.assets, "fonts/number_style.ttf")
        val textView = requireView().findViewById<TextView>(R.id.dialog_surprise_reward2)
        textView.typeface = typeface
        val textView2 = requireView().findViewById<TextView>(R.id.dialog_surprise_reward1)
        textView2.typeface = typeface
        // Resets the local count to the server value on every re-render, which replaces any
        // locally counted views.
        viewedVideoCount = dataBean.hasViewVideoCount

        requireView().findViewById<TextView>(R.id.dialog_surprise_btn_tv).text = dataBean.buttonMsg
        requireView().findViewById<TextView>(R.id.dialog_surprise_reward2).text = dataBean.packetMoney
        requireView().findViewById<TextView>(R.id.dialog_surprise_require).text = dataBean.description
        requireView().findViewById<TextView>(R.id.dialog_surprise_look_count).text = dataBean.videoDescription
        requireView().findViewById<TextView>(R.id.dialog_surprise_received).text = dataBean.description
        requireView().findViewById<TextView>(R.id.dialog_surprise_task_name).text = dataBean.itemName
        requireView().findViewById<TextView>(R.id.dialog_surprise_task_desc).text = dataBean.description

        ImageLoader2.loadActivityImage(
            attachActivity,
            dataBean.iconUrl,
            requireView().findViewById(R.id.dialog_surprise_task_icon)
        )

        // Each branch sets only the views that differ for its state. Views not named keep whatever
        // an earlier state gave them.
        when (dialogType) {
            0 -> {
                // Close is shown only when isCanClose equals 1. Any other value hides it.
                ViewVisibilityUtils.setVisible(requireView().findViewById(R.id.dialog_surprise_close), dataBean.isCanClose == 1)
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_group1))
                requireView().findViewById<TextView>(R.id.dialog_surprise_reward1).text = dataBean.packetMoney
                requireView().findViewById<ImageView>(R.id.dialog_surprise_title).setImageResource(R.drawable.dialog_surprise_money1)
                requireView().findViewById<ConstraintLayout>(R.id.dialog_surprise_bag).setBackgroundResource(R.drawable.bg_surprise_bag1)
                // Unopened packets have no countdown.
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_ctv))
            }
            1 -> {
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_close))
                // Task packets show the task row (group4) and give-up link instead of the video
                // row (group3).
                if (dataBean.packetLabel == 6) {
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group3))
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_group4))
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_give_up_tv))
                    requireView().findViewById<ImageView>(R.id.dialog_surprise_title).setImageResource(R.drawable.dialog_surprise_money3)
                } else {
                    // Example: needViewCount 3 and hasViewVideoCount 1 keeps the video hint
                    // visible, while 3 of 3 hides it.
                    if (dataBean.hasViewVideoCount >= dataBean.needViewCount) {
                        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_video))
                    } else {
                        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_video))
                    }
                    // After at least one watched video, the button label is replaced with the
                    // continue-watching text instead of the server's buttonMsg.
                    if (dataBean.hasViewVideoCount != 0) {
                        requireView().findViewById<TextView>(R.id.dialog_surprise_btn_tv).text = "继续看视频 go~"
                    }
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_group3))
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group4))
                    requireView().findViewById<ImageView>(R.id.dialog_surprise_title).setImageResource(R.drawable.dialog_surprise_money1)
                }
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group1))
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_group2))
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_ctv))
                requireView().findViewById<ConstraintLayout>(R.id.dialog_surprise_bag).setBackgroundResource(R.drawable.ic_surprise_bag2)
                val ctv = requireView().findViewById<CountDownTv>(R.id.dialog_surprise_ctv)
                // Counts down validTime. The CountDownTv callbacks run on the timer and reach the
                // views through the fragment's nullable view.
                ctv.startCountDown(dataBean.validTime, object : CountDownTv.OnCountDownListener {
                    // On expiry, the surprise float is closed first. The dialog then dismisses
                    // right away unless an ad is between close and reward; in that case
                    // onRewardEcpm dismisses it later.
                    override fun onFinish() {
                        super.onFinish()
                        dismissAfterReward = true
                        val bundle = Bundle()
                        val eventBusEntity = EventBusEntity("close_surprise_float", bundle)
                        EventBus.getDefault().post(eventBusEntity)
                        val ctv2 = this@SurPriseDialogFragment.view?.findViewById<CountDownTv>(R.id.dialog_surprise_ctv)
                        ctv2?.cancelTimer()
                        if (!rewardPending) {
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        Logger.error(millisUntilFinished.toString())
                        // Formats the remaining milliseconds as day:hour:minute for the expiry
                        // notice. Each tick is also logged at error level.
                        val timeFormat = TimeUtils.convert(millisUntilFinished)
                        val ctv2 = this@SurPriseDialogFragment.view?.findViewById<CountDownTv>(R.id.dialog_surprise_ctv)
                        ctv2?.text = "${timeFormat.day()}:${timeFormat.hour()}:${timeFormat.minute()}后失效，请尽快领取"
                    }
                })
            }
            // Received state: the countdown is stopped and made invisible (keeping its space), the
            // video and task rows are hidden, and the received description is shown.
            2 -> {
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_close))
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group1))
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_group2))
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group3))
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_group4))
                ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_surprise_received))
                requireView().findViewById<CountDownTv>(R.id.dialog_surprise_ctv).cancelTimer()
                ViewVisibilityUtils.invisible(requireView().findViewById(R.id.dialog_surprise_ctv))
                ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_surprise_video))
                requireView().findViewById<ImageView>(R.id.dialog_surprise_title).setImageResource(R.drawable.dialog_surprise_money2)
                requireView().findViewById<ConstraintLayout>(R.id.dialog_surprise_bag).setBackgroundResource(R.drawable.ic_surprise_bag2)
            }
        }
    }

    /**
     * Reloads the current surprise after reportAppTask succeeds. It resets the state to unopened,
     * re-renders, then checks the install again: not installed opens the packet, installed reports
     * again.
     */
    private fun fetchSurpriseData() {
        ApiRequest.postForObject(
            ApiUrls.SURPRISE_INFO,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // Set before setSurpriseData because the rendering branch reads
                        // dialogType.
                        dialogType = 0
                        val surpriseBean = data as RespSurPriseDataBean
                        setSurpriseData(surpriseBean.data)
                        val launchIntent = AppHelper.getLaunchIntent(
                            attachActivity,
                            surpriseBean.data.packageName
                        )
                        // A null launch intent is treated as "not installed" and goes straight to
                        // opening.
                        if (launchIntent == null) {
                            openPacket(
                                surpriseBean.data.packetLabel,
                                surpriseBean.data.taskId
                            )
                        } else {
                            reportAppTask(
                                surpriseBean.data.itemName,
                                surpriseBean.data.packageName
                            )
                        }
                    }
                }

                // Hides the loading dialog and shows a retry toast.
                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast("打开惊喜红包失败，请重试")
                }
            },
            RespSurPriseDataBean::class.java
        )
    }

    /**
     * Sends the label and task data id to the open endpoint. On success it moves to the opened
     * state and re-renders from the reply.
     */
    fun openPacket(label: Int, taskDataId: Int) {
        ApiRequest.postForObject(
            ApiUrls.OPEN_SURPRISE,
            JsonUtil.toJsonString(
                UploadSurpriseBean(label, 0, taskDataId)
            ),
            object : DataCallback {
                // Casts the result without a null check, unlike the other loaders.
                override fun onDataLoaded(data: Any?) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    dialogType = 1
                    setSurpriseData((data as RespSurPriseDataBean).data)
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    ToastHelper.showBottomToast("惊喜红包打开失败，请重试")
                    (attachActivity as MainActivity).hideLoadingDialog2()
                }
            },
            RespSurPriseDataBean::class.java
        )
    }

    /**
     * Claims the reward for the given surprise id. On success it moves to the received state. On
     * failure it always dismisses after routing the error.
     */
    private fun claimSurprise(surpriseId: Int) {
        ApiRequest.postForObject(
            ApiUrls.RECEIVE_SURPRISE,
            JsonUtil.toJsonString(
                UploadSurpriseBean(0, surpriseId, 0)
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    dialogType = 2
                    // With a null reply the state is already 2, but the views keep the opened
                    // layout until the next render.
                    if (data != null) {
                        setSurpriseData((data as RespSurPriseDataBean).data)
                    }
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    // withdrawal to WeChat failed
                    if (code == 1911149991) {
                        // This server code opens the withdrawal-failure screen instead of showing
                        // a toast.
                        val intent = Intent(attachActivity, WxWithdrawFailActivity::class.java)
                        attachActivity.startActivity(intent)
                    } else {
                        ToastHelper.showBottomToast(errMsg)
                    }
                    dismissAllowingStateLoss()
                }
            },
            RespSurPriseDataBean::class.java
        )
    }

    /**
     * Checks whether the task app has a launch intent. Without one it opens the packet, passing
     * bean.taskId as the third upload value; with one it reports the app first.
     */
    private fun handleTaskReward() {
        dataBean?.let { bean ->
            val launchIntent = AppHelper.getLaunchIntent(attachActivity, bean.packageName)
            if (launchIntent == null) {
                openPacket(bean.packetLabel, bean.taskId)
            } else {
                reportAppTask(bean.itemName, bean.packageName)
            }
        }
    }

    /**
     * Reports the installed app's name and package. Success chains into fetchSurpriseData, so the
     * loading dialog shown by the caller stays up through both requests.
     */
    private fun reportAppTask(appName: String, packageName: String) {
        ApiRequest.postForObject(
            ApiUrls.EXCLUDE_REPEAT,
            JsonUtil.toJsonString(UploadExcludeRepeatInfo(appName, packageName, 0L, 0L, 0)),
            object : DataCallback {
                // The reply body is ignored. Only success triggers the reload.
                override fun onDataLoaded(data: Any?) {
                    fetchSurpriseData()
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast("打开惊喜红包失败，请重试")
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * Loads a rewarded video on the given platform with the fixed scene value 1009. The callbacks
     * below drive the watch count, the claim and the loading dialog.
     */
    private fun showRewardAd(platform: Int, positionCode: String) {
        AdManager.loadRewardVideo(
            platform,
            attachActivity as MainActivity,
            positionCode,
            1009,
            object : AdvertListener {
                override fun onAdLoaded() {
                }

                override fun onAdVideoBarClick() {
                    super.onAdVideoBarClick()
                }

                // The verify result is not used. Progress is counted only in onRewardEcpm.
                override fun onRewardVerify(result: Boolean) {
                }

                // The loading dialog shown before loadAdvert is hidden once the ad is on screen.
                override fun onAdShow() {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showCenterToast("完整观看视频后，即可领取惊喜红包哦~~")
                }

                // Counts one watched video and refreshes the labels. Example: with 1 of 3 watched,
                // the count becomes 2 and the label reads 2/3.
                override fun onRewardEcpm(ecpm: String) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    viewedVideoCount++
                    rewardPending = false
                    val tvBtn = this@SurPriseDialogFragment.view?.findViewById<TextView>(R.id.dialog_surprise_btn_tv)
                    tvBtn?.text = "继续看视频 go~"
                    val tvLook = this@SurPriseDialogFragment.view?.findViewById<TextView>(R.id.dialog_surprise_look_count)
                    tvLook?.text = "(已观看$viewedVideoCount/${needViewCount}次)"
                    // If the countdown expired while the ad was running, the view is not reported
                    // and the dialog closes.
                    if (dismissAfterReward) {
                        dismissAllowingStateLoss()
                    } else {
                        checkViewedAndClaim()
                    }
                }

                override fun onError(error: String?) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast(error)
                }

                // Marks a reward as pending so a countdown expiring now does not dismiss, then
                // calls AdManager.showRewardVideoAd.
                override fun onAdClosed() {
                    rewardPending = true
                    AdManager.showRewardVideoAd(attachActivity)
                }

                override fun onPlayFailed() {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast("加载广告失败，请重试")
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                }
            }
        )
    }

    /**
     * Reports one watched video for the current surprise. On success it claims only once the local
     * count reaches needViewCount.
     */
    private fun checkViewedAndClaim() {
        dataBean?.let { bean ->
            ApiRequest.postForObject(
                ApiUrls.SURPRISE_VIDEO_REPORT,
                JsonUtil.toJsonString(
                    UploadSurpriseBean(0, bean.surpriseId, 0)
                ),
                object : DataCallback {
                    override fun onDataLoaded(data: Any?) {
                        // Example: 2 watched of 3 needed returns here, leaving the dialog open for
                        // another click, while 3 of 3 goes on to claim.
                        if (viewedVideoCount < needViewCount) {
                            return
                        }
                        (attachActivity as MainActivity).showLoadingDialog2()
                        claimSurprise(bean.surpriseId)
                    }

                    // A failed report is dropped silently, so the claim is not attempted for that
                    // view.
                    override fun getDataFail(errMsg: String, code: Int) {
                    }
                },
                BaseInfo::class.java
            )
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between two accepted clicks on the same view.
         */
        private const val DOUBLE_CLICK_INTERVAL = 800L
        /**
         * Dim amount applied behind the dialog window in onStart.
         */
        private const val BACKGROUND_DIM_AMOUNT = 0.8f

        /**
         * Builds the fragment with its starting state (0, 1 or 2) and payload under the "type" and
         * "data" keys that setupViews reads.
         */
        fun newInstance(type: Int, dataBean: RespSurPriseDataBean.DataBean): SurPriseDialogFragment {
            val fragment = SurPriseDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putParcelable("data", dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }

}
