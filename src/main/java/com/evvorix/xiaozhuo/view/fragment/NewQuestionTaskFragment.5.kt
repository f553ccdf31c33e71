package com.evvorix.xiaozhuo.view.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.TaskViewPagerAdapter
import com.evvorix.xiaozhuo.base.BaseFragment
import com.evvorix.xiaozhuo.bean.QuestionTaskInfo
import com.evvorix.xiaozhuo.customview.CycleProgress
import com.evvorix.xiaozhuo.customview.MarqueTextView
import com.evvorix.xiaozhuo.view.TaskDetailView
import com.evvorix.xiaozhuo.presenter.TaskPresenter
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.Logger
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.OneKeyLoginManager
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity

@SuppressLint("SetTextI18n")
class NewQuestionTaskFragment : BaseFragment(), TaskDetailView, OneKeyLoginManager.OneKeyLoginCallback {
    private lateinit var mContentDatas: QuestionTaskInfo.DataBean.ContentDataBean
    private lateinit var mActivity: Activity
    private lateinit var lastRadioGroup: RadioGroup
    private var questionTaskInfo: QuestionTaskInfo? = null
    private var questionsRules: List<QuestionTaskInfo.DataBean.ContentDataBean.QuestionsRuleBean> = ArrayList()
    private val pageViews: MutableList<View> = ArrayList()
    private var countDownTimer: CountDownTimer? = null
    private var downloadState = 0
    private var bubbleAnimator: ObjectAnimator? = null
    private var isAppOpened = false
    private var canSubmitAnswer = false
    private var keepTaskLevel = 0
    private var selectedRewardWay = 0
    /**
     * The view is looked up once on first use. requireView throws if that happens before the view
     * exists.
     */
    private val cycleProgress: CycleProgress by lazy {
        requireView().findViewById<CycleProgress>(R.id.task_header_cycle_progress)
    }

    private fun bindRewardInfo() {
        val reward = MiscUtils.formatPriceOneDecimal(mContentDatas.price)
        requireView().findViewById<TextView>(R.id.task_reward_desc).text = "+" + reward
        if (mContentDatas.isNewUserAddMoney == 1) {
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).visibility = View.VISIBLE
            val doubleCard = mActivity.resources.getString(R.string.TASK_REWARD_DOUBLE_CARD_DESC_TEMPLATE)
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).text =
                String.format(doubleCard, mContentDatas.newUserAddMoney)
        } else {
            (requireView().findViewById<TextView>(R.id.task_reward_double_card_tv)).visibility = View.GONE
        }
        // A non-zero keepTaskLevel always shows the plain description and offers no reward choice.
        if (keepTaskLevel != 0) {
            (requireView().findViewById<ConstraintLayout>(R.id.task_detail_reward_method_layout)).visibility = View.GONE
            (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.VISIBLE
            (requireView().findViewById<TextView>(R.id.task_detail_reward_tv)).text = colorLiteral(
                mContentDatas.priceDesc,
                mContentDatas.priceDescLight, Color.parseColor("#FFEC19")
            )
        } else {
            // Options 0 and 1 are both read below, so fewer than two falls back to the plain
            // description. Options after the second are ignored.
            val isShowOption = (mContentDatas.luckyBagsRewardOptions != null
                    && mContentDatas.luckyBagsRewardOptions.size >= 2)
            if (isShowOption) {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.GONE
                (requireView().findViewById<ConstraintLayout>(R.id.task_detail_reward_method_layout)).visibility = View.VISIBLE
                (requireView().findViewById<RadioGroup>(R.id.task_detail_reward_radio_group)).setOnCheckedChangeListener { 
                    group, checkedId -> onRewardMethodChecked(group, checkedId) 
                }
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).text =
                    mContentDatas.luckyBagsRewardOptions[0].desc
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).tag =
                    mContentDatas.luckyBagsRewardOptions[0].rewardWay
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).text =
                    mContentDatas.luckyBagsRewardOptions[1].desc
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).tag =
                    mContentDatas.luckyBagsRewardOptions[1].rewardWay

                // The listener is registered before either button is checked, so this initial
                // check already sets selectedRewardWay. Opening from sign preselects the right
                // option; otherwise the left one is preselected.
                if (mActivity is CpaTaskActivity && (mActivity as CpaTaskActivity).isFromSign) {
                    (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).isChecked = true
                } else {
                    (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).isChecked = true
                }
            } else if (!TextUtils.isEmpty(mContentDatas.priceDesc)) {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.VISIBLE
                (requireView().findViewById<TextView>(R.id.task_detail_reward_tv)).text = colorLiteral(
                    mContentDatas.priceDesc,
                    mContentDatas.priceDescLight, Color.parseColor("#FFEC19")
                )
            } else {
                (requireView().findViewById<FrameLayout>(R.id.task_detail_reward_layout)).visibility = View.GONE
            }
        }

        // The bubble is only ever made visible here and never hidden, so its default visibility
        // comes from the layout.
        val isShowBubble = (mContentDatas.isHadRealTimeCard == 1)
        if (isShowBubble) {
            (requireView().findViewById<ImageView>(R.id.task_reward_bubble)).visibility = View.VISIBLE
            (requireView().findViewById<ImageView>(R.id.task_reward_icon)).setImageResource(R.drawable.ic_real_time_bubble_5)
        }
    }

    private fun finishActivity() {
        hostActivity.finish()
    }

    // The checked button's tag holds the reward way of that option
    private fun onRewardMethodChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // The tag must hold an Int, otherwise this cast throws ClassCastException.
            R.id.task_detail_reward_radio_btn_left -> selectedRewardWay =
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_left)).tag as Int
            R.id.task_detail_reward_radio_btn_right -> selectedRewardWay =
                (requireView().findViewById<RadioButton>(R.id.task_detail_reward_radio_btn_right)).tag as Int
        }
    }

    private fun initQuestionPages() {
        // This throws NullPointerException if data, contentData or questionsRule is null.
        questionsRules = questionTaskInfo?.data?.contentData?.questionsRule!!

        for (i in 0 until questionsRules.size) {
            val view = View.inflate(mActivity, R.layout.layout_question_page_item, null)
            (view.findViewById<TextView>(R.id.item_index)).text = (i + 1).toString()
            (view.findViewById<TextView>(R.id.item_title)).text = questionsRules[i].title

            val radioGroup = view.findViewById<RadioGroup>(R.id.item_questions_group)
            val radioButtonNum = radioGroup.childCount
            // Labels are driven by the layout's button count, so each question needs at least that
            // many options. Any extra options are ignored.
            for (j in 0 until radioButtonNum) {
                (radioGroup.getChildAt(j) as RadioButton).text = questionsRules[i].options[j].optionContent
            }

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onQuestionOptionChecked(
                    radioGroup,
                    group,
                    checkedId
                )
            }
            pageViews.add(view)

            if (i == questionsRules.size - 1) {
                // lastRadioGroup is assigned only here, so it stays uninitialised when the list is
                // empty.
                lastRadioGroup = radioGroup
            }
        }
        viewPager.adapter = TaskViewPagerAdapter(pageViews)

        requireView().findViewById<TextView>(R.id.task_answer_tag_1).isActivated = true
        // The first unanswered question becomes the current page, and every answered question
        // before it gets its tag activated. For example, answered flags [1, 1, 0] activate tags 0
        // and 1 and open page 2. If all questions are answered, the last page is shown and the
        // submit button is activated.
        for (i in questionsRules.indices) {
            val hasAnswered = questionsRules[i].answered == 1
            if (!hasAnswered) {
                viewPager.currentItem = i
                break
            } else {
                setAnswerTagActivated(i)
            }
            if (i == questionsRules.size - 1) {
                viewPager.currentItem = i
                requireView().findViewById<TextView>(R.id.task_submit_btn).isActivated = true
                // canSubmitAnswer is cleared when every question is already answered.
                canSubmitAnswer = false
            }
        }
        val currentPage = viewPager.currentItem
        // With an empty question list the page stays at 0, so this lookup throws
        // IndexOutOfBoundsException.
        val optionSize = questionsRules[currentPage].options.size
        for (i in 0 until optionSize) {
            val optionId1 = questionsRules[currentPage].options[i].optionId
            // Activation is restored only when the stored choice matches one of this page's option
            // ids.
            if (optionId1 == questionsRules[currentPage].optionIdChoice) {
                updateRadioActivation(lastRadioGroup, currentPage)
            }
        }

        requireView().findViewById<TextView>(R.id.task_install_step_title).text =
            "安装" + mContentDatas.app.appName + "App"
        requireView().findViewById<TextView>(R.id.task_install_step_desc).text =
            mContentDatas.installCountMsg
        val height = (requireView().findViewById<ImageView>(R.id.task_open_bubble)).translationY
        bubbleAnimator =
            ObjectAnimator.ofFloat(requireView().findViewById(R.id.task_open_bubble), "translationY", height, 20f, height)
        bubbleAnimator!!.duration = 500
        bubbleAnimator!!.repeatCount = ObjectAnimator.INFINITE
        bubbleAnimator!!.start()
        // Assigning flags replaces every other paint flag, so anti-aliasing has to be set again
        // afterwards.
        requireView().findViewById<TextView>(R.id.task_reset_download).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.task_reset_download).paint.isAntiAlias = true
        (requireView().findViewById<TextView>(R.id.task_reset_download_0)).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.task_reset_download_0).paint.isAntiAlias = true

        Glide.with(mActivity).load(mContentDatas.app.iconUrl).into(
            requireView().findViewById<ImageView>(R.id.task_open_quick_enter_image)
        )
        (requireView().findViewById<MarqueTextView>(R.id.task_open_quick_enter_desc)).text =
            "打开【" + mContentDatas.app.appName + "】找答案"

        requireView().findViewById<NestedScrollView>(R.id.task_detail_scroll).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onTaskScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )
        initPopupWindow()
        loadBannerAds()
    }

    // Checks once a second whether the task app has been opened and, if so, reports it
    private fun waitForAppInstall() {
        // Runs until the task app counts as opened or downloadState goes above 2. Each pass blocks
        // the calling thread for one second before checking.
        while (!isAppOpened && downloadState <= 2) {
            Thread.sleep(1000)
            val packageName = questionTaskInfo?.data?.contentData?.app?.packageName
            // The task app counts as opened once AppHelper.hasExternalDataDir reports true for its
            // package name. That package name is read again on every pass.
            isAppOpened = AppHelper.hasExternalDataDir(packageName)
            if (isAppOpened) {
                // This throws ClassCastException unless the fragment's presenter is a
                // TaskPresenter. The status is requested once, because isAppOpened then ends the
                // loop.
                val presenter = presenter as TaskPresenter
                presenter.loadTaskStatusAlt(mContentDatas.userTaskDataId)
            }
            Logger.error("是否打开了App:$isAppOpened")
        }
    }

}
