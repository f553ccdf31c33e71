/*
 * Shows a dialog offering to raise a reward by watching a rewarded video ad. newInstance packs the
 * amounts and ad slot into the arguments, and setupViews reads them back, fills the text views and
 * wires two debounced buttons. The give-up button notifies the listener through onDismiss and
 * closes the dialog, while the boost button calls loadAd, which shows a loading spinner and asks
 * AdManager for a rewarded video that is shown once it loads. The AdvertListener callbacks share
 * retryCount with loadAd: failures increment it, the third attempt switches to a slot read from
 * SpUtil, and after the third failure the dialog closes through onDismiss.
 */
package com.evvorix.xiaozhuo.view.dialog.reward

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdvertListener
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

/**
 * 看视频提升奖励弹窗
 */
class RewardBoostDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object{
        /**
         * The argument keys written here must match the keys and types that setupViews reads back.
         */
        fun newInstance(
            baseMoney: String,
            addMoney: String,
            finalMoney: String,
            adPlatform: Int,
            adCode: String
        ): RewardBoostDialogFragment {
            val fragment = RewardBoostDialogFragment()
            val args = Bundle()
            args.putString("baseMoney", baseMoney)
            args.putString("addMoney", addMoney)
            args.putString("finalMoney", finalMoney)
            args.putInt("adPlatform", adPlatform)
            args.putString("adCode", adCode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_gdt_reward_withdraw

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        val args = arguments
        if (args == null)
            return
        // The defaults apply only when a key is absent, so a missing amount shows as "0".
        val baseMoney = args.getString("baseMoney", "0")
        val addMoney = args.getString("addMoney", "0")
        val finalMoney = args.getString("finalMoney", "0")
        val platform = args.getInt("adPlatform", 1)
        val adCode = args.getString("adCode", "")
        // Only the old amount gets the currency suffix; the final amount is shown exactly as
        // passed in.
        requireView().findViewById<TextView>(R.id.dialog_old_reward).text = "${baseMoney}元"
        requireView().findViewById<TextView>(R.id.dialog_new_reward).text = finalMoney
        requireView().findViewById<TextView>(R.id.dialog_reward_desc).text = "看视频奖励提升${addMoney}元"
        //放弃
        val btnGiveUp = requireView().findViewById<View>(R.id.dialog_btn_give_up)
        btnGiveUp.setOnClickListener {
            // 800ms 内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // The last click time is stored per view, and a click counts only if more than 800 ms
            // have passed; a Checkable view always passes. Example: clicks at 1000, 1500 and 1900
            // ms run, are ignored (500 ms) and run (900 ms), because an ignored click does not
            // update the stored time.
            if (currentTimeMillis - btnGiveUp.getLastClickTime() > 800L || btnGiveUp is Checkable) {
                btnGiveUp.setLastClickTime(currentTimeMillis)
                (btnGiveUp as TextView).let {
                    // While the spinner is visible, give-up is ignored, so the dialog cannot be
                    // closed in the middle of an ad load.
                    if(requireView()!!.findViewById<ProgressBar>(R.id.dialog_loading).visibility != View.VISIBLE) {
                        listener?.onDismiss()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        //看广告提升
        val btnBoost = requireView().findViewById<View>(R.id.dialog_btn_boost)
        btnBoost.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnBoost.getLastClickTime() > 800L || btnBoost is Checkable) {
                btnBoost.setLastClickTime(currentTimeMillis)
                (btnBoost as ConstraintLayout).let {
                    // The same spinner check stops a second load request from starting while one
                    // is still pending.
                    if(requireView()!!.findViewById<ProgressBar>(R.id.dialog_loading).visibility != View.VISIBLE) {
                        loadAd(platform, adCode)
                    }
                }
            }
        }
    }

    /**
     * Counts failed attempts across taps for as long as this fragment instance lives; loadAd reads
     * it and the failure callbacks change it.
     */
    var retryCount = 0
    /**
     * Passing needLoading as false skips showing the spinner, but the callbacks still hide it.
     */
    private fun loadAd(platform: Int, adCode: String,needLoading:Boolean = true) {
        if(needLoading)
            ViewVisibilityUtils.show(requireView().findViewById<View>(R.id.dialog_loading))
        var showPlatform = platform
        var showAdCode = adCode
        // Only an exact count of 2 switches slots. With 0 failures the passed slot is used, after
        // 2 the SpUtil slot is used (with the inline default), and a third failure resets the
        // count to 0.
        if (this.retryCount==2){
            //已失败2次，改用gro_more广告位
            //获取广告代码相关数据
            showPlatform = 7
            showAdCode = (SpUtil.get("gro_more_advert_code", "102282022")) as String
        }
        AdManager.loadRewardVideo(showPlatform,
            attachActivity, showAdCode, 1008, object : AdvertListener {
                // view?.let allows for the view being gone when the load finishes, and the ad is
                // shown only while an activity is attached.
                override fun onAdLoaded() {
                    view?.let { ViewVisibilityUtils.hide(it.findViewById<View>(R.id.dialog_loading)) }
                    if(this@RewardBoostDialogFragment.activity!=null){
                        AdManager.showRewardVideoAd(this@RewardBoostDialogFragment.activity)
                    }
                }

                override fun onRewardVerify(result: Boolean) {

                }
                override fun onAdVideoBarClick() {
                    super.onAdVideoBarClick()
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                }

                // This callback counts as success: it hides the spinner, tells the listener
                // onTaskClosed, closes the dialog and clears the failure count.
                override fun onRewardEcpm(ecpm: String) {
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_loading))
                    listener?.onTaskClosed()
                    this@RewardBoostDialogFragment.dismissAllowingStateLoss()
                    this@RewardBoostDialogFragment.retryCount = 0
                }

                // Failure path, kept the same as onError. Example: first failure gives 1 (retry
                // toast), second gives 2 (retry toast, and the next attempt uses the other slot),
                // third gives 3 > 2, which resets the count, shows a toast, calls onDismiss and
                // closes.
                override fun onPlayFailed() {
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_loading))
                    retryCount++
                    if (retryCount>2){
                        retryCount = 0
                        ToastHelper.showBottomToast("看视频领奖失败，原任务奖励领取成功")
                        listener?.onDismiss()
                        this@RewardBoostDialogFragment.dismissAllowingStateLoss()
                    }else{
                        ToastHelper.showBottomToast("视频播放失败，请重新领奖")
                    }

                }

                override fun onAdClosed() {
                }

                // Hiding the spinner here as well as in onAdLoaded also covers an ad that shows
                // without a separate loaded step.
                override fun onAdShow() {
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_loading))
                }

                // Handles load errors exactly like onPlayFailed, so errors and playback failures
                // share one counter toward the same limit of three.
                override fun onError(msg: String?) {
                    ViewVisibilityUtils.hide(requireView().findViewById<View>(R.id.dialog_loading))
                    retryCount++
                    if (retryCount>2){
                        retryCount = 0
                        ToastHelper.showBottomToast("看视频领奖失败，原任务奖励领取成功")
                        listener?.onDismiss()
                        this@RewardBoostDialogFragment.dismissAllowingStateLoss()
                    }else{
                        ToastHelper.showBottomToast("视频播放失败，请重新领奖")
                    }
                }
            })
    }



}
