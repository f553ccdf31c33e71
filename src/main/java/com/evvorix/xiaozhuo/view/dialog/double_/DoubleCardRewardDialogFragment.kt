/*
 * Shows a reward popup for a double card in one of two modes chosen by the "type" argument.
 * create2 packs the bean and mode into arguments, and setupViews reads them back to fill the
 * texts. In mode 0 the main button shows a loading dialog and requests an advert position. The
 * returned advert is played through RewardAdvertHelper, and each stage is reported with
 * uploadAdvertStatus. In any other mode the button only notifies the listener. rewardType,
 * useFallback and positionId are shared between the click handlers and the advert callbacks.
 */
package com.evvorix.xiaozhuo.view.dialog.double_

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardPopData
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.RewardTextUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description: 领双倍卡奖励弹窗
 */
class DoubleCardRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Mode read from the "type" argument in setupViews: 0 runs the advert flow, any other value
     * shows the card reward and hands the button to the listener.
     */
    private var rewardType = 0
    /**
     * Set from each advert result in onResult and passed into the next showRewardAdvert call, so
     * one attempt's outcome shapes the next attempt within this dialog.
     */
    private var useFallback = false
    /**
     * Fixed position sent both when requesting the advert and in every status report.
     */
    private var positionId = 77

    companion object Factory {

        /**
         * type defaults to 0, so callers that omit it get the advert-driven mode.
         */
        fun create2(
            data: VideoRewardPopData.DataBean,
            type: Int = 0,
        ): DoubleCardRewardDialogFragment =
            DoubleCardRewardDialogFragment().apply {
                // The bean goes in as a Parcelable, so VideoRewardPopData.DataBean must implement
                // Parcelable for this to compile.
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putInt("type", type)
                }
            }
    }

    /**
     * 上传广告状态
     */
    private fun uploadAdvertStatus(
        positionId: Int,
        materialId: Int,
        taskId: Int,
        status: Int,
        needClick: Int
    ) {
        // Reports are fire-and-forget: both callbacks ignore the outcome, so a failed report
        // neither retries nor reaches the user.
        ApiRequest.postForObject(ApiUrls.uploadAdvertStatusUrl, JsonUtil.toJsonString(
            UploadSignAdvertStatusBean(
                positionId,
                materialId,
                taskId,
                status,
                needClick
            )
        ), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                //不做任何处理
            }

            override fun getDataFail(errMsg: String, code: Int) {
                //不做任何处理
            }
        }, BaseInfo::class.java
        )
    }

    /**
     * 获取广告位置
     */
    private fun requestAdvertPosition() {
        // Sends positionId as JSON; on success the parsed AdvertBean is passed to loadAndShowAd.
        ApiRequest.postForObject(
            ApiUrls.advertPositionUrl, JsonUtil.toJsonString(
                UploadPositionBean(
                    positionId
                )
            ), object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        // The cast relies on AdvertBean::class.java being passed as the response
                        // type below; a null response silently does nothing and leaves the loading
                        // dialog shown.
                        data as AdvertBean
                        //显示广告
                        loadAndShowAd(data.data)
                    }
                }

                // Hides the loading dialog opened by the button click and shows the server
                // message.
                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    ToastHelper.showBottomToast(errMsg)
                }
            }, AdvertBean::class.java
        )
    }

    /**
     * 点击事件绑定
     */
    private fun bindClickListeners() {
        // Listeners are bound before setupViews reads arguments; this works because rewardType is
        // read at click time, not at bind time.
        val doubleCardBtn = requireView().findViewById<ConstraintLayout>(R.id.dialog_double_card_btn)
        doubleCardBtn.setOnClickListener {
            //800 毫秒内防止重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a click counts only if more than 800 ms passed since the last recorded
            // one, e.g. clicks at 1000 and 1500 ms keep only the first. Views that implement
            // Checkable bypass the check.
            if (currentTimeMillis - doubleCardBtn.getLastClickTime() > 800L || doubleCardBtn is Checkable) {
                doubleCardBtn.setLastClickTime(currentTimeMillis)
                // Mode 0 starts the advert chain, and the loading dialog opened here is closed by
                // one of the callbacks in requestAdvertPosition or loadAndShowAd.
                if (rewardType == 0) {
                    (attachActivity as MainActivity).showLoadingDialog2()
                    requestAdvertPosition()
                } else {
                    listener?.onTaskStart()
                }
            }
        }
        val closeIv = requireView().findViewById<ImageView>(R.id.dialog_iv_close)
        closeIv.setOnClickListener {
            //800 毫秒内防止重复点击
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeIv.getLastClickTime() > 800L || closeIv is Checkable) {
                closeIv.setLastClickTime(currentTimeMillis)
                // In mode 0 closing is left to the listener; other modes dismiss directly.
                if (rewardType == 0) {
                    listener?.onTaskFinished()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Nothing happens for a null advert payload, so the loading dialog stays visible in that case.
     */
    private fun loadAndShowAd(data: AdvertBean.Data?) {
        if (data != null) {
            // isNeedClick == 1 is converted to a Boolean for the helper, while the raw int is
            // still sent in status reports.
            RewardAdvertHelper.showRewardAdvert(
                attachActivity as MainActivity,
                data.advertPlatform,
                data.advertCode,
                positionId,
                useFallback,
                data.isNeedClick == 1,
                object : UiCallback {
                    // Status 3 is reported at start only for adverts that need a click.
                    override fun onStart() {
                        if (data.isNeedClick == 1) {
                            uploadAdvertStatus(
                                positionId,
                                data.itemId,
                                data.taskId,
                                3,
                                data.isNeedClick
                            )
                        }
                    }

                    // After onFinish, a toast reminds the user of the viewing condition; the text
                    // depends on whether a click was required.
                    override fun onFinish() {
                        (attachActivity as MainActivity).hideLoadingDialog2()
                        uploadAdvertStatus(
                            positionId,
                            data.itemId,
                            data.taskId,
                            1,
                            data.isNeedClick
                        )
                        if (data.isNeedClick == 1) {//需要点击
                            ToastHelper.showCenterToast("亲爱的，需要观看视频后点击广告才有效哦")
                        } else {//不需要点击
                            ToastHelper.showCenterToast("亲爱的，完整观看视频才有效哦")
                        }
                    }

                    // Status 2 is reported with the ecpm argument unused.
                    override fun onError(ecpm: String) {
                        (attachActivity as MainActivity).hideLoadingDialog2()
                        uploadAdvertStatus(
                            positionId,
                            data.itemId,
                            data.taskId,
                            2,
                            data.isNeedClick
                        )
                        // An advert error falls through to the same listener callback that
                        // non-zero modes fire on button click.
                        listener?.onTaskStart()
                    }

                    // Hides the loading dialog and shows the message; result is stored for the
                    // next attempt.
                    override fun onResult(msg: String?, result: Boolean) {
                        (attachActivity as MainActivity).hideLoadingDialog2()
                        ToastHelper.showBottomToast(msg)
                        useFallback = result
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        // Runs before the view lookups below, which all go through requireView().
        configureDialog()

        bindClickListeners()

        // Missing arguments leave the layout's default texts and rewardType at 0.
        arguments?.let {
            rewardType = it.getInt("type")
            // Without a "data" entry only rewardType is applied; no text is filled and no
            // close-button timer starts.
            val data = it.getParcelable<VideoRewardPopData.DataBean>("data")

            data?.let { bean ->
                requireView().findViewById<TextView>(R.id.dialog_double_card_btn_tv).text =
                    bean.btn

                // Mode 0 fills first title, reward text and tips, logs a show event, animates the
                // button and reveals the close icon later.
                if (rewardType == 0) {
                    //双倍卡弹窗埋点统计
                    MobclickAgent.onEvent(attachActivity, "double_card_show")
                    requireView().findViewById<TextView>(R.id.dialog_double_card_tv).text =
                        bean.firstTitle
                    val doubleCardTv =
                        requireView().findViewById<TextView>(R.id.dialog_double_card_tv_reward)
                    RewardTextUtils.setRewardText(doubleCardTv, bean.title)
                    requireView().findViewById<TextView>(R.id.dialog_double_card_tips).text =
                        bean.desc

                    //设置按钮动画
                    val bounceAnimation = AnimationUtils.loadAnimation(
                        attachActivity, R.anim.btn_heartbeat_animation
                    )
                    // setAnimation only attaches the animation; it is not started here explicitly.
                    requireView().findViewById<ConstraintLayout>(R.id.dialog_double_card_btn)
                        .setAnimation(bounceAnimation)

                    //5秒后显示关闭按钮
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The 5-second wait runs on IO, and lifecycleScope cancels it if the
                        // fragment is destroyed first.
                        delay(5000L)
                        // Visibility must be changed on the main thread, hence the switch back.
                        withContext(Dispatchers.Main) {
                            ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_iv_close))
                        }
                    }
                } else {
                    // Other modes show title and desc, hide the tips, tag and button icon, and
                    // take the reward amount from bean.card.rewardMoney.
                    requireView().findViewById<TextView>(R.id.dialog_double_card_tv).text =
                        bean.title
                    requireView().findViewById<TextView>(R.id.dialog_double_card_desc).text =
                        bean.desc
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_double_card_tips))
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_double_card_tag))
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_double_card_btn_iv))
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_double_card_desc))
                    RewardTextUtils.setRewardText(
                        requireView().findViewById(R.id.dialog_double_card_tv_reward),
                        bean.card.rewardMoney
                    )
                    // The reward text's end margin is set to 91 dp converted to pixels for this
                    // mode.
                    val layoutParams =
                        requireView().findViewById<TextView>(R.id.dialog_double_card_tv_reward).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginEnd = DensityUtils.dpToPx(91f)
                    // Assigning the params back makes the view request a new layout so the margin
                    // takes effect.
                    requireView().findViewById<TextView>(R.id.dialog_double_card_tv_reward).layoutParams =
                        layoutParams
                }
            }
        }
    }

    /**
     * Layout inflated by the base dialog class; every id looked up above must exist in it.
     */
    override fun getLayoutId(): Int = R.layout.dialog_double_card
}
