package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;

import com.evvorix.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The stand-in server's withdraw rules (J25): Alipay bound, real name, balance, once-only options. */
public class WithdrawRulesServerTest {
    private StubServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        server = StubServer.running();
        final List<Cookie> jar = new ArrayList<>();
        client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                jar.addAll(cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return jar;
            }
        }).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject data(String path, String json) throws Exception {
        Request r = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(new FormBody.Builder().add("data", json).build()).build();
        String body = client.newCall(r).execute().body().string();
        return JsonParser.parseString(server.crypto().decrypt(body)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void withdrawNeedsAlipayAndRealNameAndBalance() throws Exception {
        data("api/user/equipmentLogin", "{\"uuid\":\"stub-device-0001\"}");
        JsonObject user = server.state().byId("users", 1);
        assertEquals("请先绑定支付宝", data("api/withdrawal", "{\"id\":\"2\",\"way\":\"2\"}").get("errmsg").getAsString());
        data("api/alipay/auth", "{\"code\":\"alipay:a@example.com\",\"position\":4}");
        assertEquals(2, data("api/withdrawal", "{\"id\":\"2\",\"way\":\"2\"}").get("status").getAsInt());
        // 30 元 > 12.30 余额
        assertEquals(2, data("api/checkCashItem", "{\"id\":3}").get("status").getAsInt());
        JsonObject ok = data("api/withdrawal", "{\"id\":\"2\",\"way\":\"2\",\"realname\":\"张三\",\"idcard\":\"11010519491231002X\"}");
        assertEquals(1, ok.get("status").getAsInt());
        assertEquals("2.30", user.get("balance").getAsString());
        assertEquals(1, user.getAsJsonArray("withdrawals").size());
        // 新人档只能提现一次
        assertEquals(1, data("api/withdrawal", "{\"id\":\"1\",\"way\":\"2\"}").get("status").getAsInt());
        assertEquals(3, data("api/checkCashItem", "{\"id\":1}").get("status").getAsInt());
    }
}
