package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.AppInitBean
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.callback.DialogActionListener
import com.evvorix.xiaozhuo.presenter.SignInPresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.CacheUtils
import com.evvorix.xiaozhuo.utils.RewardVideoListener
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.advert.AdvertReporter
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.dialog.first.FirstRetryBindAlipayDialogFragment

class NewSignDetailFragment : BaseChildFragment<SignInPresenter>(), SignInContract.View {

    private val luckyBagList by lazy { mutableListOf<NewSignDetailBean.Data.LuckyBag>() }
    private val recommendList by lazy { mutableListOf<NoSignDetailBean.DetailBean.RecommendBean>() }
    private val signRecordList by lazy { mutableListOf<NewSignDetailBean.Data.SignRecord>() }
    private val textList by lazy { mutableListOf<String>() }

    override fun layout() = R.layout.fragment_new_sign_detail
    override fun createPresenter() = SignInPresenter()

    // Listener of the dialog shown when binding Alipay has to be retried
    private fun createRetryBindAlipayListener(
        dialog: FirstRetryBindAlipayDialogFragment,
        needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean
    ) = object : DialogActionListener {
        override fun onCancel() {
            super.onCancel()
            // The flag is set before handleNeedBind is called.
            isRetryBindCanceled = true
            handleNeedBind(needBindData)
        }

        override fun onConfirm() {
            super.onConfirm()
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
        clickView.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Checkable views skip the interval check, so every click on them removes the red
            // package view.
            if (curTime - clickView.getLastClickTime() > minInterval || clickView is Checkable) {
                clickView.setLastClickTime(curTime)
                (view?.findViewById<View>(R.id.fragment_new_sign_detail_red_package_layout) as ConstraintLayout)
                    .removeView(redPackageView)
            }
        }
    }

    private fun createRewardVideoListener(
        advertType: Int,
        advertData: AdvertBean.Data,
        sourceId: Int,
        sourceName: String,
        needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean?
    ) = object : RewardVideoListener {
        private var rewardVerified = false

        override fun onVideoCached() {
            // Only type 39 hides the loading indicator when the video is cached. Other types wait
            // for onAdLoaded or onAdShow.
            if (advertType == 39) {
                dismissLoading()
            }
        }

        override fun onAdLoaded() {
            dismissLoading()
            // The pending load task is dropped once the advert has loaded.
            AdManager.removeTask(advertLoadTask)
        }

        override fun onLoadFailed() {
            // onLoadFailed and onError share this counter. On the third failure in a row it resets
            // and reports status 2 instead of showing the retry toast.
            advertFailCount += 1
            if (advertFailCount >= 3) {
                advertFailCount = 0
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                    currentStage, advertData.needClickMsg, 1
                )
            } else {
                dismissLoading()
                isAdvertLoadFailed = true
                isAdvertLoading = false
                ToastHelper.show("\u52a0\u8f7d\u5e7f\u544a\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
        }

        override fun onAdClose(codeId: String?, requestId: String?, isVerified: Boolean) {
            // Closing is handled once per reward. The state flags below are reset even when it was
            // already handled.
            if (!isRewardHandled) {
                handleAdvertClose()
                if (isAdvertShowing) {
                    // Async-checked adverts are only reported once the reward was verified
                    if (1 == advertData.isAsyncCheck()) {
                        // rewardVerified is cleared in onAdShow and set only by onRewardVerify. If
                        // an async-checked advert is never verified, nothing is reported on close.
                        if (rewardVerified) {
                            presenter.uploadAdvertStatus(
                                advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                                currentStage, advertData.needClickMsg, if (isVerified) 2 else 1
                            )
                            AdvertReporter.report(
                                sourceId, 5, sourceName, advertType, 2, if (isVerified) 2 else 1, codeId, requestId
                            )
                        }
                    } else {
                        presenter.uploadAdvertStatus(
                            advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                            currentStage, advertData.needClickMsg, if (isVerified) 2 else 1
                        )
                        AdvertReporter.report(
                            sourceId, 5, sourceName, advertType, 2, if (isVerified) 2 else 1, codeId, requestId
                        )
                    }
                }
            }
            // These are reset on every close, so a later show starts from a clean state.
            isAdvertClicked = false
            isAdvertShowing = false
            isAdvertFinished = true
        }

        override fun onAdShow(codeId: String?, requestId: String?) {
            dismissLoading()
            // Verification is tracked per shown advert.
            rewardVerified = false
            isAdvertClicked = false
            canReportAdvertClick = true
            isAdvertLoadFailed = false
            isAdvertShowing = true
            when (advertType) {
                1 -> {
                    signAdvertErrorCount = 0
                    isAdvertLoading = false
                    if (advertData.isNeedClick() == 1) {
                        ToastHelper.showCenter(advertData.needClickMsg)
                    }
                }
                27 -> if (advertData.isNeedClick() == 1) {
                    ToastHelper.showCenter(advertData.needClickMsg)
                }
                else -> if (advertData.isNeedClick() == 1) {
                    ToastHelper.showCenter(advertData.needClickMsg)
                } else {
                    ToastHelper.showCenter("\u89c2\u770b30\u79d2\u5b8c\u6574\u89c6\u9891\uff0c\u5373\u53ef\u62c6\u798f\u888b\u5956\u52b1\uff01")
                }
            }
            presenter.uploadAdvertStatus(
                advertType, advertData.itemId, advertData.taskId, 1, advertData.isNeedClick(), currentStage
            )
            AdvertReporter.report(sourceId, 5, sourceName, advertType, 1, codeId = codeId, requestId = requestId)
        }

        override fun onAdVideoBarClick() {
            // The click is reported only once per shown advert
            if (isAdvertShowing && canReportAdvertClick) {
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 3, advertData.isNeedClick(), currentStage
                )
                // Later clicks on the same shown advert skip the status upload until onAdShow sets
                // the flag again.
                canReportAdvertClick = false
            }
            isAdvertClicked = true
            // AdvertReporter is called on every click, not just the first.
            AdvertReporter.report(sourceId, 5, sourceName, advertType, 3, codeId = "")
        }

        override fun onError(msg: String?) {
            advertFailCount += 1
            if (advertFailCount >= 3) {
                advertFailCount = 0
                presenter.uploadAdvertStatus(
                    advertType, advertData.itemId, advertData.taskId, 2, advertData.isNeedClick(),
                    currentStage, advertData.needClickMsg, 1
                )
            } else {
                dismissLoading()
                isAdvertLoadFailed = true
                isAdvertLoading = false
                isAdvertRequesting = false
                if (advertData.advertPlatform == 4) {
                    ToastHelper.show("\u5f53\u524d\u89c2\u770b\u4eba\u6570\u8fc7\u591a\uff0c\u8bf7\u5148\u62c6\u5176\u4ed6\u798f\u888b\u5427")
                } else if (advertType == 1) {
                    // For type 1 the first error locks the button with a countdown. The second
                    // error goes to the bind flow and resets the count, which onAdShow also
                    // resets.
                    signAdvertErrorCount += 1
                    if (signAdvertErrorCount > 1) {
                        needBindData?.let { handleNeedBind(it) }
                        signAdvertErrorCount = 0
                    } else {
                        ToastHelper.show("\u5f53\u524d\u89c2\u770b\u4eba\u6570\u8fc7\u591a\uff0c\u8bf7\u5148\u62c6\u5176\u4ed6\u798f\u888b\u5427")
                        exceptionTimer?.cancel()
                        val appInitBean = CacheUtils.get("app_init_params") as AppInitBean
                        var countDown = appInitBean.data.exceptionClockTime
                        val actionButton = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                        // The label is captured before the timer starts, so onFinish can put it
                        // back without the countdown suffix.
                        val originalText = actionButton?.text?.toString()
                        // Locks the action button with a countdown in its text
                        exceptionTimer = object : CountDownTimer(1000L * countDown, 1000L) {
                            override fun onFinish() {
                                exceptionCountDown = 0
                                // The view is looked up again on each callback and the result is
                                // null-checked, because the fragment's view may be gone by the
                                // time the timer fires.
                                val button = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                                button?.text = originalText
                            }

                            @SuppressLint("SetTextI18n")
                            override fun onTick(millisUntilFinished: Long) {
                                // Post-decrement stores the value before lowering it, so the first
                                // tick shows the full count. With exceptionClockTime 5 the ticks
                                // show 5, 4, 3 and so on.
                                exceptionCountDown = countDown--
                                val button = view?.findViewById<Button>(R.id.fragment_new_sign_detail_action_button)
                                button?.text = "$originalText($exceptionCountDown)"
                            }
                        }
                        exceptionTimer?.start()
                    }
                } else {
                    ToastHelper.show(msg)
                }
            }
        }

        override fun onRewardVerify(verified: Boolean) {
            rewardVerified = verified
        }

        override fun onVideoComplete() {
            if (advertData.isNeedClick() == 1) {
                ToastHelper.showCenter(advertData.needClickMsg)
            } else {
                // A safe cast is used here, so a missing or different cached value passes null as
                // the toast text.
                val appInitBean = CacheUtils.get("app_init_params") as? AppInitBean
                ToastHelper.showCenter(appInitBean?.data?.viewVideoToast)
            }
        }
    }

}
