/*
 * Toast helpers. makeStyledToast fills one reused Toast with a custom layout. It then uses
 * reflection on the platform Toast's private fields to swap its window animation for an app style.
 * The two show methods display dark toasts with white text through ToastUtils, one centred and
 * long, the other near the bottom.
 */
package com.evvorix.xiaozhuo.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;

import java.lang.reflect.Field;

public class ToastHelper {
    /**
     * One Toast is reused. Its view, text and duration are replaced on every call, and it keeps
     * only the application context.
     */
    private static Toast toast;

    private static Object getPrivateField( Object instance, String fieldName ) throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField searches only the object's own class, and a missing field throws rather
        // than returning null.
        Field f = instance.getClass().getDeclaredField(fieldName);
        if(f != null){
            f.setAccessible( true );
            return f.get( instance );
        }
        return null;
    }

    public static Toast makeStyledToast(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext();
        if (toast == null) {
            toast = Toast.makeText(appContext, text, duration);
        }
        View view = LayoutInflater.from(appContext).inflate(R.layout.layout_toast, null, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        try {
            // Follows the private fields mTN and then mParams to reach the toast's window layout
            // parameters. Where these fields differ, the exception is printed and the toast keeps
            // its default animation.
            Object obj = getPrivateField(toast,"mTN");
            if(obj != null){
                obj = getPrivateField(obj,"mParams");
                if(obj != null && obj instanceof WindowManager.LayoutParams){
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams)obj;
                    //修改动画
                    params.windowAnimations = R.style.toast_animation;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return toast;
    }

    public static void showCenterToast(String msg){
        ToastUtils toastUtils = ToastUtils.make();
        toastUtils.setGravity(Gravity.CENTER, 0, 0);
        toastUtils.setTextColor(Color.WHITE);
        // The b3 alpha makes the background about 70 percent opaque black.
        toastUtils.setBgColor(Color.parseColor("#b3000000"));
        toastUtils.setDurationIsLong(true);
        toastUtils.show(msg);
    }

    public static void showBottomToast(String msg){
        ToastUtils toastUtils = ToastUtils.make();
        toastUtils.setTextColor(Color.WHITE);
        toastUtils.setBgColor(Color.parseColor("#b3000000"));
        // Uses the default duration and places the toast 150 px above the bottom edge.
        toastUtils.setGravity(Gravity.BOTTOM,0,150);
        toastUtils.show(msg);
    }
}
