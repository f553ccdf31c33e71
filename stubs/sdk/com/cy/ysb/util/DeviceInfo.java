// Stand-in for the task-wall SDK's DeviceInfo: what its web page asks about the device and the user.
// Ids come from the SdkManager config; no IMEI is read.
package com.cy.ysb.util;

import android.graphics.Bitmap;
import android.os.Build;

import com.cy.sdk.SdkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public final class DeviceInfo {
    private static final String UUID_VALUE = UUID.randomUUID().toString();

    public static String getImei() { return ""; }
    public static String getUuid() { return UUID_VALUE; }
    public static String getOaid() { return SdkManager.getInstance().getConfig2().getOaid(); }
    public static String getMediaId() { return SdkManager.getInstance().getConfig2().getMediaId(); }
    public static String getMediaUserId() { return SdkManager.getInstance().getConfig2().getMediaUserId(); }
    public static int getRoot() { return 0; }
    public static int getEmulator() { return 0; }
    public static String getNetType() { return "wifi"; }
    public static String getDeviceBrand() { return Build.BRAND; }
    public static String getSystemVersion() { return Build.VERSION.RELEASE; }
    public static int getSystemVersionInt() { return Build.VERSION.SDK_INT; }
    public static String getNickname() { return ""; }
    public static String getHeadImgUrl() { return ""; }

    /** Saves the bitmap as PNG under the app's pictures folder. */
    public static void saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null || SdkManager.getInstance().getContext() == null) return;
        File dir = SdkManager.getInstance().getContext().getExternalFilesDir("Pictures");
        if (dir == null) return;
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
