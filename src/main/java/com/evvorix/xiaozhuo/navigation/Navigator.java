/*
 * Starts screens from explicit intents. It opens a search screen that receives a task and uses a
 * scene transition, and a browser screen that receives a url, optionally with extra data and a
 * flag.
 */
package com.evvorix.xiaozhuo.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.evvorix.xiaozhuo.bean.UnderWayTaskBean;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.SearchActivity;

public class Navigator {
    public static void startSearchActivity(Activity context, UnderWayTaskBean.SearchCplTaskBean task) {
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recTask", task);
        intent.putExtras(bundle);
        // Scene transition options need an Activity, which is why this method takes Activity
        // rather than Context.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context);
        ContextCompat.startActivity(context, intent, options.toBundle());
    }

    public static void openBrowser(Context context, String url) {
        // A null or empty url starts nothing, and the caller gets no signal.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    public static void openBrowserWithExtra(Context context, String url, String extraData) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("extraData", extraData);
            // This extra is always true here, and openBrowser leaves it out.
            intent.putExtra("isOurUrl", true);
            context.startActivity(intent);
        }
    }
}
