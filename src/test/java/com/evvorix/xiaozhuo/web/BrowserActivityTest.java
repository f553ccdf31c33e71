package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.Navigator;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.GetDownloadUrlBrowserActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * An H5 page of ours opens in the X5 browser (Navigator.openBrowserWithExtra, as the consent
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

    /** Our page in the browser and the object its script reaches as "android". */
    private static Object bridge(BrowserActivity[] page) throws Exception {
        TestServer.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", ApiUrls.getBaseUrl() + "h5/task.html").putExtra("isOurUrl", true);
        page[0] = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = page[0].findViewById(R.id.browser_web_view);
        return shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");
    }

    private static Object call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    /** The page asks to share to WeChat, which is not installed: refused with a toast, nothing shared. */
    @Test
    public void bridgeShareWithoutWeChatIsRefused() throws Exception {
        BrowserActivity[] page = {null};
        Object js = bridge(page);
        // 用户已同意协议: the SDKs (WeChat's api among them) are set up
        ((MyApplicationLike) RuntimeEnvironment.getApplication()).actionInitPrivacySDK();
        call(js, "shareToWechat", "wx", "", "示例应用", "来试玩", ApiUrls.getBaseUrl() + "h5/invite.html");
        assertEquals("您还未安装微信客户端！", Screens.toast());
        assertEquals(null, shadowOf(page[0]).getNextStartedActivity());
    }

    /** openCPLTask with an id opens that CPL task in the app; without one it opens nothing. */
    @Test
    public void bridgeOpensTheCplTaskOnlyWithAnId() throws Exception {
        BrowserActivity[] page = {null};
        Object js = bridge(page);
        call(js, "openCPLTask", "");
        assertEquals(null, shadowOf(page[0]).getNextStartedActivity());
        call(js, "openCPLTask", "12");
        Intent task = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(-5, task.getIntExtra("taskDataId", 0));
        assertEquals(12, task.getIntExtra("taskId", 0));
    }

    /**
     * A page not of our host, opened from a link of the server or followed from our page, gets neither the
     * device id nor a CPL task from the bridge; our page does.
     */
    @Test
    public void anOutsidePageGetsNothingFromTheBridge() throws Exception {
        TestServer.use();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openBrowser(host, "https://promo.example/page.html");
        BrowserActivity outside = Robolectric.buildActivity(BrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView outsideWeb = outside.findViewById(R.id.browser_web_view);
        Object js = shadowOf((android.webkit.WebView) outsideWeb.getView()).getJavascriptInterface("android");
        assertEquals("", call(js, "getUUID"));
        call(js, "openCPLTask", "12");
        assertEquals(null, shadowOf(outside).getNextStartedActivity());

        BrowserActivity[] page = {null};
        Object ours = bridge(page);
        assertFalse("".equals(call(ours, "getUUID")));
        android.webkit.WebView sys = (android.webkit.WebView) ((WebView) page[0].findViewById(R.id.browser_web_view)).getView();
        shadowOf(sys).getWebViewClient().onPageStarted(sys, "https://promo.example/page.html", null); // a link of our page
        assertEquals("", call(ours, "getUUID"));
        call(ours, "openCPLTask", "12");
        assertEquals(null, shadowOf(page[0]).getNextStartedActivity());
    }

    /** A page's WeChat pay link while WeChat is not installed: nothing opens, both browsers stay. */
    @Test
    public void aPayLinkWithoutThePayAppIsLeft() throws Exception {
        BrowserActivity[] page = {null};
        bridge(page);
        Intent download = new Intent(RuntimeEnvironment.getApplication(), GetDownloadUrlBrowserActivity.class)
                .putExtra("url", ApiUrls.getBaseUrl() + "apk/com.example.keep2.apk").putExtra("targetPackageName", "com.example.keep2");
        Activity other = Robolectric.buildActivity(GetDownloadUrlBrowserActivity.class, download).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int id : new int[]{R.id.browser_web_view, R.id.web_view}) {
            Activity a = id == R.id.web_view ? other : page[0];
            android.webkit.WebView sys = (android.webkit.WebView) ((WebView) a.findViewById(id)).getView();
            assertTrue(shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, "weixin://wap/pay?prepayid=1"));
            assertFalse(a.isFinishing());
        }
    }
}
