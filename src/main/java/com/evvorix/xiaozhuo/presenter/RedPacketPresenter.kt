/*
 * Runs the new-user red-packet flow against several ApiUrls endpoints through one lazily created
 * CallbackDispatcher, passing parsed results to RedPacketView2. Data goes out as a JSON-serialized
 * upload bean and comes back as a typed response, whose inner data is handed to a view method.
 * checkRepeatApp ties two calls together, because its success triggers requestNewUserPacket so the
 * view gets a fresh packet list. Some calls only report status and ignore both the result and any
 * failure.
 */
package com.evvorix.xiaozhuo.presenter

import com.blankj.utilcode.util.ToastUtils
import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.RedPackageTaskStatusBean
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo
import com.evvorix.xiaozhuo.bean.responseBean.NewUserPacketResponseBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadExcludeRepeatInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadNewUserPacketReceiveBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageRequestBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPackageTaskStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.RedPacketView2

class RedPacketPresenter : BasePresenter<RedPacketView2>() {

    /**
     * Shared by every request method and built on first use.
     */
    private val requestManager by lazy { CallbackDispatcher() }

    /**
     * 上报活动请求结果
     */
    fun sendSignAdvertStatus(type: Int, position: Int, status: Int, activityType: Int) {
        // EmptyResponseCallback discards both the reply and any failure, so the caller gets no
        // confirmation. The four arguments go to UploadSignAdvertStatusBean in the order given.
        requestManager.requestWithDispatch(
            view,
            ApiUrls.SIGN_ADVERT_STATUS,
            JsonUtil.toJsonString(UploadSignAdvertStatusBean(type, position, status, activityType)),
            EmptyResponseCallback()
        )
    }

    /**
     * 请求新用户红包数据
     */
    fun requestNewUserPacket() {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_PACKET,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply is skipped. A non-null reply is cast directly to
                    // NewUserPacketResponseBean before its data goes to the view.
                    data?.let {
                        view?.receiveNewUserPacketData((it as NewUserPacketResponseBean).data)
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    // Unlike the receive call, this forwards the error code along with the
                    // message.
                    view?.getDataFail(msg, wonCode)
                }

            },
            NewUserPacketResponseBean::class.java
        )
    }

    /**
     *  领取新用户红包
     */
    fun receiveNewUserPacketTask(packetId: Int = 0, itemId: String, appType: Int = 0) {
        // packetId and appType default to 0 when the caller omits them, while itemId must always
        // be given. The first bean argument is fixed at 1.
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_PACKET_RECEIVE,
            JsonUtil.toJsonString(
                UploadNewUserPacketReceiveBean(1, packetId = packetId, itemId = itemId, appType = appType)
            ),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.receiveTaskRewardData((it as TaskSuccessInfo).data)
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg)
                }

            },
            TaskSuccessInfo::class.java
        )
    }

    /**
     * 开始红包任务
     */
    fun requestRedPacketTask(task_id: Int) {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.RED_PACKET_TASK_START,
            JsonUtil.toJsonString(UploadRedPackageRequestBean(1, task_id)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.receiveStartTaskData((it as RedPackageTaskStatusBean).data)
                    }
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    view?.getDataFail(msg, wonCode)
                }

            },
            RedPackageTaskStatusBean::class.java
        )
    }

    /**
     * 上报已试玩的应用，成功后重新请求新用户红包
     */
    fun checkRepeatApp(
        appName: String,
        appPackageName: String
    ) {
        // Only the app name and package name come from the caller. The two Long fields and the
        // final Int are sent as zero.
        requestManager.requestWithDispatch(
            view,
            ApiUrls.EXCLUDE_REPEAT_APP,
            JsonUtil.toJsonString(
                UploadExcludeRepeatInfo(
                    appName,
                    appPackageName,
                    0L,
                    0L,
                    0
                )
            ), object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A successful report refreshes the packet list through requestNewUserPacket,
                    // whose result goes to receiveNewUserPacketData.
                    requestNewUserPacket()
                    ToastUtils.showLong("检测到已试玩，正在重新分发应用")
                }

                override fun getDataFail(msg: String, wonCode: Int) {
                    //不理会
                }

            }
        )
    }

    /**
     * 上报红包任务状态
     */
    fun reportRedPacketTaskStatus(task_id: Int, stage: Int) {
        requestManager.requestWithDispatchTyped(
            view,
            ApiUrls.RED_PACKET_TASK_STATUS,
            JsonUtil.toJsonString(UploadRedPackageTaskStatusBean(task_id, stage)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        // task_id is passed back with the data so the view can tell which task the
                        // status belongs to.
                        view?.receiveTaskStatusData((it as RedPackageTaskStatusBean).data, task_id)
                    }
                }

                // A failed status report is dropped without telling the view.
                override fun getDataFail(msg: String, wonCode: Int) {
                }

            },
            RedPackageTaskStatusBean::class.java
        )
    }
}
