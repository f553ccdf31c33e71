/*
 * Callback interface receiving user info, a mobile result that is also a UserInfo, and device
 * status updates.
 */
package com.evvorix.xiaozhuo.view;

import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.UserDevicesInfo;
import com.evvorix.xiaozhuo.bean.UserInfo;

public interface UserInfoView extends BaseView {

    void getUserInfo(UserInfo userInfo);

    void getMobileResult(UserInfo info);

    void updateDeviceStatus(UserDevicesInfo info);
}
