/*
 * Handles session-level user calls. Logout posts the base payload and, once any reply arrives,
 * sets the stored login flag to false. Device login serializes the equipment details and goes
 * through the login request helper to yield a UserInfo.
 */
package com.evvorix.xiaozhuo.api;

import com.evvorix.xiaozhuo.bean.EquipmentInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadBaseInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.GsonHelper;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.NetworkHelper;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserRequest {
    public void logout() {
        OkHttpUtils.post().url(ApiUrls.LOGOUT_URL).addParams("data", JsonUtil.toJsonString(new UploadBaseInfo())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The flag is cleared for any reply, whatever its code. A transport error leaves
                // the stored flag unchanged.
                SpUtil.put("isLogin", Boolean.FALSE);
            }
        });
    }

    /**
     * The body is serialized with GsonHelper.toJson rather than JsonUtil and sent through the
     * login request path. The reply is parsed as UserInfo.
     */
    public void loginByEquipment(EquipmentInfo info, SessionCallback callback) {
        String dataStr = GsonHelper.INSTANCE.toJson(info);
        NetworkHelper.postLoginRequest(ApiUrls.EQUIPMENT_LOGIN_URL,
                dataStr,
                callback,
                UserInfo.class
        );
    }
}
