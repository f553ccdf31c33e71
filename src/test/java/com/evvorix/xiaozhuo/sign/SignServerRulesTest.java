package com.evvorix.xiaozhuo.sign;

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

/** The rules the sign-in and red-packet screens rest on, at the stand-in server. */
public class SignServerRulesTest {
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

    @Test
    public void signNeedsAVerifiedVideoAndOnlyOnceADay() throws Exception {
        JsonObject refused = post("api/doSign", "{\"isViewVideo\":0,\"sendWay\":\"alipay\"}");
        assertEquals("请先观看完整视频再签到", refused.get("message").getAsString());
        // the sign-in video is async-checked: its close is reported only after the reward was verified
        assertEquals(1, post("api/advert/position", "{\"position\":1}").getAsJsonObject("data").get("isAsyncCheck").getAsInt());
        post("api/advert/status", "{\"position\":1,\"itemId\":101,\"stepType\":1}");
        assertEquals(1, post("api/checkSignNeedPlayVideo", "{}").getAsJsonObject("data").get("isNeedPlayVideo").getAsInt());
        post("api/advert/status", "{\"position\":1,\"itemId\":101,\"stepType\":2}");
        JsonObject signed = post("api/doSign", "{\"isViewVideo\":0,\"sendWay\":\"alipay\"}");
        assertEquals(200, signed.get("code").getAsInt());
        assertEquals("12.80", server.state().byId("users", 1).get("balance").getAsString());
        assertEquals("今日已签到", post("api/doSign", "{\"isViewVideo\":0}").get("message").getAsString());
        assertEquals(3, post("api/signPrePopCheck", "{}").getAsJsonObject("data").get("popType").getAsInt());
        // the sign gave a lucky bag; it opens once
        assertEquals(200, post("api/openBags", "{\"bagId\":1}").get("code").getAsInt());
        assertEquals("福袋已拆开", post("api/openBags", "{\"bagId\":1}").get("message").getAsString());
    }

    @Test
    public void bountyPacketIsPaidOnceAfterBeingGrabbed() throws Exception {
        assertEquals("未抢到该红包", post("api/receiveBountyPacket", "{\"redPacketId\":1,\"type\":0}").get("message").getAsString());
        assertEquals(2, post("api/openBountyPacket", "{\"redPacketId\":1}").getAsJsonObject("data").get("status").getAsInt());
        assertEquals(9, post("api/bountyPacketMain", "{}").getAsJsonObject("data").get("surplusNum").getAsInt());
        assertEquals("0.60", post("api/receiveBountyPacket", "{\"redPacketId\":1,\"type\":7}")
                .getAsJsonObject("data").getAsJsonObject("redPacket").get("reward").getAsString());
        assertEquals("红包已领取", post("api/receiveBountyPacket", "{\"redPacketId\":1,\"type\":0}").get("message").getAsString());
        // packet 3 holds nothing: grabbing it finds it empty
        assertEquals(1, post("api/openBountyPacket", "{\"redPacketId\":3}").getAsJsonObject("data").get("status").getAsInt());
    }

    @Test
    public void redPackageNeedsItsTasksAndVideoBeforePaying() throws Exception {
        assertEquals("请先完成全部任务", post("api/redPackage/receive", "{\"packetType\":2}").get("message").getAsString());
        for (int taskId = 1; taskId <= 2; taskId++) {
            int id = post("api/redPackage/taskStart", "{\"packetType\":2,\"taskId\":" + taskId + "}")
                    .getAsJsonObject("data").get("taskDataId").getAsInt();
            server.state().byId("userTasks", id).addProperty("state", "passed");
        }
        assertEquals("请先观看视频", post("api/h1", "{\"packetType\":2}").get("message").getAsString());
        post("api/advert/status", "{\"position\":40,\"stepType\":2}");
        JsonObject paid = post("api/redPackage/receive", "{\"packetType\":2,\"sendWay\":\"alipay\"}");
        assertEquals("1.00", paid.getAsJsonObject("data").get("receiveMoney").getAsString());
        assertEquals("红包已领取", post("api/redPackage/receive", "{\"packetType\":2}").get("message").getAsString());
    }

    @Test
    public void solitaireGivesOneNumberAnHourAndPaysEveryFifth() throws Exception {
        for (int i = 0; i < 4; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("userId", 100 + i);
            j.addProperty("hour", com.evvorix.stubserver.RedPacketHandlers.hour());
            j.addProperty("number", i + 1);
            server.state().list("solitaireJoins").add(j);
        }
        JsonObject mine = post("api/solitaire/videoSuccess", "{}").getAsJsonObject("data");
        assertEquals(5, mine.get("successNumber").getAsInt());
        assertEquals("1.00", mine.get("rewardMoney").getAsString());
        assertEquals("本期已参与接龙", post("api/solitaire/videoSuccess", "{}").get("message").getAsString());
    }

    @Test
    public void tryPlayStatusIsKeptPerApp() throws Exception {
        JsonObject app = new JsonObject();
        app.addProperty("pid", "p1");
        app.addProperty("appName", "示例");
        server.state().list("bagsTryPlayApps").add(app);
        assertEquals("应用不存在", post("api/bagsTryPlayTaskStatus", "{\"pid\":\"p2\",\"actionType\":1}").get("message").getAsString());
        post("api/bagsTryPlayTaskStatus", "{\"pid\":\"p1\",\"actionType\":2}");
        JsonObject d = post("api/bagsTryPlayTask", "{}").getAsJsonObject("data");
        assertEquals(2, d.getAsJsonArray("appList").get(0).getAsJsonObject().get("actionStatus").getAsInt());
        assertEquals("已完成1/1", d.get("totalReceivedDesc").getAsString());
    }
}
