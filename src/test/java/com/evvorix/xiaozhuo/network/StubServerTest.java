package com.evvorix.xiaozhuo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The stand-in server's frame over plain HTTP: encrypted envelope, token cookie, 602, state. */
public class StubServerTest {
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
                jar.removeIf(c -> cookies.stream().anyMatch(n -> n.name().equals(c.name())));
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

    private JsonObject post(String path, String data) throws Exception {
        Request r = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(new FormBody.Builder().add("data", data).build()).build();
        String body = client.newCall(r).execute().body().string();
        return JsonParser.parseString(server.crypto().decrypt(body)).getAsJsonObject();
    }

    @Test
    public void deviceLoginGivesTokenThenHomeAnswers() throws Exception {
        assertEquals(602, post("api/app/init", "{}").get("code").getAsInt());
        JsonObject login = post("api/user/equipmentLogin", "{\"uuid\":\"stub-device-0001\"}");
        assertEquals(200, login.get("code").getAsInt());
        assertEquals(1, login.getAsJsonObject("data").get("userId").getAsInt());
        JsonObject init = post("api/app/init", "{}");
        assertEquals(200, init.get("code").getAsInt());
        assertEquals(1, init.getAsJsonObject("data").get("voiceUserId").getAsInt());
        post("api/user/logout", "{}");
        assertEquals(602, post("api/app/init", "{}").get("code").getAsInt());
    }

    @Test
    public void phoneLoginNeedsTheSentCode() throws Exception {
        assertEquals(300, post("api/sms/code", "{\"mobile\":\"12\"}").get("code").getAsInt());
        assertEquals(200, post("api/sms/code", "{\"mobile\":\"13900000002\"}").get("code").getAsInt());
        assertEquals("验证码错误", post("api/user/loginByPhone", "{\"mobile\":\"13900000002\",\"authCode\":\"0000\"}").get("message").getAsString());
        JsonObject ok = post("api/user/loginByPhone", "{\"mobile\":\"13900000002\",\"authCode\":\"123456\"}");
        assertEquals(200, ok.get("code").getAsInt());
        assertTrue(server.state().find("users", u -> "13900000002".equals(u.get("mobile").getAsString())) != null);
        assertEquals(200, post("api/home/banners", "{}").get("code").getAsInt());
    }
}
