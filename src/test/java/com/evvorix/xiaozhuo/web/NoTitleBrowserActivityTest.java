package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.NoTitleBrowserActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.Call;

/**
 * An H5 page of our own (isOurUrl) opens in the title-less X5 browser with the app's login
 * cookie (from the stand-in server's device login) handed to the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class NoTitleBrowserActivityTest {

    /** The app's own client (cookie jar of MyApplicationLike, as at start) after the device login. */
    private static void deviceLogin() throws Exception {
        ((MyApplicationLike) RuntimeEnvironment.getApplication()).onCreate();
        String[] reply = {null};
        OkHttpUtils.post().url(ApiUrls.EQUIPMENT_LOGIN_URL).addParams("data", "{\"uuid\":\"stub-device-0001\"}")
                .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        reply[0] = response;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        reply[0] = "error " + e;
                    }
                });
        TestServer.await(() -> reply[0] != null);
        assertTrue(MyApplicationLike.getCookies().iterator().hasNext());
    }

    private static NoTitleBrowserActivity open(String url, boolean ours) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoTitleBrowserActivity.class)
                .putExtra("url", " " + url + " ").putExtra("isOurUrl", ours);
        return Robolectric.buildActivity(NoTitleBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void ourPageGetsTheLoginCookie() throws Exception {
        TestServer.use();
        deviceLogin();
        String url = ApiUrls.getBaseUrl() + "h5/invite.html";
        NoTitleBrowserActivity page = open(url, true);

        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, web.getUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token="));
    }

    /** Back goes to the web view's previous page first; the screen stays open. */
    @Test
    public void backGoesToThePreviousPage() throws Exception {
        TestServer.use();
        String first = ApiUrls.getBaseUrl() + "h5/partner.html";
        NoTitleBrowserActivity page = open(first, false);
        WebView web = page.findViewById(R.id.web_view);
        // the page went on to a second one (its link)
        ShadowWebView history = shadowOf((android.webkit.WebView) web.getView());
        history.pushEntryToHistory(first);
        history.pushEntryToHistory(ApiUrls.getBaseUrl() + "h5/invite.html");

        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(first, web.getUrl());
    }

    /** A page that is not ours (isOurUrl false) opens without the login cookie. */
    @Test
    public void otherPageGetsNoLoginCookie() throws Exception {
        TestServer.use();
        deviceLogin();
        CookieManager.getInstance().removeAllCookie();
        String url = ApiUrls.getBaseUrl() + "h5/partner.html";
        NoTitleBrowserActivity page = open(url, false);

        assertEquals(url, ((WebView) page.findViewById(R.id.web_view)).getUrl());
        String cookie = CookieManager.getInstance().getCookie(url);
        assertFalse(cookie != null && cookie.contains("token="));
    }
}
