/*
 * Runs the daily sign-in detail screen. It asks SignInPresenter for the sign detail, fills the
 * header, the action button and two RecyclerViews from the result, and answers presenter callbacks
 * and EventBus messages by opening dialogs. A sign attempt goes through showSignPrePopCheck, then
 * showNeedPlayVideo, which picks a task dialog, a reward-video dialog or handleNeedBind;
 * handleNeedBind either asks for Alipay binding or calls doSignByType. Reward adverts are loaded
 * in showAdvert with a 10-second timeout task, and the listener from createRewardVideoListener
 * reports show, click and close while updating advert flags shared across the fragment.
 * setAdReportSuccess then resumes the sign flow or reloads the detail.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.callback.DialogActionListener
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.RewardVideoListener
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.advert.AdvertReporter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.first.FirstRetryBindAlipayDialogFragment
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evvorix.xiaozhuo.adapter.NewSignDetailRedPackageRecyclerViewAdapter
import com.evvorix.xiaozhuo.adapter.NewSignDetailRuleRecyclerViewAdapter
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.bean.DispatchWxAccountBean
import com.evvorix.xiaozhuo.bean.DoSignBean
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.NewUserPreDownloadInfo
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.bean.SignLuckyTaskBean
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.WaitReceiveBagsListBean
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UserInviteNeedFinishTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.SigningRedPackageView
import com.evvorix.xiaozhuo.view.dialog.first.FirstBindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.BagsDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.BagsRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.CanDoSignDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.CantDoSignDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.DoSignCheckDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.DoSignDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.HavePacketCardUnusedTipsDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.NewSignSuccessDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.NoSignTimesTipsDialogFragment
import com.evvorix.xiaozhuo.view.dialog.newSign.SignedTipsDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every SignInContract.View callback is implemented here. Callbacks this page does not use are
 * left empty, so the presenter can call any of them.
 */
class NewSignDetailFragment : BaseChildFragment<SignInPresenter>(), SignInContract.View {

    private val luckyBagList by lazy { mutableListOf<NewSignDetailBean.Data.LuckyBag>() }
    private val recommendList by lazy { mutableListOf<NoSignDetailBean.DetailBean.RecommendBean>() }
    /**
     * Shared by both detail views. It is cleared before each fill, so a refresh replaces the
     * records instead of appending to them.
     */
    private val signRecordList by lazy { mutableListOf<NewSignDetailBean.Data.SignRecord>() }
    private val textList by lazy { mutableListOf<String>() }

    override fun layout() = R.layout.fragment_new_sign_detail
    override fun createPresenter() = SignInPresenter()

    // Listener of the dialog shown when binding Alipay has to be retried
    private fun createRetryBindAlipayListener(
        dialog: FirstRetryBindAlipayDialogFragment,
        needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean
    ) = object : DialogActionListener {
        // Setting isRetryBindCanceled before handleNeedBind makes that call skip the bind dialog
        // and go straight to doSignByType.
        override fun onCancel() {
            super.onCancel()
            isRetryBindCanceled = true
            handleNeedBind(needBindData)
        }

        override fun onConfirm() {
            super.onConfirm()
            // The auth callback dismisses the retry dialog first, then binds with the returned
            // code and the same needBindData the dialog was built with.
            AliPayAuthHelper.auth(dialog.requireActivity()) { authCode ->
                dialog.dismiss()
                presenter.bindAlipay(authCode, needBindData)
            }
        }
    }

    // Removes the red package view from its layout on a throttled click
    private fun removeRedPackageViewByClickInterval(
        clickView: View,
        minInterval: Long,
        redPackageView: View
    ) {
        // The listener replaces any earlier click listener on clickView, so the view's only click
        // action becomes removing redPackageView.
        clickView.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // A click is accepted only if more than minInterval ms have passed since the last
            // accepted one, or if the view is Checkable. With 800, clicks at 0 ms and 500 ms
            // remove once; a click at 900 ms would pass again.
            if (curTime - clickView.getLastClickTime() > minInterval || clickView is Checkable) {
                // The timestamp is updated only on accepted clicks, so ignored clicks do not
                // extend the lockout.
                clickView.setLastClickTime(curTime)
                (view?.findViewById<View>(R.id.fragment_new_sign_detail_red_package_layout) as ConstraintLayout)
                    .removeView(redPackageView)
            }
        }
    }

    /**
     * advertType picks the toast and error branches below. sourceId and sourceName go only to
     * AdvertReporter. needBindData is used only when sign adverts keep failing.
     */
    private fun createRewardVideoListener(
        advertType: Int,
        advertData: AdvertBean.Data,
        sourceId: Int,
        sourceName: String,
        needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?
    ) = object : RewardVideoListener {
        // This flag lives in each listener and is reset on every show. It matters only for
        // async-checked adverts, where the close is reported only once onRewardVerify has set it.
        private var rewardVerified = false

        override fun onVideoCached() {
            // Only for advertType 39 does caching dismiss the loading dialog. Other types wait for
            // onAdLoaded or onAdShow.
            if (advertType == 39) {
                dismissLoading()
            }
        }

        override fun onAdLoaded() {
            dismissLoading()
            // Cancels the 10-second timeout posted in showAdvert so it cannot fire after a
            // successful load.
            AdManager.removeTask(advertLoadTask)
        }

        override fun onLoadFailed() {
            AdManager.removeTask(advertLoadTask)
            // advertFailCount is a fragment field, so failures add up across listeners and
            // adverts. Failures 1 and 2 show a retry toast. Failure 3 resets the count to 0 and
            // uploads status 2 with a trailing 1 instead of showing a toast.
            advertFailCount += 1
            if (advertFailCount >= 3) {
                advertFailCount = 0
                dismissLoading()
                isAdvertLoading = false
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                    currentStage, advertData.needClickMsg, 1
                )
            } else {
                dismissLoading()
                isAdvertLoadFailed = true
                isAdvertLoading = false
                ToastHelper.showBottomToast("\u52a0\u8f7d\u5e7f\u544a\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
        }

        override fun onAdClose(codeId: String?, requestId: String?, isVerified: Boolean) {
            // Once setAdReportSuccess has set isRewardHandled, a later close reports nothing. The
            // flags at the end of this method are still updated in every case.
            if (!isRewardHandled) {
                handleAdvertClose()
                // Nothing is reported for a close unless onAdShow first marked the advert as
                // showing.
                if (isAdvertShowing) {
                    // Async-checked adverts are only reported once the reward was verified
                    if (1 == advertData.isAsyncCheck()) {
                        if (rewardVerified) {
                            // The last argument is 2 when the SDK passed isVerified and 1
                            // otherwise. AdvertReporter gets the same value.
                            presenter.uploadAdvertStatus(
                                advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                                currentStage, advertData.needClickMsg, if (isVerified) 2 else 1
                            )
                            AdvertReporter.reportAdvert(
                                2, advertType, codeId ?: "", 5, sourceId, if (isVerified) 2 else 1, sourceName, requestId
                            )
                        }
                    } else {
                        presenter.uploadAdvertStatus(
                            advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                            currentStage, advertData.needClickMsg, if (isVerified) 2 else 1
                        )
                        AdvertReporter.reportAdvert(
                            2, advertType, codeId ?: "", 5, sourceId, if (isVerified) 2 else 1, sourceName, requestId
                        )
                    }
                }
            }
            // Reset after every close, so a bar click that arrives afterwards is not uploaded.
            isAdvertShowing = false
            isAdvertFinished = true
        }

        override fun onAdShow(codeId: String?, requestId: String?) {
            dismissLoading()
            // Each show resets the per-show flags, so the next click can be uploaded once and
            // setAdReportSuccess sees a fresh clicked state.
            rewardVerified = false
            isAdvertClicked = false
            canReportAdvertClick = true
            isAdvertLoadFailed = false
            isAdvertShowing = true
            when (advertType) {
                1 -> {
                    // A successful sign-advert show clears the error streak, so the
                    // countdown-then-fallback sequence in onError starts over.
                    signAdvertErrorCount = 0
                    isAdvertLoading = false
                    if (advertData.isNeedClick() == 1) {
                        ToastHelper.showCenterToast(advertData.needClickMsg)
                    }
                }
                27 -> if (advertData.isNeedClick() == 1) {
                    ToastHelper.showCenterToast(advertData.needClickMsg)
                }
                else -> if (advertData.isNeedClick() == 1) {
                    ToastHelper.showCenterToast(advertData.needClickMsg)
                } else {
                    ToastHelper.showCenterToast("\u89c2\u770b30\u79d2\u5b8c\u6574\u89c6\u9891\uff0c\u5373\u53ef\u62c6\u798f\u888b\u5956\u52b1\uff01")
                }
            }
            // Status 1 is uploaded on show, 3 on the first click and 2 on close or final failure.
            // currentStage comes from the last showNeedPlayVideo.
            presenter.uploadAdvertStatus(
                advertType, advertData.itemId, advertData.taskId, 1, advertData.isNeedClick(), currentStage
            )
            AdvertReporter.reportAdvert(1, advertType, codeId ?: "", 5, sourceId, adPositionId = sourceName, requestId = requestId)
        }

        override fun onAdVideoBarClick() {
            // The click is reported only once per shown advert
            if (isAdvertShowing && canReportAdvertClick) {
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 3, advertData.isNeedClick(), currentStage
                )
                canReportAdvertClick = false
            }
            // Set even when the click is not uploaded. setAdReportSuccess reads it to decide
            // whether to show the must-click tip.
            isAdvertClicked = true
            AdvertReporter.reportAdvert(3, advertType, "", 5, sourceId, adPositionId = sourceName)
        }

        override fun onError(msg: String?) {
            AdManager.removeTask(advertLoadTask)
            // Errors share advertFailCount with onLoadFailed, so any mix of three load failures
            // and errors takes the reporting branch. This path also clears isAdvertRequesting.
            advertFailCount += 1
            if (advertFailCount >= 3) {
                advertFailCount = 0
                dismissLoading()
                isAdvertLoading = false
                isAdvertRequesting = false
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                    currentStage, advertData.needClickMsg, 1
                )
            } else {
                dismissLoading()
                isAdvertLoadFailed = true
                isAdvertLoading = false
                isAdvertRequesting = false
                // The platform-4 toast takes precedence over the sign-advert handling, so such
                // errors never start the countdown.
                if (advertData.advertPlatform == 4) {
                    ToastHelper.showBottomToast("\u5f53\u524d\u89c2\u770b\u4eba\u6570\u8fc7\u591a\uff0c\u8bf7\u5148\u62c6\u5176\u4ed6\u798f\u888b\u5427")
                } else if (advertType == 1) {
                    // The first error of a streak locks the button with a countdown. The second
                    // (count 2 > 1) skips the video, calls handleNeedBind with the listener's
                    // needBindData, and resets the count to 0.
                    signAdvertErrorCount += 1
                    if (signAdvertErrorCount > 1) {
                        needBindData?.let { handleNeedBind(it) }
                        signAdvertErrorCount = 0
                    } else {
                        ToastHelper.showBottomToast("\u5f53\u524d\u89c2\u770b\u4eba\u6570\u8fc7\u591a\uff0c\u8bf7\u5148\u62c6\u5176\u4ed6\u798f\u888b\u5427")
                        // Cancelling any running timer keeps only one countdown editing the button
                        // text.
                        exceptionTimer?.cancel()
                        val appInitBean = MiscUtils.getSessionCache("app_init_params") as AppInitBean
                        // exceptionClockTime is in seconds. The timer runs 1000 × that value ms
                        // and ticks once per second.
                        var countDown = appInitBean.data.exceptionClockTime
                        val actionButton = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                        // The text is captured once before the timer starts, so each tick appends
                        // the count to the original label and not to the previous countdown text.
                        val originalText = actionButton?.text?.toString()
                        // Locks the action button with a countdown in its text
                        exceptionTimer = object : CountDownTimer(1000L * countDown, 1000L) {
                            override fun onFinish() {
                                exceptionCountDown = 0
                                val button = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                                button?.text = originalText
                            }

                            @SuppressLint("SetTextI18n")
                            override fun onTick(millisUntilFinished: Long) {
                                // Post-decrement: with exceptionClockTime 5 the ticks show (5),
                                // (4), … in turn. exceptionCountDown holds the shown value, and
                                // onFinish sets it to 0, which timerStep exposes.
                                exceptionCountDown = countDown--
                                val button = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                                button?.text = "$originalText($exceptionCountDown)"
                            }
                        }
                        exceptionTimer?.start()
                    }
                } else {
                    ToastHelper.showBottomToast(msg)
                }
            }
        }

        override fun onRewardVerify(verified: Boolean) {
            // Only read for async-checked adverts in onAdClose.
            rewardVerified = verified
        }

        override fun onVideoComplete() {
            // At completion the need-click message is repeated. Otherwise the soft cast gives null
            // instead of throwing when the session cache holds no AppInitBean.
            if (advertData.isNeedClick() == 1) {
                ToastHelper.showCenterToast(advertData.needClickMsg)
            } else {
                val appInitBean = MiscUtils.getSessionCache("app_init_params") as? AppInitBean
                ToastHelper.showCenterToast(appInitBean?.data?.viewVideoToast)
            }
        }
    }


    /* ---------------- 状态 ---------------- */
    // 签到广告的状态
    private var advertLoadTask: Runnable? = null
    /**
     * Counts load failures and errors for any advert. It is reset to 0 when it reaches 3.
     */
    private var advertFailCount = 0
    /**
     * Counts errors of type-1 adverts. It is reset by a type-1 show or after the fallback to
     * handleNeedBind.
     */
    private var signAdvertErrorCount = 0
    /**
     * Set to successViewVideoTimes + 1 in showNeedPlayVideo: two earlier views give 3. Every
     * advert status upload carries it.
     */
    private var currentStage = 1
    private var isAdvertLoadFailed = false
    /**
     * Guards showAdvert against starting a second load. It is cleared by close, failure, timeout,
     * or a type-1 show.
     */
    private var isAdvertLoading = false
    private var isAdvertRequesting = false
    private var isAdvertShowing = false
    private var isAdvertClicked = false
    private var isAdvertFinished = false
    private var canReportAdvertClick = true
    /**
     * Set in setAdReportSuccess once a verified close has been accepted. It stops onAdClose from
     * reporting again.
     */
    private var isRewardHandled = false
    private var exceptionTimer: CountDownTimer? = null
    /**
     * Seconds still shown on the locked action button. It is 0 when no countdown is running.
     */
    private var exceptionCountDown = 0
    // 绑定支付宝重试被取消后不再弹绑定
    private var isRetryBindCanceled = false
    // 最近一次签到前检测的绑定数据
    private var needBindData = CheckSignNeedPlayVideoBean.NeedBindDataBean()

    /**
     * When true, handleNeedBind never shows the Alipay dialog and signs with type 1.
     */
    var isWechatBound = false
    var isTodayFinishSign = false
    var isSignLockedState = false
    /**
     * Rebuilt on every detail load, so it always shows the latest strategy picture.
     */
    var strategyPopup: PopupWindow? = null
    private var detailData: NewSignDetailBean.Data? = null

    // 宿主 Activity
    val attachActivity get() = requireActivity()

    // 冷却中剩余秒数 (广告异常倒计时)，0 表示可点击
    val timerStep get() = exceptionCountDown

    // 3 = 去啄一下做任务解锁，其他 = 看视频解锁
    fun getSignLockTaskType() = if (detailData?.signLockTask?.isNeedToDoTask == 1) 3 else 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration when the view is recreated while the subscription
        // still exists.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Records scroll horizontally and rules vertically. Adapters are attached later, when data
        // arrives.
        view.findViewById<RecyclerView>(R.id.fragment_new_sign_detail_record_rv).layoutManager =
            LinearLayoutManager(attachActivity, LinearLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.fragment_new_sign_detail_rule_rv).layoutManager = LinearLayoutManager(attachActivity)
        view.findViewById<Button>(R.id.fragment_new_sign_detail_action_button).let {
            // Each clickable view gets its own listener with an 800 ms interval and a reference to
            // this fragment.
            it.setOnClickListener(SignButtonClickListener(it, 800, this))
        }
        view.findViewById<SigningRedPackageView>(R.id.fragment_new_sign_detail_signing_view).let {
            it.setOnClickListener(SigningRedPackageClickListener(it, 800, this))
        }
        view.findViewById<Button>(R.id.fragment_new_sign_detail_no_sign_button).let {
            it.setOnClickListener(DebouncedButtonClickListener(it, 800, this))
        }
        view.findViewById<TextView>(R.id.fragment_new_sign_detail_strategy_tv).let {
            it.setOnClickListener(StrategyTextClickListener(it, 800, this))
        }
        view.findViewById<TextView>(R.id.fragment_new_sign_detail_record_tv).let {
            it.setOnClickListener(SignPacketRecordClickListener(it, 800, this))
        }
        view.findViewById<ImageView>(R.id.fragment_new_sign_detail_bags_iv).let {
            it.setOnClickListener(DebouncedImageClickListener(it, 800, this))
        }
        view.findViewById<TextView>(R.id.fragment_new_sign_detail_reload_tv).let {
            it.setOnClickListener(ReloadDataClickListener(it, 800, this))
        }
        // Results come back through showNewSignDetail, showNoSignDetail or setMainDataFail.
        presenter.loadSignDetail()
    }

    override fun onDestroyView() {
        // The countdown stops and the EventBus subscription is dropped together with the view,
        // matching the registration in onViewCreated.
        exceptionTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEntity) {
        // Refresh-like messages reload the detail. "getSignAdvert" prefers the parcelable in the
        // event and falls back to the latest needBindData.
        when (event.msg) {
            "refresh_new_sign_detail", "useBag", "finishBagsFirstSignCard" -> presenter.loadSignDetail()
            "checkSignNeedPlayView" -> presenter.loadNeedPlayVideo()
            "getSignAdvert" -> presenter.loadAdvert(
                1, true, event.data.getParcelable("data") ?: needBindData
            )
            "doSignNeedPlayAdvert" -> presenter.loadAdvert(1, true, needBindData)
            "openBag" -> presenter.openBagById(event.data.getInt("bagId"))
            "showNoSignTimesDialog" -> presenter.loadCanSignTips(2)
        }
    }

    /* ---------------- 页面数据 ---------------- */
    override fun showNewSignDetail(data: NewSignDetailBean.Data) {
        // Stored before the view check, so getSignLockTaskType stays correct even when the view is
        // already gone.
        detailData = data
        val root = view ?: return
        root.findViewById<Group>(R.id.loading_group).visibility = View.GONE
        root.findViewById<Group>(R.id.loading_fail_group).visibility = View.GONE
        // Both flags come from the server as 1/0. The button text below lets the lock win: a
        // locked day that is also signed still shows the unlock label.
        isTodayFinishSign = data.todayIsFinishSign == 1
        isSignLockedState = data.isSignLock == 1
        luckyBagList.clear()
        luckyBagList.addAll(data.luckyBags)
        signRecordList.clear()
        signRecordList.addAll(data.signRecordList)
        textList.clear()
        textList.addAll(data.signRules)
        root.findViewById<TextView>(R.id.fragment_new_sign_detail_title_tv).text = data.topTitle
        root.findViewById<TextView>(R.id.fragment_new_sign_detail_money_tv).text = data.signMoney
        root.findViewById<TextView>(R.id.fragment_new_sign_detail_desc_tv).text = data.signDesc
        // The signing view gets the first nearDayList entry, or null when the list is empty.
        root.findViewById<SigningRedPackageView>(R.id.fragment_new_sign_detail_signing_view).data =
            data.nearDayList.firstOrNull()
        root.findViewById<Button>(R.id.fragment_new_sign_detail_action_button).text = when {
            isSignLockedState -> "解锁签到"
            isTodayFinishSign -> "今日已签到"
            else -> "立即签到"
        }
        // New adapters are created on each load over the same backing lists.
        root.findViewById<RecyclerView>(R.id.fragment_new_sign_detail_record_rv).adapter =
            NewSignDetailRedPackageRecyclerViewAdapter(attachActivity, signRecordList)
        root.findViewById<RecyclerView>(R.id.fragment_new_sign_detail_rule_rv).adapter =
            NewSignDetailRuleRecyclerViewAdapter(attachActivity, textList)
        // 攻略图
        strategyPopup = PopupWindow(ImageView(attachActivity).also {
            // The image is loaded only for a non-empty URL. Otherwise the popup holds an empty
            // ImageView.
            if (data.signStrategyPic.isNotEmpty()) Glide.with(this).load(data.signStrategyPic).into(it)
        }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    /**
     * The action button and lock flags are left unchanged here. Only the money text, the record
     * list and the no-sign button change.
     */
    override fun showNoSignDetail(data: NoSignDetailBean.DetailBean) {
        val root = view ?: return
        root.findViewById<Group>(R.id.loading_group).visibility = View.GONE
        root.findViewById<Group>(R.id.loading_fail_group).visibility = View.GONE
        recommendList.clear()
        recommendList.addAll(data.recommendedEnter)
        signRecordList.clear()
        signRecordList.addAll(data.signRecordList)
        root.findViewById<TextView>(R.id.fragment_new_sign_detail_money_tv).text = data.totalMoney
        root.findViewById<RecyclerView>(R.id.fragment_new_sign_detail_record_rv).adapter =
            NewSignDetailRedPackageRecyclerViewAdapter(attachActivity, signRecordList)
        root.findViewById<Button>(R.id.fragment_new_sign_detail_no_sign_button).visibility = View.VISIBLE
    }

    /**
     * Hides the spinner and shows the failure group, which holds the reload text wired in
     * onViewCreated.
     */
    override fun setMainDataFail() {
        view?.findViewById<Group>(R.id.loading_group)?.visibility = View.GONE
        view?.findViewById<Group>(R.id.loading_fail_group)?.visibility = View.VISIBLE
    }

    /**
     * The error code is ignored and handling is the same as for the message-only overload.
     */
    override fun getDataFail(msg: String?, code: Int) {
        getDataFail(msg)
    }

    override fun getDataFail(msg: String?) {
        dismissLoading()
        // Clearing isAdvertRequesting lets a new advert request start after a failed call. A null
        // or empty message shows no toast.
        isAdvertRequesting = false
        if (!msg.isNullOrEmpty()) ToastHelper.showBottomToast(msg)
    }

    /* ---------------- 签到流程 ---------------- */
    // 签到前置检测结果
    override fun showSignPrePopCheck(data: SignPrePopCheckBean.Data) {
        // popType 1–4 each open a matching tips dialog. Any other value goes straight on to the
        // need-play-video check.
        when (data.popType) {
            1 -> showDialog(CanDoSignDialogFragment.newInstance(data))
            2 -> showDialog(CantDoSignDialogFragment.newInstance(data))
            3 -> showDialog(SignedTipsDialogFragment.newInstance(data))
            4 -> showDialog(HavePacketCardUnusedTipsDialogFragment.newInstance(data))
            else -> presenter.loadNeedPlayVideo()
        }
    }

    // 签到是否需要做任务 / 看视频 / 绑定
    override fun showNeedPlayVideo(data: CheckSignNeedPlayVideoBean.Data) {
        needBindData = data.needBindData
        // Checks run in a fixed order: a required task wins over a video, and binding or signing
        // happens only when neither is needed.
        currentStage = data.successViewVideoTimes + 1
        when {
            data.isNeedDoTask == 1 -> showDialog(DoSignCheckDialogFragment.newInstance(data.doTaskPopData))
            data.isNeedPlayVideo == 1 -> showDialog(DoSignDialogFragment.newInstance(data))
            else -> handleNeedBind(data.needBindData)
        }
    }

    private fun handleNeedBind(needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        // The bind dialog opens only when the server asks for binding, the user has not cancelled
        // a retry, and WeChat is not bound. Otherwise signing uses 1 if WeChat is bound and 0 if
        // not.
        if (needBindData.isNeedBind == 1 && !isRetryBindCanceled && !isWechatBound) {
            val dialog = FirstBindAlipayDialogFragment.newInstance()
            dialog.setListener(FirstBindAlipayListener(dialog, this, needBindData))
            showDialog(dialog)
        } else {
            doSignByType(if (isWechatBound) 1 else 0)
        }
    }

    fun showRetryBindAlipay(needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        val dialog = FirstRetryBindAlipayDialogFragment.newInstance()
        val listener = createRetryBindAlipayListener(dialog, needBindData)
        // Adapts the dialog's task callbacks to the retry listener: finishing starts Alipay auth,
        // cancelling marks the retry as cancelled and continues with handleNeedBind.
        dialog.setListener(object : TaskActionListener {
            override fun onTaskFinished() = listener.onConfirm()
            override fun onTaskCancelled() = listener.onCancel()
        })
        showDialog(dialog)
    }

    // signType 0 支付宝 1 微信
    fun doSignByType(signType: Int) {
        // Any value other than 1 is sent as the "alipay" channel.
        presenter.doSign(signType, if (signType == 1) "wechat" else "alipay")
    }

    // 授权成功后绑定支付宝再签到
    fun requestSignStep(authCode: String) {
        // A successful bind returns through onAlipayBindSuccess, which signs with type 0.
        presenter.bindAlipayAccount(authCode, 1)
    }

    override fun onAlipayBindSuccess() {
        doSignByType(0)
    }

    override fun showAlipayPacket(data: NewUserAlipayPacketBean.AlipayPacketBean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        // The packet data is not shown here. Receiving it only goes on to sign with Alipay.
        doSignByType(0)
    }

    override fun onAlipayAccountUnmatched(msg: String, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        ToastHelper.showBottomToast(msg)
        // The toast comes first, then a retry dialog built with the same needBindData.
        showRetryBindAlipay(needBindData)
    }

    override fun onSignSuccess(data: DoSignBean.Data) {
        // Marked signed before the dialog opens. The reload that follows refreshes the button text
        // from the server.
        isTodayFinishSign = true
        val dialog = NewSignSuccessDialogFragment.newInstance(data)
        dialog.setListener(SignDetailRefreshCallback(data, this))
        showDialog(dialog)
        presenter.loadSignDetail()
    }

    fun showRedPackageGuide() {
        val layout = view?.findViewById<ConstraintLayout>(R.id.fragment_new_sign_detail_red_package_layout) ?: return
        // 只留一条引导, 放在签到红包的右下角
        if (layout.findViewWithTag<View>("redPackageGuide") != null) return
        val guide = TextView(attachActivity).apply { text = "今日已签到，明天再来领红包~"; tag = "redPackageGuide" }
        layout.addView(guide, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Anchored to the signing view's end and bottom edges.
            endToEnd = R.id.fragment_new_sign_detail_signing_view
            bottomToBottom = R.id.fragment_new_sign_detail_signing_view
        })
        // Tapping the guide removes it, with clicks throttled to 800 ms.
        removeRedPackageViewByClickInterval(guide, 800, guide)
    }

    /* ---------------- 签到广告 ---------------- */
    override fun showAdvert(data: AdvertBean.Data, position: Int, isShowVideo: Boolean, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?) {
        // Re-entry guard: while an advert is loading, further requests are dropped until a close,
        // failure, timeout or type-1 show clears the flag.
        if (isAdvertLoading) return
        isAdvertLoading = true
        isAdvertRequesting = true
        // Per-advert flags are reset before loading, so state from an earlier advert cannot affect
        // this one.
        isRewardHandled = false
        isAdvertFinished = false
        isAdvertClicked = false
        showLoadingDialog()
        // 10 秒内没加载出来就放弃这次广告
        advertLoadTask = Runnable {
            dismissLoading()
            isAdvertLoading = false
            isAdvertRequesting = false
            ToastHelper.showBottomToast("广告加载超时，请重试")
        }
        // If no load or failure callback removes the task within 10000 ms, it clears the loading
        // flags and shows a timeout toast.
        AdManager.postTask(advertLoadTask, 10000)
        // position is passed as the advert type. The sign page reports with source id 5.
        val listener = createRewardVideoListener(position, data, 5, "签到", needBindData)
        // 加载完成后播放
        AdManager.loadRewardVideoAdSimple(attachActivity, data.advertCode, object : RewardVideoListener by listener {
            override fun onAdLoaded() {
                listener.onAdLoaded()
                AdManager.showRewardVideoAd(activity)
            }
        })
    }

    private fun handleAdvertClose() {
        // Shared by onAdClose so a closed advert frees the loading guard in showAdvert.
        dismissLoading()
        isAdvertLoading = false
        isAdvertRequesting = false
    }

    // 关闭上报成功后：校验通过才继续签到 / 解锁
    override fun setAdReportSuccess(position: Int, isNeedClick: Boolean, isVerified: Boolean, tipsText: String) {
        // An unverified close shows a toast and stops, so neither the sign flow nor the detail
        // reload continues.
        if (!isVerified) {
            ToastHelper.showBottomToast("需完整观看视频才能获得奖励")
            return
        }
        // The tip shows only when a click was required, none happened during this advert, and the
        // server sent text.
        if (isNeedClick && !isAdvertClicked && tipsText.isNotEmpty()) {
            ToastHelper.showBottomToast(tipsText)
        }
        isRewardHandled = true
        // Position 1 goes back into the sign flow through the need-play-video check. Other
        // positions just reload the detail.
        if (position == 1) presenter.loadNeedPlayVideo() else presenter.loadSignDetail()
    }

    /* ---------------- 福袋 ---------------- */
    override fun showBagsInfo(data: OpenBagsBean.Data) {
        showDialog(BagsRewardDialogFragment.newInstance(data))
    }

    override fun showOpenedBag(data: OpenBagsBean.Data) {
        // The open-bag dialog is closed before the reward dialog opens, then the detail reloads to
        // update the bag list.
        EventDispatcher.postCloseBagDialog()
        showDialog(BagsRewardDialogFragment.newInstance(data))
        presenter.loadSignDetail()
    }

    override fun onActionReported(data: OpenBagsBean.Data) {
        presenter.loadSignDetail()
    }

    override fun showWaitReceiveBags(data: MutableList<WaitReceiveBagsListBean.Data>) {
        // Only the first waiting bag is shown. An empty list gives a toast instead.
        if (data.isEmpty()) ToastHelper.showBottomToast("暂无待领取的福袋")
        else showDialog(BagsDialogFragment.newInstance(data[0]))
    }

    override fun showCanSignTips(popType: Int, position: Int, data: CanSignTipsDialogBean.Data?) {
        // A null payload shows nothing.
        data?.let { showDialog(NoSignTimesTipsDialogFragment.newInstance(it)) }
    }

    /* 其余回调本页不展示 */
    override fun showUserInviteTask(data: UserInviteNeedFinishTaskBean.Data, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?, index: Int) {}
    override fun showPreDownloadInfo(data: NewUserPreDownloadInfo?) {}
    override fun showCPDList(data: CPDListResponseBean, position: Int, statusType: Int) {}
    override fun checkReceiveKeepTask(keepInfo: ReceiveKeepTaskInfo?) {}
    override fun showWxAccount(data: DispatchWxAccountBean.Data?) {}
    override fun getAdDataSuccess(adDataBean: RespAllAdBean.DataBean) {}
    override fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean) {}
    override fun showLuckyTask(data: SignLuckyTaskBean.Data, type: Int) {}
    override fun onUserInfoLoaded(isSuccess: Boolean, data: UserInfo.DataBean?, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {}

    private fun showDialog(dialog: androidx.fragment.app.DialogFragment) {
        // Dialogs are shown only while the fragment is attached, since childFragmentManager needs
        // a host. The tag is the dialog's simple class name.
        if (isAdded) dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }
}
