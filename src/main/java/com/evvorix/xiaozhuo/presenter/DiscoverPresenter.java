/*
 * Requests the discover screen's data and hands each result to the attached DiscoverView. Four
 * methods go through ApiRequest with a DataCallback, which reports either loaded data or a failure
 * message with a numeric code. The rest go through NetworkHelper.postDataRequest with a
 * SessionCallback, which also reports session outcomes such as phone binding, logout, forced
 * re-login and version update, each forwarded to the view method of the same name. Every request
 * body is an upload bean serialized by JsonUtil.toJsonString. Every callback checks getView()
 * first, so a response that arrives while no view is attached is dropped without effect. The class
 * declares no fields of its own, so its methods do not depend on one another or on call order.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.BaseInfo;
import com.evvorix.xiaozhuo.bean.DiscoverMoreInfo;
import com.evvorix.xiaozhuo.bean.DiscoverTotalInfo;
import com.evvorix.xiaozhuo.bean.responseBean.RespAllAdBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;
import com.evvorix.xiaozhuo.bean.uploadBean.ReqAdPosition;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadFeedMoreInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPeckTaskInfo;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ApiRequest;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.view.DiscoverView;

/**
 * @Description: 发现界面
 */
public class DiscoverPresenter extends BasePresenter<DiscoverView> {

    /**
     * 加载广告位数据
     *
     * @param position 广告位id
     */
    public void loadAdPosition(int position) {
        // The position id is wrapped in a ReqAdPosition and serialized as the body. The class
        // argument RespAllAdBean matches the cast in onDataLoaded, so keep the two in step, since
        // the cast assumes data is of that type.
        ApiRequest.postForObject(ApiUrls.AD_POSITION_URL, JsonUtil.toJsonString(new ReqAdPosition(position)),
                new DataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // Both a null payload and a detached view skip the update; unlike the
                        // failure branch, a null payload gives the view no signal at all.
                        if(data != null && getView() != null) {
                            RespAllAdBean obj = (RespAllAdBean) data;
                            // Only the inner getData() value reaches the view, not the wrapper
                            // bean.
                            getView().getAdDataSuccess(obj.getData());
                        }
                    }

                    @Override
                    public void getDataFail(String msg, int code) {
                        // The failure code is dropped here; the view sees only the message, so it
                        // cannot tell failure kinds apart by code.
                        if(getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }
                }, RespAllAdBean.class);
    }

    /** 获取支付宝奖励 */
    public void loadAliPayReward() {
        // Posts a default UploadBaseInfo with no request-specific fields; the class argument
        // VideoRewardSuccessBean matches the cast below.
        ApiRequest.postForObject(ApiUrls.ALIPAY_REWARD_URL, JsonUtil.toJsonString(new UploadBaseInfo()), new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (data != null && getView() != null) {
                    VideoRewardSuccessBean obj = (VideoRewardSuccessBean) data;
                    // As with the ad request, the view gets the wrapped getData() value rather
                    // than the whole bean, and only when the payload is non-null.
                    getView().getAliPayRewardSuccess(obj.getData());
                }
            }

            @Override
            public void getDataFail(String msg, int code) {
                if (getView() != null) {
                    getView().getDataFail(msg);
                }
            }
        }, VideoRewardSuccessBean.class);
    }

    /** 上传授权码 */
    public void uploadAuthCode(String authCode, int errorCode) {
        // The auth code and the error code travel together in one UploadAuthBean body; the
        // response class is BaseInfo, but its content is never read.
        ApiRequest.postForObject(ApiUrls.UPLOAD_AUTH_URL, JsonUtil.toJsonString(new UploadAuthBean(authCode, errorCode)),
                new DataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // There is no null check on data here: any success callback counts as a
                        // successful upload, and uploadCodeSuccess takes no argument, so nothing
                        // from the response reaches the view.
                        if (getView() != null) {
                            getView().uploadCodeSuccess();
                        }
                    }

                    @Override
                    public void getDataFail(String msg, int code) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }
                }, BaseInfo.class);
    }

    /** 提交基础数据 */
    public void submitBaseInfo() {
        // postForStatus takes no response class, unlike postForObject, and success only signals
        // completion through onRequestFinished.
        ApiRequest.postForStatus(ApiUrls.SUBMIT_BASE_INFO_URL, JsonUtil.toJsonString(new UploadBaseInfo()), new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().onRequestFinished();
                }
            }

            @Override
            public void getDataFail(String msg, int code) {
                // When the view is detached, even the toast below is skipped, since it sits inside
                // this check.
                if (getView() != null) {
                    // 特定错误码交给界面处理，其余只提示
                    if (code == 1911249991) {
                        getView().showDiscoverError(msg);
                    } else {
                        // The toast goes out through ToastHelper directly rather than through the
                        // view, so for every other code the view is not told that the submit
                        // failed, and onRequestFinished is not called either.
                        ToastHelper.showBottomToast(msg);
                    }
                }
            }
        });
    }

    /** 获取发现首页信息 */
    public void loadTotalInfo() {
        // Uses the same default UploadBaseInfo body as the reward and submit calls, but through
        // NetworkHelper, so session events such as loginOut or resetLogin reach the view besides
        // data and failures.
        NetworkHelper.postDataRequest(ApiUrls.DISCOVER_TOTAL_URL, JsonUtil.toJsonString(new UploadBaseInfo()),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            // data is cast without a null check; a null payload reaches
                            // setDiscoverTotalList as null, since casting null never fails in
                            // Java.
                            getView().setDiscoverTotalList((DiscoverTotalInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    // getDataError and getDataFail stay apart here and reach different view
                    // methods, whereas the ApiRequest callbacks above only ever call getDataFail,
                    // showDiscoverError or a toast.
                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    // loginOut passes the server's message on, while resetLogin and versionUpdate
                    // carry none to forward.
                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, DiscoverTotalInfo.class);
    }

    /** 获取发现首页更多列表信息 */
    public void loadFeedMore() {
        // Both overloads fix resourceId and pageIndex at 0. This one also sends pageSize 0, so
        // loadFeedMore() equals loadFeedMoreInfo(0, 0, 0), and loadFeedMore(20) equals
        // loadFeedMoreInfo(0, 0, 20).
        loadFeedMoreInfo(0, 0, 0);
    }

    /** 获取发现首页更多列表信息 */
    public void loadFeedMore(int pageSize) {
        loadFeedMoreInfo(0, 0, pageSize);
    }

    /** 获取更多列表信息 */
    public void loadFeedMoreInfo(int resourceId, int pageIndex, int pageSize) {
        // The three ints go in that order into UploadFeedMoreInfo; the result is cast to
        // DiscoverMoreInfo, the same class passed as the last argument.
        NetworkHelper.postDataRequest(ApiUrls.FEED_MORE_URL,
                JsonUtil.toJsonString(new UploadFeedMoreInfo(resourceId, pageIndex, pageSize)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            getView().setDiscoverMore((DiscoverMoreInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, DiscoverMoreInfo.class);
    }

    /** 获取更多列表信息 */
    public void loadFeedMoreAlt(int resourceId, int pageIndex, int pageSize) {
        // Same body as loadFeedMoreInfo but a different URL. Results go to setDiscoverMoreList, so
        // the two lists never receive each other's data.
        NetworkHelper.postDataRequest(ApiUrls.FEED_MORE_ALT_URL, JsonUtil.toJsonString(
                new UploadFeedMoreInfo(resourceId, pageIndex, pageSize)), new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().setDiscoverMoreList((DiscoverMoreInfo) data);
                }
            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String msg) {
                if (getView() != null) {
                    getView().getDataError(msg);
                }
            }

            @Override
            public void getDataFail(String msg) {
                if (getView() != null) {
                    getView().getDataFail(msg);
                }
            }

            @Override
            public void loginOut(String msg) {
                if (getView() != null) {
                    getView().loginOut(msg);
                }
            }

            @Override
            public void resetLogin() {
                if (getView() != null) {
                    getView().resetLogin();
                }
            }

            @Override
            public void versionUpdate() {
                if (getView() != null) {
                    getView().versionUpdate();
                }
            }
        }, DiscoverMoreInfo.class);
    }

    /**
     * Builds an UploadPeckTaskInfo from the page number alone and posts it to PECK_TASK_URL; the
     * reply class is DiscoverTotalInfo, the same type loadTotalInfo receives.
     */
    public void loadPeckTotal(int page) {
        NetworkHelper.postDataRequest(ApiUrls.PECK_TASK_URL, JsonUtil.toJsonString(new UploadPeckTaskInfo(page)),
                new SessionCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (getView() != null) {
                            // The result goes to setDiscoverTotal, not setDiscoverTotalList, so
                            // the view can keep it apart from loadTotalInfo's result even though
                            // both carry DiscoverTotalInfo.
                            getView().setDiscoverTotal((DiscoverTotalInfo) data);
                        }
                    }

                    @Override
                    public void bindPhone() {
                        if (getView() != null) {
                            getView().bindPhone();
                        }
                    }

                    @Override
                    public void getDataError(String msg) {
                        if (getView() != null) {
                            getView().getDataError(msg);
                        }
                    }

                    @Override
                    public void getDataFail(String msg) {
                        if (getView() != null) {
                            getView().getDataFail(msg);
                        }
                    }

                    @Override
                    public void loginOut(String msg) {
                        if (getView() != null) {
                            getView().loginOut(msg);
                        }
                    }

                    @Override
                    public void resetLogin() {
                        if (getView() != null) {
                            getView().resetLogin();
                        }
                    }

                    @Override
                    public void versionUpdate() {
                        if (getView() != null) {
                            getView().versionUpdate();
                        }
                    }
                }, DiscoverTotalInfo.class);
    }
}
