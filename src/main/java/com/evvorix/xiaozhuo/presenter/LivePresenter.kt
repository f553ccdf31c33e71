/*
 * Fetches the live index, a live play link and pages of the live list, and reports watch time.
 * Each is a JSON POST through ApiRequest.postForObject whose parsed data field goes to LiveView.
 * The only state is pageIndex, which only loadLiveList reads and changes, just before building its
 * request. The other methods can run in any order around it.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.BaseInfo_2
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveIndexBean
import com.evvorix.xiaozhuo.bean.responseBean.RespLiveLinkBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqLiveLinkBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqLiveListBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadLiveTime
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.LiveView

class LivePresenter : BasePresenter<LiveView>() {

    /**
     * Nothing in this class checks view up front. Each view call is skipped on its own through
     * view?.
     */
    fun loadLiveIndex() {
        val requestUrl = ApiUrls.LIVE_INDEX
        val requestJson = JsonUtil.toJsonString(UploadBaseInfo())

        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    view?.getIndexData((data as RespLiveIndexBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, RespLiveIndexBean::class.java)
    }

    //获取直播链接
    fun loadLiveLink(openId: String, ext: String, showType: Int) {
        val requestUrl = ApiUrls.LIVE_LINK
        // openId, ext and showType go into the request unchanged.
        val requestJson = JsonUtil.toJsonString(ReqLiveLinkBean(openId, ext, showType))

        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    view?.getLiveLink((data as RespLiveLinkBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                // Code 500000 takes the link-specific error path. Every other code goes to the
                // general getDataFail, and both receive msg.
                if (code == 500000) {
                    view?.getLinkError(msg)
                } else {
                    view?.getDataFail(msg)
                }
            }
        }, RespLiveLinkBean::class.java)
    }

    //获取更多直播列表
    private var pageIndex = 1

    fun loadLiveList(isRefresh: Boolean) {
        // A refresh restarts at page 1; anything else advances the counter before the request. So
        // a fresh presenter's first non-refresh call asks for page 2, and a refresh after that
        // sends page 1 again.
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        val requestUrl = ApiUrls.LIVE_LIST
        val requestJson = JsonUtil.toJsonString(ReqLiveListBean(pageIndex))

        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                data?.let {
                    // Parsed as RespLiveIndexBean, the same class as loadLiveIndex. isRefresh is
                    // handed back so the view knows which kind of call produced the data.
                    view?.getLiveListData((data as RespLiveIndexBean).data, isRefresh)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                view?.getDataFail(msg)
            }
        }, RespLiveIndexBean::class.java)
    }

    //上传观看时长
    fun uploadLiveTime(openId: String, pic: String) {
        val requestUrl = ApiUrls.LIVE_TIME_UPLOAD
        val requestJson = JsonUtil.toJsonString(UploadLiveTime(openId, pic))

        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // Runs whatever data holds, including null, because the payload is never read.
                view?.uploadSuccess()
            }

            override fun getDataFail(msg: String, code: Int) {
                //不需要处理
            }
        }, BaseInfo_2::class.java)
    }

}
