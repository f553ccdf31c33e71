/*
 * Shows a reward dialog with a money amount. The retry button runs a reward advert through
 * RewardAdvertHelper, using the platform and advert code from the arguments. The loading spinner
 * serves as a busy flag: loadReward shows it, the advert callback hides it on finish or result,
 * and both buttons do nothing while it is visible. Task outcomes go out through
 * buttonClickCallback, which may be null.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ProgressBar
import android.widget.TextView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils

class NewAliRewardIDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    /**
     * Holds the done flag from the last onResult. It starts false and is passed into each later
     * showRewardAdvert call.
     */
    private var success = false

    /**
     * Set from the arguments in setupViews; stays 0 if no bundle was supplied.
     */
    private var platform = 0
    private var advertCode = ""

    companion object {

        fun newInstance(money: String, platform: Int, advertCode: String): NewAliRewardIDialogFragment {

            return NewAliRewardIDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("money", money)
                    putInt("platform", platform)
                    putString("advertCode", advertCode)
                }
            }
        }
    }

    override fun setupViews(view: View) {
        configureDialog()
        val bundle = arguments
        if (null != bundle) {
            advertCode = bundle.getString("advertCode", "")

            platform = bundle.getInt("platform")

            requireView().findViewById<TextView>(R.id.dialog_reward_bag_open_reward).text =
                bundle.getString("money")
        }
        initClickListeners()

    }

    private fun initClickListeners() {
        val closeView = requireView().findViewById<View>(R.id.dialog_close)
        closeView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val current = System.currentTimeMillis()
                    val last = getLastClickTime(closeView)
                    if (current - last > 800 || closeView is Checkable) {
                        setLastClickTime(closeView, current)
                        // Closing is refused while an advert load is running, judged by whether
                        // the spinner is visible.
                        val isLoading =
                            requireView().findViewById<ProgressBar>(R.id.dialog_loading).visibility == View.VISIBLE
                        if (!isLoading) {
                            // The close button is the only place that reports onTaskFinished; the
                            // dialog is not dismissed here.
                            buttonClickCallback?.onTaskFinished()
                        }
                    }
                }
            }
        )
        val retryButton = requireView().findViewById<View>(R.id.get_reward_retry_btn)
        retryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val current = System.currentTimeMillis()
                val last = getLastClickTime(retryButton)
                if (current - last > 800 || retryButton is Checkable) {
                    setLastClickTime(retryButton, current)
                    val isLoading =
                        requireView().findViewById<ProgressBar>(R.id.dialog_loading).visibility == View.VISIBLE
                    if (!isLoading) {
                        loadReward()
                    }
                }
            }
        })
    }

    /**
     * Shows the spinner first, so retry and close taps are ignored until a callback hides it.
     */
    private fun loadReward() {

        val loading = requireView().findViewById<View>(R.id.dialog_loading)
        ViewVisibilityUtils.show(loading)

        RewardAdvertHelper.showRewardAdvert(
            attachActivity,
            platform,
            advertCode,
            1001,
            success,
            needClickSuccess = false,
            callback = object : UiCallback {
                override fun onError(ecpm: String) {
                    // An advert error ends the task through onTaskClosed, not onTaskFinished.
                    buttonClickCallback?.onTaskClosed()
                }

                override fun onFinish() {

                    // The callback can arrive after the view is destroyed; view is then null and
                    // the hide is skipped.
                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.let {
                        ViewVisibilityUtils.hide(it)
                    }

                }

                override fun onResult(msg: String?, done: Boolean) {

                    view?.findViewById<ProgressBar>(R.id.dialog_loading)?.let {
                        ViewVisibilityUtils.hide(it)
                    }

                    ToastHelper.showBottomToast(msg)

                    // Kept for the next loadReward call.
                    success = done
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_ali_reward
    }
}
