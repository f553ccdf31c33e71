package com.evvorix.xiaozhuo.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * For Robolectric tests: the stand-in server in-process on a free loopback port, with the app
 * pointed at it (the base-address setting), and an OkHttp client with an empty cookie jar.
 */
public final class TestServer {
    private static final List<Cookie> cookies = new ArrayList<>();

    private TestServer() {
    }

    /** Starts the server (once per sandbox) with a fresh state and points the app at it. */
    public static StubServer use() throws Exception {
        // EventBus.getDefault() is a static of the sandbox: screens of earlier tests would still get the events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ButterKnife's click debounce: a test that ended before its ENABLE_AGAIN ran leaves every later click ignored
        ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        int port = StubServer.shared(0);
        SpUtil.put(ApiUrls.KEY_SERVER_PORT, port);
        // ApiUrls reads the base address once per class loader: when it was read before, the server follows it.
        int used = HttpUrl.get(ApiUrls.LOGOUT_URL).port();
        if (used != port) {
            StubServer.shared(used);
        }
        cookies.clear();
        // 上一个测试还在路上的请求: 取消, 等它们结束, 丢掉它们排到主线程的回调 (they'd reach this test's screens)
        OkHttpClient last = OkHttpUtils.getInstance().getOkHttpClient();
        if (last != null) {
            last.dispatcher().cancelAll();
            for (int i = 0; i < 300 && last.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            ((Handler) ReflectionHelpers.getField(OkHttpUtils.getInstance(), "mDelivery")).removeCallbacksAndMessages(null);
        }
        // 前面测试的页面还在 utilcode 的页面栈里 (ActivityStack.getTopActivity reads it)
        Object pages = ReflectionHelpers.getStaticField(Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        ((List<?>) ReflectionHelpers.getField(pages, "mActivityList")).clear();
        OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                for (Cookie c : list) {
                    cookies.removeIf(old -> old.name().equals(c.name()));
                    cookies.add(c);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return new ArrayList<>(cookies);
            }
        }).build());
        return StubServer.running();
    }

    /** Logs the app in as a user of the seed: the server's token goes into the cookie jar, isLogin is set. */
    public static JsonObject loginAs(int userId) {
        StubServer s = StubServer.running();
        JsonObject user = s.state().byId("users", userId);
        String token = s.state().issueToken(user);
        cookies.add(new Cookie.Builder().name("token").value(token).hostOnlyDomain(ApiUrls.getDomain()).path("/").build());
        SpUtil.put("isLogin", true);
        return user;
    }

    /** Runs the main looper until done is true (the replies arrive there), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply from the stand-in server");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
