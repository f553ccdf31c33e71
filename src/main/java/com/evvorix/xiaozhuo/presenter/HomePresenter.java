/*
 * Loads the home screen's data from the server and pushes each result into a MainView. Most
 * loaders serialize a small upload bean to JSON and call ApiRequest.postForObject with a response
 * class, then cast the parsed object in onDataLoaded. Banners and check-in task status instead go
 * through the BannerRequest in homeModel. Their SessionCallback also forwards login, phone-binding
 * and version events to the view. Some results are also saved: first-launch values go into SpUtil
 * preferences and the init parameters into a session cache. Every view call sits behind a
 * getView() null check, because replies can arrive after the view is detached.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.BannerRequest;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.AdvertBean;
import com.evvorix.xiaozhuo.bean.AllBannerBean;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.FirstLoadAppInitBean;
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean;
import com.evvorix.xiaozhuo.bean.MainCheckTaskStatusInfo;
import com.evvorix.xiaozhuo.bean.UnderWayTaskDialogBean;
import com.evvorix.xiaozhuo.bean.UnderWayTaskIconBean;
import com.evvorix.xiaozhuo.bean.responseBean.NewUserAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.PacketLinkActivityDialogBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveAlipayPacketBean;
import com.evvorix.xiaozhuo.bean.responseBean.ReceiveBalanceBean;
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean;
import com.evvorix.xiaozhuo.bean.responseBean.VideoRewardSuccessBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadHomeDialogBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPositionBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadReceiveBalanceReward;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.MainView;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.navigation.UiConstants;
import com.evvorix.xiaozhuo.utils.ApiRequest;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;

import java.util.List;

/**
 * Apart from the BannerRequest, each request uses static helpers, so a presenter instance carries
 * no other state between calls.
 */
public class HomePresenter extends BasePresenter<MainView> {

    /**
     * Used only by loadBannerAdvert and loadCheckTaskStatus, which both rely on its
     * SessionCallback-based methods.
     */
    private final BannerRequest homeModel;

    public HomePresenter() {
        homeModel = new BannerRequest();
    }

    /**
     * 加载广告位数据
     */
    public void loadAdvertData(int advertPosition) {
        // Only the position goes into the request. The same value is passed back to setAdvertData,
        // so the view gets each AdvertBean paired with the slot it was requested for.
        String jsonStr = JsonUtil.toJsonString(new UploadPositionBean(advertPosition));
        ApiRequest.postForObject(ApiUrls.advertPositionUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().setAdvertData((AdvertBean) data, advertPosition);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, AdvertBean.class);

    }

    /**
     * 第一次进应用加载的数据
     */
    public void loadFirstLaunchData() {
        // The request carries only an empty UploadBaseInfo bean, like most loaders below.
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.firstLoadAppInitUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    FirstLoadAppInitBean firstLoadAppInitBean = (FirstLoadAppInitBean) data;
                    // When the inner data is null, nothing is shown and no preference is written.
                    if (firstLoadAppInitBean.getData() != null) {
                        getView().setFirstLoadAppInitData(firstLoadAppInitBean.getData());
                        // These values are copied into preferences for later reads. For example, a
                        // customer-service pop value of 1 stores true for isNeedShowServiceDialog,
                        // while 0 or 2 stores false.
                        SpUtil.put(UiConstants.adLoopLeftTimeKey, firstLoadAppInitBean.getData().getAdvertLeftTime());
                        SpUtil.put("gro_more_advert_code", firstLoadAppInitBean.getData().getAdvertCode());//GM广告code
                        SpUtil.put("isTalent", firstLoadAppInitBean.getData().getIsTalent());
                        SpUtil.put("isNeedShowServiceDialog", firstLoadAppInitBean.getData().getIsShowCustomerServicePop() == 1);
                    }

                }
            }

            // Failures are dropped silently, so the view is never told that first-launch data is
            // missing.
            @Override
            public void getDataFail(String message, int code) {

            }
        }, FirstLoadAppInitBean.class);

    }

    /**
     * 拉取视频奖励的支付宝url
     */
    public void loadVideoRewardSuccess(int roadType, String tag) {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        // roadType and tag are not sent to the server. They are only carried back to the view
        // together with the result.
        ApiRequest.postForObject(ApiUrls.videoRewardSuccessUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // A null result is dropped without notifying the view.
                if (getView() != null && data != null) {
                    getView().getAliPayRewardSuccess((VideoRewardSuccessBean) data, roadType, tag);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, VideoRewardSuccessBean.class);

    }


    /**
     * 加载支付宝双倍数据
     */
    public void loadAlipayDoubleData() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.newUserAlipayPacketUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    // Only the inner data of NewUserAlipayPacketBean is handed over, not the
                    // wrapper.
                    getView().setAlipayDoubleData(((NewUserAlipayPacketBean) data).getData());

                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, NewUserAlipayPacketBean.class);

    }


    /**
     * 获取全部广告
     */
    public void loadBannerAdvert() {
        // Besides the data and failure paths, this callback mirrors bindPhone, loginOut,
        // resetLogin and versionUpdate onto the view methods of the same names.
        homeModel.getBanners(new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null) {
                    // The view receives the list of banner entries taken out of the AllBannerBean
                    // wrapper.
                    List<AllBannerBean.DataBean> dataBean = ((AllBannerBean) data).getData();
                    getView().setBannerAdvertData(dataBean);
                }

            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String message) {
                if (getView() != null) {
                    getView().getDataError(message);
                }
            }

            @Override
            public void getDataFail(String message) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }

            @Override
            public void loginOut(String message) {
                if (getView() != null) {
                    getView().loginOut(message);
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
        });
    }


    /**
     * 签到任务状态
     */
    public void loadCheckTaskStatus() {
        // Uses the same forwarding pattern as loadBannerAdvert, but hands over the whole
        // MainCheckTaskStatusInfo object.
        homeModel.getMainCheckTaskStatus(new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null) {
                    getView().setCheckTaskStatusData((MainCheckTaskStatusInfo) data);
                }

            }

            @Override
            public void bindPhone() {
                if (getView() != null) {
                    getView().bindPhone();
                }
            }

            @Override
            public void getDataError(String message) {
                if (getView() != null) {
                    getView().getDataError(message);
                }
            }

            @Override
            public void getDataFail(String message) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }

            @Override
            public void loginOut(String message) {
                if (getView() != null) {
                    getView().loginOut(message);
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
        });
    }

    /**
     * 获取首页弹窗相关数据
     */
    public void loadHomeDialog(int dialogType, int doubleStatus) {
        // Both dialogType and doubleStatus go into the request body, unlike the parameters of most
        // other loaders here.
        String jsonStr = JsonUtil.toJsonString(new UploadHomeDialogBean(dialogType, doubleStatus));
        ApiRequest.postForObject(ApiUrls.homeDialogUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null && data != null) {
                    getView().setHomeDialogData(((HomeDialogDataBean) data).getData());
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                // Unlike most loaders, this one also passes the failure code to the view.
                if (getView() != null) {
                    getView().getDataFail(message, code);
                }
            }
        }, HomeDialogDataBean.class);
    }

    /**
     * 主页互动块数据
     */
    public void loadPacketLink(boolean showDialogNow) {
        // showDialogNow is not sent to the server. It is handed back to setPacketLinkData with the
        // result.
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.packetLinkActivityUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null && data != null) {
                    getView().setPacketLinkData(((PacketLinkActivityDialogBean) data).getData(), showDialogNow);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, PacketLinkActivityDialogBean.class);

    }

    /**
     * 惊喜红包数据
     */
    public void loadSurpriseRedBag() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.surpriseDataUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                // A null result is skipped, and the whole RespSurPriseDataBean goes to the view.
                if (getView() != null && data != null) {
                    getView().setSurpriseRedBagData((RespSurPriseDataBean) data);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, RespSurPriseDataBean.class);
    }


    // 悬浮窗数据

    /**
     * 拉取进行中任务悬浮窗信息
     */
    public void loadUnderWayTaskDialog() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.underWayTaskDialogUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                // The refresh event is posted only after the view is updated, and only while a
                // view is attached.
                if (getView() != null) {
                    getView().updateUnderWayFloatView((UnderWayTaskDialogBean) data);
                    EventDispatcher.postRefreshUnderWayTaskDialog();

                }
            }

            @Override
            public void getDataFail(String message, int code) {
                // Failures show a bottom toast directly instead of going through the view, so they
                // appear even when no view is attached.
                ToastHelper.showBottomToast(message);
            }
        }, UnderWayTaskDialogBean.class);
    }

    /**
     * 拉取进行中任务悬浮图标信息
     */
    public void loadUnderWayTaskIcon() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.underWayTaskIconUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                if (getView() != null) {
                    getView().updateUnderWayFloatIconView((UnderWayTaskIconBean) data);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                // Same failure handling as loadUnderWayTaskDialog.
                ToastHelper.showBottomToast(message);
            }
        }, UnderWayTaskIconBean.class);
    }

    /**
     * 拉取应用初始化参数
     */
    public void loadAppInitParams() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.appInitUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The result is cached before the view check, so the parameters are saved even
                // when the view is gone.
                MiscUtils.putSessionCache("app_init_params", data);

                if (getView() != null) {
                    getView().setInitAppParams((AppInitBean) data);

                }
            }

            // Failures are ignored, so the cache keeps whatever it held before.
            @Override
            public void getDataFail(String message, int code) {

            }
        }, AppInitBean.class);
    }

    /**
     * 领取支付宝红包
     */
    public void loadReceiveAlipayPacket() {
        String jsonStr = JsonUtil.toJsonString(new UploadBaseInfo());
        ApiRequest.postForObject(ApiUrls.receiveAlipayPacketUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null) {
                    // The whole ReceiveAlipayPacketBean is passed to the view.
                    getView().receiveAlipayPacket((ReceiveAlipayPacketBean) data);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, ReceiveAlipayPacketBean.class);
    }

    /**
     * 领取红包
     */
    public void loadReceiveBalanceReward(int packetType, int doubleType) {
        // Both packetType and doubleType are sent to the server. On success only the inner data of
        // ReceiveBalanceBean reaches the view.
        String jsonStr = JsonUtil.toJsonString(new UploadReceiveBalanceReward(packetType, doubleType));
        ApiRequest.postForObject(ApiUrls.receiveBalanceRewardUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null && data != null) {
                    getView().getReceiveBalanceRewardData(((ReceiveBalanceBean) data).getData());
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    getView().getDataFail(message);
                }
            }
        }, ReceiveBalanceBean.class);
    }

    /**
     * 上传助力码
     */
    public void uploadAuthCode(String authCode, int authType, int currentItem, String positionId) {
        // Only authCode and authType are sent. currentItem and positionId are passed back to
        // uploadCodeSuccess, and the reply is parsed as NewUserAlipayPacketBean.
        String jsonStr = JsonUtil.toJsonString(new UploadAuthBean(authCode, authType));
        ApiRequest.postForObject(ApiUrls.uploadAuthUrl, jsonStr, new DataCallback() {
            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null) {
                    getView().uploadCodeSuccess(((NewUserAlipayPacketBean) data).getData(), currentItem, positionId);
                }
            }

            @Override
            public void getDataFail(String message, int code) {
                if (getView() != null) {
                    // Code 2520 goes to uploadCodeFail with only the message. Any other code goes
                    // to getDataFail with both values, so 500 calls getDataFail(message, 500).
                    if (code == 2520) {
                        getView().uploadCodeFail(message);
                    } else {
                        getView().getDataFail(message, code);
                    }
                }
            }
        }, NewUserAlipayPacketBean.class);
    }
}
