/*
 * Sends the task screen's backend requests and passes each result to the attached
 * PeckChildContract view. Each method serializes an upload bean with JsonUtil (uploadData sends
 * its string as given). It then posts the body either directly through ApiRequest.postForObject or
 * through the lazily built CallbackDispatcher, which also receives the current view. Success
 * callbacks cast the untyped result to the response class named in the call and call one view
 * method, and failures mostly go to getDataFail. The only state shared across methods is the
 * "rec_task_id" SpUtil key, which resolveRecTask reads and requestRecTask clears, plus refresh
 * events posted through EventDispatcher.
 */
package com.evvorix.xiaozhuo.presenter

import android.app.Activity
import android.text.TextUtils
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.BaseInfo_2
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean
import com.evvorix.xiaozhuo.bean.MainRecDiamondsWeekBean
import com.evvorix.xiaozhuo.bean.NewUserTaskInfo
import com.evvorix.xiaozhuo.bean.PeckChildMakeMoneyListDataBean
import com.evvorix.xiaozhuo.bean.PeckMainInfo
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageBean
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageDetail
import com.evvorix.xiaozhuo.bean.response.TalentUnStartTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.CheckForceKeepTaskResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean
import com.evvorix.xiaozhuo.bean.responseBean.OldUserBackReceiveBean
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.RespMainLiveData
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardPopData
import com.evvorix.xiaozhuo.bean.uploadBean.PeckOneRedPackageUploadInfo
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedTaskFailBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqHomeRecTypeBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveRushTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqVideoRewardPop
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMainRecTaskIdInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPeckOneInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSevenTaskIdInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadStartDailyTaskInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSurpriseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTaskStatusInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTypeBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.view.PeckChildContract
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.ClickThrottle
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.utils.ToastHelper
import com.evvorix.xiaozhuo.view.fragment.PeckChildFragment

class PeckPresenter : BasePresenter<PeckChildContract>() {

    /**
     * Built on first use and then reused by every dispatch-based request of this presenter
     * instance; each of those calls passes the view as it is at call time.
     */
    private val helper by lazy { CallbackDispatcher() }

    /**
     * Ignores both success and failure; only uploadData uses it, where neither the response nor an
     * error reaches the view.
     */
    class EmptyCallback : DataCallback {
        override fun onDataLoaded(data: Any?) = Unit
        override fun getDataFail(error: String?, code: Int) = Unit
    }

    /**
     * Completion handler for startDailyTask; it holds the activity and the presenter as fields for
     * as long as the request keeps this callback.
     */
    class ActivityTaskCallback(
        private val activity: Activity,
        private val presenterRef: PeckPresenter,
    ) : DataCallback {
        /**
         * Order on success: the main-open event is posted with the held activity, then the toast
         * is shown, then the underway-task dialog refresh is posted.
         */
        override fun onDataLoaded(data: Any?) {
            EventDispatcher.postPeckOneAndOpenMain(activity)
            ToastHelper.showBottomToast("任务更换成功")
            EventDispatcher.postRefreshUnderWayTaskDialog()
        }

        override fun getDataFail(error: String?, code: Int) {
            // Reads the presenter's view when the failure arrives, not when the request was made,
            // so a view attached later receives the error; the error code is dropped.
            presenterRef.view?.getDataFail(error)
        }
    }

    /**
     * Completion handler for changeTask; its success and failure bodies match ActivityTaskCallback
     * line for line.
     */
    class ChangeTaskCallback(
        private val activity: Activity,
        private val presenterRef: PeckPresenter,
    ) : DataCallback {
        override fun onDataLoaded(data: Any?) {
            EventDispatcher.postPeckOneAndOpenMain(activity)
            ToastHelper.showBottomToast("任务更换成功")
            EventDispatcher.postRefreshUnderWayTaskDialog()
        }

        override fun getDataFail(error: String?, code: Int) {
            presenterRef.view?.getDataFail(error)
        }
    }

    /**
     * Posts the base upload info; a null result produces no view call, otherwise the response's
     * inner data goes to showOldUserReceive.
     */
    fun requestOldUserBack() {
        ApiRequest.postForObject(
            ApiUrls.oldUserBackReceive,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showOldUserReceive((data as OldUserBackReceiveBean).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            OldUserBackReceiveBean::class.java,
        )
    }

    /**
     * Sends the status through the dispatcher; on success the view is updated before the
     * underway-task dialog refresh event is posted. The cast to BaseInfo is non-null, so this path
     * expects a non-null result.
     */
    fun updateTaskStatus(status: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.updateTaskStatus,
            JsonUtil.toJsonString(UploadTaskStatusInfo(status)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showSignTaskResult(data as BaseInfo)
                    EventDispatcher.postRefreshUnderWayTaskDialog()
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            BaseInfo::class.java,
        )
    }

    /**
     * The four arguments are placed into ReqCombinedTaskFailBean in the order received; the
     * success body is not read, it only asks the view to refresh user info.
     */
    fun reportCombinedTaskFail(taskStatus: Int, task_type: Int, taskSubtype: Int, failMsg: String) {
        ApiRequest.postForObject(
            ApiUrls.reportCombinedTaskFail,
            JsonUtil.toJsonString(
                ReqCombinedTaskFailBean(
                    taskStatus,
                    task_type,
                    taskSubtype,
                    failMsg,
                ),
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.onUserInfoRefresh()
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            BaseInfo::class.java,
        )
    }

    /**
     * The type goes in ReqHomeRecTypeBean, and unlike most handlers here the whole
     * HomeRecDataBean, not its data field, is handed to the view.
     */
    fun requestHomeRec(type: Int) {
        ApiRequest.postForObject(
            ApiUrls.homeRecList,
            JsonUtil.toJsonString(ReqHomeRecTypeBean(type)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.updateHomeRecList(data as HomeRecDataBean)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            HomeRecDataBean::class.java,
        )
    }

    /**
     * Posts base info; a non-null result's data field becomes the live list, a null result is
     * ignored.
     */
    fun requestMainLive() {
        ApiRequest.postForObject(
            ApiUrls.mainLive,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.updateLiveList((data as RespMainLiveData).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            RespMainLiveData::class.java,
        )
    }

    /**
     * Posts base info and shows the throw-back dialog with the response's data field when a result
     * is present.
     */
    fun requestHomeDialog() {
        ApiRequest.postForObject(
            ApiUrls.homeDialog,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showThrowBackUserDialog((data as HomeDialogDataBean).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            HomeDialogDataBean::class.java,
        )
    }

    /**
     * Sends the package name in ReqReceiveRushTaskBean; a non-null result's data field is shown as
     * the rush reward.
     */
    fun receiveRushTask(packageName: String) {
        ApiRequest.postForObject(
            ApiUrls.receiveRushTask,
            JsonUtil.toJsonString(ReqReceiveRushTaskBean(packageName)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showRushReward((data as RushTaskReceiveData).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            RushTaskReceiveData::class.java,
        )
    }

    /**
     * Posts base info and hands the whole NewUserTaskInfo to the view when a result is present.
     */
    fun requestNewUserTask() {
        ApiRequest.postForObject(
            ApiUrls.newUserTask,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val bean = data as NewUserTaskInfo
                        view?.showNewUserTask(bean)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            NewUserTaskInfo::class.java,
        )
    }

    /**
     * Goes through the dispatcher; unlike most methods here its failure forwards both message and
     * code to the view.
     */
    fun requestTalentUnStartTask() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.talentUnStartTask,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.updateTalentUnStartTask(data as TalentUnStartTaskBean)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            TalentUnStartTaskBean::class.java,
        )
    }

    /**
     * The string is sent as the body unchanged, without JsonUtil, and EmptyCallback discards the
     * outcome.
     */
    fun uploadData(uploadData: String) {
        helper.requestWithDispatch(view, ApiUrls.uploadData, uploadData, EmptyCallback())
    }

    /**
     * The body carries the task id with a fixed second value of 0; the same taskId is handed back
     * to the view with the result so it knows which task the data belongs to.
     */
    fun requestDiscoverTotal(taskId: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.discoverTotal,
            JsonUtil.toJsonString(UploadSevenTaskIdInfo(taskId, 0)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.openDiscoverTask((data as DiscoverTotalInfo).data, taskId)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            DiscoverTotalInfo::class.java,
        )
    }

    /**
     * The body is only base info; taskId is never sent and is just carried in the closure to
     * onTaskResult. forceKeepTask equal to 1 gives true, any other value (0, 2, …) gives false.
     */
    fun checkForceKeepTask(taskId: String) {
        ApiRequest.postForObject(
            ApiUrls.checkForceKeepTask,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.onTaskResult((data as CheckForceKeepTaskResponseBean).data.forceKeepTask == 1, taskId)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            CheckForceKeepTaskResponseBean::class.java,
        )
    }

    /**
     * The as? cast turns a null or differently typed result into null, so updateDiamondsRank can
     * receive null.
     */
    fun requestMainRecDiamondsWeek() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.mainRecDiamondsWeek,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.updateDiamondsRank(data as? MainRecDiamondsWeekBean)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            MainRecDiamondsWeekBean::class.java,
        )
    }

    /**
     * The index is sent as the UploadTypeBean value and the response's data field fills the
     * make-money list.
     */
    fun requestMakeMoneyList(index: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.makeMoneyList,
            JsonUtil.toJsonString(UploadTypeBean(index)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.updateMakeMoneyList((data as PeckChildMakeMoneyListDataBean).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            PeckChildMakeMoneyListDataBean::class.java,
        )
    }

    /**
     * Both a failed cast and a missing result reach updateMainData as null; failures pass the
     * error code along with the message.
     */
    fun requestPeckMainInfo() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.mainInfo,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.updateMainData((data as? PeckMainInfo)?.data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            PeckMainInfo::class.java,
        )
    }

    /**
     * The stored recommended id is cleared before the request is sent, so it is consumed even if
     * the request fails.
     */
    fun requestRecTask(taskId: String) {
        val request = UploadMainRecTaskIdInfo(taskId)
        SpUtil.put("rec_task_id", "")
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.recTask,
            JsonUtil.toJsonString(request),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.handleTaskDetail((data as PeckOneResponseBean).data)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    // Code 1008 refreshes the peck tab and the message is not shown; any other
                    // code, e.g. 500, passes the message to getDataFail.
                    if (code == 1008) {
                        view?.refreshPeckTab()
                    } else {
                        view?.getDataFail(msg)
                    }
                }
            },
            PeckOneResponseBean::class.java,
        )
    }

    /**
     * If isRapidClick reports a rapid click the method returns with no request; otherwise it asks
     * for position 0.
     */
    fun checkAndRequestRedPackage() {
        if (ClickThrottle.isRapidClick()) return
        requestRedPackage(0)
    }

    /**
     * The position is sent in the upload bean and passed back to the view unchanged; the nullable
     * cast lets a null result reach handleRedPacketResult.
     */
    fun requestRedPackage(position: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.redPackage,
            JsonUtil.toJsonString(PeckOneRedPackageUploadInfo(position)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.handleRedPacketResult(position, data as PeckOneRedPackageBean?)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            PeckOneRedPackageBean::class.java,
        )
    }

    /**
     * Posts base info; the nullable cast forwards a null result to updateRedPacketList as null.
     */
    fun requestRedPackageDetail() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.redPackageDetail,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.updateRedPacketList(data as PeckOneRedPackageDetail?)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            PeckOneRedPackageDetail::class.java,
        )
    }

    /**
     * Only base info is sent; taskType, status and formType stay local and are passed to
     * showDoubleCardReward next to the response.
     */
    fun requestVideoReward(taskType: Int, status: Int, formType: String) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.videoRewardAlt,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showDoubleCardReward(data as VideoRewardPopData, taskType, status, formType)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            VideoRewardPopData::class.java,
        )
    }

    /**
     * Failures go to showRequestError instead of getDataFail, and the message parameter is
     * declared non-null here.
     */
    fun requestSurprise() {
        ApiRequest.postForObject(
            ApiUrls.surprise,
            JsonUtil.toJsonString(UploadSurpriseBean()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showSurPriseDialog(data as RespSurPriseDataBean)
                    }
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    view?.showRequestError(errMsg)
                }
            },
            RespSurPriseDataBean::class.java,
        )
    }

    /**
     * The id is set through the named surpriseId argument; on failure the message is dropped and
     * showWxWithdrawFail is called.
     */
    fun requestSurpriseById(id: Int) {
        ApiRequest.postForObject(
            ApiUrls.surpriseById,
            JsonUtil.toJsonString(UploadSurpriseBean(surpriseId = id)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showSurPriseFloat(data as RespSurPriseDataBean)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.showWxWithdrawFail()
                }
            },
            RespSurPriseDataBean::class.java,
        )
    }

    /**
     * Hits the same endpoint as requestVideoRewardPop but sends only base info and fixes fromType
     * to "1". Success shows the popup with the given status and doubleCardTimes, and failure calls
     * onSubmitTask with those same values.
     */
    fun requestVideoRewardDirect(status: Int, doubleCardTimes: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.videoRewardPop,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showVideoRewardPop(data as VideoRewardPopData, status, doubleCardTimes, "1")
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.onSubmitTask(status, doubleCardTimes, "1")
                }
            },
            VideoRewardPopData::class.java,
        )
    }

    /**
     * doubleCardTimes goes into the request body, yet both callbacks give the view 0 for it. On
     * failure onSubmitTask receives the same status and fromType the popup would have had.
     * Example: requestVideoRewardPop(2, "1", 3) sends 3 and then calls showVideoRewardPop(data, 2,
     * 0, "1").
     */
    fun requestVideoRewardPop(status: Int, fromType: String = "0", doubleCardTimes: Int = 0) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.videoRewardPop,
            JsonUtil.toJsonString(ReqVideoRewardPop(doubleCardTimes)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        view?.showVideoRewardPop(data as VideoRewardPopData, status, 0, fromType)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.onSubmitTask(status, 0, fromType)
                }
            },
            VideoRewardPopData::class.java,
        )
    }

    // Uses a stored recommended task id once if present, otherwise requests the plain video reward popup.
    fun resolveRecTask(fromType: String = "0"){
        // The as? cast makes a non-string stored value null, and TextUtils.isEmpty treats null and
        // "" alike, so both take the first branch with status 0.
        val value = SpUtil.get("rec_task_id", "") as? String
        if (TextUtils.isEmpty(value)) {
            requestVideoRewardPop(0,fromType)
        } else {
            // The stored string is sent as the recommended task id. The caller's fromType only
            // reaches the empty-value path.
            requestRecTask(value!!)
            SpUtil.put("rec_task_id", "")
        }
    }

    /**
     * task_type is sent only when it is non-zero and fromType is not "0". Example: (1, 3, "1")
     * sends status 1 with task type 3, while (1, 3, "0") or (1, 0, "1") send status 1 alone.
     */
    fun requestPeckOne(status: Int, task_type: Int, fromType: String) {
        val entity = if (task_type != 0 && fromType != "0") {
            JsonUtil.toJsonString(UploadPeckOneInfo(status, task_type))
        } else {
            JsonUtil.toJsonString(UploadPeckOneInfo(status))
        }
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.peckOneWithTag,
            entity,
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data != null) {
                        val bean = (data as PeckOneResponseBean).data
                        view?.showTaskDetail(bean, fromType)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    // Code 90004 shows the message and refreshes instead of going to getDataFail;
                    // every other code takes the plain error path.
                    if (code == 90004) {
                        view?.showToastAndRefresh(msg)
                    } else {
                        view?.getDataFail(msg)
                    }
                }
            },
            PeckOneResponseBean::class.java,
        )
    }

    /**
     * When the response reports hasUnderwayTask equal to 1, the view is cast to PeckChildFragment
     * and asked for the peck with tag -2. Any other value, or a result that is not BaseInfo_2,
     * does nothing.
     */
    fun checkUnderwayTask() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.underwayCheck,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    val info = data as? BaseInfo_2
                    if (info != null && info.data.hasUnderwayTask == 1) {
                        (view as PeckChildFragment?)?.requestPeckByTag(-2)
                    }
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            BaseInfo_2::class.java,
        )
    }

    /**
     * Sent without a response class; on success the view shows the quit state before the
     * underway-task dialog refresh event is posted.
     */
    fun postTaskStatus(i: Int) {
        helper.requestWithDispatch(
            view,
            ApiUrls.postTaskStatus,
            JsonUtil.toJsonString(UploadTaskStatusInfo(i)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showQuitTask()
                    EventDispatcher.postRefreshUnderWayTaskDialog()
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
        )
    }

    /**
     * The task id goes in UploadStartDailyTaskInfo, and the presenter passes itself so the
     * callback can reach whichever view is attached when a failure arrives.
     */
    fun startDailyTask(taskId: Int, activity: Activity) {
        helper.requestWithDispatch(
            view,
            ApiUrls.startDailyTask,
            JsonUtil.toJsonString(UploadStartDailyTaskInfo(taskId)),
            ActivityTaskCallback(activity, this),
        )
    }

    /**
     * Posts base info; ChangeTaskCallback keeps the activity for the main-open event posted on
     * success.
     */
    fun changeTask(activity: Activity) {
        helper.requestWithDispatch(
            view,
            ApiUrls.changeTask,
            JsonUtil.toJsonString(UploadBaseInfo()),
            ChangeTaskCallback(activity, this),
        )
    }
}
