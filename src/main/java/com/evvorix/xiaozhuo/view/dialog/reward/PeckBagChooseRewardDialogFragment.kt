/*
 * Shows a reward dialog built from a HomeDialogDataBean.Data passed under the "data" argument, and
 * displays its packetMoney. The left button tells the listener onDismiss and then closes the
 * dialog. The right button plays a rewarded advert through RewardAdvertHelper and shows the host
 * MainActivity's loading dialog while it runs. The advert callbacks update two flags:
 * rightClickable decides whether later right taps start another advert, and verifyRequired is
 * passed back into the next advert request. Use create so the argument exists before setupViews
 * reads it.
 */
package com.evvorix.xiaozhuo.view.dialog.reward

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.lastClickTime
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

class PeckBagChooseRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Set only in setupViews. If the argument is missing it stays null, and right taps then do
     * nothing.
     */
    private var rewardData: HomeDialogDataBean.Data? = null

    /**
     * Starts false. Each onResult replaces it with the callback's boolean, so the next
     * showRewardAd call sends the previous result's value.
     */
    private var verifyRequired = false

    /**
     * onFinish clears it and onResult sets it again. While it is false, right taps still pass the
     * debounce but skip showRewardAd.
     */
    private var rightClickable = true

    companion object Factory {
        fun create(data: HomeDialogDataBean.Data): PeckBagChooseRewardDialogFragment {
            return PeckBagChooseRewardDialogFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("data", data)
                arguments = bundle
            }
        }
    }

    private fun bindButtons() {
        val leftBtn = requireView().findViewById<TextView>(R.id.dialog_left_btn)
        leftBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the debounce interval
            if (currentTimeMillis - leftBtn.lastClickTime > 800L || leftBtn is Checkable) {
                leftBtn.lastClickTime = currentTimeMillis
                // The listener is notified before the dialog is dismissed.
                listener?.onDismiss()
                dismissAllowingStateLoss()
            }
        }
        val rightBtn = requireView().findViewById<ImageView>(R.id.dialog_right_btn)
        rightBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated clicks within the debounce interval
            if (currentTimeMillis - rightBtn.lastClickTime > 800L || rightBtn is Checkable) {
                rightBtn.lastClickTime = currentTimeMillis
                if (rightClickable) showRewardAd()
            }
        }
    }

    private fun showRewardAd() {
        // With no rewardData, nothing happens at all, not even the loading dialog.
        rewardData?.also { data ->
            (attachActivity as MainActivity).showLoadingDialog2()
            RewardAdvertHelper.showRewardAdvert(attachActivity, data.adType, data.adCode, 1027, verifyRequired, false,
                object : UiCallback {
                    // Only the error path ends the dialog, through onTaskClosed and dismissal. The
                    // other callbacks leave it open.
                    override fun onError(ecpm: String) {
                        (attachActivity as MainActivity).hideLoadingDialog2()
                        listener?.onTaskClosed()
                        dismissAllowingStateLoss()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // This blocks further advert starts until onResult arrives.
                        rightClickable = false
                        (attachActivity as MainActivity).hideLoadingDialog2()
                    }

                    override fun onResult(s: String, b: Boolean) {
                        super.onResult(s, b)
                        (attachActivity as MainActivity).hideLoadingDialog2()
                        ToastHelper.showBottomToast(s)
                        verifyRequired = b
                        rightClickable = true
                    }
                })
        }


    }

    override fun setupViews(view: View) {
        configureDialog()
        arguments?.apply {
            getParcelable<HomeDialogDataBean.Data>("data")?.also { data ->
                rewardData = data
                requireView().findViewById<TextView>(R.id.dialog_tv_reward).text = data.packetMoney
            }
        }
        // Buttons are bound after rewardData is set, so a right tap can see the data.
        bindButtons()
    }

    override fun getLayoutId(): Int = R.layout.dialog_peck_bag_choose_reward

}
