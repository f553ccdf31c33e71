/*
 * Runs the personal-center screen inside MainActivity and acts as both the MineAdView and the
 * owner of a MinePresenter. It asks the presenter for user data and ads, and the presenter answers
 * through setMineData, getAdDataSuccess, getAliPayRewardSuccess and uploadCodeSuccess. onAttach
 * fills the service list, onViewCreated wires the grids, the scroll behaviour and the click
 * handlers, and onResume and onHiddenChanged start reloads behind a loading dialog that the
 * callbacks hide. setMineData rebuilds the ordered middle sections only when the server's
 * comma-separated sort order changes, and otherwise it rebinds the section views that already
 * exist. An ad result of type 1 opens a video reward dialog, which can lead to an Alipay bind
 * dialog whose auth code is uploaded before the reward dialog is told that auth is no longer
 * needed.
 */
package com.evvorix.xiaozhuo.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.ActiveTabAdapter
import com.evvorix.xiaozhuo.adapter.AppServiceModuleAdapter
import com.evvorix.xiaozhuo.adapter.MyRecommendAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.AppServiceBean
import com.evvorix.xiaozhuo.bean.MineDataBean
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.callback.TaskActionListener
import com.evvorix.xiaozhuo.view.MineAdView
import com.evvorix.xiaozhuo.customview.CircleImageView
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.customview.RecyclerViewSpacesItemDecoration
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.presenter.MinePresenter
import com.evvorix.xiaozhuo.utils.AdManager
import com.evvorix.xiaozhuo.utils.AliPayAuthHelper
import com.evvorix.xiaozhuo.utils.DensityUtils
import com.evvorix.xiaozhuo.utils.DeviceUtils2
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ShareUtils
import com.evvorix.xiaozhuo.utils.StatusBarUtils
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.WeakActivityHandler
import com.evvorix.xiaozhuo.utils.boldTarget
import com.evvorix.xiaozhuo.utils.sizeRegex
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity
import com.evvorix.xiaozhuo.view.activity.DyLiveActivity
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity
import com.evvorix.xiaozhuo.view.activity.UserSettingActivity
import com.evvorix.xiaozhuo.view.activity.WebReadActivity
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketCollectActivity
import com.evvorix.xiaozhuo.view.activity.invite.NewInviteActivity
import com.evvorix.xiaozhuo.view.dialog.advert.BindAlipayDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardSuccessDialogFragment

import java.util.Locale

/**
 * Personal center fragment: shows the user's profile and income, the activity tabs, the app
 * services and the server-ordered sections (sign-in red envelope, account, invite, treasure).
 */
@SuppressLint("SetTextI18n")
class MyFragment : BaseFragment<MineAdView, MinePresenter>(), MineAdView {

    /**
     * Set in onAttach by casting the context, so the fragment only works when hosted by
     * MainActivity; tab switching and status bar styling go through it.
     */
    private lateinit var mActivity: MainActivity
    /**
     * Supplies link, title and description to the share handler; each field is read with a safe
     * call, so a null value passes nulls through to ShareUtils.
     */
    private var mShareData: PeckMainInfo.ShareDatas? = null
    /**
     * The four section views are assigned only when addSectionView meets their sort key, so every
     * bind function checks isInitialized before touching its view.
     */
    private lateinit var accountLayout: View
    private lateinit var redEnvelopLayout: View
    private lateinit var mInviteLayout: View
    private lateinit var mTreasureLayout: View
    /**
     * Non-null while a video reward dialog is tracked; this blocks a second one in
     * showVideoRewardDialog and lets uploadCodeSuccess clear its auth flag.
     */
    private var mVideoRewardDialog: VideoRewardDialogFragment? = null
    /**
     * The latest bind dialog; uploadCodeSuccess dismisses it and sets it back to null.
     */
    private var mBindAlipayDialog: BindAlipayDialogFragment? = null

    /**
     * Shared by reference with activeTabAdapter, so setMineData clears and refills it in place
     * rather than assigning a new list.
     */
    private val activityCenterList by lazy { mutableListOf<MineDataBean.MineDetailDataBean.ActivityCenter>() }

    private val activeTabAdapter by lazy { ActiveTabAdapter(hostActivity, activityCenterList) }

    private val appServiceList: MutableList<AppServiceBean> = mutableListOf()

    /**
     * Lazy because getString needs an attached context; it is first read in onAttach, after
     * super.onAttach.
     */
    private val appServiceNames by lazy {
        arrayOf(
            getString(R.string.my_app_service_text1),
            getString(R.string.my_app_service_text2),
            getString(R.string.my_app_service_text3),
            getString(R.string.my_app_service_text4),
            getString(R.string.my_app_service_text5),
            getString(R.string.my_app_service_text6),
            getString(R.string.my_app_service_text7)
        )
    }

    /**
     * Paired by index with appServiceNames: onAttach walks this array's indices, so both arrays
     * must keep the same length (seven) and the same order.
     */
    private val appServiceIcons = arrayOf(
        R.mipmap.ic_my_service_helper,
        R.mipmap.ic_my_http,
        R.mipmap.ic_my_device,
        R.mipmap.ic_my_about_us,
        R.mipmap.ic_my_search_o,
        R.mipmap.ic_my_feed_back_o,
        R.mipmap.ic_my_privacy
    )
    /**
     * Section keys from the last applied sort string; while it is empty, the next setMineData
     * always builds the sections from scratch.
     */
    private val lastSortList = mutableListOf<String>()
    /**
     * Lets only the first visible resume load ads; later ad loads come from onHiddenChanged when
     * the fragment is shown again.
     */
    private var firstResume = true
    /**
     * Lazy so that it is built after onAttach has set mActivity and filled appServiceList.
     */
    private val appServiceAdapter: AppServiceModuleAdapter by lazy {
        return@lazy AppServiceModuleAdapter(this.appServiceList, mActivity)
    }

    /**
     * Turns one sort key into a section: "2" sign-in red envelope, "3" account, "4" invite, "5"
     * treasure. The layout is inflated without attaching (false), bound while detached, then
     * appended, so the sections keep the server's order. Any other key adds nothing. Each call
     * reassigns the field, so after a rebuild the field refers to the newest view of that type.
     */
    private fun addSectionView(s: String, mineDataBean: MineDataBean.MineDetailDataBean) {
        when (s) {
            "2" -> {
                redEnvelopLayout = LayoutInflater.from(mActivity).inflate(R.layout.inflate_mine_red_envelope, requireView().findViewById(R.id.change_linearLayout), false)
                bindRedEnvelopLayout(mineDataBean)
                requireView().findViewById<LinearLayout>(R.id.change_linearLayout).addView(redEnvelopLayout)
            }
            "3" -> {
                accountLayout = LayoutInflater.from(mActivity).inflate(
                    R.layout.inflate_mine_section_account, requireView().findViewById(R.id.change_linearLayout), false
                )
                bindAccountLayout(mineDataBean)
                requireView().findViewById<LinearLayout>(R.id.change_linearLayout).addView(accountLayout)
            }
            "4" -> {
                mInviteLayout = LayoutInflater.from(hostActivity).inflate(R.layout.inflate_mine_section_invate, requireView().findViewById(R.id.change_linearLayout), false)
                bindInviteLayout(mineDataBean)
                requireView().findViewById<LinearLayout>(R.id.change_linearLayout).addView(mInviteLayout)
            }
            "5" -> {
                mTreasureLayout = LayoutInflater.from(hostActivity).inflate(R.layout.inflate_mine_section_treasure, requireView().findViewById(R.id.change_linearLayout), false)
                bindTreasureLayout(mineDataBean)
                requireView().findViewById<LinearLayout>(R.id.change_linearLayout).addView(mTreasureLayout)
            }
            else -> {

            }
        }
    }

    /**
     * Sets up a four-column service grid with 20 dp bottom spacing and a three-column activity tab
     * grid; it is called once from onViewCreated.
     */
    private fun initAppServiceAndTabViews() {
        requireView().findViewById<RecyclerView>(R.id.my_app_service_rv).layoutManager = GridLayoutManager(mActivity, 4)
        // The spacing decoration reads its values from a keyed map, and only the bottom key is set
        // here.
        val map = HashMap<String, Int>()
        map["bottom_decoration"] = DensityUtils.dpToPx(20f)
        requireView().findViewById<RecyclerView>(R.id.my_app_service_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        requireView().findViewById<RecyclerView>(R.id.my_app_service_rv).adapter = appServiceAdapter
        requireView().findViewById<RecyclerView>(R.id.my_tab_rv).layoutManager = GridLayoutManager(hostActivity, 3)
        requireView().findViewById<RecyclerView>(R.id.my_tab_rv).adapter = activeTabAdapter
        activeTabAdapter.notifyDataSetChanged()
    }

    /**
     * A new adapter is made on each call from setMineData, so the grid shows exactly the list from
     * the latest load.
     */
    private fun setupRecommendList(list: List<MineDataBean.MineDetailDataBean.UserRecommendListBean>) {
        requireView().findViewById<RecyclerView>(R.id.my_recommend_rv).layoutManager = GridLayoutManager(mActivity, 4)
        val adapter = MyRecommendAdapter(list, mActivity)
        requireView().findViewById<RecyclerView>(R.id.my_recommend_rv).adapter = adapter
    }

    /**
     * Called once from onViewCreated, after the layout exists; the listeners it sets read
     * mActivity and requireView when they fire.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageButton>(R.id.my_setting).setOnClickListener {
            startActivity(Intent(mActivity, UserSettingActivity::class.java))
        }
        requireView().findViewById<ImageButton>(R.id.my_setting2).setOnClickListener {
            startActivity(Intent(mActivity, UserSettingActivity::class.java))
        }
        requireView().findViewById<CircleImageView>(R.id.my_user_avatar)
            .setOnClickListener { startActivity(Intent(mActivity, UserSettingActivity::class.java)) }
        requireView().findViewById<TextView>(R.id.my_income_bill_detail)
            .setOnClickListener { startActivity(Intent(mActivity, MakeMoneyDetailActivity::class.java)) }
        // Once the scroll passes 150 px, the compact top bar contop appears and the status bar
        // switches style; at 150 or below, the bar hides and the style resets. onHiddenChanged
        // reads contop's visibility to restore the matching style.
        requireView().findViewById<NestedScrollView>(R.id.bottomScrollView)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 150) {
                    requireView().findViewById<ConstraintLayout>(R.id.contop).visibility = View.VISIBLE
                    StatusBarUtils.setStatusBarStyle(mActivity)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.contop).visibility = View.GONE
                    StatusBarUtils.resetStatusBarStyle(mActivity)
                }
            })


        // Routes a tapped tab by activityType. Types 6 and 4 post their event and then switch
        // MainActivity to the peck tab, 7 switches to the sign tab, 1 to 3 all open the red packet
        // screen, 5 opens a CPA task with the item's taskId, and 8 to 11 each open their own
        // screen. Any other type does nothing.
        activeTabAdapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<MineDataBean.MineDetailDataBean.ActivityCenter> {
            override fun onItemClick(data: MineDataBean.MineDetailDataBean.ActivityCenter, position: Int) {
                when (data.activityType) {
                    6 -> {
                        EventDispatcher.postPeckOne()
                        mActivity.setSelectFragment(MainActivity.SELECT_PECK)
                    }
                    1, 2, 3 -> {
                        RedPacketCollectActivity.start(hostActivity)
                    }

                    4 -> {
                        EventDispatcher.postPeckDailyTask()
                        mActivity.setSelectFragment(MainActivity.SELECT_PECK)
                    }
                    5 -> {
                        CpaTaskActivity.launch(hostActivity, data.taskId, true)
                    }
                    7 -> {
                        mActivity.setSelectFragment(MainActivity.SELECT_SIGN)
                    }
                    8 -> {
                        WebReadActivity.open(hostActivity)
                    }
                    9 -> {
                        NumbActiveActivity.start(hostActivity)
                    }
                    10 -> {
                        RushTaskActivity.start(hostActivity)
                    }
                    11 -> {
                        DyLiveActivity.start(hostActivity)
                    }
                }
            }
        })

        // Called by the adapter when a tab's countdown runs out; mine data is reloaded through the
        // presenter, which ends in setMineData and refills the tabs. Nothing is reloaded if the
        // activity is finishing.
        activeTabAdapter.setTimeOutListener(object : ActiveTabAdapter.TimeOutListener {
            override fun onTimeOut() {
                super.onTimeOut()
                if (!(hostActivity as MainActivity).isFinishing) {
                    showLoadingDialog()
                    presenter.loadMineData()
                }
            }

        })
    }

    /**
     * Sets the balance, the withdrawal click and the pulse on the withdrawal text. It does nothing
     * until section "3" has been inflated, and the safe calls skip any view that the layout lacks.
     */
    private fun bindAccountLayout(mineDataBean: MineDataBean.MineDetailDataBean) {
        if (::accountLayout.isInitialized) {
            accountLayout.findViewById<TextView>(R.id.my_user_balance)?.text = mineDataBean.balance
            accountLayout.findViewById<LinearLayout>(R.id.ll_withdrawal_text)?.setOnClickListener { WithdrawalStepTwoActivity3.start(mActivity) }
            AnimatorHelper.pulse(accountLayout.findViewById<TextView>(R.id.my_withdrawal_text))
        }
    }

    /**
     * Hidden when inviteTitle is empty, but the banner text and click are still set either way, so
     * a later non-empty title only needs the show call.
     */
    private fun bindInviteLayout(mineDataBean: MineDataBean.MineDetailDataBean) {
        if (::mInviteLayout.isInitialized) {
            if (mineDataBean.inviteTitle != "") {
                ViewVisibilityUtils.show(mInviteLayout)
            } else {
                ViewVisibilityUtils.hide(mInviteLayout)
            }
            // The numHighLight part of the title goes through sizeRegex with 20 and then
            // boldTarget before it is shown.
            mInviteLayout.findViewById<TextView>(R.id.fragment_my_invite_banner).text = mineDataBean.inviteTitle.sizeRegex(mineDataBean.numHighLight, 20).boldTarget(mineDataBean.numHighLight)
            mInviteLayout.findViewById<TextView>(R.id.fragment_my_invite_banner).apply {
                setOnClickListener {
                    // ignore repeated clicks within 800 ms
                    val eventTimeMillis = System.currentTimeMillis()
                    // Per-view debounce using the stored last click time: after a click at 500 ms,
                    // a click at 1000 ms has a lapse of 500 and is dropped, while one at 1400 ms
                    // has a lapse of 900, updates the stored time and opens the invite screen.
                    val timeLapse = eventTimeMillis - this.getLastClickTime()
                    if (timeLapse > 800L || (this is Checkable)) {
                        this.setLastClickTime(eventTimeMillis)
                        NewInviteActivity.start(hostActivity)
                    }
                }
            }
        }
    }

    /**
     * Fills the sign-in texts. The maximum and total amounts go through format strings, and the
     * button switches MainActivity to the sign tab.
     */
    private fun bindRedEnvelopLayout(mineDataBean: MineDataBean.MineDetailDataBean) {
        if (::redEnvelopLayout.isInitialized) {
            redEnvelopLayout.findViewById<TextView>(R.id.tv_todaysign_text)?.text = mineDataBean.signDayDesc
            redEnvelopLayout.findViewById<TextView>(R.id.tv_sign_reward_count)?.text = mineDataBean.signMoney
            redEnvelopLayout.findViewById<TextView>(R.id.tv_max_sign_reward)?.text =
                getString(R.string.rmb_suffix_point_reward, mineDataBean.targetSignMoney)
            redEnvelopLayout.findViewById<TextView>(R.id.tv_all_sign_reward_count)?.text =
                getString(R.string.rmb_suffix_reward, mineDataBean.signTotalMoney)
            redEnvelopLayout.findViewById<TextView>(R.id.tv_goto_sign)?.setOnClickListener {
                mActivity.setSelectFragment(MainActivity.SELECT_SIGN)
            }
        }
    }

    /**
     * An empty itemName cancels any running countdown and hides the section. Otherwise each bind
     * logs an exposure event, shows the remaining places, starts the button animation and counts
     * down leftTime.
     */
    private fun bindTreasureLayout(mineDataBean: MineDataBean.MineDetailDataBean) {
        if (::mTreasureLayout.isInitialized) {
            if (mineDataBean.treasureTask.itemName != "") {
                MobclickAgent.onEvent(hostActivity, "user_info_treasure_exposure")
                ViewVisibilityUtils.show(mTreasureLayout)
                mTreasureLayout.findViewById<TextView>(R.id.tv_treasure_tv2)?.text = "剩余" + mineDataBean.treasureTask.leftLimit + "名额"
                mTreasureLayout.findViewById<ImageFilterView>(R.id.my_fragment_treasure_btn)?.animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_battery_charging)
                mTreasureLayout.findViewById<CountDownTv>(R.id.treasure_count_down)
                    ?.startCountDown(mineDataBean.treasureTask.leftTime, object : CountDownTv.OnCountDownListener {
                        override fun onTick(l: Long) {
                            super.onTick(l)
                            // The tick value is split into hours, minutes and seconds and shown as
                            // H:M:S after the fixed label.
                            val str = TimeUtils.toHoursMinutesSeconds(l)
                            mTreasureLayout.findViewById<CountDownTv>(R.id.treasure_count_down)?.text = "宝藏剩余时间：" + str.hours + ":" + str.minutes + ":" + str.seconds
                        }

                        // When time runs out, the timer is cancelled and the section hidden until
                        // a later bind with a non-empty item shows it again.
                        override fun onFinish() {
                            super.onFinish()
                            mTreasureLayout.findViewById<CountDownTv>(R.id.treasure_count_down)?.cancelTimer()
                            ViewVisibilityUtils.hide(mTreasureLayout)
                        }
                    })

                // Same 800 ms debounce as the invite banner, applied to the whole section; the
                // taskId used is the one captured from this bind's data.
                mTreasureLayout.apply {
                    this.setOnClickListener {
                        // ignore repeated clicks within 800 ms
                        val eventTimeMillis = System.currentTimeMillis()
                        val timeLapse = eventTimeMillis - this.getLastClickTime()
                        if (timeLapse > 800L || (this is Checkable)) {
                            this.setLastClickTime(eventTimeMillis)
                            CpaTaskActivity.launch(hostActivity, mineDataBean.treasureTask.taskId, true)
                        }
                    }
                }
            } else {
                mTreasureLayout.findViewById<CountDownTv>(R.id.treasure_count_down)?.cancelTimer()
                ViewVisibilityUtils.hide(mTreasureLayout)
            }
        }
    }

    private fun showBindAlipayDialog() {
        // At most one bind dialog is shown at a time. Once the previous one is no longer added,
        // a later call builds a new one.
        if (mBindAlipayDialog?.isAdded != true) {
            mBindAlipayDialog = BindAlipayDialogFragment.newInstance()
            // Starting the task from the dialog runs Alipay authorization; the result arrives in
            // onAuthSuccess.
            mBindAlipayDialog?.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    AliPayAuthHelper.authorize(hostActivity, object : AliPayAuthHelper.AliPayAuthListener {
                        override fun onAuthSuccess(authCode: String) {
                            // A real code goes to submitAlipayAuthCode, whose success ends in
                            // uploadCodeSuccess; an auth code equal to the text "null" only shows
                            // a toast.
                            if (authCode != "null") submitAlipayAuthCode(authCode) else ToastHelper.showBottomToast("请同意支付宝授权后再来领奖！")
                        }
                    })
                }
            })
            showChildDialogFragment(mBindAlipayDialog)
        }
    }

    /**
     * Opens only while no reward dialog is tracked. It copies price, Alipay flag, ad platform and
     * ad code into a PopItemData, and both close paths reset mVideoRewardDialog so the next ad
     * result can open a new one.
     */
    private fun showVideoRewardDialog(dataBean: RespAllAdBean.DataBean) {
        if (mVideoRewardDialog == null) {
            val popItemData = TaskSuccessInfo.PopItemData()
            popItemData.price = dataBean.popData.price
            // The Boolean is stored as an Int: true becomes 1 and false becomes 0.
            popItemData.isNeedAlipayAuth = if (dataBean.isNeedAlipayAuth) 1 else 0
            popItemData.adPlat = dataBean.adInfo.advertPlatform
            popItemData.adCode = dataBean.adInfo.advertCode
            popItemData.title = "随机金额红包"
            val dialog = VideoRewardDialogFragment.newInstance(popItemData)
            dialog.setListener(object : TaskActionListener {
                override fun onTaskStart() {
                    showBindAlipayDialog()
                }

                // Closing requests the reward behind a loading dialog, and the result comes back
                // in getAliPayRewardSuccess. dismissAllowingStateLoss avoids the exception a plain
                // dismiss throws after state has been saved.
                override fun onTaskClosed() {
                    showLoadingDialog()
                    presenter.requestVideoReward()
                    dialog.dismissAllowingStateLoss()
                    mVideoRewardDialog = null
                }

                // Finishing dismisses the dialog without requesting a reward.
                override fun onTaskFinished() {
                    dialog.dismissAllowingStateLoss()
                    mVideoRewardDialog = null
                }
            })
            mVideoRewardDialog = dialog
            showChildDialogFragment(dialog)
        }
    }

    /**
     * Loads a feed ad into reward_banner_ad_contain and hands the loaded object to a
     * BannerAdvertLifecycle observer on this fragment's lifecycle. It is called on each
     * setMineData.
     */
    private fun loadBottomBannerAd(adCode: String, adPlatform: Int) {
        AdManager.loadFeedAd2(hostActivity, adPlatform, 1026, adCode, requireView().findViewById(R.id.reward_banner_ad_contain), null, object : ResultListener {
            override fun onResult(o: Any?) {
                lifecycle.addObserver(BannerAdvertLifecycle(o))
            }

        })
    }

    /**
     * The loading dialog shown here is hidden in uploadCodeSuccess.
     */
    private fun submitAlipayAuthCode(authCode: String) {
        showLoadingDialog()
        presenter.uploadAuthCode(authCode, 4)
    }

    /**
     * Presenter callback for mine data. It hides loading, replaces the tabs only when the new list
     * is non-empty (an empty list keeps the old tabs), reloads the bottom banner, fills profile,
     * income and recommends, then reconciles the sections with the sort string.
     */
    @SuppressLint("SetTextI18n")
    override fun setMineData(data: MineDataBean) {
        hideLoadingDialog()
        if (data.data.activityCenter.isNotEmpty()) {
            activityCenterList.clear()
            activityCenterList.addAll(data.data.activityCenter)
            activeTabAdapter.notifyDataSetChanged()
        }
        loadBottomBannerAd(data.data.bottomAdCode, data.data.bottomAdPlatform)
        val userInfo = data.data
        requireView().findViewById<TextView>(R.id.my_double_card_tag).text = getString(R.string.my_double_card, data.data.addRewardMoneyCount.toString())
        // The double-card tag is hidden when its count is 0 and shown for any other count.
        requireView().findViewById<TextView>(R.id.my_double_card_tag).visibility = if (data.data.addRewardMoneyCount == 0) View.GONE else View.VISIBLE
        val requestBuilder = Glide.with(mActivity).load(
                userInfo.headimgUrl
        )
        requestBuilder.into(requireView().findViewById<ImageView>(R.id.my_user_avatar))
        requireView().findViewById<TextView>(R.id.my_user_name).text = userInfo.nickName
        // Locale.CHINA fixes how the format string renders userId and joinDayCount, whatever the
        // device locale.
        requireView().findViewById<TextView>(R.id.my_user_id).text = String.format(
            Locale.CHINA,
            getString(R.string.my_user_id_and_enter_time),
            userInfo.userId,
            userInfo.joinDayCount
        )
        // The listener is replaced on each load, so it always copies the userId from the latest
        // data.
        requireView().findViewById<TextView>(R.id.my_user_id).setOnClickListener {
            ToastHelper.showBottomToast("小啄id复制成功")
            val s = userInfo.userId
            DeviceUtils2.copyToClipboard(mActivity, s.toString())
        }
        requireView().findViewById<TextView>(R.id.my_income_amount).text = userInfo.income + "元"
        // An empty recommend list hides the whole block; otherwise a copy of the list is handed to
        // a fresh adapter.
        if (userInfo.userRecommendList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.my_recommend_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.my_recommend_layout).visibility = View.VISIBLE
            setupRecommendList(userInfo.userRecommendList.toList())
        }
        //添加布局
        val sort = userInfo.sort
        // Trimmed and split on commas; for example "2,3,5" gives the keys ["2","3","5"].
        val sArry = sort.trim().split(",")
        // Three rebuild triggers: nothing built yet, a different count, or the same count with any
        // key differing. Each one clears the container and rebuilds in order. For example, last
        // ["2","3"] and new ["3","2"] rebuilds, while ["2","3"] again only rebinds.
        if (lastSortList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.change_linearLayout).removeAllViews()
            lastSortList.clear()
            for (i in sArry.indices) {
                addSectionView(sArry[i], userInfo)
                lastSortList.add(sArry[i])
            }
        } else if (lastSortList.size != sArry.size) {
            requireView().findViewById<LinearLayout>(R.id.change_linearLayout).removeAllViews()
            lastSortList.clear()
            for (i in sArry.indices) {
                addSectionView(sArry[i], userInfo)
                lastSortList.add(sArry[i])
            }
        } else {
            // Compares position by position, so the same keys in a new order count as a change.
            var canFresh = false
            for (i in sArry.indices) {
                if (lastSortList[i] != sArry[i]) {
                    canFresh = true
                }
            }
            if (canFresh) {
                requireView().findViewById<LinearLayout>(R.id.change_linearLayout).removeAllViews()
                lastSortList.clear()
                for (i in sArry.indices) {
                    addSectionView(sArry[i], userInfo)
                    lastSortList.add(sArry[i])
                }
            } else {
                // Only an identical order reaches here; each bind skips its section if that
                // section was never inflated.
                bindRedEnvelopLayout(userInfo)
                bindInviteLayout(userInfo)
                bindAccountLayout(userInfo)
                bindTreasureLayout(userInfo)
            }
        }
    }

    /**
     * The cast fails unless the host is MainActivity. The service list is built from the paired
     * name and icon arrays, and this is where appServiceNames is first resolved.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as MainActivity
        for (i in appServiceIcons.indices) {
            val bean = AppServiceBean()
            bean.name = appServiceNames[i]
            bean.iconRes = appServiceIcons[i]
            appServiceList.add(bean)
        }
    }

    /**
     * Inflated without attaching; the fragment container attaches the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    /**
     * When the fragment is shown again, the status bar style matching contop's visibility is
     * restored, then mine data and ads are reloaded behind a loading dialog. Hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (requireView().findViewById<ConstraintLayout>(R.id.contop).visibility == View.VISIBLE) {
                StatusBarUtils.setStatusBarStyle(mActivity)
            } else {
                StatusBarUtils.resetStatusBarStyle(mActivity)
            }
            presenter.loadMineData()
            presenter.loadAds(3)
            showLoadingDialog()
        }
    }

    /**
     * Reloads mine data on each resume while visible, but loads ads only on the first visible
     * resume.
     */
    override fun onResume() {
        super.onResume()

        if (isVisible) {
            showLoadingDialog()
            presenter.loadMineData()
        }

        if (isVisible && firstResume) {
            firstResume = false
            presenter.loadAds(3)
        }
    }

    /**
     * Runs after the view exists, so requireView in the init calls succeeds; the status bar style
     * is set before the scroll listener takes over.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarStyle(mActivity)
        initAppServiceAndTabViews()
        bindClickListeners()
        initShareHandler()
    }

    /**
     * For message 1 carrying a Bitmap, shares a web page built from mShareData with that bitmap;
     * other messages and non-Bitmap objects are ignored.
     */
    private fun initShareHandler() {
        WeakActivityHandler(hostActivity) { msg ->
            if (msg.what == 1) {
                val bitmap: Bitmap? = if (msg.obj is Bitmap) msg.obj as Bitmap else null
                if (bitmap != null) {
                    ShareUtils.shareWebPage(
                        "分享至好友",
                        mShareData?.linkUrl,
                        mShareData?.title,
                        mShareData?.description,
                        bitmap
                    )
                }
            }
        }
    }

    /**
     * BaseFragment hooks: a new MinePresenter each call, and this fragment as its view.
     */
    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun createView() = getViewImpl()

    protected fun getViewImpl(): MineAdView {
        return this
    }

    /**
     * Only ad type 1 opens the video reward dialog; every type hides the loading dialog.
     */
    override fun getAdDataSuccess(data: RespAllAdBean.DataBean) {
        hideLoadingDialog()
        if (data.type == 1) {
            showVideoRewardDialog(data)
        }
    }

    /**
     * Reward result from requestVideoReward, shown in a success dialog.
     */
    override fun getAliPayRewardSuccess(data: VideoRewardSuccessBean.DataBean) {
        hideLoadingDialog()
        showChildDialogFragment(
            VideoRewardSuccessDialogFragment.newInstance(
                data
            ))
    }

    /**
     * After a successful upload, the reward dialog is told auth is no longer needed, and the bind
     * dialog is dismissed and cleared so the next showBindAlipayDialog builds a fresh one.
     */
    override fun uploadCodeSuccess() {
        mVideoRewardDialog?.setNeedAlipayAuth(false)
        mBindAlipayDialog?.dismissAllowingStateLoss()
        mBindAlipayDialog = null
        hideLoadingDialog()
    }
}
