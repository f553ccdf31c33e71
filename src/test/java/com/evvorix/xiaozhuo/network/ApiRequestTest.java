package com.evvorix.xiaozhuo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.bean.AppInitBean;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ApiRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** ApiRequest.postForObject against the stand-in server: the bean back, and the 602 path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {
    private final AtomicReference<Object> data = new AtomicReference<>();
    private final AtomicReference<String> fail = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        TestServer.use();
    }

    private void postAppInit() throws InterruptedException {
        ApiRequest.postForObject(ApiUrls.appInitUrl, "{}", new DataCallback() {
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
        StubServer.running().state().byId("users", 1).addProperty("waitReceiveLuckyBags", 2);
        postAppInit();
        AppInitBean bean = (AppInitBean) data.get();
        assertEquals(200, bean.code);
        assertEquals(1, bean.data.voiceUserId);
        assertEquals(2, bean.data.waitReceiveLuckyBags);
    }

    @Test
    public void badTokenGives602() throws Exception {
        postAppInit();
        assertTrue(fail.get(), fail.get().startsWith("602 "));
    }
}
