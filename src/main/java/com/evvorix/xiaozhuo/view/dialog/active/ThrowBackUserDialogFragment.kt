/*
 * Shows a dialog with a task list, a countdown and a reward button, built from a
 * HomeDialogDataBean.Data passed in the arguments. setupViews reads that argument, wires the
 * close, reward and task clicks in bindListeners, then fills the title, list and countdown in
 * bindData. When the countdown ends, or leftTime is already zero, the dialog reports
 * onTaskFinished and closes. For task type 3 a reward advert plays and its status is reported;
 * after the reward, loadData fetches fresh data and runs bindData again. Every loading-dialog call
 * casts the host to MainActivity, so the dialog needs a MainActivity as its host.
 */
package com.evvorix.xiaozhuo.view.dialog.active

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.ThrowBackUserAdapter
import com.evvorix.xiaozhuo.base.BaseRecyclerAdapter
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.customview.CountDownTv
import com.evvorix.xiaozhuo.utils.advert.AdvertReporter
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.RewardAdvertHelper
import com.evvorix.xiaozhuo.utils.TimeUtils
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.utils.UiCallback
import com.evvorix.xiaozhuo.utils.colorLiteral
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.view.activity.MainActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogWithButtonClickCallbackFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class ThrowBackUserDialogFragment : BaseDialogWithButtonClickCallbackFragment() {
    companion object {
        /**
         * Stores the data under the key "data", which is the key setupViews reads; if it is
         * missing, the dialog closes at once.
         */
        fun newInstance(data: HomeDialogDataBean.Data): ThrowBackUserDialogFragment {
            val fragment = ThrowBackUserDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Copied from isCanReward on each bindData; while it is false, the reward button only shows a
     * toast.
     */
    private var canReward: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_throw_back_user
    }

    /**
     * A missing argument dismisses the dialog before any view lookup, so bindData and the
     * listeners never run with null data.
     */
    override fun setupViews(view: View) {
        val dataBean = arguments?.getParcelable<HomeDialogDataBean.Data>("data")
        if (dataBean == null) {
            dismissAllowingStateLoss()
            return
        }
        configureDialog()
        bindListeners()
        bindData(dataBean)
    }

    /**
     * Built with taskList, which bindData refills and then notifies the adapter about; the item
     * click listener indexes taskList with the adapter's position.
     */
    private val adapter: ThrowBackUserAdapter by lazy {
        ThrowBackUserAdapter(attachActivity, taskList)
    }

    private val taskList: MutableList<HomeDialogDataBean.Data.TaskListBean> by lazy {
        ArrayList()
    }

    /**
     * Stops the countdown so that no later onTick or onFinish touches a torn-down view; the timer
     * callbacks also reach the view only through the nullable view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)?.cancelTimer()
    }

    /**
     * Called from setupViews and again after each successful loadData. A leftTime of zero or less,
     * for example 0, skips all binding: the listener gets onTaskFinished and the dialog closes.
     */
    private fun bindData(data: HomeDialogDataBean.Data) {
        if (data.leftTime <= 0) {
            listener?.onTaskFinished()
            dismissAllowingStateLoss()
        } else {
            canReward = data.isCanReward
            requireView().findViewById<Button>(R.id.dialog_throw_back_btn).text = "领取${data.titleHighLight}现金奖励"
            requireView().findViewById<TextView>(R.id.dialog_throw_back_title).text =
                data.title.colorLiteral(data.titleHighLight, Color.parseColor("#FF5E00"))
            requireView().findViewById<RecyclerView>(R.id.dialog_throw_back_task_list_rv).layoutManager =
                LinearLayoutManager(attachActivity)
            requireView().findViewById<RecyclerView>(R.id.dialog_throw_back_task_list_rv).adapter = adapter
            // An empty task list keeps whatever rows were bound before, so a refresh with no tasks
            // never blanks the list.
            if (data.taskList.isNotEmpty()) {
                taskList.clear()
                taskList.addAll(data.taskList)
                adapter.notifyDataSetChanged()
            }

            // Runs again on every bindData, so after a refresh the countdown starts over from the
            // new leftTime.
            requireView().findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)
                .startCountDown(data.leftTime, object : CountDownTv.OnCountDownListener {
                    override fun onFinish() {
                        super.onFinish()
                        view?.findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)?.cancelTimer()
                        listener?.onTaskFinished()
                        dismissAllowingStateLoss()
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onTick(timeMillis: Long) {
                        super.onTick(timeMillis)
                        // Builds the label from the tick's remaining time, split into hours,
                        // minutes and seconds.
                        val countDownTimeBean = TimeUtils.toHoursMinutesSeconds(timeMillis)
                        view?.findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)?.text = "剩余时间：" +
                                "${countDownTimeBean.hours}小时${countDownTimeBean.minutes}分${countDownTimeBean.seconds}秒"
                    }
                })
        }
    }

    /**
     * Fetches fresh dialog data by posting a new UploadBaseInfo serialized to JSON. The loading
     * dialog closes on both paths. A null response leaves the current binding untouched, while a
     * failure stops the timer and closes this dialog.
     */
    private fun loadData() {
        //打开加载框
        (attachActivity as MainActivity).showLoadingDialog2()
        ApiRequest.postForObject(ApiUrls.THROW_BACK_USER_INFO, JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(response: Any?) {
                    //关闭加载框
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    if (response != null) {
                        bindData((response as HomeDialogDataBean).data)
                    }
                }

                override fun getDataFail(msg: String, code: Int) {
                    view?.findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)?.cancelTimer()
                    //关闭加载框
                    (attachActivity as MainActivity).hideLoadingDialog2()
                    dismissAllowingStateLoss()
                }
            }, HomeDialogDataBean::class.java
        )
    }

    /**
     * Both buttons use the same throttle: a click counts only if more than 800 ms have passed
     * since the last recorded click on that view, or if the view is Checkable. For example, clicks
     * at 0 ms and 500 ms act once, while clicks at 0 ms and 900 ms act twice.
     */
    private fun bindListeners() {
        // ignore repeated clicks within 800 ms
        requireView().findViewById<View>(R.id.dialog_tv_close).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<Button>(R.id.dialog_throw_back_btn).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 800L || it is Checkable) {
                it.setLastClickTime(currentTimeMillis)
                // When the reward is allowed, the timer stops before code 66 goes to the listener
                // and the dialog closes.
                if (canReward) {
                    view?.findViewById<CountDownTv>(R.id.dialog_throw_back_count_down)?.cancelTimer()
                    listener?.onButtonClick(66)
                    dismissAllowingStateLoss()
                } else
                    ToastUtils.showLong("任务未完成，请先完成任务吧")
            }
        }

        adapter.setListener(object : BaseRecyclerAdapter.OnItemClickListener<HomeDialogDataBean.Data.TaskListBean> {
            override fun onItemClick(
                data: HomeDialogDataBean.Data.TaskListBean,
                pos: Int
            ) {
                // Types 4 and 1 pass their own number to the listener and close the dialog. Type 3
                // plays an advert and keeps the dialog open. Any other type does nothing.
                when (data.taskType) {
                    4 -> {
                        listener?.onButtonClick(4)
                        dismissAllowingStateLoss()
                    }

                    1 -> {
                        listener?.onButtonClick(1)
                        dismissAllowingStateLoss()
                    }

                    3 -> {
                        (attachActivity as MainActivity).showLoadingDialog2()
                        // The loading dialog stays up until onResult or onFinish hides it.
                        RewardAdvertHelper.showRewardAdvert(
                            attachActivity,
                            data.adInfo.advertPlatform,
                            data.adInfo.advertCode,
                            data.adInfo.position,
                            false,
                            false,
                            object : UiCallback {
                                override fun onResult(msg: String, success: Boolean) {
                                    super.onResult(msg, success)
                                    (attachActivity as MainActivity).hideLoadingDialog2()
                                    ToastHelper.showBottomToast(msg)
                                }

                                // Reports status 1 when the ad ends and status 2 on the reward,
                                // both for the same position, item and task.
                                override fun onFinish() {
                                    super.onFinish()

                                    (attachActivity as MainActivity).hideLoadingDialog2()

                                    //上报广告状态
                                    AdvertReporter.uploadAdvertStatus(
                                        data.adInfo.position,
                                        1,
                                        data.adInfo.itemId,
                                        data.adInfo.taskId
                                    )
                                }

                                // RewardAdvertHelper reports a rewarded play as onError(ecpm).
                                override fun onError(msg: String) {
                                    super.onError(msg)
                                    // Raises the tapped row's count locally, starting from the
                                    // item's own value, so the list shows progress before the
                                    // reload arrives.
                                    taskList[pos].hasFinishTimes = data.hasFinishTimes + 1
                                    adapter.notifyDataSetChanged()


                                    //上报广告状态
                                    AdvertReporter.uploadAdvertStatus(
                                        data.adInfo.position,
                                        2,
                                        data.adInfo.itemId,
                                        data.adInfo.taskId
                                    )

                                    // Runs in the fragment's lifecycleScope, so the delayed reload
                                    // is cancelled if the fragment is destroyed within the 300 ms;
                                    // otherwise loadData rebinds with server data.
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        delay(300)
                                        loadData()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        })
    }
}
