/*
 * Drives the number-collecting campaign screen: every onResume asks the presenter for main data,
 * and setMainData fills in the user's three numbers, the drawn numbers, prize text, card counts
 * and a scrolling history strip, then chains the guide, sign and luck dialogs. Spending a card
 * goes out through presenter.useCard and comes back in useCardResponse, which either spins one
 * digit wheel or plays an overlay swap animation; both paths end in bounceNumbAt, which opens a
 * result dialog. Task dialogs that earn cards are cached in fields and only refreshed by later
 * responses. Rewards are claimed with the quarter and period saved from the latest main data.
 * Boolean tags on the three number views carry each number's finished state and are read by most
 * result dialogs.
 */
package com.evvorix.xiaozhuo.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EventBusEntity
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveChangeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveMainDataResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NumbActiveShakeCardTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveCardRewardBean
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UseCardResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.customview.CustomBannerLayout
import com.evvorix.xiaozhuo.customview.NotAllowTouchRecyclerView
import com.evvorix.xiaozhuo.customview.ScrollLinearLayoutManager
import com.evvorix.xiaozhuo.customview.MyScrollView
import com.evvorix.xiaozhuo.module.numb.NumbActivePresenter
import com.evvorix.xiaozhuo.module.numb.NumbActiveView
import com.evvorix.xiaozhuo.module.numb.adapter.ShakeNumbRecyclerViewAdapter
import com.evvorix.xiaozhuo.module.numb.adapter.StringAdapter
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbFailTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ChangeNumbSuccessTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveBindIdentityDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveGuideDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.NumbActiveSignSuccessDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.OpenPreNumbDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ReceiveNumbActiveCardDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeCardTaskDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbFailTipsDialogFragment
import com.evvorix.xiaozhuo.module.numb.dialog.ShakeNumbSuccessTipsDialogFragment
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AdRegistry
import com.evvorix.xiaozhuo.utils.OneKeyLoginHelper
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.sizeLastChar
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

    /**
     * 凑数字活动
     */
    @SuppressLint("SetTextI18n")
    class NumbActiveActivity : BaseActivity<NumbActiveView, NumbActivePresenter>(), NumbActiveView {

        companion object {
            /**
             * Launches with a bare intent and passes nothing in, because onResume fetches all page
             * state from the presenter.
             */
            fun start(context: Context) {
                context.startActivity(Intent(context, NumbActiveActivity::class.java))
            }
        }

        /**
         * Copied from activityInfo in setMainData and sent with every card and reward request
         * below; both stay 0 until the first main data arrives.
         */
        var quarter = 0
        var period = 0
        /**
         * Set to 5 just before the advert browser page opens; the later "finishShakeCardTask"
         * event passes it to receiveShakeReward as the reward position. Nothing resets it, so it
         * keeps the last value set, starting at 0.
         */
        private var pendingTaskType = 0
        /**
         * Set to 6 before the random red-packet task asks for ad data; getAliPayRewardSuccess
         * later claims the reward with it. Like pendingTaskType, it is not reset after a claim.
         */
        private var pendingRewardType = 0
        /**
         * Latest main data, kept for the current-numbers click that reopens the luck dialog; while
         * it is null that click does nothing.
         */
        @JvmField var mainData: NumbActiveMainDataResponseBean.Data? = null
        /**
         * Non-null while a video reward dialog is up. showVideoRewardDialog uses it to refuse a
         * second one, and uploadCodeSuccess reaches the open one through it.
         */
        private var videoRewardDialog :VideoRewardDialogFragment ?= null
        /**
         * Non-null while the bind dialog is shown. It is cleared both by the dialog's own finish
         * callback and by uploadCodeSuccess, so either path lets a later showBindAlipayDialog open
         * a fresh one.
         */
        var bindAlipayDialog :BindAlipayDialogFragment ?= null
        /**
         * Cached shake-card task dialog. While it is set, setShakeCardTaskData only pushes new
         * data into it; its finish callback clears it so the next response builds a new dialog.
         */
        private var shakeCardTaskDialog :ShakeCardTaskDialogFragment ?= null
        /**
         * Cached change-card task dialog. While it is set, setChangeCardTaskData only calls
         * updateData on it instead of opening another.
         */
        var changeCardTaskDialog :ChangeCardTaskDialogFragment ?= null
        
        /** 跑马灯滚动动画 */
        private var scrollAnimator: ValueAnimator? = null
        /**
         * Counts from the latest main data, card use or card reward, handed to the task dialogs
         * only when they are first created.
         */
        private var shakeCardNum = 0
        private var changeCardNum = 0
        /** 数字移动动画中纵向位移相对横向位移的系数 */
        private val moveScale = 1.2f
        /** 跑马灯列表数据 */
        private val horseRaceLamp: MutableList<String> by lazy { mutableListOf() }
        /**
         * Returns the same list instance as horseRaceLamp, which the adapter also holds, so clear
         * and addAll in setMainData change the adapter's data in place.
         */
        private val horseRaceList: MutableList<String>
            get() = horseRaceLamp

        /** 与 RecyclerView 绑定的适配器 */
        private val horseRaceAdapter by lazy {
            // Built on first access, which happens in initView when it is attached to rv_history,
            // and bound to horseRaceList by reference rather than by copy.
            StringAdapter(
                this,
                horseRaceList
            )
        }

        override fun getLayoutId(): Int = R.layout.activity_numb_active

        /** 创建 MVP 层 Presenter */
        override fun createPresenter(): NumbActivePresenter = NumbActivePresenter()

        /** 创建 MVP 层 View */
        override fun createView(): NumbActiveView = getSelfView()

        /**
         * createView hands the presenter this instance, so presenter results arrive in the
         * NumbActiveView overrides below.
         */
        protected open fun getSelfView(): NumbActiveActivity {
            return this
        }

        /**
         * 更新页面数据并弹出对应弹窗
         */
        override fun setMainData(mainData: NumbActiveMainDataResponseBean.Data) {
            // Hides the loading dialog shown by onResume or noCard before anything else. The text
            // views below are filled straight from the response: the money text gets the "元"
            // suffix before sizeLastChar, and the two tip lines mark their highlight strings
            // inside the sentence with colorLiteral.
            hideLoadingDialog2()
            this.mainData = mainData
            // Saved for task dialogs created later; the card-count labels further down read the
            // response directly.
            shakeCardNum = mainData.userInfo.userShakeCardNum
            changeCardNum = mainData.userInfo.userChangeCardNum
            // Every presenter request that follows, from dialogs or buttons, sends these two
            // values, so they are refreshed on each main data response.
            quarter = mainData.activityInfo.quarter
            period = mainData.activityInfo.period
            //我的数字
            updateMyNumbers(
                mainData.userInfo.userNumber1.toString(),
                mainData.userInfo.number1Status,
                mainData.userInfo.userNumber2.toString(),
                mainData.userInfo.number2Status,
                mainData.userInfo.userNumber3.toString(),
                mainData.userInfo.number3Status
            )
            
            // An empty lamp list changes nothing and leaves the history row and any running scroll
            // as they were. A non-empty one replaces the contents in place. startHorseRaceScroll
            // returns early when the ticker already runs, so repeated resumes do not stack
            // animators.
            if (mainData.horseRaceLamp.isNotEmpty()){
                ViewVisibilityUtils.show(findViewById<LinearLayout>(R.id.ll_history_layout))
                horseRaceList.clear()
                horseRaceList.addAll(mainData.horseRaceLamp)
                horseRaceAdapter.notifyDataSetChanged()
                startHorseRaceScroll()
            }

            //活动金额
            findViewById<TextView>(R.id.activity_numb_active_money_tv).text =
                (mainData.activityInfo.sumMoney + "元").sizeLastChar(18)
            //期数
            findViewById<TextView>(R.id.activity_numb_active_stag_tv).text =
                mainData.activityInfo.quarterTitle
            //简介
            findViewById<TextView>(R.id.activity_numb_active_tips_tv).text =
                mainData.activityInfo.smallTitle
            //发放奖励时间
            findViewById<TextView>(R.id.activity_numb_active_send_reward_time_tv).text =
                mainData.activityInfo.periodTitle + "·" + mainData.activityInfo.sendRewardTitle
            //当前开奖数字
            findViewById<TextView>(R.id.activity_numb_active_current_numb1_tv).text =
                mainData.activityInfo.correctNumber1
            findViewById<TextView>(R.id.activity_numb_active_current_numb2_tv).text =
                mainData.activityInfo.correctNumber2
            findViewById<TextView>(R.id.activity_numb_active_current_numb3_tv).text =
                mainData.activityInfo.correctNumber3
            //中奖提示
            showCongratulation(mainData.userInfo.userLuckText, mainData.userInfo.lotteryLevel)
            //剩余抽数字卡券数量
            findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv).text =
                "剩" + mainData.userInfo.userShakeCardNum + "张"
            //剩余换位置卡
            findViewById<TextView>(R.id.activity_numb_active_change_numb_tv).text =
                "剩" + mainData.userInfo.userChangeCardNum + "张"
            //抽卡辅助文案
            findViewById<TextView>(R.id.activity_numb_active_shake_card_tips_tv).text =
                ("换数字需消耗" + mainData.activityInfo.shakeHighlight).colorLiteral(
                    mainData.activityInfo.shakeHighlight,
                    Color.parseColor("#ff0000")
                )
            //换位置卡辅助文案
            findViewById<TextView>(R.id.activity_numb_active_change_card_tips_tv).text =
                ("，换位置需消耗" + mainData.activityInfo.changeHighlight).colorLiteral(
                    mainData.activityInfo.changeHighlight,
                    Color.parseColor("#ff0000")
                )

            // The flag is written false before any dialog is shown, so the guide opens once per
            // stored preferences even if the user leaves at once. The chain is guide, then the
            // sign dialog when signData.title is non-empty, then the luck dialog when
            // luckPop.userRewardType is non-empty, and a step with empty data is skipped. Example:
            // on a first visit with an empty title and a non-empty reward type, the guide's start
            // action opens the luck dialog directly.
            val isFirstEnter = SpUtil.get("isFirstEnterNumbActive", true) as Boolean
            if (isFirstEnter) {
                SpUtil.put("isFirstEnterNumbActive", false)
                val numbActiveGuideDialog = NumbActiveGuideDialogFragment.newInstance()
                // The guide and the sign-in dialog both move on in onTaskStart.
                numbActiveGuideDialog.setListener(object :TaskActionListener{
                    override fun onTaskStart() {
                        // mainData here is the parameter captured by the listener, not the field,
                        // so the chain shows the data of this call even if a later resume replaces
                        // the field.
                        if (mainData.signData.title != "") {
                            val numbActiveSignSuccessDialog = NumbActiveSignSuccessDialogFragment.newInstance(mainData.signData)
                            numbActiveSignSuccessDialog.setListener(object :TaskActionListener{

                                override fun onTaskStart() {
                                    if (mainData.luckPop.userRewardType != "") {
                                        val openPreNumbDialogFragment = OpenPreNumbDialogFragment.newInstance(mainData.luckPop)
                                        showDialogFragment(openPreNumbDialogFragment)
                                    }
                                }
                            })
                            showDialogFragment(numbActiveSignSuccessDialog)
                        } else {
                            if (mainData.luckPop.userRewardType != "") {
                                val openPreNumbDialogFragment = OpenPreNumbDialogFragment.newInstance(mainData.luckPop)
                                showDialogFragment(openPreNumbDialogFragment)
                            }
                        }
                    }
                })
                showDialogFragment(numbActiveGuideDialog)
            } else {
                // Later visits skip the guide but run the same sign and luck chain. Because
                // onResume refetches every time, these dialogs reappear on each resume as long as
                // the response keeps those fields non-empty.
                if (mainData.signData.title != "") {
                    val numbActiveSignSuccessDialog = NumbActiveSignSuccessDialogFragment.newInstance(mainData.signData)
                    numbActiveSignSuccessDialog.setListener(object :TaskActionListener{
                        override fun onTaskStart() {
                            if (mainData.luckPop.userRewardType != "") {
                                val openPreNumbDialogFragment = OpenPreNumbDialogFragment.newInstance(mainData.luckPop)
                                showDialogFragment(openPreNumbDialogFragment)
                            }
                        }
                    })
                    showDialogFragment(numbActiveSignSuccessDialog)
                } else {
                    if (mainData.luckPop.userRewardType != "") {
                        showDialogFragment(OpenPreNumbDialogFragment.newInstance(mainData.luckPop))
                    }
                }
            }
        }

        /** 更新用户自己的数字展示 */
        private fun updateMyNumbers(
            num1: String,
            status1: Int,
            num2: String,
            status2: Int,
            num3: String,
            status3: Int
        ) {
            // The tag holds the number's finished flag as a Boolean. Readers cast it with "as
            // Boolean", which needs a non-null Boolean, so this method or useCardResponse must
            // have set all three tags before any result dialog, hint or reward dialog reads them.
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text = num1
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag = status1 == 1
            // Finished numbers get the finish drawable. The else branch clears it with resource 0,
            // so a number that turns unfinished loses its mark; the same rule repeats for numbers
            // 2 and 3.
            if (status1 == 1) {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)
                    .setBackgroundResource(R.drawable.ic_numb_active_finish)
            } else {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)
                    .setBackgroundResource(0)
            }
            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text = num2
            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag = status2 == 1
            if (status2 == 1) {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)
                    .setBackgroundResource(R.drawable.ic_numb_active_finish)
            } else {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)
                    .setBackgroundResource(0)
            }
            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text = num3
            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag = status3 == 1
            if (status3 == 1) {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)
                    .setBackgroundResource(R.drawable.ic_numb_active_finish)
            } else {
                findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)
                    .setBackgroundResource(0)
            }
        }

        /** 展示支付宝绑定对话框 */
        private fun showBindAlipayDialog() {
            // Opens at most one bind dialog. The dialog clears the field from its own finish
            // callback, and that is what lets a later call open it again.
            if (bindAlipayDialog == null) {
                val dialog = BindAlipayDialogFragment.newInstance()
                bindAlipayDialog = dialog
                dialog.setListener(object : TaskActionListener {
                    override fun onTaskFinished() {
                        dialog.dismissAllowingStateLoss()
                        bindAlipayDialog = null
                    }
                })
                showDialogFragment(dialog)
            }
        }

        /** 展示视频奖励弹窗 */
        private fun showVideoRewardDialog(data: RespAllAdBean.DataBean) {
            // Ignored while a video reward dialog is already open. The pop data copies the price
            // and ad slot from the response, turns the auth Boolean into 1 or 0, and uses a fixed
            // title.
            if (videoRewardDialog == null) {
                val popData = TaskSuccessInfo.PopItemData().apply {
                    this.price = data.popData.price
                    this.isNeedAlipayAuth = if (data.isNeedAlipayAuth) 1 else 0
                    this.adPlat = data.adInfo.advertPlatform
                    this.adCode = data.adInfo.advertCode
                    this.title = "随机金额红包"
                }
                val dialog = VideoRewardDialogFragment.newInstance(popData)
                // Start opens the bind dialog. Close asks for the reward, which comes back in
                // getAliPayRewardSuccess. Finish only dismisses. Close and finish both clear the
                // field so the dialog can be opened again.
                dialog.setListener(object :TaskActionListener{
                    override fun onTaskStart() {
                        showBindAlipayDialog()
                    }
                    override fun onTaskClosed() {
                        showLoadingDialog2()
                        presenter.requestAliPayReward()
                        dialog.dismissAllowingStateLoss()
                        videoRewardDialog = null
                    }
                    override fun onTaskFinished() {
                        dialog.dismissAllowingStateLoss()
                        videoRewardDialog = null
                    }
                })
                // Stored before showing, so a second ad response arriving meanwhile is rejected by
                // the null check.
                videoRewardDialog = dialog
                showDialogFragment(dialog)
            }
        }

        /** 展示领取奖励成功弹窗 */
        override fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean) {
            // Last step of the random red-packet task: task 6 sets pendingRewardType;
            // requestAdData(4) leads to getAdDataSuccess and the video dialog; that dialog's close
            // calls requestAliPayReward, which ends here. The success dialog's start action then
            // claims the card reward with pendingRewardType.
            hideLoadingDialog2()
            val videoRewardSuccessDialog = VideoRewardSuccessDialogFragment.newInstance(data)
            videoRewardSuccessDialog.setListener(object :TaskActionListener{
                override fun onTaskStart() {
                    super.onTaskStart()
                    presenter.receiveShakeReward(quarter,period,pendingRewardType)
                }
            })
            showDialogFragment(videoRewardSuccessDialog)
        }

        override fun getAdDataSuccess(data: RespAllAdBean.DataBean) {
            hideLoadingDialog2()
            // Only type 1 opens the video dialog; any other type just clears the loading dialog.
            if (data.type == 1) {
                showVideoRewardDialog(data)
            }
        }

        /** 根据最终命中情况展示恭喜提示组件 */
        private fun showCongratulation(text: String, level: Int) {
            // Both congratulation views get the same text, so the plain line and the prize layout
            // stay in step whichever one is visible.
            findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv).text = text
            findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv1).text = text
            //是否中奖
            if (level > 0) {
                ViewVisibilityUtils.hide(findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv))
                ViewVisibilityUtils.show(findViewById<LinearLayout>(R.id.activity_numb_active_my_numb_congratulation_layout))
                when (level) {
                    1 -> findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_no).text =
                        "一等奖"
                    2 -> findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_no).text =
                        "二等奖"
                    3 -> findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_no).text =
                        "三等奖"
                }
            } else {
                ViewVisibilityUtils.show(findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv))
                ViewVisibilityUtils.gone(findViewById<LinearLayout>(R.id.activity_numb_active_my_numb_congratulation_layout))
            }
        }

        /**
         * Second stage of the swap. newPosition holds target slots 1 to 3 for the overlay numbers
         * in the order number 3, number 2, number 1. One animator runs from 0 to three widths, and
         * each third moves one number down by width × 1.2 and sideways by one width toward its
         * slot: left for slot 1, not at all for slot 2, right for slot 3. Example with width
         * 100px: the first stage left all three in the middle column 120px up, so a number bound
         * for slot 1 moves 100px left and 120px down.
         */
        private fun onNumbSlideComplete(animatorView: View, newPosition: List<Int>) {
            // With no real number view to measure, the real views are made visible again and the
            // slide is skipped.
            if (findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv) == null) {
                setNumbViewsHidden(false)
                return
            }
            // Column spacing measured between the real first and second numbers. With evenly
            // spaced numbers it is also the gap to the third.
            val width = findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).x -
                    findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).x
            // Read after the first stage, so startX is the middle column where overlay number 1
            // ended, and startY is the raised row all three now share.
            val startX = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x
            val startY = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y
            val valueAnimator = ValueAnimator.ofFloat(0f, width * 3)
            valueAnimator.addUpdateListener { va ->
                val currentVal = va.animatedValue as Float
                // The first third moves overlay number 3, which holds the old third number, to
                // newPosition[0]. Later thirds subtract width or 2 × width so that each number's
                // own move also starts from 0.
                if (currentVal < width) {
                    if (newPosition.first() == 1) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x =
                            startX - currentVal
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y =
                            startY + currentVal * moveScale
                    } else if (newPosition.first() == 2) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y =
                            startY + currentVal * moveScale
                    } else {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x =
                            startX + currentVal
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y =
                            startY + currentVal * moveScale
                    }
                } else if (currentVal < width * 2) {
                    val temp = currentVal - width
                    if (newPosition[1] == 1) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.x =
                            startX - temp
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y =
                            startY + temp * moveScale
                    } else if ( newPosition[1] == 2) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y =
                            startY + temp * moveScale
                    } else {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.x =
                            startX + temp
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y =
                            startY + temp * moveScale
                    }
                } else {
                    val temp = currentVal - width * 2
                    if (newPosition[2] == 1) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x =
                            startX - temp
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y =
                            startY + temp * moveScale
                    } else if (newPosition[2] == 2) {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y =
                            startY + temp * moveScale
                    } else {
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x =
                            startX + temp
                        animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y =
                            startY + temp * moveScale
                    }
                }
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Skipped once the activity is finishing. Otherwise the real views return, the
                // overlay leaves the decor view it was added to, and bounceNumbAt(0) pulses all
                // three numbers before showing the change result dialog.
                override fun onAnimationEnd(animation: Animator) {
                    if (isFinishing || isDestroyed) return
                    setNumbViewsHidden(false)
                    (window?.decorView as ViewGroup).removeView(animatorView)
                    bounceNumbAt(0)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // 1000 ms, linear, after a 300 ms pause, so each number moves for about 333 ms.
            valueAnimator.duration = 1000
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.startDelay = 300
            valueAnimator.start()
        }

        /**
         * First stage of the swap. Three 300 ms animators run one after another, and each lifts
         * one overlay number by width × 1.2 into the middle column: number 1 moves right, number 2
         * goes straight up, number 3 moves left. Only the last animator's end works out the target
         * slots and starts onNumbSlideComplete.
         */
        private fun playNumbSwapAnimation(
            animatorView: View,
            oldNumber2: String,
            oldNumber3: String,
            newNumber1: String,
            newNumber2: String
        ) {
            val width = findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).x -
                    findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).x
            val startX = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x
            // Start of overlay number 3, which moves left by one width to reach the middle column.
            val startX2 = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).x
            val startY = animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y

            val valueAnimator = ValueAnimator.ofFloat(0f, width)
            valueAnimator.addUpdateListener { va ->
                val currentVal = va.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.x =
                    startX + currentVal
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv)?.y =
                    startY - currentVal * moveScale
            }
            valueAnimator.duration = 300
            valueAnimator.interpolator = LinearInterpolator()

            val valueAnimator2 = ValueAnimator.ofFloat(0f, width)
            valueAnimator2.addUpdateListener { va ->
                val currentVal = va.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv)?.y =
                    startY - currentVal * moveScale
            }
            valueAnimator2.duration = 300
            valueAnimator2.interpolator = LinearInterpolator()

            val valueAnimator3 = ValueAnimator.ofFloat(0f, width)
            valueAnimator3.addUpdateListener { va ->
                val currentVal = va.animatedValue as Float
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.x =
                    startX2 - currentVal
                animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv)?.y =
                    startY - currentVal * moveScale
            }
            valueAnimator3.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (isFinishing || isDestroyed) return
                    //最终位置
                    val newPosition = ArrayList<Int>()
                    // Target slots come from matching old numbers against the new first and second
                    // numbers. Old number 3 goes to the slot holding its value, otherwise slot 3.
                    // Old number 2 takes a matching slot that is still free, otherwise 3, or 2 if
                    // 3 is taken. Old number 1 takes the slot left over. Each step avoids taken
                    // slots, so the list is always a permutation of 1, 2 and 3; with repeated
                    // digits, the first match wins.
                    if (oldNumber3 == newNumber1) {
                        newPosition.add(1)
                    } else if (oldNumber3 == newNumber2) {
                        newPosition.add(2)
                    } else {
                        newPosition.add(3)
                    }

                    // Example: old 4, 7, 9 and new 9, 4, 7. Old 9 equals new number 1, giving slot
                    // 1. Old 7 matches neither new 9 nor new 4, and 3 is free, giving slot 3. The
                    // remaining slot 2 goes to old 4. The result [1, 3, 2] lays out 9, 4, 7.
                    if (oldNumber2 == newNumber1 && !newPosition.contains(1)) {
                        newPosition.add(1)
                    } else if (oldNumber2 == newNumber2 && !newPosition.contains(2)) {
                        newPosition.add(2)
                    } else {
                        newPosition.add(if (newPosition.contains(3)) 2 else 3)
                    }

                    if (!newPosition.contains(1)) {
                        newPosition.add(1)
                    } else if (!newPosition.contains(2)) {
                        newPosition.add(2)
                    } else {
                        newPosition.add(3)
                    }

                    onNumbSlideComplete(animatorView, newPosition)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            valueAnimator3.duration = 300
            valueAnimator3.interpolator = LinearInterpolator()
            // Played in sequence, so the lift takes 900 ms before the second stage's 300 ms pause
            // and 1000 ms slide.
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(valueAnimator, valueAnimator2, valueAnimator3)
            animatorSet.start()
        }

        /** 按最新数字执行滑动动画 */
        private fun playNumbSwapAnimations(
            animatorView: View,
            oldNumber2: String,
            oldNumber3: String,
            newNumber1: String,
            newNumber2: String
        ) {
            // Passes the arguments straight through to playNumbSwapAnimation.
            playNumbSwapAnimation(animatorView, oldNumber2, oldNumber3, newNumber1, newNumber2)
        }

        /**
         * Pulses 1 → 1.15 → 1 over 700 ms. Position 0 scales all three numbers and then shows the
         * change result dialog. Positions 1 to 3 scale only that number and then show the shake
         * success or fail dialog, chosen by that number's finished tag. Any other position only
         * re-enables the change button at the end.
         */
        private fun bounceNumbAt(position: Int) {
            val valueAnimator = ValueAnimator.ofFloat(1f, 1.15f, 1f)
            valueAnimator.addUpdateListener { va ->
                val scale = va.animatedValue as Float
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleY =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleY =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleY =
                            scale
                    }
                    1 -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.scaleY =
                            scale
                    }
                    2 -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.scaleY =
                            scale
                    }
                    3 -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleX =
                            scale
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.scaleY =
                            scale
                    }
                }
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Nothing runs once the activity is finishing or destroyed, so no dialog is
                    // shown on a dead screen.
                    if (isFinishing || isDestroyed) return
                    when (position) {
                        0 -> showChangeResultDialog()
                        1 -> {
                            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                                if (it.tag as Boolean) {
                                    showShakeSuccessDialog(it.text.toString())
                                } else {
                                    showShakeFailDialog(it.text.toString())
                                }
                            }
                        }
                        2 -> {
                            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.let {
                                if (it.tag as Boolean) {
                                    showShakeSuccessDialog(it.text.toString())
                                } else {
                                    showShakeFailDialog(it.text.toString())
                                }
                            }
                        }
                        3 -> {
                            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.let {
                                if (it.tag as Boolean) {
                                    showShakeSuccessDialog(it.text.toString())
                                } else {
                                    showShakeFailDialog(it.text.toString())
                                }
                            }
                        }
                    }
                    // Re-enabled after every bounce, including shake bounces. This undoes the
                    // disable that useCardResponse applies before a swap animation.
                    findViewById<ImageView>(R.id.activity_numb_active_change_button)?.isClickable =
                        true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            valueAnimator.duration = 700
            valueAnimator.start()
        }

        /**
         * 使用 [ValueAnimator] 实现 RecyclerView 的持续滚动
         */
        private fun startHorseRaceScroll() {
            // A running ticker is left alone, so repeated setMainData calls keep a single
            // animator.
            if (scrollAnimator?.isRunning == true) return
            //需要循环的动画
            scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {

                // The animated value is unused; the animator only supplies frame callbacks. Each
                // frame scrolls rv_history by 2px, so the speed follows the frame rate, about
                // 120px per second at 60 frames. The maximum duration and infinite repeat keep it
                // going until stopHorseRaceScroll cancels it.
                addUpdateListener {
                    // Looked up on every frame with a safe call, so a missing list turns frames
                    // into no-ops.
                    findViewById<RecyclerView>(R.id.rv_history)?.apply {
                        // 每帧移动 2px
                        scrollBy(2, 0)
                    }
                }
                duration = Long.MAX_VALUE
                interpolator = LinearInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            scrollAnimator?.start()
        }
        
        /** 滚动我的数字到指定位置，列表每 10 项为一圈，至少滚动 7 项 */
        private fun scrollNumbToPosition(number: Int, oldNum: Int, useNum: Int){
            // For the chosen wheel, the first fully visible item gives curItem, and curItem % 10
            // is the digit it shows in the ten-item loop. The forward distance to useNum is useNum
            // − loopCur when that is positive, otherwise 10 more; when the distance is under 7,
            // another 10 is added, so every spin moves between 7 and 16 items. Examples from item
            // 23 (digit 3): useNum 5 gives 2, which is too short, so the target is 35; useNum 1
            // gives 8, target 31; useNum 3 gives 10, a full turn to 33.
            when (number) {
                1 -> {
                    //我的数字1
                    val scrollRv1 = findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)
                    val vLm1 = scrollRv1.layoutManager as LinearLayoutManager
                    val curItem1 = vLm1.findFirstCompletelyVisibleItemPosition()
                    val loopCur1 = curItem1 % 10
                    if (useNum > loopCur1) {
                        if (useNum - loopCur1 >= 7){
                            val anewNum = curItem1 + useNum - loopCur1
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem1 + useNum - loopCur1 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    } else {
                        if (10 + useNum - loopCur1 >= 7){
                            val anewNum = curItem1 + 10 + useNum - loopCur1
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem1 + 10 + useNum - loopCur1 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    }
                }
                // Same arithmetic as the first wheel, applied to wheel 2.
                2 -> {
                    //我的数字2
                    val scrollRv2 = findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)
                    val vLm2 = scrollRv2.layoutManager as LinearLayoutManager
                    val curItem2 = vLm2.findFirstCompletelyVisibleItemPosition()
                    val loopCur2 = curItem2 % 10
                    if (useNum > loopCur2) {
                        if (useNum - loopCur2 >= 7){
                            val anewNum = curItem2 + useNum - loopCur2
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem2 + useNum - loopCur2 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    } else {
                        if (10 + useNum - loopCur2 >= 7){
                            val anewNum = curItem2 + 10 + useNum - loopCur2
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem2 + 10 + useNum - loopCur2 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    }
                }
                // Same arithmetic as the first wheel, applied to wheel 3.
                3 -> {
                    //我的数字3
                    val scrollRv3 = findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)
                    val vLm3 = scrollRv3.layoutManager as LinearLayoutManager
                    val curItem3 = vLm3.findFirstCompletelyVisibleItemPosition()
                    val loopCur3 = curItem3 % 10
                    if (useNum > loopCur3) {
                        if (useNum - loopCur3 >= 7){
                            val anewNum = curItem3 + useNum - loopCur3
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem3 + useNum - loopCur3 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    } else {
                        if (10 + useNum - loopCur3 >= 7){
                            val anewNum = curItem3 + 10 + useNum - loopCur3
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).smoothScrollToPosition(anewNum)
                        }else{
                            val anewNum = curItem3 + 10 + useNum - loopCur3 + 10
                            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).smoothScrollToPosition(anewNum)
                        }
                    }
                }
            }
        }

        /** 停止滚动 */
        private fun stopHorseRaceScroll() {
            // Cancelled and dropped, so a later startHorseRaceScroll builds a new ticker instead
            // of finding a finished one.
            scrollAnimator?.cancel()
            scrollAnimator = null
        }

        /**
         * Calls hideDialogFragment, then moves the hand animation to the first unfinished number:
         * under number 1; centred on the parent for number 2 (constraint 0 is ConstraintLayout's
         * parent id); or spanning from number 3 to the parent's right edge for number 3. When all
         * three are finished the position stays as last set, but the animation is still shown.
         */
        private fun showHandClickHint() {
            hideDialogFragment()
            //动态修改位置
            val lottieAnimationView = findViewById<LottieAnimationView>(R.id.numb_hand_click)
            val constraintLayoutParams =
                (lottieAnimationView.layoutParams as ConstraintLayout.LayoutParams)
            val numb1IsSuccess = findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean
            val numb2IsSuccess = findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean
            val numb3IsSuccess = findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean
            if (!numb1IsSuccess) {
                constraintLayoutParams.leftToLeft = R.id.activity_numb_active_my_numb1_tv
                constraintLayoutParams.rightToRight = R.id.activity_numb_active_my_numb1_tv
                lottieAnimationView.layoutParams = constraintLayoutParams
            } else if(!numb2IsSuccess) {
                constraintLayoutParams.leftToLeft = 0
                constraintLayoutParams.rightToRight = 0
                lottieAnimationView.layoutParams = constraintLayoutParams
            } else if(!numb3IsSuccess){
                constraintLayoutParams.leftToLeft = R.id.activity_numb_active_my_numb3_tv
                constraintLayoutParams.rightToRight = 0
                lottieAnimationView.layoutParams = constraintLayoutParams
            }
            //演示位置
            ViewVisibilityUtils.show(lottieAnimationView)
            // Hidden again 4 s later. The delayed task looks the view up again with a safe call,
            // so it does nothing once the view is gone.
            android.os.Handler().postDelayed({
                findViewById<LottieAnimationView>(R.id.numb_hand_click)?.let {
                    ViewVisibilityUtils.gone(it)
                }
            }, 4000)
        }

        /**
         * Same 4 s hint for the second hand animation, shown at its layout position; it follows
         * the change result dialogs.
         */
        private fun showHandClick2Hint() {
            hideDialogFragment()
            //演示位置
            ViewVisibilityUtils.show(findViewById<LottieAnimationView>(R.id.numb_hand_click2))
            android.os.Handler().postDelayed({
                findViewById<LottieAnimationView>(R.id.numb_hand_click2)?.let {
                    ViewVisibilityUtils.gone(it)
                }
            }, 4000)
        }

        /**
         * isAllSuccess is true only when all three tags are true, and a false first tag
         * short-circuits the other two. The dialog gets the number, the plain congratulation text
         * and that flag, and its start action shows the hand hint.
         */
        private fun showShakeSuccessDialog(number: String) {
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                val isAllSuccess = if (it.tag as Boolean){
                    findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean && findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean
                }else{
                    false
                }
                val numbActiveShakeSuccessDialog = ShakeNumbSuccessTipsDialogFragment.newInstance(number,findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv).text.toString(),isAllSuccess)
                numbActiveShakeSuccessDialog.setListener(object :TaskActionListener{
                    override fun onTaskStart() {
                        super.onTaskStart()
                        showHandClickHint()
                    }
                })
                showDialogFragment(numbActiveShakeSuccessDialog)
            }
        }

        /**
         * The outer lookup of number 1 only guards against a missing view; the fail dialog needs
         * just the number.
         */
        private fun showShakeFailDialog(number: String) {
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                val numbActiveShakeFailDialog = ShakeNumbFailTipsDialogFragment.newInstance(number)
                numbActiveShakeFailDialog.setListener(object :TaskActionListener{
                    override fun onTaskStart() {
                        super.onTaskStart()
                        showHandClickHint()
                    }
                })
                showDialogFragment(numbActiveShakeFailDialog)
            }
        }

        /**
         * When none of the three numbers is finished, the fail dialog lists them. When at least
         * one is, the success dialog gets each number with its flag plus the congratulation text.
         * Either dialog leads to the second hand hint.
         */
        private fun showChangeResultDialog() {
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                if (!(it.tag as Boolean) && !(findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean) && !(findViewById<TextView>(
                        R.id.activity_numb_active_my_numb3_tv
                    ).tag as Boolean)
                ) {
                    val changeFailDialog = ChangeNumbFailTipsDialogFragment.newInstance(
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString(),
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text.toString(),
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString()
                    )
                    changeFailDialog.setListener(object :TaskActionListener{
                        override fun onTaskStart() {
                            super.onTaskStart()
                            showHandClick2Hint()
                        }
                    })
                    showDialogFragment(changeFailDialog)
                } else {
                    val changeSuccessDialog = ChangeNumbSuccessTipsDialogFragment.newInstance(
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text.toString(),
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean,
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text.toString(),
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean,
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text.toString(),
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean,
                        findViewById<TextView>(R.id.activity_numb_active_my_numb_congratulation_tv).text.toString()
                    )
                    changeSuccessDialog.setListener(object :TaskActionListener{
                        override fun onTaskStart() {
                            super.onTaskStart()
                            showHandClick2Hint()
                        }
                    })
                    showDialogFragment(changeSuccessDialog)
                }
            }
        }

        /**
         * Adds the overlay to the window's decor view so it covers the whole screen and its
         * children can be placed with screen coordinates. The order matters: old numbers are
         * written, overlay numbers are aligned on the real ones, the real views are hidden, and
         * then the swap plays. The real views come back only when the slide ends.
         */
        @SuppressLint("InflateParams")
        private fun showChangeResultAnimation(
            oldNumber1: String,
            oldNumber2: String,
            oldNumber3: String,
            newNumber1: String,
            newNumber2: String,
            newNumber3: String
        ) {
            val inflate =
                LayoutInflater.from(this).inflate(R.layout.dialog_numb_active_anim, null, false)
            (window?.decorView as ViewGroup).addView(inflate)
            // 拦截动画期间的点击，800ms 内的重复点击忽略
            inflate.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The listener only records the click time. Having any click listener makes the
                // overlay consume taps, so the page underneath gets none while the animation runs.
                if (currentTimeMillis - inflate.getLastClickTime() > 800L || inflate is Checkable) {
                    inflate.setLastClickTime(currentTimeMillis)
                }
            }
            updateOverlayNumbs(inflate, oldNumber1, oldNumber2, oldNumber3)
            alignOverlayNumbs(inflate)
            setNumbViewsHidden(true)
            playNumbSwapAnimations(inflate, oldNumber2, oldNumber3, newNumber1, newNumber2)
        }

        @SuppressLint("InflateParams")
        fun showGuideOverlay() {
            findViewById<MyScrollView>(R.id.scroll_view).post {
                findViewById<MyScrollView>(R.id.scroll_view).scrollBy(0, 10)
                val inflate =
                    LayoutInflater.from(this).inflate(R.layout.dialog_numb_active_guide, null, false)
                inflate.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - inflate.getLastClickTime() > 800L || inflate is Checkable) {
                        inflate.setLastClickTime(currentTimeMillis)
                    }
                }
                val tagView = inflate.findViewById<View>(R.id.tag_view)
                // Tapping tag_view removes the overlay, logs an analytics event through
                // MobclickAgent, and calls the second shake button's click handler. That handler
                // spends a card on number 2, subject to the button's own 800 ms window.
                tagView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - tagView.getLastClickTime() > 800L || tagView is Checkable) {
                        tagView.setLastClickTime(currentTimeMillis)
                        (window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).removeView(inflate)
                        MobclickAgent.onEvent(this@NumbActiveActivity, "numb_active_guide_complete_count")
                        findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv)?.callOnClick()
                    }
                }
                (window?.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content).addView(inflate)
            }
        }

        /**
         * On the first response the dialog is built with task, rewardPosition and the saved
         * shakeCardNum. Later responses only pass data to setTaskData and ignore the other two
         * arguments until the dialog's finish callback clears the cache.
         */
        override fun setShakeCardTaskData(
            data: NumbActiveShakeCardTaskResponseBean.Data,
            task: Int,
            rewardPosition: Int
        ) {
            hideLoadingDialog2()
            if (shakeCardTaskDialog == null) {
                val dialog = ShakeCardTaskDialogFragment.newInstance(data,task,rewardPosition,shakeCardNum)
                dialog.setListener(object :TaskActionListener{
                    override fun onShakeCardTask(task: NumbActiveShakeCardTaskResponseBean.Data.TaskList.Task) {
                        // rewardStatus 0 starts the task according to its rewardPosition, 1 claims
                        // its reward with that position, and any other status does nothing.
                        when(task.rewardStatus){
                            0 -> { //去完成
                                when(task.rewardPosition){
                                    1 -> {//一键登录
                                        showLoadingDialog2()
                                        // Login callbacks are moved to the main thread through
                                        // lifecycleScope, which is cancelled once the activity is
                                        // destroyed. A token goes to uploadMobileToken; a failure
                                        // only hides the loading dialog.
                                        OneKeyLoginHelper.login(object :OneKeyLoginManager.OneKeyLoginCallback{
                                            override fun onTokenSuccess(token: String) {
                                                lifecycleScope.launch(Dispatchers.Main) {
                                                    presenter.uploadMobileToken(token)
                                                }
                                            }

                                            override fun onTokenFailed(result: String) {
                                                lifecycleScope.launch(Dispatchers.Main) {
                                                    hideLoadingDialog2()
                                                }
                                            }
                                        })
                                        OneKeyLoginManager.dismissLoading()
                                    }
                                    2 -> {
                                        val bindIdentityDialog = NumbActiveBindIdentityDialogFragment.newInstance()
                                        bindIdentityDialog.setListener(object :TaskActionListener{
                                            override fun onTaskStart() {
                                                // The browser opens only when the task has a URL,
                                                // which is passed with the keyword as extras.
                                                if (task.openUrl.isNotEmpty()){
                                                    val intent = Intent(this@NumbActiveActivity, AdvertBrowserActivity::class.java)
                                                    intent.putExtra("url", task.openUrl)
                                                    intent.putExtra("matchingText", task.keyWord)
                                                    startActivity(intent)
                                                }
                                            }
                                        })
                                        showDialogFragment(bindIdentityDialog)
                                    }
                                    3 -> { //看广告
                                        showLoadingDialog2()
                                        // The outcome is handled by ShakeRewardUiCallback, which
                                        // receives this activity and the task.
                                        RewardAdvertHelper.showRewardAdvert(dialog.requireActivity(),task.adPlatform,task.adCode,task.adPosition,false,false,ShakeRewardUiCallback(this@NumbActiveActivity, task))
                                    }
                                    4 -> { //看语音广告
                                        showLoadingDialog2()
                                        AdManager.loadVoiceAd2(dialog.requireActivity(),"",task.voiceId,ShakeRewardAdCallback(this@NumbActiveActivity, task))
                                    }
                                    5 -> { //广告浏览页面
                                        // Recorded before leaving, so the finish event can claim
                                        // the browse reward with position 5 when it arrives.
                                        pendingTaskType = 5
                                        val intent = Intent(dialog.requireContext(), AdvertBrowserActivity::class.java)
                                        intent.putExtra("url", task.openUrl)
                                        intent.putExtra("matchingText", task.keyWord)
                                        dialog.startActivity(intent)
                                    }
                                    6 -> { //看随机红包奖励
                                        // Starts the red-packet flow that ends in
                                        // getAliPayRewardSuccess; 4 is the argument given to
                                        // requestAdData.
                                        pendingRewardType = 6
                                        showLoadingDialog2()
                                        presenter.requestAdData(4)
                                    }
                                    else -> {
                                        // Any other position closes the task dialog and posts
                                        // through EventDispatcher instead.
                                        dialog.dismissAllowingStateLoss()
                                        EventDispatcher.postPeckOneWithEmptyData()
                                    }
                                }
                            }
                            1 -> { //去领取
                                presenter.receiveShakeReward(quarter,period,task.rewardPosition)
                            }
                        }
                    }

                    // Clearing here lets the next shake-card response create a fresh dialog with
                    // the shakeCardNum current at that time.
                    override fun onTaskFinished() {
                        shakeCardTaskDialog = null
                    }
                })
                shakeCardTaskDialog = dialog
                showDialogFragment(dialog)
            } else {
                shakeCardTaskDialog?.setTaskData(data)
            }
        }

        override fun setChangeCardTaskData(
            data: NumbActiveChangeCardTaskResponseBean.Data,
            task: Int,
            rewardPosition: Int
        ) {
            // Mirrors setShakeCardTaskData: the dialog is built once with changeCardNum and
            // afterwards only receives updateData. Its listener logic lives in
            // ChangeCardTaskListener, which is given the dialog and this activity.
            hideLoadingDialog2()
            if (changeCardTaskDialog == null) {
                val dialog = ChangeCardTaskDialogFragment.newInstance(data,task,rewardPosition,changeCardNum)
                dialog.setListener(ChangeCardTaskListener(dialog, this@NumbActiveActivity))
                changeCardTaskDialog = dialog
                showDialogFragment(dialog)
            } else {
                changeCardTaskDialog?.updateData(data)
            }
        }

        override fun setReceiveCardTaskReward(data: ReceiveCardRewardBean.Data) {
            // Same all-finished rule as the shake success dialog: true only when all three number
            // tags are true.
            val isAllSuccess = if (findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag as Boolean){
                findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag as Boolean && findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag as Boolean
            }else{
                false
            }
            // The dialog gets the granted counts and that flag; its start action shows the hand
            // hint and dismisses the dialog.
            val receiveCardDialog = ReceiveNumbActiveCardDialogFragment.newInstance(data.shakeCardNum,data.changeCardNum,isAllSuccess)
            receiveCardDialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    super.onTaskStart()
                    showHandClickHint()
                    receiveCardDialog.dismissAllowingStateLoss()
                }
            })
            // After the dialog opens, a nonzero shake-card grant requests the shake-card task
            // list; otherwise a nonzero change-card grant requests the change-card list; with zero
            // of both, nothing follows. Example: 1 shake card and 2 change cards triggers only
            // requestShakeCard. A cached task dialog just receives the new data.
            showDialogFragment(receiveCardDialog)
            //如果有抽卡卡券 直接跳转抽卡
            if (data.shakeCardNum != 0){
                presenter.requestShakeCard(quarter,period)
            }else if (data.changeCardNum != 0){//如果有换位卡直接跳转换位卡
                presenter.requestChangeCard(quarter,period)
            }
            // 更新卡券信息
            shakeCardNum = data.totalShakeCardNum
            // Counts come from the totals in the response, not from adding the grant to the old
            // counts.
            changeCardNum = data.totalChangeCardNum
            findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv).text =
                "剩" + data.totalShakeCardNum + "张"
            //剩余换位置卡
            findViewById<TextView>(R.id.activity_numb_active_change_numb_tv).text =
                "剩" + data.totalChangeCardNum + "张"
        }

        override fun setMobileResult(errCode: Int) {
            // Forwards the received code as the third argument of receiveShakeReward, the slot
            // that other calls fill with a reward position.
            presenter.receiveShakeReward(quarter, period, errCode)
        }

        override fun uploadCodeSuccess() {
            // After a successful upload, the open video dialog stops asking for auth, and the bind
            // dialog closes with its field cleared so it can open again.
            videoRewardDialog?.setNeedAlipayAuth(false)
            bindAlipayDialog?.dismissAllowingStateLoss()
            bindAlipayDialog = null
            hideLoadingDialog2()
        }

        override fun useCardResponse(data: UseCardResponseBean.Data, changePosition: String?) {
            // Type 1 updates the one number chosen by changeNum ("1" to "3"): its text and flag
            // are set, and its wheel is spun to the new digit; the wheel's idle callback then
            // bounces it and opens the shake result dialog. Other types disable the change button
            // and play the overlay swap from the old three numbers to the new ones.
            if (data.type == 1) {
                when (data.changeNum) {
                    "1" -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).text = data.successChangeNum
                        findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).tag = data.number1Status == 1
                        // toInt throws on non-numeric text. The catch skips the spin, so the wheel
                        // never goes idle again for this card and no result dialog follows.
                        try {
                            scrollNumbToPosition(1, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                        } catch (e: Exception) {
                            // 数字无法解析时不滚动
                        }
                    }
                    "2" -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).text = data.successChangeNum
                        findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).tag = data.number2Status == 1
                        try {
                            scrollNumbToPosition(2, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                        } catch (e: Exception) {
                            // 数字无法解析时不滚动
                        }
                    }
                    "3" -> {
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).text = data.successChangeNum
                        findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).tag = data.number3Status == 1
                        try {
                            scrollNumbToPosition(3, data.oldChangeNum.toInt(), data.successChangeNum.toInt())
                        } catch (e: Exception) {
                            // 数字无法解析时不滚动
                        }
                    }
                }
                // All three numbers and flags are rewritten afterwards, so the final text and
                // finish marks come from the full response.
                updateMyNumbers(
                    data.userNumber1, data.number1Status,
                    data.userNumber2, data.number2Status,
                    data.userNumber3, data.number3Status
                )
            } else {
                updateMyNumbers(
                    data.userNumber1, data.number1Status,
                    data.userNumber2, data.number2Status,
                    data.userNumber3, data.number3Status
                )
                // Stays unclickable until bounceNumbAt's end re-enables it, so the button cannot
                // start another swap while this one plays.
                findViewById<ImageView>(R.id.activity_numb_active_change_button)?.isClickable = false
                showChangeResultAnimation(
                    data.oldChangeNum1, data.oldChangeNum2, data.oldChangeNum3,
                    data.successChangeNum1, data.successChangeNum2, data.successChangeNum3
                )
            }
            // Card counts arrive as strings and are parsed with toInt; the labels below show the
            // raw strings.
            shakeCardNum = data.userShakeCardNum.toInt()
            changeCardNum = data.userChangeCardNum.toInt()
            findViewById<TextView>(R.id.activity_numb_active_shake_numb_tv).text =
                "剩" + data.userShakeCardNum + "张"
            findViewById<TextView>(R.id.activity_numb_active_change_numb_tv).text =
                "剩" + data.userChangeCardNum + "张"
            // Refreshed last, so the prize text matches the numbers after this card.
            showCongratulation(data.userLuckText, data.lotteryLevel)
        }

        override fun noCard(code: Int) {
            // 110003 and 110004 reopen the shake-card or change-card task list through those
            // icons' click handlers, subject to their 800 ms window. Any other code shows the
            // loading dialog and reloads main data.
            if (code == 110003){
                findViewById<ImageView>(R.id.activity_numb_active_shake_iv).callOnClick()
            }else if(code == 110004){
                findViewById<ImageView>(R.id.activity_numb_active_change_iv).callOnClick()
            }else{
                showLoadingDialog2()
                presenter.requestMainData()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Only the status bar and the views and listeners are set up here; page data is loaded
            // later, in onResume.
            StatusBarUtils.setTransparent(this)
            initView()
            initListener()
        }

        /** 初始化列表、适配器与广告 */
        private fun initView() {
            // EventBus delivers the latest stored sticky EventBusEntity during register, so a
            // stored event is handled before onResume has requested the first main data.
            EventBus.getDefault().register(this)
            // Horizontal, so the ticker's scrollBy(2, 0) moves the history strip sideways.
            findViewById<RecyclerView>(R.id.rv_history).layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
            findViewById<RecyclerView>(R.id.rv_history).adapter = horseRaceAdapter
            // Each wheel gets a ScrollLinearLayoutManager and a PagerSnapHelper, so a scroll
            // settles on a single item; scrollNumbToPosition reads the first fully visible item
            // after such a settle.
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).layoutManager = ScrollLinearLayoutManager(this,120f)
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).adapter = ShakeNumbRecyclerViewAdapter(this)
            PagerSnapHelper().attachToRecyclerView(findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv))
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).layoutManager = ScrollLinearLayoutManager(this,120f)
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).adapter = ShakeNumbRecyclerViewAdapter(this)
            PagerSnapHelper().attachToRecyclerView(findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv))
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).layoutManager = ScrollLinearLayoutManager(this,120f)
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).adapter = ShakeNumbRecyclerViewAdapter(this)
            PagerSnapHelper().attachToRecyclerView(findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv))
            // When the banner result arrives, a BannerAdvertLifecycle observer for it is tied to
            // this activity's lifecycle.
            AdRegistry.showBannerWithListener(this, 31, 330, 50, findViewById<CustomBannerLayout>(R.id.dialog_advert_layout), ResultListener {
                lifecycle.addObserver(BannerAdvertLifecycle(it))
            })
        }

        /** 各按钮点击均忽略 800ms 内的重复点击 */
        private fun initListener() {
            // Every handler here uses the same guard: the click runs only if more than 800 ms have
            // passed since the time stored on that view, or if the view is Checkable. The stored
            // time is updated only when the click runs.
            findViewById<ImageView>(R.id.back_iv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        finish()
                    }
                }
            }
            // The three shake buttons spend a card on their own number with useCard("1", slot);
            // the answer arrives in useCardResponse.
            findViewById<TextView>(R.id.activity_numb_active_numb1_shake_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        presenter.useCard("1", "1")
                    }
                }
            }
            findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        presenter.useCard("1", "2")
                    }
                }
            }
            findViewById<TextView>(R.id.activity_numb_active_numb3_shake_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        presenter.useCard("1", "3")
                    }
                }
            }
            // Spends a position-change card. useCardResponse may disable this button until the
            // swap finishes.
            findViewById<ImageView>(R.id.activity_numb_active_change_button).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        presenter.useCard("2")
                    }
                }
            }

            findViewById<TextView>(R.id.activity_numb_active_current_numb_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        // Does nothing until main data has arrived.
                        mainData?.let { data ->
                            showDialogFragment(OpenPreNumbDialogFragment.newInstance(data.luckPop))
                        }
                    }
                }
            }

            // Both card icons open their task list through the presenter, answered by
            // setShakeCardTaskData or setChangeCardTaskData; noCard also triggers these handlers.
            findViewById<ImageView>(R.id.activity_numb_active_shake_iv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        showLoadingDialog2()
                        presenter.requestShakeCard(quarter, period)
                    }
                }
            }
            findViewById<ImageView>(R.id.activity_numb_active_change_iv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        showLoadingDialog2()
                        presenter.requestChangeCard(quarter, period)
                    }
                }
            }
            findViewById<TextView>(R.id.activity_numb_active_rule_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        // Opens the guide without a listener, so no sign or luck dialog follows
                        // it.
                        showDialogFragment(NumbActiveGuideDialogFragment.newInstance())
                    }
                }
            }
            findViewById<TextView>(R.id.activity_numb_active_way_tv).apply {
                setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        showGuideOverlay()
                    }
                }
            }
            
            // SETTLING disables this wheel's shake button and hides the number and finish mark, so
            // only the spinning wheel shows. IDLE restores them and calls bounceNumbAt(1), which
            // opens the result dialog. Dragging is ignored, and every settle ends in the bounce,
            // not just one driven by a card.
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv).addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when(newState){
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb1_shake_tv).isClickable = true
                            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            bounceNumbAt(1)
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb1_shake_tv).isClickable = false
                            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                        }
                    }
                }
            })

            // Same handling for wheel 2, ending in bounceNumbAt(2).
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv).addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when(newState){
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv).isClickable = true
                            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            bounceNumbAt(2)
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb2_shake_tv).isClickable = false
                            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                        }
                    }
                }
            })

            // Same handling for wheel 3, ending in bounceNumbAt(3).
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv).addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when(newState){
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb3_shake_tv).isClickable = true
                            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.let {
                                ViewVisibilityUtils.show(it)
                            }
                            bounceNumbAt(3)
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            findViewById<TextView>(R.id.activity_numb_active_numb3_shake_tv).isClickable = false
                            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                            findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.let {
                                ViewVisibilityUtils.hide(it)
                            }
                        }
                    }
                }
            })
        }

        override fun onResume() {
            super.onResume()
            // Main data reloads on every resume, so returning from the browser, an ad or another
            // screen refreshes numbers and card counts. This is also what re-runs the sign and
            // luck dialog chain.
            showLoadingDialog2()
            presenter.requestMainData()
        }

        override fun onDestroy() {
            super.onDestroy()
            // Unregisters to match initView and cancels the lamp ticker, whose infinite repeat
            // would otherwise keep scheduling frames.
            EventBus.getDefault().unregister(this)
            stopHorseRaceScroll()
        }

        /**
         * Delivered on the main thread. Sticky events stay stored after delivery unless removed,
         * so the two handled events are removed here and a new instance does not receive them again.
         */
        @Subscribe(threadMode = ThreadMode.MAIN ,sticky = true)
        fun onEvent(event: EventBusEntity){
            if (event.msg == "finishShakeCardTask") {
                EventBus.getDefault().removeStickyEvent(event)
                // Claims the browse task with pendingTaskType, which is 5 after a browse task was
                // launched.
                presenter.receiveShakeReward(quarter, period, pendingTaskType)
            }else if (event.msg == "doNumbActiveBindMobileTask"){
                EventBus.getDefault().removeStickyEvent(event)
                //拉起一键登录
                showLoadingDialog2()
                // Same one-key login as shake task position 1: a token goes to uploadMobileToken
                // on the main thread, and a failure only hides the loading dialog.
                OneKeyLoginHelper.login(object : OneKeyLoginManager.OneKeyLoginCallback{
                    override fun onTokenSuccess(token: String) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            presenter.uploadMobileToken(token)
                        }
                    }
                    override fun onTokenFailed(result: String) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            hideLoadingDialog2()
                        }
                    }
                })
                OneKeyLoginManager.dismissLoading()
            }
        }

        /** 设置动画视图中的旧数字 */
        private fun updateOverlayNumbs(
            animatorView: View,
            oldNumber1: String,
            oldNumber2: String,
            oldNumber3: String
        ) {
            // The overlay starts with the numbers as they were before the swap, matching what the
            // real views showed before they were hidden.
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).text = oldNumber1
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).text = oldNumber2
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).text = oldNumber3
        }

        /** 根据真实坐标定位动画中的数字，便于无缝衔接 */
        private fun alignOverlayNumbs(animatorView: View) {
            // Screen positions of the real numbers become the overlay children's x and y. This
            // lines up when the decor view starts at the screen's top-left corner, since the
            // overlay hangs on it. Only the title's y is copied.
            val numb1Location = IntArray(2)
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv).getLocationOnScreen(numb1Location)
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).x = numb1Location[0].toFloat()
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb1_tv).y = numb1Location[1].toFloat()

            val numb2Location = IntArray(2)
            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv).getLocationOnScreen(numb2Location)
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).x = numb2Location[0].toFloat()
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb2_tv).y = numb2Location[1].toFloat()

            val numb3Location = IntArray(2)
            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv).getLocationOnScreen(numb3Location)
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).x = numb3Location[0].toFloat()
            animatorView.findViewById<TextView>(R.id.numb_animator_my_numb3_tv).y = numb3Location[1].toFloat()

            val titleLocation = IntArray(2)
            findViewById<TextView>(R.id.activity_numb_active_current_numb_title_tv).getLocationOnScreen(titleLocation)
            animatorView.findViewById<ImageView>(R.id.numb_animator_title_tv).y = titleLocation[1].toFloat()
        }

        /** 动画播放时隐藏真实视图，防止重叠 */
        private fun setNumbViewsHidden(hidden: Boolean) {
            // Toggles all nine real views together: three numbers, three finish marks and three
            // wheels.
            findViewById<TextView>(R.id.activity_numb_active_my_numb1_tv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<TextView>(R.id.activity_numb_active_my_numb2_tv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<TextView>(R.id.activity_numb_active_my_numb3_tv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<ImageView>(R.id.activity_numb_active_my_numb1_finish_iv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<ImageView>(R.id.activity_numb_active_my_numb2_finish_iv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<ImageView>(R.id.activity_numb_active_my_numb3_finish_iv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb1_scroll_rv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb2_scroll_rv)?.let { ViewVisibilityUtils.setVisible(it, !hidden) }
            findViewById<NotAllowTouchRecyclerView>(R.id.activity_numb_active_my_numb3_scroll_rv)?.let {
                ViewVisibilityUtils.setVisible(it, !hidden)
            }
        }

    }
