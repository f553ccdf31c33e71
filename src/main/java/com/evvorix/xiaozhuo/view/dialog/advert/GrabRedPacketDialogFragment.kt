/*
 * Shows a dialog for claiming a bounty red packet and runs the chain of network, ad and callback
 * steps that claim it. setupViews reads the arguments set by the Factory, fills the header, picks
 * a background for the packet's status and wires the clicks through initListener. A tap on the
 * content area first fetches a CPD list. A non-empty list sends the claim through a CPD video task
 * dialog; otherwise grabRedPacket asks the OpenBountyCallback to open the packet, and
 * handleGrabResult either plays an ad flow or switches to the opened view. The callbacks share
 * redPacketId, isResultShown, isVideoRetry and clickCount, and a visible loading ProgressBar acts
 * as a busy flag that blocks both buttons.
 */
package com.evvorix.xiaozhuo.view.dialog.advert

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean.AdInfoBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.AdCallback
import com.evvorix.xiaozhuo.callback.AdListener
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.callback.OpenBountyCallback
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.dialog.cpd.CPDVideoTaskDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GrabRedPacketDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Receives the openPacket, onOpenStart and onSuccess calls; it stays null until setListener is
     * called, and while it is null every claim step quietly does nothing.
     */
    private var listener4: OpenBountyCallback? = null

    /**
     * Read from the arguments in setupViews and passed back with every listener call; stays 0 if
     * there are no arguments.
     */
    private var redPacketId = 0
    /**
     * True once the opened view is shown, either from status 1 in the arguments or from a result
     * with status 1; while it is true, both grabRedPacket and the CPD path skip opening the packet
     * again.
     */
    private var isResultShown = false
    /**
     * Set by any onAdResult from loadRewardVideo and cleared on its onSuccess; passed as the last
     * argument of the next loadRewardVideo call.
     */
    private var isVideoRetry = false
    /**
     * Counts onAdResult calls from the non-type-5 ad flows and goes back to 0 on success. Example:
     * after three results it is 3, so the next grab takes loadRewardVideoWithConfig and passes
     * true for clickCount >= 3.
     */
    private var clickCount = 0


    companion object Factory {

        /**
         * Packs the display data and status into arguments; title is stored under "subTitle". In
         * setupViews, status 0 gives the unopened background and 1 gives the opened one with a
         * banner; any other value sets neither.
         */
        fun newInstance(
            headimgUrl: String,
            nickName: String,
            title: String,
            text: String,
            redPacketId: Int,
            status: Int
        ) =
            GrabRedPacketDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("headimgUrl", headimgUrl)
                    putString("nickName", nickName)
                    putString("subTitle", title)
                    putString("text", text)
                    putInt("redPacketId", redPacketId)
                    putInt("status", status)
                }
            }
    }

    fun setListener(listener: OpenBountyCallback) {
        this.listener4 = listener
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {

        configureDialog()

        arguments?.let { bundle ->
            redPacketId = bundle.getInt("redPacketId")

            val headImgUrl = bundle.getString("headimgUrl")

            if (headImgUrl != null) {
                this.view?.findViewById<ImageView>(R.id.dialog_user_avatar)
                    ?.let { ImageLoader2.loadRoundedImage(context, headImgUrl, it) }
            }

            // A missing nickName still gives text here, because concatenating a null String?
            // yields "null" followed by the suffix.
            this.view?.findViewById<TextView>(R.id.dialog_user_name)!!.text =
                bundle.getString("nickName") + "的赏金红包"
            this.view?.findViewById<TextView>(R.id.dialog_grab_red_packet_desc)!!.text =
                bundle.getString("subTitle")

            // Hidden first so that only status 1 shows the banner area.
            this.view?.findViewById<View>(R.id.dialog_empty_banner_layout)!!.hide()
            if (bundle.getInt("status") == 0) {
                this.view?.findViewById<ConstraintLayout>(R.id.dialog_content_layout)!!
                    .setBackgroundResource(R.mipmap.dialog_start)

                isResultShown = false
            } else if (bundle.getInt("status") == 1) {
                this.view?.findViewById<ConstraintLayout>(R.id.dialog_content_layout)!!
                    .setBackgroundResource(R.mipmap.dialog_bg)

                isResultShown = true
                //展示banner，默认不显示，需要手动显示
                this.view?.findViewById<View>(R.id.dialog_empty_banner_layout)!!.show()
                // The banner's result is wrapped in a BannerAdvertLifecycle observer on this
                // fragment's lifecycle, which ties it to the dialog's lifetime.
                AdRegistry.showBannerWithListener(
                    requireActivity(),
                    92,
                    270,
                    225,
                    this.view?.findViewById(R.id.dialog_empty_banner_layout),
                    object : ResultListener {
                        override fun onResult(result: Any?) {
                            lifecycle.addObserver(BannerAdvertLifecycle(result))
                        }
                    })

            }

            // Runs only inside the arguments block, so without arguments neither button responds.
            initListener()
        }

    }

    override fun getLayoutId() = R.layout.dialog_grab_red_packet


    private fun initListener() {
        //领取红包
        view?.findViewById<View>(R.id.dialog_content_layout)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                // Debounces taps through the time stored per view: taps at 1000 ms and 1500 ms
                // differ by 500, which is not above 800, so the second tap is dropped. Checkable
                // views skip the check.
                if (currentTime - getLastClickTime(view) > 800 || view is Checkable) {
                    setLastClickTime(view, currentTime)

                    // A visible spinner means an open request or ad is still running, so the tap
                    // is ignored.
                    if (this@GrabRedPacketDialogFragment.view?.findViewById<ProgressBar>(R.id.dialog_loading)!!.visibility == View.VISIBLE) return

                    // Enforces a 10-minute cooldown from the time saved in showVideoAd's
                    // onAdResult. Example: 3.5 minutes after that, difference is 210000 ms, the
                    // remaining 390000 ms integer-divides to 6, and the toast shows 7 minutes.
                    val lastTime = SpUtil.get("redPacketVideoFailTime", 0L) as Long
                    val difference = System.currentTimeMillis() - lastTime
                    if (difference < 10 * 60 * 1000) {
                        ToastHelper.showBottomToast("当前无法观看，请${ (10 * 60 * 1000 - difference) / 60 / 1000 + 1}分钟后再来试试吧~",)
                    } else {
                        requestCpdList()
                    }

                }
            }
        })

        view?.findViewById<View>(R.id.dialog_grab_red_packet_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(view) > 800 || view is Checkable) {
                    setLastClickTime(view, currentTime)

                    if (this@GrabRedPacketDialogFragment.view?.findViewById<ProgressBar>(R.id.dialog_loading)!!.visibility == View.VISIBLE) return

                    // The state-loss variant lets the dialog close even after the host has saved
                    // its state.
                    dismissAllowingStateLoss()
                }
            }
        })


        // Reveals the close button after 3 seconds. Because lifecycleScope is used, the job is
        // cancelled when the lifecycle ends, and view? handles a view that is already gone.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main) {
                view?.findViewById<ImageView>(R.id.dialog_grab_red_packet_close)?.show()
            }
        }

    }

    /**
     * Status 0 plays an ad that leads to success, and status 1 shows the opened view; any other
     * status does nothing here.
     */
    private fun handleGrabResult(response: OpenBountyPacketResponseBean) {
        when (response.status) {
            0 -> {
                // Type 5 with platform 8 goes through the voice ad in showRewardVideo, type 5 with
                // another platform plays the reward video directly, and every other type uses the
                // clickCount-based choice below.
                when (response.adInfo.advertType) {
                    5 -> {

                        when (response.adInfo.advertPlatform) {
                            8 -> {
                                showRewardVideo(response.adInfo)
                            }

                            else -> {
                                showVideoAd(response.adInfo, false)
                            }
                        }
                    }

                    else -> {
                        // Only after more than two earlier ad results does the config-based reward
                        // video replace the full-screen ad.
                        if (clickCount > 2) {
                            AdManager.loadRewardVideoWithConfig(
                                requireActivity(),
                                response.adInfo.position,
                                response.adInfo.itemId,
                                response.adInfo.taskId,
                                response.adInfo.isNeedClick==1,
                                clickCount>=3,
                                object : AdListener {
                                override fun onAdShow() {
                                    super.onAdShow()
                                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                }

                                override fun onAdResult(id: String?, isSuccess: Boolean?) {
                                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                    // Each result bumps the count that decides the branch of the
                                    // next grab.
                                    clickCount++

                                    ToastHelper.showBottomToast(id)
                                }

                                // Resets the count, closes the dialog and then reports success for
                                // this packet.
                                override fun onSuccess(isShow: Boolean) {
                                    clickCount=0
                                    dismissAllowingStateLoss()
                                    listener4?.onSuccess(redPacketId)
                                }

                            })
                        } else {
                            AdManager.loadFullScreenVideoAd2(
                                requireActivity(),
                                response.adInfo.advertCode,
                                1015,
                                object : AdListener {
                                    override fun onAdShow() {
                                        super.onAdShow()
                                        view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                    }

                                    override fun onAdResult(id: String, isSuccess: Boolean?) {
                                        view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                        // Same counting as the config branch, so both paths move
                                        // toward the switch at clickCount > 2.
                                        clickCount++

                                        ToastHelper.showBottomToast(id)
                                    }

                                    override fun onSuccess(isShow: Boolean) {
                                        clickCount=0
                                        dismissAllowingStateLoss()
                                        listener4?.onSuccess(redPacketId)
                                    }

                                })
                        }
                    }
                }
            }

            // Switches the dialog to the opened look using the sender data from the response,
            // shows the banner and tells the listener that opening has started.
            1 -> {
                view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                isResultShown = true
                view?.findViewById<TextView>(R.id.dialog_user_name)?.text =
                    response.sendUser.nickName
                view?.findViewById<TextView>(R.id.dialog_grab_red_packet_desc)?.text =
                    response.title
                view?.findViewById<ImageFilterView>(R.id.dialog_user_avatar)?.let {
                    ImageLoader2.loadImage(
                        requireContext(),
                        response.sendUser.headimgUrl,
                        it
                    )
                }

                view?.findViewById<ConstraintLayout>(R.id.dialog_content_layout)
                    ?.setBackgroundResource(R.mipmap.dialog_bg)


                // Uses attachActivity rather than requireActivity, unlike the status-1 banner in
                // setupViews.
                AdRegistry.showBannerWithListener(
                    this@GrabRedPacketDialogFragment.attachActivity,
                    92,
                    270,
                    225,
                    view?.findViewById(R.id.dialog_empty_banner_layout),
                    object : ResultListener {
                        override fun onResult(result: Any?) {
                            lifecycle.addObserver(BannerAdvertLifecycle(result))
                        }
                    })

                listener4?.onOpenStart(redPacketId)
            }
        }
    }

    /**
     * Posts a default UploadBaseInfo to the CPD list endpoint. A failure, a null result or an
     * empty list all fall back to grabRedPacket.
     */
    private fun requestCpdList() {
        val uploadBaseInfo = UploadBaseInfo()
        val json = JsonUtil.toJsonString(uploadBaseInfo)



        ApiRequest.postForObject(
            ApiUrls.CPD_LIST,
            json,
            object : DataCallback {
                override fun getDataFail(error: String?, code: Int) {
                    grabRedPacket()
                }
                override fun onDataLoaded(result: Any?) {
                    result?.let {
                        it as CPDListResponseBean
                        if (it.data.isEmpty()) {
                            grabRedPacket()
                        } else {
                            // With a non-empty list, the packet is opened first and the task
                            // dialog for the first CPD item is shown from the success callback;
                            // the open response itself is not inspected.
                            if (!isResultShown) {
                                view?.findViewById<ProgressBar>(R.id.dialog_loading)?.show()
                                listener4?.openPacket(
                                    redPacketId,
                                    { response: OpenBountyPacketResponseBean ->
                                        view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                        // The task dialog is shown only when the host is a
                                        // BaseActivity; otherwise the spinner is hidden and
                                        // nothing more happens.
                                        if (attachActivity is BaseActivity<*, *>) {
                                            (attachActivity as BaseActivity<*, *>).showDialogFragment(
                                                CPDVideoTaskDialogFragment.Factory.newInstance(
                                                    it.data.first(),
                                                    3,
                                                    redPacketId
                                                )
                                                    .apply {
                                                        // Finishing the CPD task (onTaskStart; closing it
                                                        // is onTaskFinished) closes this dialog and
                                                        // reports success for this packet.
                                                        this.setButtonClickCallback(object : TaskActionListener {
                                                            override fun onTaskStart() {
                                                                super.onTaskStart()

                                                                this@GrabRedPacketDialogFragment.dismissAllowingStateLoss()
                                                                listener4?.onSuccess(redPacketId)
                                                            }
                                                        })

                                                    })
                                        }
                                    },
                                    {
                                        // On failure, hiding the spinner is the only recovery,
                                        // which lets the user tap again.
                                        view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                                    })

                            }
                        }
                    } ?: kotlin.run {
                        grabRedPacket()
                    }
                }
            },
            CPDListResponseBean::class.java
        )

    }


    /**
     * Shows the spinner and asks the listener to open the packet; the response goes to
     * handleGrabResult and failure only hides the spinner. Nothing happens when the result is
     * already shown.
     */
    private fun grabRedPacket() {

        if (!isResultShown) {
            view?.findViewById<ProgressBar>(R.id.dialog_loading)?.show()
            listener4?.openPacket(redPacketId, { response: OpenBountyPacketResponseBean ->
                handleGrabResult(
                    response
                )
            }, {
                view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()

            })
        }
    }

    /**
     * Loads a voice ad with the stored userId, which defaults to an empty string. An ad error
     * closes the dialog and reports success, while a loaded ad continues into showVideoAd with the
     * toast flag set.
     */
    private fun showRewardVideo(b: AdInfoBean) {
        AdManager.loadVoiceAd2(
            attachActivity,
            SpUtil.get("userId", "") as String,
            b.advertCode, object : AdCallback {
                override fun onAdError(ecpm: String) {
                    dismissAllowingStateLoss()

                    listener4?.onSuccess(redPacketId)
                }

                override fun onAdLoad() {
                    showVideoAd(b, true)
                }

                override fun onAdShow() {
                    super.onAdShow()
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                }

                override fun onAdReward() {
                    super.onAdReward()
                }

                override fun onAdClose() {
                    super.onAdClose()
                }

            })
    }

    /**
     * Returns at once if the host activity is finishing. When isShowToastError is true, a fixed
     * code string replaces b.advertCode; otherwise the code comes from the ad info.
     */
    private fun showVideoAd(b: AdInfoBean, isShowToastError: Boolean) {
        if (attachActivity.isFinishing) {
            return
        }

        AdManager.loadRewardVideo(
            attachActivity,
            if (isShowToastError) "YOUR_REWARD_VIDEO_CODE_ID" else
                when (b.advertPlatform) {
                else -> b.advertCode
            },
            b.position,
            b.itemId,
            b.taskId,
            b.isNeedClick==1,
            true,
            object : AdListener {
                override fun onAdShow() {
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()

                }

                // Any result marks the next load as a retry. A successful result saves the current
                // time under the key that the click handler uses for its 10-minute cooldown.
                override fun onAdResult(id: String?, isSuccess: Boolean) {

                    isVideoRetry = true
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.hide()
                    ToastHelper.showBottomToast(id)
                    if (isSuccess) {
                        SpUtil.put("redPacketVideoFailTime", System.currentTimeMillis())
                    }
                }

                // Clears the retry flag, closes the dialog and reports success for this packet.
                override fun onSuccess(isShow: Boolean) {
                    isVideoRetry = false
                    dismissAllowingStateLoss()

                    listener4?.onSuccess(redPacketId)
                }
            },
            isVideoRetry
        )

    }


}
