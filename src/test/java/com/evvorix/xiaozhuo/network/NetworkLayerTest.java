/*
 * Drives the app's network layer directly against the in-process StubServer: raw OkHttpUtils posts
 * whose replies are read with JsonUtil, the device login through UserRequest, and a check that the
 * server has no route missing from ApiUrls. The post helper sends the body as a single form field
 * named data and waits on the main looper for either callback, so each test works on a finished
 * reply string. Login state comes only from TestServer.loginAs, which adds a token cookie to the
 * jar that TestServer.use empties before every test.
 */
package com.evvorix.xiaozhuo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.api.UserRequest;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.bean.EquipmentInfo;
import com.evvorix.xiaozhuo.callback.SessionCallback;
import com.evvorix.xiaozhuo.common.ApiConstants;
import com.evvorix.xiaozhuo.bean.UserInfo;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** The app's network layer (okhttputils stand-in, AES envelope, JsonUtil) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
    @Before
    public void setUp() throws Exception {
        TestServer.use();
    }

    /**
     * Returns the response body, or "error " followed by the exception when the call fails, so a
     * failed call shows up in the assertion message instead of as a bare null.
     */
    private String post(String url, String data) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        OkHttpUtils.post().url(url).addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reply.set("error " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                reply.set(response);
            }
        });
        // Replies are delivered on the main looper, which await runs; without that loop, reply
        // would stay null until the 10 s limit.
        TestServer.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void deviceLoginReplyParsesIntoUserInfo() throws Exception {
        // Device login needs no token; the reply must carry code 200, status 1 and the seeded user
        // 1's id and mobile.
        String reply = post(ApiUrls.EQUIPMENT_LOGIN_URL, "{\"uuid\":\"stub-device-0001\"}");
        assertEquals(200, JsonUtil.getCode(reply));
        assertEquals(1, JsonUtil.getStatus(reply));
        UserInfo info = JsonUtil.parseObject(reply, UserInfo.class);
        assertEquals("1", info.getData().getUserId());
        assertEquals("13800000001", info.getData().getMobile());
    }

    @Test
    public void badTokenGives602() throws Exception {
        // Without a token the reply is 602; after loginAs adds the token cookie, the same request
        // gets 200, so the token alone changes the result.
        String reply = post(ApiUrls.appInitUrl, "{}");
        assertEquals(602, JsonUtil.getCode(reply));
        TestServer.loginAs(1);
        assertEquals(200, JsonUtil.getCode(post(ApiUrls.appInitUrl, "{}")));
    }

    @Test
    public void badFieldGivesTheMessage() throws Exception {
        // A two-digit number fails field validation with code 300 and a fixed message; a valid
        // 11-digit number sent to SMS_AUTH_CODE returns data with status 1.
        String reply = post(ApiUrls.phoneGetCodeUrl, JsonUtil.toJsonString(new Mobile("12")));
        assertEquals(300, JsonUtil.getCode(reply));
        assertEquals("手机号格式不正确", JsonUtil.getMessage(reply));
        AuthCodeInfo ok = JsonUtil.parseObject(post(ApiUrls.SMS_AUTH_CODE, JsonUtil.toJsonString(new Mobile("13900000003"))), AuthCodeInfo.class);
        assertNotNull(ok.getData());
        assertEquals(1, ok.getData().getStatus());
    }

    /** Device login answered 200 but with status 0 (an emulator): the login path fails it, naming the device. */
    @Test
    public void deviceLoginWithStatusNotOneFails() throws Exception {
        // Marked as an emulator; the test expects getDataFail with a message that starts with the
        // fixed refusal text, not onDataLoaded.
        EquipmentInfo info = new EquipmentInfo(new ArrayList<>());
        info.setType("device");
        info.setUuid("stub-device-emu");
        info.setIsEmulator(1);
        AtomicReference<String> out = new AtomicReference<>();
        // Each callback writes its own marker, so a wrong branch is named in the assertion
        // message.
        new UserRequest().loginByEquipment(info, new SessionCallback() {
            @Override
            public void onDataLoaded(Object data) {
                out.set("loaded");
            }

            @Override
            public void getDataFail(String msg) {
                out.set(msg);
            }

            @Override
            public void getDataError(String msg) {
                out.set("error " + msg);
            }

            @Override
            public void bindPhone() {
                out.set("bindPhone");
            }

            @Override
            public void loginOut(String msg) {
                out.set("loginOut");
            }

            @Override
            public void resetLogin() {
                out.set("resetLogin");
            }

            @Override
            public void versionUpdate() {
                out.set("versionUpdate");
            }
        });
        TestServer.await(() -> out.get() != null);
        assertTrue(out.get(), out.get().startsWith("登录失败，不支持该设备"));
        // No user record mentions the emulator's uuid afterwards, so the refused login created no
        // account.
        assertTrue(StubServer.running().state().find("users", u -> u.toString().contains("stub-device-emu")) == null);
    }

    @Test
    public void everyServerPathIsAnApiUrlsPath() throws Exception {
        Set<String> paths = new HashSet<>();
        // getFields returns only public fields; the static check comes first, so f.get(null) is
        // never called on an instance field. Only strings that start with the base URL count, and
        // the path after it is kept.
        for (Field f : ApiUrls.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class && ((String) f.get(null)).startsWith(ApiUrls.getBaseUrl())) {
                paths.add(((String) f.get(null)).substring(ApiUrls.getBaseUrl().length()));
            }
        }
        // URL_OPEN_PUSH is defined in ApiConstants, not ApiUrls, so its path is added by hand; the
        // substring assumes it starts with the base URL.
        paths.add(ApiConstants.URL_OPEN_PUSH.substring(ApiUrls.getBaseUrl().length()));
        // Only server routes that the app never names make the test fail; app paths that the
        // server lacks are allowed. The TreeSet lists the leftovers in sorted order in the failure
        // message.
        Set<String> unknown = new TreeSet<>(StubServer.running().routes().paths());
        unknown.removeAll(paths);
        assertTrue("server paths that no ApiUrls member names: " + unknown, unknown.isEmpty());
    }

    /**
     * Serialized with JsonUtil.toJsonString to give the request body a mobile field.
     */
    static class Mobile {
        final String mobile;

        Mobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
