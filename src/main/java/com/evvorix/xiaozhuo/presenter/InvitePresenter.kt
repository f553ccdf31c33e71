/*
 * Fetches two payloads for the invite screen: the random reward and the invite data. Both post the
 * same base info body to different URLs through ApiRequest. Each reply comes back through a
 * DataCallback, and its inner data field is unwrapped before it goes to whichever NewInviteView is
 * attached when the reply arrives.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteDataBean
import com.evvorix.xiaozhuo.bean.responseBean.NewInviteRandomInviteBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.NewInviteView

class InvitePresenter : BasePresenter<NewInviteView>() {


    fun loadRewardData() {
        ApiRequest.postForObject(ApiUrls.randomInviteUrl, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // A null reply is dropped, so the view gets neither a reward nor a failure call.
                if (data != null) {
                    getView()?.getReward((data as NewInviteRandomInviteBean).data)
                }

            }

            // The failure keeps the numeric code and passes it on with the message, which the
            // other presenters here drop.
            override fun getDataFail(msg: String, code: Int) {
                getView()?.getDataFail(msg, code)
            }

        }, NewInviteRandomInviteBean::class.java)
    }

    fun loadInviteData() {
        ApiRequest.postForObject(ApiUrls.inviteDataUrl, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (data != null) {
                    getView()?.getInviteData((data as NewInviteDataBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                getView()?.getDataFail(msg, code)
            }

        }, NewInviteDataBean::class.java)
    }

}
