package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.Navigator;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J44: an H5 page of ours opens in the X5 browser (Navigator.openBrowserWithExtra, as the consent
 * dialog's agreement links do), loads its url, and its share button shows the share pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void ourPageLoadsAndSharesToWeChat() throws Exception {
        TestServer.use();
        String url = ApiUrls.getBaseUrl() + "h5/agreement.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openBrowserWithExtra(host, url, "agreement");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        started.putExtra("isShare", true).putExtra("shareTitle", "示例应用").putExtra("shareIconUrl", "");

        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.browser_web_view);
        assertEquals(url, web.getUrl());
        page.findViewById(R.id.browser_share).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
