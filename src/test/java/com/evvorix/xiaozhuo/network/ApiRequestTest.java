/*
 * Exercises ApiRequest.postForObject against the in-process StubServer that TestServer.use
 * prepares before each test. The cases cover a parsed AppInitBean, a 602 failure when no token is
 * sent, an unreachable port, and the page launch and bus event that follow a 602. Every request
 * goes through post, whose callback stores either the parsed object in data or "code message" in
 * fail. TestServer.await then runs the main looper until one of the two is set, so the assertions
 * read these fields only after the reply has been delivered.
 */
package com.evvorix.xiaozhuo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ApiRequest;
import com.evvorix.xiaozhuo.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;

/** ApiRequest.postForObject against the stand-in server: the bean back, and the 602 path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {
    private final AtomicReference<Object> data = new AtomicReference<>();
    /**
     * Holds the failure as the code, a space and the message, so tests can match on a prefix such
     * as "602 " whatever text the server sends.
     */
    private final AtomicReference<String> fail = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Empties the cookie jar and replaces the default EventBus, so a test that never calls
        // loginAs sends no token and sees no subscribers from earlier tests.
        TestServer.use();
    }

    private void postAppInit() throws InterruptedException {
        post(ApiUrls.appInitUrl);
    }

    /**
     * Posts an empty JSON object and blocks until either callback fires; await throws an
     * AssertionError after about 10 s if neither does.
     */
    private void post(String url) throws InterruptedException {
        ApiRequest.postForObject(url, "{}", new DataCallback() {
            @Override
            public void onDataLoaded(Object d) {
                data.set(d);
            }

            @Override
            public void getDataFail(String msg, int code) {
                fail.set(code + " " + msg);
            }
        }, AppInitBean.class);
        TestServer.await(() -> data.get() != null || fail.get() != null);
    }

    @Test
    public void postForObjectGivesTheBean() throws Exception {
        TestServer.loginAs(1);
        // Changes the server's record for user 1 before the request, so the assert on 2 shows that
        // the bean carries live server state.
        StubServer.running().state().byId("users", 1).addProperty("waitReceiveLuckyBags", 2);
        postAppInit();
        AppInitBean bean = (AppInitBean) data.get();
        assertEquals(200, bean.code);
        assertEquals(1, bean.data.voiceUserId);
        assertEquals(2, bean.data.waitReceiveLuckyBags);
    }

    @Test
    public void badTokenGives602() throws Exception {
        // No loginAs here, so the request carries no token cookie and the expected result is a 602
        // failure.
        postAppInit();
        assertTrue(fail.get(), fail.get().startsWith("602 "));
    }

    /** No server there (a closed port): the caller gets the fixed timeout message with code 0. */
    @Test
    public void unreachableServerGivesTheTimeoutMessage() throws Exception {
        int closed;
        // Binding port 0 gets a free port from the system; closing the socket at the end of the
        // try leaves nothing listening there, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Keeps the scheme, host and path of appInitUrl and replaces only the port.
        post(HttpUrl.get(ApiUrls.appInitUrl).newBuilder().port(closed).build().toString());
        // The expected code is 0 rather than a server code, because no reply ever arrives.
        assertEquals("0 网络连接超时，请重试", fail.get());
    }

    /** The main page's peck events seen on the bus. */
    public static class Events {
        final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(EventBusEntity e) {
            msgs.add(e.getMsg());
        }
    }

    /** A 602 (login gone) while a page is open: besides the caller's failure, the page opens MainActivity on the peck red packet. */
    @Test
    public void lostLoginReopensMainOnThePeckRedPacket() throws Exception {
        // setup() runs create, start and resume, so this page is the open one when the 602 comes
        // back.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        // Registers on the fresh default bus that TestServer.use left behind, so only this test's
        // subscriber collects events.
        EventBus.getDefault().register(events);
        postAppInit();
        assertTrue(fail.get(), fail.get().startsWith("602 "));
        // Takes the next Intent the page started; if it is null, the following line fails with a
        // NullPointerException.
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(events.msgs.toString(), events.msgs.contains("peck_red_package"));
    }
}
