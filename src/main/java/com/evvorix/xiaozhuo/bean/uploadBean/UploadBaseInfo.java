package com.evvorix.xiaozhuo.bean.uploadBean;

import android.os.Build;

import com.meituan.android.walle.WalleChannelReader;

import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.utils.DeviceUtils;
import com.evvorix.xiaozhuo.utils.MacAddressUtils;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.view.ChannelUtils;

/**
 * Every upload bean except UploadPhoneStatusInfo extends this class. These initializers run on
 * each construction of any subclass, before the subclass constructor body, so the values reflect
 * device state at that moment.
 */
public class UploadBaseInfo {
    protected String imei = DeviceUtils.getImei(MyApplicationLike.getContext());
    protected String uuid = DeviceUtils.getUuid();
    protected String appVersion = MyApplicationLike.versionCode;
    protected String systemVersion = Build.VERSION.RELEASE;
    protected String imeiAll = DeviceUtils.getImeiAll(MyApplicationLike.getContext());
    /**
     * A null result from getChannel gives channel 1. Any other value goes through Integer.parseInt,
     * which throws NumberFormatException on non-numeric text, so construction fails. getChannel is
     * called twice, once to test and once to parse.
     */
    protected int channelId = WalleChannelReader.getChannel(MyApplicationLike.getContext()) == null? 1: Integer.parseInt(WalleChannelReader.getChannel(MyApplicationLike.getContext()));
    protected String androidId = DeviceUtils.getAndroidId(MyApplicationLike.getContext());
    /**
     * A null stored value becomes "". A stored value that is not a String makes the cast throw
     * ClassCastException.
     */
    protected String aaid =  SpUtil.get("aaid","")==null?"":(String) SpUtil.get("aaid","");
    /**
     * Same null-to-"" rule as aaid, read under the key "oaid".
     */
    protected String oaid =  SpUtil.get("oaid","")==null?"": (String) SpUtil.get("oaid","");

    /**
     * SDK_INT is the numeric API level, while systemVersion holds the release string.
     */
    protected int systemVersionCode = Build.VERSION.SDK_INT;
    protected String adChannel = ChannelUtils.getChannel(MyApplicationLike.getContext());
    protected String macAddress = MacAddressUtils.INSTANCE.getMacAddress2();
}
