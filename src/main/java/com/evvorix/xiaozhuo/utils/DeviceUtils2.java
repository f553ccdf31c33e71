/*
 * Device and UI helpers that share static caches. The screen size is read once from the
 * application context, and the checkTablet result is computed once. A single loading dialog is
 * kept together with a weak reference to the activity it was built on. showLoading builds or
 * reuses that dialog for the current top activity, and dismissLoading hides it without discarding
 * it. The other methods copy text to the clipboard, look up or launch a fixed external package,
 * and bring this app's task to the front on one brand.
 */
package com.evvorix.xiaozhuo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.customview.SafeLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceUtils2 {
    /**
     * The dialog is shared by showLoading and dismissLoading. loadingActivity records which
     * activity it was built on.
     */
    @SuppressLint("StaticFieldLeak")
    private static SafeLoadingDialog loadingDialog;
    private static WeakReference<Activity> loadingActivity;
    private static Point screenSize;
    /**
     * These fields are volatile so a cached result written by one thread is visible to others.
     */
    private static volatile boolean tabletChecked;
    private static volatile boolean isTablet;

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        // If the clipboard service is missing, the copy is skipped silently.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static int getScreenHeight(){
        initScreenSize();
        return screenSize.y;
    }

    public static int getScreenWidth(){
        initScreenSize();
        return screenSize.x;
    }

    private static void initScreenSize() {
        // The size is measured only once. Later calls return the same size even if the display
        // changes.
        if(screenSize==null){
            screenSize = new Point();
            WindowManager windowManager = (WindowManager) MyApplicationLike.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getSize(screenSize);
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            // The dialog is kept after dismissal so showLoading can show it again on the same
            // activity.
            loadingDialog.dismiss();
        }
    }

    // 屏幕长宽比不小于 1.97 时返回 true，结果只计算一次
    public static boolean checkTablet(Context context) {
        if (tabletChecked) {
            return isTablet;
        }
        // The flag is set before measuring, so the early exit below still caches false.
        tabletChecked = true;
        isTablet = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            int width;
            int height;
            Display display = manager.getDefaultDisplay();
            Point displaySize = new Point();
            display.getRealSize(displaySize);
            // The shorter side is taken as the width in either orientation, so the ratio is never
            // below 1.
            if (displaySize.x < displaySize.y) {
                width = displaySize.x;
                height = displaySize.y;
            } else {
                width = displaySize.y;
                height = displaySize.x;
            }
            float widthInches = width;
            float heightInches = height;
            float diagonalInches;
            diagonalInches = heightInches / widthInches;
            // Example: 1080 × 2160 gives 2.0 and returns true; 1080 × 1920 gives about 1.78 and
            // returns false.
            if (diagonalInches >= 1.97f) {
                isTablet = true;
            }
        }
        return isTablet;
    }

    public static boolean isWeChatInstalled(Context context) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        // Scans the whole installed-package list for an exact package-name match and returns at
        // the first hit.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    installed = true;
                    return installed;
                }
            }
        }
        return installed;
    }

    public static void openWeChat(Context context) {
        try {
            Intent intent = new Intent();
            // An explicit component plus the new-task flag lets this start from a non-activity
            // context. A failure, such as the package being absent, is printed and ignored.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bringToFrontOnXiaomi(Context context) {
        String brand = Build.BRAND;
        // The brand is compared case-insensitively against a fixed value; other brands do nothing.
        if (brand.equalsIgnoreCase("XIAOMI")) {
            bringAppToFront(context);
        }
    }

    private static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 10 running tasks are examined. The first whose top activity belongs to this
        // app's package is moved to the front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (context.getPackageName().equals(task.topActivity.getPackageName())) {
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * The dialog is built on the top activity and reused while that activity stays on top; it is
     * rebuilt when another activity is on top. Nothing shows if no activity is on top.
     */
    public static void showLoading() {
        try {
            Activity activity = ActivityStack.getTopActivity();
            if (activity == null) {
                return;
            }
            // The dialog is rebuilt when none exists, when the weak reference has been cleared, or
            // when a different activity is on top.
            if (loadingDialog == null || loadingActivity == null || loadingActivity.get() != activity) {
                loadingDialog = new SafeLoadingDialog(activity, activity.getResources().getString(R.string.loading_title));
                loadingActivity = new WeakReference<>(activity);
            }
            loadingDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        }
    }
}
