/*
 * Builds a peck task dialog entirely from its arguments Bundle. setupViews stores the Bundle, sets
 * the tab list to a horizontal non-scrolling layout and wires the six button listeners.
 * bindContentLayout then picks the single-task or combined layout from contentSubType and fills it
 * through bindSingleTask or bindCombinedTask. The listener classes read dialogArguments, toastFlag
 * and the fragment's view back from this instance, so they rely on setupViews having run.
 * Dismissal and view destruction both clear PeckChildFragment.isDialogShowing.
 */
package com.evvorix.xiaozhuo.view.dialog.peck

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.bean.NewDailyTaskInfo
import com.evvorix.xiaozhuo.customview.NoScrollLinearLayoutManager
import com.evvorix.xiaozhuo.utils.ImageLoader2
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import com.evvorix.xiaozhuo.view.fragment.PeckChildFragment

class PeckTaskDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    /**
     * Assigned in bindContentLayout before bindSingleTask reads it, so that order must hold.
     */
    private var contentSubType = 0
    /**
     * Stays null unless setupViews ran with arguments. CombinedRightClickListener checks it before
     * starting the combined activity.
     */
    internal var dialogArguments: Bundle? = null
    /**
     * Passed by both left-button listeners to EventDispatcher.postRefreshTaskDialog and checked in
     * bindSingleTask.
     */
    internal var toastFlag = 0

    override fun getLayoutId() = R.layout.dialog_peck_task

    override fun setupViews(view: View) {
        // With no arguments nothing is bound, and the layout keeps its XML visibility and text.
        val args = arguments ?: return
        dialogArguments = args
        setupTabRecycler()
        // Listeners for both layouts are attached whatever the contentSubType is. Only visibility
        // decides which buttons the user can reach.
        bindClickListeners()
        bindExtras(args)
        bindContentLayout(args)
    }

    private fun setupTabRecycler() {
        // Uses getView() instead of the view parameter, so the fragment's view must already be set
        // when setupViews runs, or !! throws.
        getView()!!.findViewById<RecyclerView>(R.id.dialog_peck_tab_rv).run {
            layoutManager = NoScrollLinearLayoutManager(attachActivity, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun bindExtras(args: Bundle) {
    }

    private fun bindContentLayout(args: Bundle) {
        // A missing key reads as 0, which falls into the first branch.
        contentSubType = args.getInt("contentSubType")
        // 70 shows the combined two-task layout, every other type the single-task layout
        when {
            // Takes every type except 61 and 70. For example, 66 with forcePlay 0 takes the forced
            // path below because of 66 alone, and 10 with forcePlay 1 takes it too.
            contentSubType != 61 && contentSubType != 70 -> {
                ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_one_layout))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_combined_task_layout))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_bottom_group1))
                // The forced path swaps the two-button group and the task info for one single-task
                // button and the other-reward text.
                if (contentSubType == 66 || args.getInt("forcePlay") == 1) {
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_single_task_btn))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_bottom_group2))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_task_info))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_other_task_reward))
                } else {
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_single_task_btn))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_bottom_group2))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_task_info))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_other_task_reward))
                }
                bindSingleTask(args)
            }
            // Hides the single-task reward tip views, which bindCombinedTask never touches again.
            // Bottom group 1 is left as the only button row.
            contentSubType == 70 -> {
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.peck_task_reward_tv))
                ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_combined_task_layout))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_one_layout))
                ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_bottom_group1))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_bottom_group2))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_single_task_btn))
                bindCombinedTask(args)
            }
            else -> {
                // Only 61 gets here. bindSingleTask sets these two reward views again, and for 61
                // it keeps them hidden whatever isNewUserAddMoney is.
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.peck_task_reward_tv))
                ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_one_layout))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_combined_task_layout))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_bottom_group1))
                // Here 66 cannot force this path. The task info stays hidden either way, and the
                // other-reward text is always shown.
                if (args.getInt("forcePlay") == 1) {
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_single_task_btn))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_bottom_group2))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_task_info))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_other_task_reward))
                } else {
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_single_task_btn))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_bottom_group2))
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.dialog_peck_task_info))
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.dialog_peck_other_task_reward))

                }
                bindSingleTask(args)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSingleTask(args: Bundle) {
        when (contentSubType) {
            61 -> {
                try {
                    // The let block ends in an assignment and so yields Unit. The run fallback
                    // therefore executes only when the cache returns null.
                    MiscUtils.popTempCache("taskData")?.let { taskData ->
                        val dailyTaskData = taskData as NewDailyTaskInfo.DataBean.DailyTaskData
                        ImageLoader2.loadActivityImage(
                            attachActivity,
                            dailyTaskData.everydayList.iconUrl,
                            view!!.findViewById(R.id.dialog_peck_one_task_iv)
                        )
                        view!!.findViewById<TextView>(R.id.dialog_peck_one_task_name).text =
                            dailyTaskData.everydayList.appName
                        view!!.findViewById<TextView>(R.id.dialog_peck_one_task_desc).text =
                            dailyTaskData.everydayList.subTitle
                    } ?: run {
                        // The fallback takes the icon from the iconUrl argument and uses fixed
                        // name and description text.
                        ImageLoader2.loadActivityImage(
                            attachActivity,
                            args.getString("iconUrl"),
                            view!!.findViewById(R.id.dialog_peck_one_task_iv)
                        )
                        view!!.findViewById<TextView>(R.id.dialog_peck_one_task_name).text =
                            "每日任务"
                        view!!.findViewById<TextView>(R.id.dialog_peck_one_task_desc).text =
                            "每天试玩每天领奖"
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // Every other type takes icon, name and introduce straight from the arguments.
                ImageLoader2.loadActivityImage(
                    attachActivity,
                    args.getString("iconUrl"),
                    view!!.findViewById(R.id.dialog_peck_one_task_iv)
                )
                view!!.findViewById<TextView>(R.id.dialog_peck_one_task_name).text =
                    args.getString("name")
                view!!.findViewById<TextView>(R.id.dialog_peck_one_task_desc).text =
                    args.getString("introduce")
            }
        }

        // When isNewUserAddMoney is 1, type 61 shows tv_reward_tip2 alone and other types show the
        // reward text plus tv_reward_tip. Any other value hides all three.
        if (args.getInt("isNewUserAddMoney") == 1) {
            if (contentSubType == 61) {
                ViewVisibilityUtils.show(view!!.findViewById(R.id.tv_reward_tip2))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.peck_task_reward_tv))
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip))
            } else {
                ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip2))
                ViewVisibilityUtils.show(view!!.findViewById(R.id.peck_task_reward_tv))
                ViewVisibilityUtils.show(view!!.findViewById(R.id.tv_reward_tip))
            }
        } else {
            ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip2))
            ViewVisibilityUtils.hide(view!!.findViewById(R.id.peck_task_reward_tv))
            ViewVisibilityUtils.hide(view!!.findViewById(R.id.tv_reward_tip))
        }

        // A missing price arrives as null and renders as "+null". "0.5" gives "+0.5".
        fun prefix(price: Any?) = "+$price"
        // Type 10 shows singlePrice as the current reward and price as the total. Other types show
        // price as both the current and the other reward, and cashTotalReward plus 元 as the total,
        // so "3" gives "+3元".
        if (contentSubType == 10) {
            view!!.findViewById<TextView>(R.id.dialog_peck_task_current_reward).text =
                prefix(args.getString("singlePrice"))
            view!!.findViewById<TextView>(R.id.dialog_peck_task_total_reward).text =
                prefix(args.getString("price"))
        } else {
            view!!.findViewById<TextView>(R.id.dialog_peck_other_task_reward).text =
                prefix(args.getString("price"))
            view!!.findViewById<TextView>(R.id.dialog_peck_task_current_reward).text =
                prefix(args.getString("price"))
            view!!.findViewById<TextView>(R.id.dialog_peck_task_total_reward).text =
                prefix(args.getString("cashTotalReward")) + "元"
        }

        if (contentSubType != 66 && toastFlag != 0) {
            args.getInt("isToast")
        }

        // Types 66 and 61 never show a tag. Others choose from isMain: 1 main, 2 minor, 3 limited
        // time; 0, a missing key or any other value hides it.
        if (contentSubType == 66 || contentSubType == 61) {
            ViewVisibilityUtils.hide(view!!.findViewById(R.id.task_tag))
        } else {
            when (args.getInt("isMain", 0)) {
                1 -> {
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.task_tag))
                    view!!.findViewById<ImageView>(R.id.task_tag)
                        .setImageResource(R.drawable.combine_main_task)
                }
                2 -> {
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.task_tag))
                    view!!.findViewById<ImageView>(R.id.task_tag)
                        .setImageResource(R.drawable.combine_minor_task)
                }
                3 -> {
                    ViewVisibilityUtils.show(view!!.findViewById(R.id.task_tag))
                    view!!.findViewById<ImageView>(R.id.task_tag)
                        .setImageResource(R.drawable.limit_time_task)
                }
                else -> {
                    ViewVisibilityUtils.hide(view!!.findViewById(R.id.task_tag))
                }
            }
        }
    }

    /**
     * Fills the combined layout from the main/second keys. Prices get a leading + and the three
     * message texts are copied as they are.
     */
    private fun bindCombinedTask(args: Bundle) {
        ImageLoader2.loadActivityImage(
            attachActivity,
            args.getString("mainIconUrl"),
            view!!.findViewById(R.id.dialog_combined_task_iv1)
        )
        // In the combined layout the tag always uses the peck tag drawable, with no isMain choice.
        ViewVisibilityUtils.show(view!!.findViewById(R.id.task_tag))
        view!!.findViewById<ImageView>(R.id.task_tag).setImageResource(R.drawable.ic_peck_task_tag)
        ImageLoader2.loadActivityImage(
            attachActivity,
            args.getString("mainIconUrl"),
            view!!.findViewById(R.id.dialog_combined_task_iv1)
        )
        ImageLoader2.loadActivityImage(
            attachActivity,
            args.getString("secondIconUrl"),
            view!!.findViewById(R.id.dialog_combined_task_iv2)
        )
        // The default keeps a missing or null name from reaching length. Names are cut to five
        // characters, so "ABCDEFGH" and "XY" make the title "ABCDE+XY".
        val maxMainApp = if (args.getString("mainAppName", "").length > 5) {
            args.getString("mainAppName", "").substring(0, 5)
        } else {
            args.getString("mainAppName", "")
        }
        val maxSecondApp = if (args.getString("secondAppName", "").length > 5) {
            args.getString("secondAppName", "").substring(0, 5)
        } else {
            args.getString("secondAppName", "")
        }
        val combinedTitle = "$maxMainApp+$maxSecondApp"
        view!!.findViewById<TextView>(R.id.dialog_combined_task_name).text = combinedTitle

        view!!.findViewById<TextView>(R.id.dialog_combined_current_reward).text =
            "+${args.getString("combinedPrice")}"
        view!!.findViewById<TextView>(R.id.dialog_combined_total_reward).text =
            "+${args.getString("combinedPriceTotal")}"
        view!!.findViewById<TextView>(R.id.combined_promote_tv).text =
            args.getString("topText")
        view!!.findViewById<TextView>(R.id.dialog_peck_combined_desc).text =
            args.getString("bottomText")
        view!!.findViewById<TextView>(R.id.dialog_limit_count).text =
            args.getString("combinedMsg")
    }

    private fun bindClickListeners() {
        // All six ids must exist in the layout, or the setOnClickListener call throws. Every
        // listener debounces at 800 ms.
        view!!.findViewById<View>(R.id.dialog_combined_left_btn).let { v ->
            v.setOnClickListener(CombinedLeftClickListener(v, 800L, this))
        }
        view!!.findViewById<View>(R.id.dialog_combined_right_btn).let { v ->
            v.setOnClickListener(CombinedRightClickListener(v, 800L, this))
        }
        view!!.findViewById<View>(R.id.dialog_left_btn).let { v ->
            v.setOnClickListener(PeckLeftClickListener(v, 800L, this))
        }
        // The right and single-task listeners get no fragment reference because they neither read
        // dialog state nor dismiss the dialog.
        view!!.findViewById<View>(R.id.dialog_right_btn).let { v ->
            v.setOnClickListener(PeckRightClickListener(v, 800L))
        }
        view!!.findViewById<View>(R.id.dialog_single_task_btn).let { v ->
            v.setOnClickListener(SingleTaskClickListener(v, 800L))
        }
        view!!.findViewById<View>(R.id.dialog_peck_task_close).let { v ->
            v.setOnClickListener(CloseClickListener(v, 800L, this))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also cleared in onDestroyView, so the flag resets whichever of the two callbacks runs.
        PeckChildFragment.isDialogShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PeckChildFragment.isDialogShowing = false
    }
}
