/*
 * Builds a device snapshot in a single constructor call. Each public field is filled from
 * DeviceUtils, android.os.Build, MyApplicationLike.versionCode or the Walle channel reader.
 * Network type and charging state are copied from the caller's arguments. The fields are public
 * and have no accessors, so later code may overwrite them directly.
 */
package com.evvorix.xiaozhuo.bean;

import android.content.Context;
import android.os.Build;

import com.meituan.android.walle.WalleChannelReader;

import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.utils.DeviceUtils;

import java.io.Serializable;

public class EquipmentInfo2 implements Serializable {
    /**
     * Fixed at "1" by the initializer and never touched by the constructor.
     */
    public String platform = "1";
    
    public String uuid ;    // 设备唯一码

    public String deviceCode;
    public String mac;
    public String imsi;
    public String brand;
    public String model;
    public int screenWidth;
    public int screenHeight;
    public String appVersion;//版本号
    public int channelId;
    public String systemVersion;//system
    public String dpi;
    public int chargeingStatus;// 充电状态
    public int networkType;// 网络类型

    public EquipmentInfo2(Context context, int netStatus, int isCharging) {
        uuid = DeviceUtils.getUuid();
        deviceCode = DeviceUtils.getDeviceCode(context);
        mac = DeviceUtils.getMacAddress(context);
        imsi = DeviceUtils.getImsi(context);
        brand = Build.BRAND;
        model = Build.MODEL;
        screenWidth = DeviceUtils.getScreenWidth(context);
        screenHeight = DeviceUtils.getScreenHeight(context);
        appVersion = MyApplicationLike.versionCode;
        // A null from WalleChannelReader.getChannel(context) gives channel 1. Otherwise the text is
        // parsed, so "12" gives 12, and non-numeric text throws NumberFormatException out of this
        // constructor.
        channelId = WalleChannelReader.getChannel(context) == null ? 1 : Integer.parseInt(WalleChannelReader.getChannel(context));
        systemVersion = android.os.Build.VERSION.RELEASE;
        dpi = DeviceUtils.getDpi(context);
        // Both ints are stored as given with no range check. The parameter order, netStatus before
        // isCharging, is the reverse of the field order.
        chargeingStatus = isCharging;
        networkType = netStatus;
    }
}
