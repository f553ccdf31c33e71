/*
 * Posts H5-page requests to the server through ApiRequest.postForObject, each with a JSON body
 * that JsonUtil builds from a small request bean. The upload-type and report calls pass empty
 * callbacks, so neither their success nor their failure ever reaches the view. Only loadH5Url
 * reports back to the HomeUrlView. The methods share no state and can be called in any order.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.HomeUrlBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqH5ReportBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadType
import com.evvorix.xiaozhuo.bean.uploadBean.UploadTypeBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.HomeUrlView

class H5Presenter : BasePresenter<HomeUrlView>() {

    fun requestUploadType(type: Int) {
        ApiRequest.postForObject(
            ApiUrls.H5_UPLOAD_TYPE,
            JsonUtil.toJsonString(UploadTypeBean(type)),
            NoopCallbackOne(),
            Any::class.java
        )
    }

    fun reportH5Data(step: Int, type: Int) {
        ApiRequest.postForObject(
            ApiUrls.H5_REPORT,
            JsonUtil.toJsonString(ReqH5ReportBean(step, type)),
            NoopCallbackTwo(),
            Any::class.java
        )
    }

    fun loadH5Url(type: Int) {
        ApiRequest.postForObject(ApiUrls.H5_PAGE_URL, JsonUtil.toJsonString(UploadType(type)), object : DataCallback{
            override fun onDataLoaded(data: Any?) {
                // HomeUrlBean is the response class given for this request, so the payload is cast
                // to it and only its data field is passed on.
                getView()?.getH5UrlBean((data as HomeUrlBean).data)
            }

            override fun getDataFail(error: String, code: Int) {
                getView()?.getDataFail(error)
            }
        }, HomeUrlBean::class.java)
    }


    /**
     * Both no-op callbacks ignore every payload, message and error code.
     */
    private class NoopCallbackOne : DataCallback {
        override fun onDataLoaded(data: Any?) = Unit

        override fun getDataFail(error: String, code: Int) = Unit
    }

    private class NoopCallbackTwo : DataCallback {
        override fun onDataLoaded(data: Any?) = Unit

        override fun getDataFail(error: String, code: Int) = Unit
    }


}
