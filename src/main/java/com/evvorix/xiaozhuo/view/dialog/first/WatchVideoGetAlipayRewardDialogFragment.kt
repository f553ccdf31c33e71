/*
 * Shows a dialog that offers to double an Alipay cash reward by watching a rewarded video.
 * newInstance stores the reward bean in the arguments, and setupViews reads it back. setupViews
 * then sets the texts and starts a vertical marquee of reward entries that moves forward one item
 * every three seconds until the view is destroyed. The main button shows a loading dialog, fetches
 * the advert for position 91 and passes it to RewardAdvertHelper. The give-up text tells the
 * listener the task is finished and dismisses the dialog. adFailed takes the last closeTips value
 * and feeds it into the next advert attempt.
 */
package com.evvorix.xiaozhuo.view.dialog.first

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.gift.NewGiftDialogMarqueeAdapter
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.customview.recyclerViewHelper.AutoScrollLinearLayutManager
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.hide
import com.evvorix.xiaozhuo.utils.view.setRewardMoneyText
import com.evvorix.xiaozhuo.utils.view.show
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchVideoGetAlipayRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {

    companion object {
        /**
         * The bean goes in under the key "data", which setupViews reads back with getParcelable.
         */
        fun newInstance(reward: NewUserAlipayPacketBean.AlipayPacketBean): WatchVideoGetAlipayRewardDialogFragment {
            val dialog = WatchVideoGetAlipayRewardDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", reward)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Starts false and is overwritten by closeTips in onResult, so each showRewardAdvert call
     * receives the outcome of the previous attempt.
     */
    private var adFailed = false
    /**
     * Shared with marqueeAdapter, so setupViews replaces its contents in place and then notifies
     * the adapter rather than creating a new adapter.
     */
    private val rewardList = ArrayList<NewUserAlipayPacketBean.AlipayPacketBean.ListBean>()
    /**
     * Lazy because requireContext only works once the fragment is attached, and the first access
     * happens in setupViews.
     */
    private val marqueeAdapter: NewGiftDialogMarqueeAdapter by lazy {
        NewGiftDialogMarqueeAdapter(
            requireContext(),
            rewardList
        )
    }
    private val marqueeLayoutManager: AutoScrollLinearLayutManager by lazy {
        AutoScrollLinearLayutManager(requireContext(), RecyclerView.VERTICAL, false)
    }
    /**
     * Loop condition for startMarquee. lifecycleScope lives with the fragment rather than its
     * view, so onDestroyView clears this flag to end the loop.
     */
    private var marqueeActive = true


    /**
     * After this, any tick still pending finds view null and skips its scroll, and the loop then
     * exits.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        marqueeActive = false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_alipay_reward_watch_video
    }

    override fun setupViews(view: View) {
        // Without arguments there is nothing to show, so the dialog dismisses itself and skips
        // wiring both click listeners.
        val args = arguments ?: run {
            dismissAllowingStateLoss()
            return
        }
        val data = args.getParcelable<NewUserAlipayPacketBean.AlipayPacketBean>("data")
        // A null bean leaves the layout's default texts and an empty marquee, but both click
        // listeners are still wired below.
        data?.run {
            // times == 0 means nothing has been doubled yet, so dialog_iv_up is hidden. Otherwise
            // the title includes doubleCount: with doubleCount 2 it reads "恭喜您已成功翻2倍".
            if (this.reward.times == 0) {
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "恭喜您获得支付宝现金"
                requireView().findViewById<View>(R.id.dialog_iv_up).hide()
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text =
                    "大家都翻倍了，我为什么不翻倍？"
                requireView().findViewById<TextView>(R.id.dialog_btn_tv).text = "我要翻倍领取"
            } else {
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text =
                    "恭喜您已成功翻${reward.doubleCount}倍"
                requireView().findViewById<View>(R.id.dialog_iv_up).show()
                requireView().findViewById<TextView>(R.id.dialog_tv_desc).text = "我拿的钱不能比别人少！"
                requireView().findViewById<TextView>(R.id.dialog_btn_tv).text = "继续翻倍领更多"
            }
            requireView().findViewById<TextView>(R.id.dialog_double_time_tv).text = "最高翻${topCount}倍"
            requireView().findViewById<TextView>(R.id.dialog_tv_reward).setRewardMoneyText(reward.rewardMoney)

            requireView().findViewById<RecyclerView>(R.id.dialog_marquee_rv).run {
                layoutManager = marqueeLayoutManager
                adapter = marqueeAdapter
            }
            requireView().findViewById<RecyclerView>(R.id.dialog_marquee_rv).setFocusableInTouchMode(
                false)
            // Makes each scroll settle on a single item, so every marquee step lands on one entry.
            val pagerSnapHelper: SnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(requireView().findViewById(R.id.dialog_marquee_rv))
            rewardList.clear()
            rewardList.addAll(this.horseRaceLamp)
            marqueeAdapter.notifyDataSetChanged()
            startMarquee()
        }

        val btnLayout = requireView().findViewById<ConstraintLayout>(R.id.dialog_btn_layout)
        btnLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800 毫秒内的重复点击不处理
            if (currentTimeMillis - btnLayout.getLastClickTime() > 800L || btnLayout is Checkable) {
                // The time is recorded before the request starts, so a repeat tap within 800 ms is
                // dropped. The loading dialog is hidden only by the callbacks in requestAdvert.
                btnLayout.setLastClickTime(currentTimeMillis)
                (attachActivity as MainActivity).showLoadingDialog2()
                requestAdvert()
            }
        }

        val giveUpView = requireView().findViewById<TextView>(R.id.dialog_give_up_double_tv)
        // Uses the same 800 ms repeat-tap guard as the main button.
        giveUpView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - giveUpView.getLastClickTime() > 800L || giveUpView is Checkable) {
                giveUpView.setLastClickTime(currentTimeMillis)
                listener?.onTaskFinished() ?: dismissAllowingStateLoss()
                dismissAllowingStateLoss()
            }
        }
        configureDialog()
    }


    /**
     * 获取目标广告位对应的广告
     */
    private fun requestAdvert() {
        // Posts position 91 as JSON, and the callback receives the response parsed as AdvertBean.
        ApiRequest.postForObject(
            ApiUrls.ADVERT_BY_POSITION,
            JsonUtil.toJsonString(UploadPositionBean(91)),
            object : DataCallback {
                override fun onDataLoaded(data: Any) {
                    val advertResult = (data as AdvertBean).data
                    // Passes the same position 91 to the helper and turns isNeedClick() == 1 into
                    // a Boolean.
                    RewardAdvertHelper.showRewardAdvert(
                        requireActivity(),
                        advertResult.advertPlatform,
                        advertResult.advertCode,
                        91,
                        adFailed,
                        advertResult.isNeedClick() == 1, object : UiCallback {
                            // Hides the loading dialog but keeps this dialog open, so the user can
                            // tap again, and remembers closeTips for the next call.
                            override fun onResult(failMessage: String, closeTips: Boolean) {
                                (attachActivity as? MainActivity)?.hideLoadingDialog2()
                                adFailed = closeTips
                            }

                            // On this path the dialog is dismissed and the listener's onTaskStart
                            // is called.
                            override fun onError(ecpm: String) {
                                (attachActivity as? MainActivity)?.hideLoadingDialog2()
                                dismissAllowingStateLoss()
                                listener?.onTaskStart()
                            }
                        }
                    )

                }

                // A failed request only hides the loading dialog, and the main button stays usable
                // for another try.
                override fun getDataFail(errMsg: String, code: Int) {
                    (attachActivity as? MainActivity)?.hideLoadingDialog2()
                }
            },
            AdvertBean::class.java
        )
    }

    private fun startMarquee() {
        // The delay runs on IO and each scroll switches to Main, because RecyclerView may only be
        // touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            while (marqueeActive) {
                delay(3000)
                withContext(Dispatchers.Main) {
                    // Scrolls to the entry after the first visible one: with item 4 first visible,
                    // it goes to 5.
                    view?.findViewById<RecyclerView>(R.id.dialog_marquee_rv)?.smoothScrollToPosition(
                        marqueeLayoutManager.findFirstVisibleItemPosition() + 1
                    )
                }
            }
        }
    }
}
