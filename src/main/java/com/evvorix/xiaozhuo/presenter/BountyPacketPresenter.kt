/*
 * Sends the bounty packet requests (open, receive, open empty, main page data, latest list) as
 * JSON POSTs through ApiRequest.postForObject. The data field of each parsed response goes to the
 * attached BountyPacketView, or to the caller's lambdas in loadOpenBountyPacket. Every method
 * builds an upload bean, serializes it with JsonUtil, and passes an ApiUrls constant plus the
 * response class. The callback then casts data back to that same class. The presenter keeps no
 * state of its own beyond the view from BasePresenter, and no method depends on another having run
 * first.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.RedPacketNewPacketListBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPacketIdAndTypeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPacketIdBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.view.BountyPacketView

/**
 * Each callback in this class checks view first (loadPacketMain's failure path excepted). The
 * later view!! calls rely on that check made earlier in the same callback.
 */
class BountyPacketPresenter : BasePresenter<BountyPacketView>() {

    //１.获取红包数据
    fun loadOpenBountyPacket(id: Int, callback: (OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean) -> Unit, failCallback: () -> Unit) {
        // The result goes to the caller's lambdas rather than to the view. Even so, both lambdas
        // are skipped once view is null.
        val requestUrl = ApiUrls.OPEN_BOUNTY_PACKET
        // The body carries only the packet id. loadEmptyPacket sends the same bean and parses the
        // same response class, so the two calls differ only in URL and in where the result goes.
        val requestJson = JsonUtil.toJsonString(UploadRedPacketIdBean(id))
        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (view == null) return
                // A null payload calls neither lambda, so the caller hears nothing on that path.
                data?.let {
                    // The cast matches OpenBountyPacketTopResponseBean::class.java, which is
                    // handed to postForObject below. Changing one without the other makes this
                    // cast fail.
                    callback((data as OpenBountyPacketTopResponseBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                if (view == null) return
                // failCallback runs before the view shows the error, so the caller's own handling
                // happens first.
                failCallback()
                view!!.getDataFail(msg)
            }
        }, OpenBountyPacketTopResponseBean::class.java)


    }

    //２.领取红包
    fun receiveBountyPacket(id: Int, type: Int) {
        val requestUrl = ApiUrls.RECEIVE_BOUNTY_PACKET
        val requestJson = JsonUtil.toJsonString(UploadRedPacketIdAndTypeBean(id, type))
        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (view == null) return
                data?.let {
                    val result = (data as ReceiveBountyPacketTopResponseBean).data
                    // type is the caller's argument captured by the callback, not a value read
                    // from the response, so the view gets back exactly what was sent.
                    view!!.receivePacketResult(result, type)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                if (view == null) return
                view!!.getDataFail(msg)
            }
        }, ReceiveBountyPacketTopResponseBean::class.java)
    }

    //３.打开空红包
    fun loadEmptyPacket(id: Int) {
        val requestUrl = ApiUrls.OPEN_EMPTY_BOUNTY_PACKET
        val requestJson = JsonUtil.toJsonString(UploadRedPacketIdBean(id))
        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (view == null) return
                data?.let {
                    view!!.getEmptyPacketData((data as OpenBountyPacketTopResponseBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                if (view == null) return
                view!!.getDataFail(msg)
            }
        }, OpenBountyPacketTopResponseBean::class.java)
    }

    //４.拉取首页数据
    fun loadPacketMain() {
        val requestUrl = ApiUrls.BOUNTY_PACKET_MAIN
        val requestJson = JsonUtil.toJsonString(UploadBaseInfo())
        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (view == null) return
                data?.let {
                    val mainViewData = (data as BountyPacketMainResponseTopBean).data
                    view!!.getPacketMainData(mainViewData)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                // Unlike the other failure paths, msg and code are dropped and the view gets only
                // getPacketMainError. view?. takes the place of the early return used elsewhere.
                view?.getPacketMainError()
            }
        }, BountyPacketMainResponseTopBean::class.java)
    }

    //５.拉取最新公告
    fun loadNewPacketList() {
        val requestUrl = ApiUrls.BOUNTY_PACKET_NEW_LIST
        val requestJson = JsonUtil.toJsonString(UploadBaseInfo())
        ApiRequest.postForObject(requestUrl, requestJson, object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (view == null) return
                data?.let {
                    view!!.getNewMessageListData((data as RedPacketNewPacketListBean).data)
                }
            }

            override fun getDataFail(msg: String, code: Int) {
                if (view == null) return
                view!!.getDataFail(msg)
            }
        }, RedPacketNewPacketListBean::class.java)
    }

}
