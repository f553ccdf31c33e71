/*
 * Sends device data to the server and hands the replies to a UserInfoView. The status, token and
 * emulator-reason uploads serialize a bean to JSON and post it through OkHttpUtils as a single
 * form field named "data". The client report goes through NetworkHelper instead. The equipment
 * login and the logout both go through the UserRequest held in deviceModel, which is created once
 * in the constructor. Only the status, token and equipment paths pass a success result to the
 * view. The client report only clears a stored preference on success, and the emulator-reason
 * reply body is never read.
 */
package com.evvorix.xiaozhuo.presenter;

import com.evvorix.xiaozhuo.api.UserRequest;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.bean.EquipmentInfo;
import com.evvorix.xiaozhuo.bean.EquipmentInfo2;
import com.evvorix.xiaozhuo.bean.UserDevicesInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.bean.responseBean.UploadClientDataResponseBean;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadEmulatorReasonInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadMobileTokenInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadPhoneStatusInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.view.UserInfoView;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.DeviceUtils;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.view.ChannelUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Presenter for device status, mobile token, client report and emulator-reason uploads and for
 * equipment-based login. Results go to a UserInfoView, and every callback checks getView() first
 * because the view may be gone before the response arrives.
 */
public class DevicePresenter extends BasePresenter<UserInfoView> {

    /**
     * Created once in the constructor and reused by resetDeviceData and queryUserInfo.
     */
    private UserRequest deviceModel;

    public DevicePresenter() {
        deviceModel = new UserRequest();
    }

    /**
     * 手机状态上报
     */
    public void uploadDeviceStatus() {
        // The status payload combines the Android ID, the IMEI read with the application context,
        // and the battery level, with the literal 1 passed as the third constructor argument.
        String androidId = DeviceUtils.getAndroidId();
        String imei = DeviceUtils.getImei(MyApplicationLike.getContext());
        int battery = DeviceUtils.getBattery();

        // The JSON string is sent as the value of one form parameter named "data", not as a raw
        // request body.
        String jsonStr = JsonUtil.toJsonString(new UploadPhoneStatusInfo(imei, androidId, 1, battery));

        OkHttpUtils
                .post()
                .url(ApiUrls.uploadPhoneStatusUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view may have been detached while the request was in flight, so in
                        // that case nothing is reported.
                        if (getView() == null) {
                            return;
                        }

                        getView().getDataError("网络连接超时，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }

                        int code = JsonUtil.getCode(response);
                        // This value is used twice: as one of the codes matched below and as the
                        // text handed to the view, turned into a string by appending "".
                        int baiduCode = 300000;
                        // A 200 reply whose body fails to parse into UserDevicesInfo does not
                        // return here. It falls through to the failure branches below.
                        if (code == 200) {
                            UserDevicesInfo userDevicesInfo = JsonUtil.parseObject(response, UserDevicesInfo.class);
                            if (userDevicesInfo != null && getView() != null) {
                                getView().updateDeviceStatus(userDevicesInfo);
                                return;
                            }
                        }

                        // these codes are reported to the view as "300000" on special channels
                        if (ChannelUtils.isSpecialChannel() && (code == 19061001 || code == 999854 || code == baiduCode)) {
                            getView().getDataFail(baiduCode + "");
                            return;
                        }
                        // Every remaining case, including a 200 reply with unparsable data, passes
                        // the response's message field to getDataFail.
                        getView().getDataFail(JsonUtil.getMessage(response));
                    }
                });
    }


    /**
     * 上传手机数字串
     */
    public void uploadMobileToken(String token) {
        // The token is wrapped in UploadMobileTokenInfo and posted the same way as the status
        // upload.
        String jsonStr = JsonUtil.toJsonString(new UploadMobileTokenInfo(token));
        OkHttpUtils
                .post()
                .url(ApiUrls.uploadMobileTokenUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() != null) {
                            getView().getDataError("网络连接超时，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a code of 200 with a parsable UserInfo reaches getMobileResult.
                        // Every other reply goes to getDataFail with the response message.
                        if (200 == JsonUtil.getCode(response)) {
                            UserInfo userInfo = JsonUtil.parseObject(response, UserInfo.class);
                            if (userInfo != null && getView() != null) {
                                getView().getMobileResult(userInfo);
                                return;
                            }
                        }
                        getView().getDataFail(JsonUtil.getMessage(response));

                    }
                });
    }

    /**
     * 重置
     */
    public void resetDeviceData() {
        // Delegates entirely to UserRequest.logout and makes no view callback.
        deviceModel.logout();
    }

    /**
     * 上传设备上报数据
     */
    public void uploadClientReport(EquipmentInfo2 equipmentInfo) {
        // The whole EquipmentInfo2 object is serialized as it is, without an upload wrapper bean.
        String jsonStr = JsonUtil.toJsonString(equipmentInfo);

        // Every session event except success is left empty, so a failed upload changes no state
        // and notifies no view.
        NetworkHelper.postDataRequest(ApiUrls.uploadClientDataUrl, jsonStr, new SessionCallback() {
            @Override
            public void bindPhone() {

            }

            @Override
            public void loginOut(String message) {

            }

            @Override
            public void resetLogin() {

            }

            @Override
            public void versionUpdate() {

            }

            @Override
            public void getDataError(String message) {

            }

            @Override
            public void getDataFail(String message) {

            }

            @Override
            public void onDataLoaded(Object data) {
                // The preference is set to false only after a successful upload. Any failure keeps
                // its earlier value.
                SpUtil.put("upload_client_report", false);
            }

        }, UploadClientDataResponseBean.class);
    }

    /**
     * 模拟器原因提交
     */
    public void uploadEmulatorReason(UploadEmulatorReasonInfo uploadEmulatorReasonInfo) {
        String jsonStr = JsonUtil.toJsonString(uploadEmulatorReasonInfo);
        OkHttpUtils
                .post()
                .url(ApiUrls.uploadEmulatorReasonUrl)
                .addParams("data", jsonStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getView() != null) {
                            getView().getDataError("网络连接超时，请重试");
                        }
                    }

                    // The reply is ignored, so only network errors reach the view for this upload.
                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    //-------------------装备查询-----------------------

    /**
     * 装备查询
     */
    public void queryUserInfo(EquipmentInfo equipmentInfo) {
        // Each SessionCallback event is forwarded to the view method of the same name, and each is
        // guarded against a detached view.
        deviceModel.loginByEquipment(equipmentInfo, new SessionCallback() {

            @Override
            public void onDataLoaded(Object data) {

                if (getView() != null) {
                    // The success payload is cast to UserInfo, so loginByEquipment must deliver
                    // that type here or the cast throws.
                    getView().getUserInfo((UserInfo) data);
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


}
