/*
 * Collects device values from system services and the build: identifiers, screen size and density,
 * battery level and model name. The telephony and Android ID readers catch every Throwable and
 * turn null into "", so they return a string instead of failing. Only the uuid carries state: it
 * is created on the first read and afterwards served from SpUtil.
 */
package com.evvorix.xiaozhuo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * 设备信息 (上传参数用). Values that can't be read (no permission, no service) are "".
 */
public class DeviceUtils {

    /**
     * 设备唯一码: made once and kept in SpUtil under "uuid", so it stays the same across starts.
     */
    public static String getUuid() {
        String uuid = SpUtil.getString("uuid");
        // An empty stored value, as on first run, triggers creation. Later calls return the stored
        // value unchanged.
        if (TextUtils.isEmpty(uuid)) {
            // Removing the dashes from a random UUID leaves 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SpUtil.put("uuid", uuid);
        }
        return uuid;
    }

    public static String getDeviceUuid() {
        return getUuid();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** 所有 imei 逗号拼接 (ImeiUtils) */
    public static String getImeiAll(Context context) {
        // getImei is called through Companion because ImeiUtils keeps it on its Kotlin companion
        // object. A null result becomes "".
        String imeiAll = ImeiUtils.Companion.getImei(context);
        return imeiAll == null ? "" : imeiAll;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return getAndroidId(Utils.getApp());
    }

    /** 设备码: android id */
    public static String getDeviceCode(Context context) {
        return getAndroidId(context);
    }

    public static String getMacAddress(Context context) {
        // The context is not passed on; the value comes from MacAddressUtils.getMacAddress2 as it
        // is returned.
        return MacAddressUtils.INSTANCE.getMacAddress2();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable e) {
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return String.valueOf(dm.densityDpi);
    }

    /** 电量百分比, 读不到为 0 */
    public static int getBattery() {
        BatteryManager bm = (BatteryManager) Utils.getApp().getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a 0 to 100 percentage.
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** 品牌 + 型号, e.g. "Xiaomi MI 8" */
    public static String getDeviceDescription(Context context) {
        return Build.BRAND + " " + Build.MODEL;
    }
}
