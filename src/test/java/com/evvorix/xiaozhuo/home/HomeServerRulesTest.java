package com.evvorix.xiaozhuo.home;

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

/**
 * The rules the new-user task (J21), newcomer gift (J23) and new-user packet (J20) screens rest on, at
 * the stand-in server (the screens wait for the MainActivity cycle to compile).
 */
public class HomeServerRulesTest {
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
                jar.clear();
                jar.addAll(cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return jar;
            }
        }).build();
        post("api/user/equipmentLogin", "{\"uuid\":\"stub-device-0001\"}");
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

    private void passTask(int taskId) {
        JsonObject t = new JsonObject();
        t.addProperty("id", 900 + taskId);
        t.addProperty("userId", 1);
        t.addProperty("taskId", taskId);
        t.addProperty("state", "passed");
        server.state().list("userTasks").add(t);
    }

    private String balance() {
        return server.state().byId("users", 1).get("balance").getAsString();
    }

    @Test
    public void newUserAwardsWaitForAPassedTaskAndAreGivenOnce() throws Exception {
        assertEquals(1000, post("api/newUserTaskAward", "{}").get("code").getAsInt());
        assertEquals(300, post("api/newUserPacketReceive", "{\"packetType\":9}").get("code").getAsInt());
        passTask(1);
        assertEquals(1, post("api/newUserTaskMain", "{}").getAsJsonObject("data").get("newUserTaskStatus").getAsInt());
        assertEquals(200, post("api/newUserTaskAward", "{}").get("code").getAsInt());
        assertEquals("13.30", balance());
        assertEquals(300, post("api/newUserTaskAward", "{}").get("code").getAsInt());
        assertEquals(200, post("api/newUserPacketReceive", "{\"packetType\":9}").get("code").getAsInt());
        assertEquals("13.80", balance());
        assertEquals(1, post("api/peck/redPackageDetail", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("packetRunType").getAsInt());
    }

    @Test
    public void newcomerGiftRuleIsReceivedOnceWhenReached() throws Exception {
        JsonObject gift = post("api/giftData", "{}").getAsJsonObject("data");
        assertEquals(0, gift.getAsJsonArray("ruleData").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("还未完成任务", post("api/giftRewardRule", "{\"ruleId\":1}").get("message").getAsString());
        assertEquals(200, post("api/giftRewardRule", "{\"ruleId\":2}").get("code").getAsInt());
        assertEquals("12.60", balance());
        assertEquals("奖励已领取", post("api/giftRewardRule", "{\"ruleId\":2}").get("message").getAsString());
    }
}
