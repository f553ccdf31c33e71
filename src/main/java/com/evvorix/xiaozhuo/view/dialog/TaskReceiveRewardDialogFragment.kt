/*
 * Shows the reward-received dialog for a TaskSuccessInfo.DataBean and a description string passed
 * through arguments, and reports button taps to the listener inherited from the base class.
 * newInstance must be used so that setupViews finds both the data and des arguments; without them
 * the dialog dismisses itself. setupViews picks which buttons appear by asking CalendarHelper
 * whether an event exists at 10:00 taskListCount days ahead. It then fills the subtitle and reward
 * text and maps mergeTaskList entries into a horizontal list. Every button goes through the same
 * 800 ms repeat-tap guard, calls either onTaskStart or onTaskFinished, and then dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.TaskReceiveRewardAdapter
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.utils.CalendarHelper
import com.evvorix.xiaozhuo.utils.MiscUtils
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.underlineAll
import com.evvorix.xiaozhuo.utils.view.ViewVisibilityUtils
import java.util.ArrayList
import java.util.Calendar

class TaskReceiveRewardDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object ReceiveRewardFactory {
        /**
         * Packs data as a Serializable under "data" and des under "des"; setupViews reads them
         * back under the same keys, so renaming a key means changing both places.
         */
        fun newInstance(data: TaskSuccessInfo.DataBean, des: String): TaskReceiveRewardDialogFragment {
            val fragment = TaskReceiveRewardDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putString("des", des)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_receive_reward
    }

    /**
     * Each of the three buttons records its own last click time on its view, so a tap on one
     * button does not block a tap on another within the window.
     */
    private fun bindButtonClicks() {
        // 800ms 内的重复点击不响应
        val btn1: View = requireView().findViewById(R.id.dialog_tv_btn1)
        btn1.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 800 ms passed since the last accepted tap on this
            // view. For example, after a tap accepted at 1000, a tap at 1800 is ignored while one
            // at 1801 goes through. Views that implement Checkable skip the check.
            if (currentTimeMillis - btn1.getLastClickTime() > 800L || btn1 is Checkable) {
                btn1.setLastClickTime(currentTimeMillis)
                // Only this button reports onTaskStart, while both other buttons report
                // onTaskFinished; the listener is optional, but the dialog dismisses either way.
                listener?.onTaskStart()
                dismissAllowingStateLoss()
            }
        }
        val textBtn: View = requireView().findViewById(R.id.dialog_text_btn)
        textBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - textBtn.getLastClickTime() > 800L || textBtn is Checkable) {
                textBtn.setLastClickTime(currentTimeMillis)
                listener?.onTaskFinished()
                dismissAllowingStateLoss()
            }
        }
        val btn2: View = requireView().findViewById(R.id.dialog_tv_btn2)
        btn2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btn2.getLastClickTime() > 800L || btn2 is Checkable) {
                btn2.setLastClickTime(currentTimeMillis)
                listener?.onTaskFinished()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the result of CalendarHelper.hasEventAt for the fixed title at 10:00:00 local time
     * on the date `days` days from today; this method itself writes nothing to the calendar.
     */
    fun scheduleRewardReminder(days: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, days)
        val endCalendar = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, day, hour, minute, second),
        // copying only the date of the shifted calendar and fixing the time at 10:00:00.
        // Milliseconds keep whatever value getInstance gave.
        endCalendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 10, 0] = 0
        // Dropping the leftover milliseconds gives a whole-second timestamp, for example
        // 1700000000123 becomes 1700000000000, so the lookup time does not depend on when within
        // the second this ran.
        val millis = endCalendar.timeInMillis / 1000 * 1000

        return CalendarHelper.hasEventAt(attachActivity, "打开小啄赚钱领0.5元奖励", millis)
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews(view: View) {
        configureDialog()
        bindButtonClicks()
        requireView().findViewById<TextView>(R.id.dialog_text_btn)!!.text = "继续赚钱".underlineAll()

        val arguments = getArguments()
        if (arguments != null) {
            val data: TaskSuccessInfo.DataBean? = arguments.getSerializable("data") as TaskSuccessInfo.DataBean?
            if (data != null) {
                //有日历权限时，按 taskListCount 天后的日程结果切换按钮
                if (CalendarHelper.hasCalendarPermission(requireActivity())) {
                    // When the 10:00 event is found, the start button and the underlined text
                    // button show and btn2 hides. When no event is found, or there is no calendar
                    // permission (below), btn2 is the only action.
                    if (scheduleRewardReminder(data.taskListCount)) {
                        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv_btn1))
                        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_text_btn))
                        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_tv_btn2))
                    } else {
                        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_tv_btn1))
                        ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_text_btn))
                        ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv_btn2))
                    }
                } else {
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_tv_btn1))
                    ViewVisibilityUtils.hide(requireView().findViewById(R.id.dialog_text_btn))
                    ViewVisibilityUtils.show(requireView().findViewById(R.id.dialog_tv_btn2))
                }
                // The subtitle comes straight from des, and the reward text is the user price
                // formatted by MiscUtils.formatPriceOneDecimal.
                requireView().findViewById<TextView>(R.id.dialog_tv_subtitle).text =
                    arguments.getString("des")
                requireView().findViewById<TextView>(R.id.dialog_tv_reward).text =
                    MiscUtils.formatPriceOneDecimal(data.getUserPrice())

                // Each merged task becomes one list item, with money copied to price and title
                // copied to title. When mergeTaskList is null or empty, the RecyclerView gets no
                // layout manager or adapter and stays empty.
                val list: MutableList<TaskSuccessInfo.AllTaskDaysList> = ArrayList()
                val mergeTaskList = data.mergeTaskList
                if (mergeTaskList != null) {
                    if (mergeTaskList.isNotEmpty()) {
                        for (mergeTaskListBean in data.mergeTaskList) {
                            val allTaskDaysList = TaskSuccessInfo.AllTaskDaysList()
                            allTaskDaysList.price = mergeTaskListBean.money
                            allTaskDaysList.title = mergeTaskListBean.title
                            list.add(allTaskDaysList)
                        }
                        requireView().findViewById<RecyclerView>(R.id.dialog_rv)!!
                            .layoutManager = LinearLayoutManager(
                            attachActivity,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                        requireView().findViewById<RecyclerView>(R.id.dialog_rv)!!
                            .adapter = TaskReceiveRewardAdapter(attachActivity, list)
                    }

                }
            } else {
                // Arguments without a data entry dismiss the dialog; the calls that ran before
                // this check only bound the buttons and set the underlined text.
                dismissAllowingStateLoss()
            }
        }
        // Covers a fragment built without newInstance, which has no arguments at all.
        if (null == arguments) {
            dismissAllowingStateLoss()
        }
    }
}
