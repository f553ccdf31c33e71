/*
 * Drives the rush task screen: loading its detail, claiming a reward with or without a package
 * name, and changing the task status. All of these go through ApiRequest.postForObject with JSON
 * bodies. Both claim methods parse RushTaskReceiveData and hand its data to receiveReward. The
 * claim by package and the status change map some failure type codes to refreshDetail, so the view
 * reloads instead of showing a message; other failures reach getDataFail.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskDataBean
import com.evvorix.xiaozhuo.bean.responseBean.RushTaskReceiveData
import com.evvorix.xiaozhuo.bean.uploadBean.ReqReceiveRushTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRushStatusBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.RushTaskView

class RushTaskPresenter : BasePresenter<RushTaskView>() {


    fun receiveRushReward() {
        ApiRequest.postForObject(
            ApiUrls.RUSH_TASK_RECEIVE,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Null data means no view call, so the claim shows neither a reward nor an
                    // error.
                    data?.let {
                        view?.receiveReward((data as RushTaskReceiveData).data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }

            },
            RushTaskReceiveData::class.java
        )
    }

    fun loadRushTaskDetail() {
        ApiRequest.postForObject(
            ApiUrls.RUSH_TASK_DETAIL,
            JsonUtil.toJson(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.getDetailData((it as RushTaskDataBean).data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    view?.getDataFail(fail)
                }

            },
            RushTaskDataBean::class.java
        )
    }

    //领取抢单任务奖励
    fun receiveRushRewardByPackage(packageName: String) {
        ApiRequest.postForObject(
            ApiUrls.RUSH_TASK_RECEIVE_BY_PACKAGE,
            JsonUtil.toJson(ReqReceiveRushTaskBean(packageName)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    data?.let {
                        view?.receiveReward((data as RushTaskReceiveData).data)
                    }
                }

                override fun getDataFail(fail: String?, type: Int) {
                    // Only type 3020 is turned into a reload here; any other code, including 3016
                    // and 3017, shows the failure text.
                    if (type == 3020) {
                        view?.refreshDetail()
                    } else {
                        view?.getDataFail(fail)
                    }
                }

            },
            RushTaskReceiveData::class.java
        )
    }

    //更改抢单状态
    fun changeRushStatus(loadBean: UploadRushStatusBean) {
        ApiRequest.postForObject(
            ApiUrls.RUSH_TASK_STATUS,
            JsonUtil.toJson(loadBean),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The response body is not read; the view receives upType from the request
                    // that was sent, so success reflects the requested status.
                    view?.changeTaskStatus(loadBean.upType)
                }

                override fun getDataFail(fail: String?, type: Int) {
                    // Here 3016 and 3017 both lead to refreshDetail, so the view reloads the
                    // detail rather than showing fail; a 3020 in this method is shown as an error.
                    if(type==3016 || type==3017){
                        view?.refreshDetail()
                    }else{
                        view?.getDataFail(fail)
                    }
                }

            },
            BaseInfo::class.java
        )
    }
}
