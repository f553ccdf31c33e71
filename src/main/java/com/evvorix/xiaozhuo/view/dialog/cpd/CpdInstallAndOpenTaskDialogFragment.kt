/*
 * A dialog that walks the user through a CPD task: install each listed app, then open each one for
 * its required play time, then claim a reward. The task data comes in through the fragment
 * arguments and is copied into a local list. Each item's status is read by the finder methods
 * (below 3 means pending, 3 means installed, 4 means opened). A status changes locally only after
 * reportTaskStatus gets a successful server response. onResume reports installs that are detected
 * when the user comes back, and onTaskClick drives the next step. When neither an install nor an
 * open is pending, uploadTaskReward claims the reward and opens the reward screen.
 */
package com.evvorix.xiaozhuo.view.dialog.cpd

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.R
import com.evvorix.xiaozhuo.adapter.RecommendCPDTaskRecyclerViewAdapter
import com.evvorix.xiaozhuo.base.BaseActivity
import com.evvorix.xiaozhuo.bean.EmptyDataBean
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.customview.NotAllowTouchRecyclerView
import com.evvorix.xiaozhuo.customview.PeckCPDCountDownText
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.AnimatorHelper
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.AppHelper
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.getLastClickTime
import com.evvorix.xiaozhuo.utils.setLastClickTime
import com.evvorix.xiaozhuo.utils.view.AppInstallUtils
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity
import com.evvorix.xiaozhuo.view.dialog.BaseDialogFragment

@SuppressLint("SetTextI18n")
class CpdInstallAndOpenTaskDialogFragment: BaseDialogFragment() {
    /**
     * Set from the arguments in setupViews and passed on whole to CpdDoTaskDialogFragment.
     */
    private var cpdData: PeckOneResponseBean.DataBean.CpdDataBean? = null
    /**
     * Working copy of the task items; the finder methods read it and reportTaskStatus updates the
     * status of its entries.
     */
    private val cpdInfoList = mutableListOf<PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo>()
    /**
     * Used in the reward text and overwritten by cpdData.price in setupViews.
     */
    private var price: String = "0.6"
    /**
     * Built on first use with requireContext, so it must not be touched before the fragment is
     * attached; it is handed cpdInfoList, and status changes are followed by notifyDataSetChanged.
     */
    private val taskAdapter by lazy { RecommendCPDTaskRecyclerViewAdapter(requireContext(), cpdInfoList) }

    companion object {
        /**
         * Puts the task data under the "data" key, which setupViews reads back.
         */
        fun newInstance(data: PeckOneResponseBean.DataBean.CpdDataBean): CpdInstallAndOpenTaskDialogFragment {
            val fragment = CpdInstallAndOpenTaskDialogFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cpd_install_and_open_task
    }

    /**
     * When the arguments are missing or hold no "data" parcelable, the let block yields null and
     * the trailing elvis dismisses the dialog.
     */
    override fun setupViews(view: View) {
        configureDialog()
        arguments?.let { bundle ->
            val cpdData = bundle.getParcelable<PeckOneResponseBean.DataBean.CpdDataBean>("data") ?: return@let null
            this.cpdData = cpdData
            cpdInfoList.clear()
            cpdInfoList.addAll(cpdData.list)
            price = cpdData.price
            //检测需要安装的App
            val its = findInstallableInfo()
            // Installing comes before opening: the install labels win whenever any item is still
            // uninstalled and not yet opened.
            if (its != null) {
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "安装应用"
                // Names longer than 6 characters are cut, so "ABCDEFGHIJ" shows as "ABCDEF..."
                // while a 6-character name stays whole.
                requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text =
                    "点击去安装【${if (its.itemName.length <= 6) its.itemName else its.itemName.substring(0,6)+"..."}】"
                requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text = "1.依次安装以上APP"
                requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text = "2.完成安装后返回示例APP"
            } else {
                // 安装完成
                // 需要打开应用
                val opts = findOpenableInfo()
                // If neither finder returns an item, the labels keep whatever the layout set.
                if (opts != null) {
                    requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "打开应用"
                    requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text =
                        "点击去试玩【${if (opts.itemName.length <= 6) opts.itemName else opts.itemName.substring(0,6)+"..."}】"
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text = "1.依次打开以上APP并试玩${opts.needOpenTime}秒"
                    requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text = "2.再返回示例赚钱，领${price}元余额!"
                }
            }

            // The list is horizontal and shows the task apps in the same order the finders scan
            // them.
            requireView().findViewById<NotAllowTouchRecyclerView>(R.id.dialog_task_rv).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<NotAllowTouchRecyclerView>(R.id.dialog_task_rv).adapter = getAdapter()
            requireView().findViewById<ImageFilterView>(R.id.dialog_iv_hand).setAnimation(AnimatorHelper.createHorizontalShakeAnimation(
                2, -1))

            requireView().findViewById<View>(R.id.dialog_tv_btn).apply {
                setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // A view that implements Checkable skips the 800 ms check, so it reacts to
                        // every click.
                        val currentTime = System.currentTimeMillis()
                        // 800毫秒内的重复点击被忽略
                        if (currentTime - this@apply.getLastClickTime() > 800L || this@apply is Checkable){
                            this@apply.setLastClickTime(currentTime)
                            val view = this@apply as TextView
                            onTaskClick()
                        }
                    }
                })
            }
            requireView().findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down).setTexts("请在：", "分", "秒内完成任务")
            // When timeOutLimit runs out, the timeout dialog is shown on the host activity and
            // this dialog closes.
            requireView().findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down).startCountDown(cpdData.timeOutLimit) {
                (getHostActivity() as? BaseActivity<*, *>)?.showDialogFragment(CpdTaskTimeOutDialogFragment.newInstance())
                dismissAllowingStateLoss()
            }
        }?:let { dismissAllowingStateLoss() }


    }

    /**
     * Runs one step per click, in order: install, hand off to CpdDoTaskDialogFragment, open an
     * app, or claim the reward.
     */
    private fun onTaskClick() {
        val cpdInfo = findInstallableInfo()

        if (cpdInfo != null) {
            // 安装相关
            if (AppInstallUtils.needsInstall(cpdInfo.itemName)) {
                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "安装应用"
                requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text =
                    "点击去安装【${if (cpdInfo.itemName.length <= 6) cpdInfo.itemName else cpdInfo.itemName.substring(0,6)+"..."}】"
                requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text = "1.依次安装以上APP"
                requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text = "2.完成安装后返回示例APP"
                getAdapter().notifyDataSetChanged()
                val apkFile = AppInstallUtils.getApkFile(cpdInfo.itemName)
                AppHelper.installApkFile(requireContext(), apkFile)
                return
            } else {
                // The app is uninstalled but needs no install, so this dialog closes and
                // CpdDoTaskDialogFragment takes over with the same cpdData.
                dismissAllowingStateLoss()
                val shown = cpdData?.let {cpdData ->
                    (requireActivity() as? BaseActivity<*, *>)?.let { activity ->
                        activity.showDialogFragment(
                            CpdDoTaskDialogFragment.newInstance(true, cpdData, true)
                        )
                        true
                    }
                }
                // shown is null when cpdData is null or the activity is not a BaseActivity; in
                // that case the method goes on to the open step.
                if (shown != null) {
                    return
                }
            }
        }
        // If the target app turns out not to be installed, nothing happens, but the method still
        // returns, so the reward is never claimed while an open step is pending.
        val openInfo = findOpenableInfo()
        if (openInfo != null) {
            val appInstalled = AppInstallUtils.isAppInstalled(requireContext(),openInfo.packageName)
            if (appInstalled) {
                AppInstallUtils.launchApp(this@CpdInstallAndOpenTaskDialogFragment,openInfo.packageName)
                reportTaskStatus(4, openInfo)
            }
            return
        }
        // Reached only when no item is installable or openable.
        uploadTaskReward()

    }

    // 查找第一个未完成（打开或安装）的引导
    private fun findPendingInfo(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        // Finds the first item whose install has not yet been recorded (status below 3), whatever
        // is on the device.
        return cpdInfoList.find { it.status < 3 }
    }

    // 查找第一个待安装的应用信息
    private fun findInstallableInfo(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        // Items already opened (status 4) are skipped even if they were uninstalled since.
        return cpdInfoList.find { it.status != 4 && !AppInstallUtils.isAppInstalled(requireContext(), it.packageName) }
    }

    // 查找第一个可打开的任务信息
    private fun findOpenableInfo(): PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo? {
        // An opened item stays pending until its play time has passed: with openTime 100,
        // needOpenTime 30 and the clock at 110 s, 10 < 30, so it is still returned.
        return cpdInfoList.find {
            // 尚未打开，或已打开但试玩时间不足
            it.status <= 3 ||
            (it.status == 4 && System.currentTimeMillis() / 1000 - it.openTime < it.needOpenTime)
        }
    }

    private fun getAdapter() = taskAdapter
    /**
     * On success, opens the reward activity with the returned data and closes the dialog; on
     * failure, shows the server message.
     */
    private fun uploadTaskReward() {
        // 请求提交结果
        ApiRequest.postForObject(
            ApiUrls.UPLOAD_BASE_INFO,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        val uploadRseponseBean = data as TaskSuccessInfo
                        val uploadReward = uploadRseponseBean.data
                        // If the fragment is no longer attached, it returns here without opening
                        // the reward screen and without dismissing.
                        NewCpaTaskRewardActivity.start(context ?: return, uploadReward)
                        dismissAllowingStateLoss()
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    ToastUtils.showLong(msg)
                }
            },
            TaskSuccessInfo::class.java,
        )
    }

    /**
     * Sends the new status for one item; the local status, the labels and the list change only
     * once the server accepts it.
     */
    private fun reportTaskStatus(newStatus: Int, cpdInfo: PeckOneResponseBean.DataBean.CpdDataBean.CpdInfo) {

        val uploadRushStatusBean = UploadRushStatusBean(
            newStatus,
            cpdInfo.packageName,
            7,
            cpdInfo.itemName,
            cpdInfo.iconUrl,
            0,
            cpdInfo.cpdPlatform,
        )
        val uri = ApiUrls.REPORT_TASK_STATUS
        val json = JsonUtil.toJsonString(uploadRushStatusBean)
        ApiRequest.postForObject(uri, json, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // 更新状态
                cpdInfo.status = newStatus
                when (newStatus) {
                    3 -> {
                        // Without a view, the labels and the adapter refresh are skipped, but the
                        // status above has already been updated.
                        if (this@CpdInstallAndOpenTaskDialogFragment.view == null) return
                        // 安装完成 更新界面
                        // 查找下一个需要安装的
                        val nextInstallable = findInstallableInfo()
                        if (nextInstallable != null) {
                            // 更新界面：安装下一个应用
                            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "安装应用"
                            requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text =
                                "点击去安装【${if (nextInstallable.itemName.length <= 6) nextInstallable.itemName else nextInstallable.itemName.substring(0, 6) + "..."}】"
                            requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text = "1.依次安装以上APP"
                            requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text = "2.完成安装后返回示例APP"
                        } else {
                            // 没有需要安装的了，检查是否有可打开的
                            val nextOpenable = findOpenableInfo()
                            if (nextOpenable != null) {
                                // 更新界面：打开下一个应用
                                requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "打开应用"
                                requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text = "点击去试玩【${if (nextOpenable.itemName.length <= 6) nextOpenable.itemName else nextOpenable.itemName.substring(0, 6) + "..."}】"
                                requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text = "1.依次打开以上APP并试玩${nextOpenable.needOpenTime}秒"
                                requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text = "2.再返回示例赚钱，领${price}元余额!"
                            } else {
                                // Status 3 with no app left to install or open lands here; only a
                                // toast is shown.
                                ToastUtils.showLong("再请求回调中领奖了1")
                            }
                        }
                    }

                    4 -> {
                        // Only the first open sets the timestamp, in seconds, so the play time
                        // counts from the first launch even if the app is reopened.
                        if (cpdInfo.openTime == 0L) {
                            cpdInfo.openTime = System.currentTimeMillis() / 1000
                        }
                        // The app just opened usually comes back again here until its needOpenTime
                        // has passed, so the labels keep pointing at it.
                        val nextOpenable = findOpenableInfo()
                        if (nextOpenable != null) {
                            if (this@CpdInstallAndOpenTaskDialogFragment.view == null) return
                            // 更新界面：打开下一个应用
                            requireView().findViewById<TextView>(R.id.dialog_tv_title).text = "打开应用"
                            requireView().findViewById<TextView>(R.id.dialog_tv_btn)?.text =
                                "点击去试玩【${if (nextOpenable.itemName.length <= 6) nextOpenable.itemName else nextOpenable.itemName.substring(0, 6) + "..."}】"
                            requireView().findViewById<TextView>(R.id.dialog_tv_desc1)?.text =
                                "1.依次打开以上APP并试玩${nextOpenable.needOpenTime}秒"
                            requireView().findViewById<TextView>(R.id.dialog_tv_desc2)?.text =
                                "2.再返回示例赚钱，领${price}元余额!"

                        } else {
                            // Every item has been opened for long enough, so the reward is claimed
                            // right away, even if the view is gone.
                            uploadTaskReward()
                        }
                    }
                }
                // Redraws the list so each item shows its new status.
                getAdapter().notifyDataSetChanged()
            }
            // Errors are ignored; nothing is shown to the user.
            override fun getDataFail(msg: String?, code: Int) {}
        }, EmptyDataBean::class.java)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown started in setupViews when the dialog's view is torn down.
        view?.findViewById<PeckCPDCountDownText>(R.id.dialog_tv_count_down)?.let {
            it.cancelCountDown()
        }
    }

    /**
     * 当Dialog回到前台的时候，我们需要更新一下数据，再测试一下数据
     */
    override fun onResume() {
        // Returning from the installer or from a launched app comes through here. Only the first
        // pending item is checked each time.
        super.onResume()
        if(cpdInfoList.isNotEmpty()){
            val pendingInfo = findPendingInfo()
            if (pendingInfo != null) {
                val packagename = pendingInfo.packageName
                val isAppInstalled = AppInstallUtils.isAppInstalled(
                    requireContext(),
                    packagename
                )
                // An installed app is recorded as status 3. That reply moves the labels on to the
                // next install or to the open step.
                if (isAppInstalled) {
                    // 更安装记录到服务器,并修改本地缓存
                    reportTaskStatus(3, pendingInfo)
                }
            }
        }
    }
}
