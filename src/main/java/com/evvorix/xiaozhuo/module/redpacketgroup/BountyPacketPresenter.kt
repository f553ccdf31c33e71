/*
 * Sends the bounty packet requests and hands the parsed replies to the attached BountyPacketView.
 * Each method serialises an upload bean to JSON, posts it to an ApiUrls endpoint, and names the
 * response class that ApiRequest should parse into. Every callback first checks that a view is
 * still attached. Successful replies also need a non-null object, except in submitCode.
 */
package com.evvorix.xiaozhuo.module.redpacketgroup

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.responseBean.BountyPacketMainResponseTopBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.OpenBountyPacketTopResponseBean.OpenBountyPacketResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBountyPacketTopResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.RedPacketNewPacketListBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadCodeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPacketIdAndTypeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadRedPacketIdBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.JsonUtil

/**
 * Keeps no state of its own beyond the view held by BasePresenter. Overlapping requests are not
 * ordered, so their callbacks arrive in whatever order the responses do.
 */
class BountyPacketPresenter : BasePresenter<BountyPacketView>() {
    /**
     * 获取赏金红包首页信息
     */
    fun requestPacketMain() {
        // The main page request sends only the base info bean, with no packet-specific fields.
        ApiRequest.postForObject(ApiUrls.BOUNTY_PACKET_MAIN, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                // The view check stops late callbacks from reaching a detached view, and the null
                // check skips a success that carries no parsed body.
                if (view != null && o != null) {
                    val responseBean = o as BountyPacketMainResponseTopBean
                    view!!.getPacketMainData(responseBean.data)
                }
            }

            // Unlike the other requests, this one reports failure through getPacketMainError and
            // drops the error text and code.
            override fun getDataFail(error: String, code: Int) {
                if (view != null) {
                    view!!.getPacketMainError()
                }
            }
        }, BountyPacketMainResponseTopBean::class.java)
    }

    fun requestNewMessageList() {
        // Fetches the latest packet list; its data is handed to the view as an array of
        // BountyPacketBean.
        ApiRequest.postForObject(ApiUrls.BOUNTY_PACKET_NEW_LIST, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                if (view != null && o != null) {
                    val responseBean = o as RedPacketNewPacketListBean
                    view!!.getNewMessageListData(responseBean.data)
                }
            }

            override fun getDataFail(error: String, code: Int) {
                if (view != null) {
                    view!!.getDataFail(error)
                }
            }
        }, RedPacketNewPacketListBean::class.java)
    }

    /**
     * Posts only the packet id and reports the result through getEmptyPacketData. It parses the
     * same response type as openPacket.
     */
    fun requestEmptyPacket(packetId: Int) {
        ApiRequest.postForObject(ApiUrls.EMPTY_BOUNTY_PACKET, JsonUtil.toJsonString(UploadRedPacketIdBean(packetId)), object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                if (view != null && o != null) {
                    val responseBean = o as OpenBountyPacketTopResponseBean
                    view!!.getEmptyPacketData(responseBean.data)
                }
            }

            override fun getDataFail(error: String, code: Int) {
                if (view != null) {
                    view!!.getDataFail(error)
                }
            }
        }, OpenBountyPacketTopResponseBean::class.java)
    }

    fun receivePacket(packetId: Int, index: Int) {
        // index goes into the request body as the second field of UploadRedPacketIdAndTypeBean and
        // is also passed back to the view with the result.
        ApiRequest.postForObject(ApiUrls.RECEIVE_BOUNTY_PACKET, JsonUtil.toJsonString(UploadRedPacketIdAndTypeBean(packetId, index)), object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                if (view != null && o != null) {
                    val responseBean = o as ReceiveBountyPacketTopResponseBean
                    view!!.receivePacketResult(responseBean.data, index)
                }
            }

            override fun getDataFail(error: String, code: Int) {
                if (view != null) {
                    view!!.getDataFail(error)
                }
            }
        }, ReceiveBountyPacketTopResponseBean::class.java)
    }

    /**
     * Returns the result through the caller's lambdas rather than a view method. Even so, neither
     * lambda runs once the view has detached.
     */
    fun openPacket(packetId: Int, callback: (OpenBountyPacketResponseBean) -> Unit, failCallback: () -> Unit) {
        ApiRequest.postForObject(ApiUrls.OPEN_BOUNTY_PACKET, JsonUtil.toJsonString(UploadRedPacketIdBean(packetId)), object : DataCallback {
            override fun onDataLoaded(o: Any?) {
                if (view != null && o != null) {
                    callback(((o as OpenBountyPacketTopResponseBean).data))
                }
            }

            override fun getDataFail(error: String, code: Int) {
                if (view != null) {
                    // On failure the caller's failCallback runs first, and the view's generic
                    // error display follows.
                    failCallback()
                    view!!.getDataFail(error)
                }
            }
        }, OpenBountyPacketTopResponseBean::class.java)
    }

    //输入赏金码
    fun submitCode(code: String, index: Int,rewardType:Int) {
        // Only the code and rewardType are sent. index never leaves the client and is handed back
        // through onCodeSubmitted.
        ApiRequest.postForObject(ApiUrls.SUBMIT_BOUNTY_CODE,
                JsonUtil.toJsonString(UploadCodeBean(code, rewardType)),
                object : DataCallback {
                    // The reply is parsed as Any and never read, so a success with a null body
                    // still counts as submitted.
                    override fun onDataLoaded(o: Any?) {
                        if (view != null) {
                            view!!.onCodeSubmitted(index)
                        }
                    }

                    // Inside this callback, code refers to the Int error code, which shadows the
                    // submitted code string.
                    override fun getDataFail(error: String, code: Int) {
                        if (view != null) {
                            view!!.getDataFail(error)
                        }
                    }
                }, Any::class.java)
    }
}
