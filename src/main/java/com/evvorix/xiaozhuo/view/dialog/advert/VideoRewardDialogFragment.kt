/*
 * Shows a reward prompt filled from a PopItemData passed through the fragment arguments. When
 * Alipay authorisation is needed, the reward button hands off to the listener's onTaskStart;
 * otherwise it plays a rewarded ad through RewardAdvertHelper. The dialog_loading progress bar
 * doubles as a busy flag: it is shown when an ad is requested and hidden by the ad callbacks.
 * While it is visible, both the close button and further ad requests are ignored. A coroutine
 * reveals the close icon three seconds after setup.
 */
package com.evvorix.xiaozhuo.view.dialog.advert

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Defaults to true, and setupViews overwrites it from the data argument. So setNeedAlipayAuth
     * only sticks if it is called after setupViews or when no data argument exists.
     */
    private var needAlipayAuth: Boolean = true
    /**
     * Holds the success flag of the latest ad result and is passed into the next showRewardAdvert
     * call.
     */
    private var rewardGranted = false
    /**
     * Assigned only when the arguments hold a data entry. showRewardAd reads it, so that path
     * needs the argument to have been set.
     */
    private lateinit var mData: TaskSuccessInfo.PopItemData

    companion object {
        fun newInstance(data: TaskSuccessInfo.PopItemData): VideoRewardDialogFragment {
            val fragment = VideoRewardDialogFragment()
            val bundle = Bundle().apply {
                // setupViews casts this entry back to PopItemData and would throw
                // ClassCastException if another type were stored under the key.
                putSerializable("data", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setNeedAlipayAuth(needAlipayAuth: Boolean){
        this.needAlipayAuth = needAlipayAuth
    }

    override fun setupViews(view: View) {
        configureDialog()

        arguments?.let {
            it.getSerializable("data")?.let { data ->
                mData = data as TaskSuccessInfo.PopItemData
                // Only the value 1 means authorisation is needed; 0 or any other number turns it
                // off.
                needAlipayAuth = mData.isNeedAlipayAuth == 1
                requireView().findViewById<TextView>(R.id.dialog_video_reward_title).text =
                    mData.title
                requireView().findViewById<TextView>(R.id.dialog_video_reward).text =
                    mData.price
                requireView().findViewById<LottieAnimationView>(R.id.dialog_iv_reward_btn)
                    .setAnimation(AnimationUtils.loadAnimation(attachActivity, R.anim.shake))
            }
        }

        MobclickAgent.onEvent(attachActivity, "alipay_red_packet_show")
        // Show the close button after 3 seconds
        lifecycleScope.launch(Dispatchers.IO) {
            delay(3000)
            withContext(Dispatchers.Main) {
                getView()?.findViewById<ImageView>(R.id.dialog_close)?.let {
                    ViewVisibilityUtils.show(it)
                }
            }
        }

        setupButtons()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_reward_layout
    }

    private fun setupButtons() {
        val close = requireView().findViewById<ImageView>(R.id.dialog_close)
        // Ignore repeated clicks within 800 ms
        close.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(close) > 800L || close is Checkable) {
                setLastClickTime(close, currentTimeMillis)
                // Closing is refused while an ad is loading, but the tap has already reset the 800
                // ms window.
                if(requireView().findViewById<ProgressBar>(R.id.dialog_loading).visibility == View.VISIBLE){
                    return@setOnClickListener
                }
                listener?.onTaskFinished()
                dismissAllowingStateLoss()
            }
        }
        val rewardButton = requireView().findViewById<LottieAnimationView>(R.id.dialog_iv_reward_btn)
        rewardButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(rewardButton) > 800L || rewardButton is Checkable) {
                setLastClickTime(rewardButton, currentTimeMillis)
                if(needAlipayAuth){
                    listener?.onTaskStart()
                }else{
                    if(requireView().findViewById<ProgressBar>(R.id.dialog_loading).visibility == View.VISIBLE){
                        return@setOnClickListener
                    }
                    showRewardAd()
                }
            }
        }
    }

    private fun showRewardAd() {
        ViewVisibilityUtils.show(requireView().findViewById<ProgressBar>(R.id.dialog_loading))

        RewardAdvertHelper.showRewardAdvert(
            attachActivity,
            mData.adPlat,
            mData.adCode,
            1001,
            rewardGranted,
            false,
            callback = object : UiCallback {

                override fun onResult(msg: String?, success: Boolean) {
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.let {
                        ViewVisibilityUtils.hide(it)
                    }
                    ToastHelper.showBottomToast(msg)
                    // A failed result sets the flag back to false, so the next showRewardAd passes
                    // false again.
                    rewardGranted = success
                }

                override fun onError(ecpm: String) {
                    // Only notifies the listener with onTaskClosed; the ecpm value is not used
                    // here.
                    listener?.onTaskClosed()
                }

                override fun onFinish() {
                    // Hides the spinner null-safely, since the ad may finish after the dialog's
                    // view is gone.
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.let {
                        ViewVisibilityUtils.hide(it)
                    }
                }
            })
    }
}
