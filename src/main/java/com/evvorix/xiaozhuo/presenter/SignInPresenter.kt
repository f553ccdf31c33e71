/*
 * Drives a sign-in screen by sending one JSON POST per method and passing each parsed reply to a
 * SignInContract.View callback. Most calls go through a shared CallbackDispatcher that also
 * receives the view, while a few use ApiRequest.postForObject directly. Some replies start further
 * requests: a finished bag reloads the sign detail, and a sign config can lead to the play-video
 * check. The field mainLoading is the only state shared between callbacks, and it decides whether
 * a detail failure also marks the main data as failed. Arguments that are not sent, such as
 * positions, indexes and bind data, are returned to the view alongside the reply.
 */
package com.evvorix.xiaozhuo.presenter

import com.evvorix.xiaozhuo.base.BasePresenter
import com.evvorix.xiaozhuo.bean.AdvertBean
import com.evvorix.xiaozhuo.bean.BaseInfo
import com.evvorix.xiaozhuo.bean.CanSignTipsDialogBean
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean
import com.evvorix.xiaozhuo.bean.DispatchWxAccountBean
import com.evvorix.xiaozhuo.bean.DoSignBean
import com.evvorix.xiaozhuo.bean.NewSignDetailBean
import com.evvorix.xiaozhuo.bean.NewUserPreDownloadInfo
import com.evvorix.xiaozhuo.bean.OpenBagsBean
import com.evvorix.xiaozhuo.bean.SignLuckyTaskBean
import com.evvorix.xiaozhuo.bean.SignPrePopCheckBean
import com.evvorix.xiaozhuo.bean.UserInfo
import com.evvorix.xiaozhuo.bean.WaitReceiveBagsListBean
import com.evvorix.xiaozhuo.bean.responseBean.CPDListResponseBean
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean
import com.evvorix.xiaozhuo.bean.responseBean.NoSignDetailBean
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveKeepTaskInfo
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean
import com.evvorix.xiaozhuo.bean.responseBean.UserInviteNeedFinishTaskBean
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReceiveKeepTaskBean
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition
import com.evvorix.xiaozhuo.bean.uploadBean.UploadActionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBagsIdBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFinishBagsBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMiniProgramNameBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPopTypeBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignAdvertStatusBean
import com.evvorix.xiaozhuo.bean.uploadBean.UploadSignBean
import com.evvorix.xiaozhuo.callback.DataCallback
import com.evvorix.xiaozhuo.navigation.ApiUrls
import com.evvorix.xiaozhuo.navigation.EventDispatcher
import com.evvorix.xiaozhuo.utils.ApiRequest
import com.evvorix.xiaozhuo.utils.CallbackDispatcher
import com.evvorix.xiaozhuo.utils.JsonUtil
import com.evvorix.xiaozhuo.utils.SpUtil
import com.evvorix.xiaozhuo.view.fragment.SignInContract

class SignInPresenter : BasePresenter<SignInContract.View>(), SignInContract.Presenter {

    /**
     * Created lazily on the first dispatched request, then reused by every method that calls
     * helper.
     */
    private val helper by lazy { CallbackDispatcher() }
    /**
     * Starts true and is set false after the first successful detail load in either branch. No
     * shown code sets it back to true, so setMainDataFail only fires for failures that happen
     * before any detail has loaded.
     */
    private var mainLoading: Boolean = true

    /**
     * 获取签到详情数据
     */
    fun loadSignDetail() {
        // Reads a stored flag that defaults to false when the key is absent. The cast assumes a
        // Boolean is stored under this key.
        val isCanContinueSign = SpUtil.get("isCanContinueSign", false) as Boolean
        // The flag picks the endpoint and the reply type. True uses NEW_SIGN_DETAIL with
        // NewSignDetailBean, and false uses NO_SIGN_DETAIL with NoSignDetailBean. Each branch has
        // its own view callback.
        if (isCanContinueSign) {
            helper.requestWithDispatchTyped(
                view,
                ApiUrls.NEW_SIGN_DETAIL,
                JsonUtil.toJsonString(UploadBaseInfo()),
                object : DataCallback {
                    override fun onDataLoaded(data: Any?) {
                        view?.showNewSignDetail(((data as NewSignDetailBean).data))
                        // Cleared only after the view has received data, so a reply that fails the
                        // cast leaves the screen in its initial-loading state.
                        mainLoading = false
                    }

                    override fun getDataFail(msg: String?, code: Int) {
                        // Example: the first load fails, so the view gets both setMainDataFail and
                        // getDataFail. After one success, a later failure gets only getDataFail.
                        if (mainLoading) {
                            view?.setMainDataFail()
                        }
                        // This branch reports only the message, while the no-sign branch also
                        // passes the error code.
                        view?.getDataFail(msg)
                    }
                },
                NewSignDetailBean::class.java
            )
        } else {
            helper.requestWithDispatchTyped(
                view,
                ApiUrls.NO_SIGN_DETAIL,
                JsonUtil.toJsonString(UploadBaseInfo()),
                object : DataCallback {
                    override fun onDataLoaded(data: Any?) {
                        view?.showNoSignDetail((data as NoSignDetailBean).data)
                        mainLoading = false
                    }

                    override fun getDataFail(msg: String?, code: Int) {
                        if (mainLoading) {
                            view?.setMainDataFail()
                        }
                        view?.getDataFail(msg, code)
                    }
                },
                NoSignDetailBean::class.java
            )
        }
    }


    /**
     * Failures are dropped silently, so the view simply shows no bag info.
     */
    fun loadBagsInfo() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.BAGS_INFO,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showBagsInfo((data as OpenBagsBean).data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                }
            },
            OpenBagsBean::class.java
        )

    }

    /**
     * 签到前置检测
     */
    fun loadSignPrePopCheck() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.SIGN_PRE_POP_CHECK,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showSignPrePopCheck((data as SignPrePopCheckBean).data)
                }

                // Forwards both message and code, so the view can react to specific codes.
                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            SignPrePopCheckBean::class.java
        )

    }

    fun loadWaitReceiveBags() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.WAIT_RECEIVE_BAGS,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showWaitReceiveBags((data as WaitReceiveBagsListBean).data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            WaitReceiveBagsListBean::class.java
        )
    }

    /**
     * dataBean and index are not sent to the server. They are handed back to showUserInviteTask
     * with the reply. This path calls ApiRequest directly, so the view is not given to the
     * transport layer.
     */
    fun loadUserInviteTask(dataBean: CheckSignNeedPlayVideoBean.NeedBindDataBean? = null, index: Int) {
        ApiRequest.postForObject(
            ApiUrls.USER_INVITE_NEED_FINISH_TASK,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply ends the call without notifying the view.
                    if (data == null) {
                        return
                    }
                    view?.showUserInviteTask((data as UserInviteNeedFinishTaskBean).data, dataBean, index)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            UserInviteNeedFinishTaskBean::class.java
        )
    }

    fun openBagById(id: Int) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.OPEN_BAGS,
            JsonUtil.toJsonString(UploadBagsIdBean(id)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.showOpenedBag((data as OpenBagsBean).data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    // Posts the close-bag event before the error reaches the view.
                    EventDispatcher.postCloseBagDialog()
                    view?.getDataFail(msg)
                }
            },
            OpenBagsBean::class.java
        )
    }

    /**
     * Defaults send zeros for from, duration and bolVideo. This uses the untyped dispatcher, so
     * the reply is not parsed into a bean and only its success matters.
     */
    fun uploadFinishBags(id: Int, from: Int = 0, duration: Long = 0, bolVideo: Int = 0) {
        helper.requestWithDispatch(
            view,
            ApiUrls.FINISH_BAGS,
            JsonUtil.toJsonString(UploadFinishBagsBean(id, from, duration, bolVideo)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Reloads the sign detail, which reads isCanContinueSign again, so the refresh
                    // may hit a different endpoint than the earlier load.
                    loadSignDetail()
                }

                override fun getDataFail(msg: String?, code: Int) {
                }

            }
        )
    }

    /**
     * The reply is parsed as BaseInfo but its contents are not used; success only tells the view
     * the binding worked.
     */
    fun bindAlipayAccount(code: String, bindSource: Int) {
        ApiRequest.postForObject(
            ApiUrls.ALIPAY_AUTH,
            JsonUtil.toJsonString(UploadAuthBean(code, bindSource)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.onAlipayBindSuccess()
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            BaseInfo::class.java
        )
    }

    /**
     * Binds like bindAlipayAccount, but on the packet path (as HomePresenter.uploadAuthCode), whose
     * reply is a NewUserAlipayPacketBean. signData is passed to the view on success and on the
     * 2520 failure.
     */
    fun loadAlipayPacket(code: String, signData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        ApiRequest.postForObject(
            ApiUrls.uploadAuthUrl,
            JsonUtil.toJsonString(UploadAuthBean(code)),
            object : DataCallback {
                override fun onDataLoaded(data: Any) {
                    view?.showAlipayPacket((data as NewUserAlipayPacketBean).data, signData)
                }

                override fun getDataFail(errMsg: String, code: Int) {
                    // error code 2520 goes to the view together with the sign data
                    if (code == 2520) {
                        view?.onAlipayAccountUnmatched(errMsg, signData)
                    } else {
                        // Any other code is forwarded with its message and code, without the sign
                        // data.
                        view?.getDataFail(errMsg, code)
                    }

                }
            },
            NewUserAlipayPacketBean::class.java
        )
    }


    /**
     * The config reply itself is discarded.
     */
    fun loadSignConfig(needPlayVideo: Int = 0) {
        helper.requestWithDispatch(view, ApiUrls.SIGN_CONFIG, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // Example: needPlayVideo 1 starts loadNeedPlayVideo after a successful config
                // load, while the default 0 does nothing more. A failed config load never reaches
                // the video check.
                if (needPlayVideo == 1) {
                    loadNeedPlayVideo()
                }
            }

            override fun getDataFail(msg: String?, code: Int) {

            }

        })
    }

    /**
     * Sends the name and does nothing on either outcome.
     */
    fun uploadMiniProgramName(name: String) {
        helper.requestWithDispatch(
            view,
            ApiUrls.MINI_PROGRAM_NAME,
            JsonUtil.toJsonString(UploadMiniProgramNameBean(name)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                }

                override fun getDataFail(msg: String?, code: Int) {

                }

            }
        )
    }

    /**
     * Only position is sent. position, isShowVideo and bindData come back to showAdvert with the
     * advert data.
     */
    fun loadAdvert(position: Int, isShowVideo: Boolean = false, bindData: CheckSignNeedPlayVideoBean.NeedBindDataBean? = null) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.SIGN_ADVERT,
            JsonUtil.toJsonString(UploadPositionBean(position)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply is ignored, so showAdvert is never called with missing data.
                    if (data == null) return
                    view?.showAdvert((data as AdvertBean).data, position, isShowVideo, bindData)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }

            },
            AdvertBean::class.java
        )
    }


    /**
     * isShowVideo and tipsText stay local and are passed back to the view only. The other six
     * values make up the request body.
     */
    fun reportAdStatus(
        id: Int,
        position: Int,
        dataId: Int,
        status: Int,
        type: Int,
        isShowVideo: Boolean,
        tipsText: String = "",
        stage: Int = 1,
    ) {
        helper.requestWithDispatch(
            view,
            ApiUrls.SIGN_ADVERT_STATUS,
            JsonUtil.toJsonString(UploadSignAdvertStatusBean(id, position, dataId, status, type, stage)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Only status 2 notifies the view, with type 1 turned into true. Example:
                    // status 2 with type 1 calls setAdReportSuccess(id, true, ...), while status 1
                    // reports nothing on success.
                    if (status == 2) view?.setAdReportSuccess(id, type == 1, isShowVideo, tipsText)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }

            }
        )
    }


    fun loadPreDownloadInfo() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.NEW_USER_PRE_DOWNLOAD,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Passes the whole bean rather than its data. The safe cast gives the view
                    // null if the reply is not a NewUserPreDownloadInfo.
                    view?.showPreDownloadInfo((data as? NewUserPreDownloadInfo))
                }

                override fun getDataFail(msg: String?, code: Int) {
                }
            },
            NewUserPreDownloadInfo::class.java
        )
    }

    /**
     * position and statusType are not sent. They return to showCPDList together with the full
     * response bean.
     */
    fun loadCPDList(position: Int, statusType: Int) {
        ApiRequest.postForObject(
            ApiUrls.CPD_LIST,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    if (data == null) {
                        return
                    }
                    view?.showCPDList(data as CPDListResponseBean, position, statusType)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            },
            CPDListResponseBean::class.java
        )
    }

    fun checkKeepTask() {
        // Sends a fixed request body; nothing from the caller goes into it.
        ApiRequest.postForObject(ApiUrls.RECEIVE_KEEP_TASK, JsonUtil.toJsonString(ReceiveKeepTaskBean(0, 4, 0, 0)), object : DataCallback {
            override fun onDataLoaded(data: Any) {
                // The safe cast lets the view receive null instead of failing on an unexpected
                // reply type.
                view?.checkReceiveKeepTask(data as? ReceiveKeepTaskInfo)
            }

            override fun getDataFail(errMsg: String, code: Int) {
                view?.getDataFail(errMsg)
            }
        }, ReceiveKeepTaskInfo::class.java)
    }

    /**
     * Also reached from loadSignConfig when needPlayVideo is 1. A null reply stops here without a
     * view call.
     */
    fun loadNeedPlayVideo() {
        helper.requestWithDispatchTyped(view, ApiUrls.CHECK_SIGN_NEED_PLAY_VIDEO, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (data == null) {
                    return
                }
                view?.showNeedPlayVideo((data as CheckSignNeedPlayVideoBean).data)
            }

            override fun getDataFail(msg: String?, code: Int) {
                view?.getDataFail(msg)
            }
        }, CheckSignNeedPlayVideoBean::class.java)
    }

    fun loadWxAccount() {
        helper.requestWithDispatchTyped(view, ApiUrls.DISPATCH_WX_ACCOUNT, JsonUtil.toJsonString(UploadBaseInfo()), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                // Unlike loadNeedPlayVideo, a null or mismatched reply is still forwarded, as a
                // null account.
                val dataBean = (data as? DispatchWxAccountBean)?.data
                view?.showWxAccount(dataBean)
            }

            override fun getDataFail(msg: String?, code: Int) {
                view?.getDataFail(msg)
            }
        }, DispatchWxAccountBean::class.java)
    }

    /**
     * 签到
     */
    fun doSign(signType: Int = 0, sendWay: String = "alipay") {
        // With the defaults, the body carries signType 0 and sendWay "alipay". Failures pass the
        // code on so the view can tell sign errors apart.
        helper.requestWithDispatchTyped(view, ApiUrls.DO_SIGN, JsonUtil.toJsonString(UploadSignBean(signType, sendWay)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (data == null) {
                    return
                }
                view?.onSignSuccess((data as DoSignBean).data)
            }

            override fun getDataFail(msg: String?, code: Int) {
                view?.getDataFail(msg, code)
            }
        }, DoSignBean::class.java)
    }

    fun loadAllAds(type: Int) {
        // The type argument is wrapped as the ad position in the request body.
        ApiRequest.postForObject(ApiUrls.ALL_AD, JsonUtil.toJsonString(ReqAdPosition(type)), object : DataCallback {
            override fun onDataLoaded(data: Any?) {
                if (data == null) {
                    return
                }
                val respAllAdBean = data as RespAllAdBean
                view?.getAdDataSuccess(respAllAdBean.data)
            }

            override fun getDataFail(msg: String?, code: Int) {
                view?.getDataFail(msg)
            }
        }, RespAllAdBean::class.java)
    }

    fun loadVideoReward() {
        ApiRequest.postForObject(
            ApiUrls.VIDEO_REWARD,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // A null reply is dropped. Otherwise only the data of the reward bean reaches
                    // the view.
                    if (data == null) {
                        return
                    }
                    val succeBean = data as VideoRewardSuccessBean
                    view?.getAliPayRewardSuccess(succeBean.data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            },
            VideoRewardSuccessBean::class.java
        )
    }

    /**
     * Only popType is sent, and position is echoed back. showCanSignTips is called even when the
     * reply is null, with null tips data.
     */
    fun loadCanSignTips(popType: Int = 1, position: Int = 0) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.CAN_SIGN_TIPS, JsonUtil.toJsonString(UploadPopTypeBean(popType)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    val tipsDialogData = (data as? CanSignTipsDialogBean)?.data
                    view?.showCanSignTips(popType, position, tipsDialogData)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg, code)
                }
            }, CanSignTipsDialogBean::class.java
        )
    }

    /**
     * The reply is parsed with the same bean as the bag endpoints, and its data goes to
     * onActionReported. Failures are ignored.
     */
    fun reportAction(actionType: Int = 0) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.UPLOAD_ACTION,
            JsonUtil.toJsonString(UploadActionBean(actionType)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.onActionReported((data as OpenBagsBean).data)
                }

                override fun getDataFail(msg: String?, code: Int) {
                }
            }, OpenBagsBean::class.java
        )
    }

    fun loadLuckyTask7() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.SIGN_LUCKY_TASK_7,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // The literal 7 tells showLuckyTask which of the two lucky-task requests
                    // answered.
                    view?.showLuckyTask((data as SignLuckyTaskBean).data, 7)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            }, SignLuckyTaskBean::class.java
        )
    }

    fun loadLuckyTask56() {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.SIGN_LUCKY_TASK_56,
            JsonUtil.toJsonString(UploadBaseInfo()),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    // Same flow as loadLuckyTask7, but with its own endpoint and the tag 56.
                    view?.showLuckyTask((data as SignLuckyTaskBean).data, 56)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.getDataFail(msg)
                }
            }, SignLuckyTaskBean::class.java
        )
    }

    /**
     * Success and failure both end in onUserInfoLoaded, told apart by the first argument. On
     * failure the user data is null and the message and code are dropped.
     */
    fun loadUserInfo(token: String, bindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        helper.requestWithDispatchTyped(
            view,
            ApiUrls.MOBILE_TOKEN_LOGIN, JsonUtil.toJsonString(UploadMobileTokenInfo(token)),
            object : DataCallback {
                override fun onDataLoaded(data: Any?) {
                    view?.onUserInfoLoaded(true, (data as UserInfo).data, bindData)
                }

                override fun getDataFail(msg: String?, code: Int) {
                    view?.onUserInfoLoaded(false, null, bindData)

                }
            },
            UserInfo::class.java
        )
    }



    /**
     * The contract's bind entry uses the packet path, loadAlipayPacket, not bindAlipayAccount.
     */
    override fun bindAlipay(authCode: String, needBindData: CheckSignNeedPlayVideoBean.NeedBindDataBean) {
        loadAlipayPacket(authCode, needBindData)
    }

    override fun uploadAdvertStatus(
        advertType: Int, itemId: Int, taskId: Int, status: Int, isNeedClick: Int, stage: Int,
        needClickMsg: String, verified: Int
    ) {
        // Maps contract arguments onto reportAdStatus: advertType becomes id, itemId becomes
        // position, taskId becomes dataId and isNeedClick becomes type. isShowVideo is true only
        // when verified is 2. Example: status 2, isNeedClick 1 and verified 2 lead to
        // setAdReportSuccess(advertType, true, true, needClickMsg).
        reportAdStatus(advertType, itemId, taskId, status, isNeedClick, verified == 2, needClickMsg, stage)
    }
}
