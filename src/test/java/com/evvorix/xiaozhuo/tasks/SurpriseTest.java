/*
 * Robolectric tests of the surprise red-packet dialog on MainActivity against the stub server.
 * Each test builds MainActivity and then opens the packet or watches its videos by clicking one
 * button. Money and view counts are read from the dialog's views and from the stub's "surprises"
 * and "users" rows. The view count must reach the needed count before the user's balance changes
 * and the packet's state becomes "received".
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The surprise red packet opens on the server and then shows its money and the videos to watch; a video
 * watched of two is counted, and nothing is paid until both were watched.
 */
@RunWith(RobolectricTestRunner.class)
public class SurpriseTest {
    /**
     * Every test starts logged in as user 1; a test that needs another user calls use and loginAs
     * again.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    /** User 68's surprise packet is sent at the first init: the home pops it up (code 1100) and the peck tab floats it. */
    @Test
    public void aSentSurprisePopsUpAndFloats() throws Exception {
        TestServer.use();
        // Switches to user 68, whose packet is sent by the server at startup. The dialog's
        // "SurPriseDialogFragment" tag and the float icon are both awaited.
        TestServer.loginAs(68);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("SurPriseDialogFragment") != null);
        TestServer.await(() -> main.findViewById(R.id.fragment_peck_child_surprise_float_iv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void openingThePacketShowsItsMoney() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened with 0 and an empty bean, so the 0.88 shown after the click can only come from
        // the server's reply.
        SurPriseDialogFragment dialog = SurPriseDialogFragment.Companion.newInstance(0, new RespSurPriseDataBean.DataBean());
        dialog.show(main.getSupportFragmentManager(), "surprise");
        main.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.dialog_surprise_btn_layout).performClick();
        TextView money = dialog.requireView().findViewById(R.id.dialog_surprise_reward2);
        TestServer.await(() -> "0.88".equals(money.getText().toString()));
        // The first surprise row in the stub, the one this test's open click acted on.
        JsonObject s = StubServer.running().state().list("surprises").get(0).getAsJsonObject();
        assertEquals("opened", State.getStr(s, "state", ""));
        // 0 of 2 right after opening: no video watched yet and two needed.
        assertEquals("(已观看0/2次)", ((TextView) dialog.requireView().findViewById(R.id.dialog_surprise_look_count)).getText().toString());
    }

    @Test
    public void oneVideoOfTwoIsCountedButNotPaid() throws Exception {
        JsonObject user = StubServer.running().state().byId("users", 1);
        // The balance as a string before any video, compared as text at the end.
        String before = State.getStr(user, "balance", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SurPriseDialogFragment dialog = SurPriseDialogFragment.Companion.newInstance(0, new RespSurPriseDataBean.DataBean());
        dialog.show(main.getSupportFragmentManager(), "surprise");
        main.getSupportFragmentManager().executePendingTransactions();
        View btn = dialog.requireView().findViewById(R.id.dialog_surprise_btn_layout);
        btn.performClick();
        TextView money = dialog.requireView().findViewById(R.id.dialog_surprise_reward2);
        TestServer.await(() -> "0.88".equals(money.getText().toString()));

        // 看视频领取: one rewarded video watched of the two needed
        ClickTimeExtKt.setLastClickTimeOf(btn, 0L);
        // The button's recorded last-click time is reset to 0 before this second click on it.
        btn.performClick();
        JsonObject s = StubServer.running().state().list("surprises").get(0).getAsJsonObject();
        TestServer.await(() -> State.getInt(s, "hasViewVideoCount", 0) == 1);
        // Lets pending work finish so the label is checked after the count update has been shown.
        TestServer.await(() -> true);
        assertEquals("(已观看1/2次)", ((TextView) dialog.requireView().findViewById(R.id.dialog_surprise_look_count)).getText().toString());
        assertEquals("opened", State.getStr(s, "state", ""));
        // One video of two leaves the balance exactly as it was.
        assertEquals(before, State.getStr(user, "balance", "0"));
    }

    @Test
    public void thePacketOfThePeckFloatPaysAfterItsVideos() throws Exception {
        JsonObject user = StubServer.running().state().byId("users", 1);
        // A packet seeded in state "new" with 0 of 2 views, valid for one hour from now (3,600,000
        // ms).
        StubServer.running().state().list("surprises").add(JsonParser.parseString("{\"id\":1,\"userId\":1,\"packetMoney\":\"0.88\",\"packetLabel\":1,"
                + "\"needViewCount\":2,\"hasViewVideoCount\":0,\"state\":\"new\",\"validUntil\":" + (System.currentTimeMillis() + 3_600_000) + "}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the peck float (PeckPresenter.requestSurprise) shows the packet of api/surprise/byId opened
        RespSurPriseDataBean.DataBean bean = new Gson().fromJson(
                "{\"surpriseId\":1,\"packetMoney\":\"0.88\",\"packetLabel\":1,\"needViewCount\":2,\"validTime\":3600000}", RespSurPriseDataBean.DataBean.class);
        // Opened with 1 and a bean whose surpriseId 1 matches the seeded row.
        SurPriseDialogFragment dialog = SurPriseDialogFragment.Companion.newInstance(1, bean);
        dialog.show(main.getSupportFragmentManager(), "surprise");
        main.getSupportFragmentManager().executePendingTransactions();
        View btn = dialog.requireView().findViewById(R.id.dialog_surprise_btn_layout);
        // Each pass resets the last-click time and lets the request finish before the next click,
        // so both views reach the server.
        for (int i = 0; i < 2; i++) { // 看视频领取, twice
            ClickTimeExtKt.setLastClickTimeOf(btn, 0L);
            btn.performClick();
            TestServer.await(() -> true);
        }
        // Waits for the user's stored balance to reach 13.18 once both videos have been watched.
        TestServer.await(() -> "13.18".equals(State.getStr(user, "balance", "")));
        assertEquals("received", State.getStr(StubServer.running().state().byId("surprises", 1), "state", ""));
    }
}
