/*
 * Posts and removes delayed runnables on one main-thread handler, created on first use through a
 * holder class.
 */
package com.evvorix.xiaozhuo.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private static class MainHandlerHolder{
        private static Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removal matches by instance, so pass the same Runnable object that was posted.
        MainHandlerHolder.mainHandler.removeCallbacks(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis){
        MainHandlerHolder.mainHandler.postDelayed(runnable,delayMillis);
    }
}
