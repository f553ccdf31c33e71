/*
 * Drives the income-detail screen against StubServer to check the video reward packet. Each test
 * waits for a dialog fragment's view to appear by tag, taps a button in it, and then inspects both
 * the UI and the server's JSON state. TestServer.use() and loginAs(1) run before the activity is
 * built, because the screen loads its data from that server during setup. The assertions rely on
 * the user JsonObject from loginAs being the server's live record: changes the server makes to the
 * balance or the bind appear in it without a reload.
 */
package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evvorix.stubserver.StubServer;
import com.evvorix.stubs.alipay.AlipayAuth;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The income page offers the video red packet (api/advert/all, type 1); the watched video
 * (Pangle stand-in) asks AdRewardPresenter for the Alipay packet, which the server pays and the
 * success dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayVideoPacketTest {

    @Test
    public void watchedVideoPaysThePacket() throws Exception {
        StubServer server = TestServer.use();
        JsonObject user = TestServer.loginAs(1);
        AppCompatActivity a = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        // Polls until the reward dialog has a view, not just a registered fragment; the tap below
        // needs requireView() to succeed.
        TestServer.await(() -> shown(a, "VideoRewardDialogFragment"));
        a.getSupportFragmentManager().findFragmentByTag("VideoRewardDialogFragment").requireView()
                .findViewById(R.id.dialog_iv_reward_btn).performClick();

        TestServer.await(() -> shown(a, "VideoRewardSuccessDialogFragment"));
        Fragment ok = a.getSupportFragmentManager().findFragmentByTag("VideoRewardSuccessDialogFragment");
        // 0.30 is the packet amount shown in the success dialog. The balance check below expects
        // the same amount added: 12.30 + 0.30 = 12.60.
        assertEquals("0.30", ((TextView) ok.requireView().findViewById(R.id.dialog_reward_bag_open_reward)).getText().toString());
        // Exactly one videoPackets record means the tap paid the packet once.
        assertEquals(1, server.state().list("videoPackets").size());
        assertEquals("12.60", user.get("balance").getAsString());
        // The test expects the packet's income record to be the third entry, at index 2 of the
        // user's list.
        JsonObject income = user.getAsJsonArray("incomeRecords").get(2).getAsJsonObject();
        // Joining title, money and kind into one string lets a single assertion check all three
        // fields.
        assertEquals("视频红包 0.30 redPackage", income.get("title").getAsString() + " " + income.get("money").getAsString() + " " + income.get("kind").getAsString());
    }

    /** Without a bound Alipay account the tap asks to bind one first: no video, no packet; the bind is recorded. */
    @Test
    public void unboundUserIsAskedToBindAlipayFirst() throws Exception {
        StubServer server = TestServer.use();
        JsonObject user = TestServer.loginAs(1);
        // Clearing the bound flag on the live record before the screen loads is what sends the tap
        // to the bind dialog instead of the video.
        user.addProperty("alipayBound", false);
        AppCompatActivity a = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        TestServer.await(() -> shown(a, "VideoRewardDialogFragment"));
        a.getSupportFragmentManager().findFragmentByTag("VideoRewardDialogFragment").requireView()
                .findViewById(R.id.dialog_iv_reward_btn).performClick();
        TestServer.await(() -> shown(a, "BindAlipayDialogFragment"));
        assertTrue(server.state().list("videoPackets").isEmpty());
        // The balance stays at its starting 12.30 because no packet was paid.
        assertEquals("12.30", user.get("balance").getAsString());
        // AlipayAuth.account is static and shared across tests, so it is set only around the bind
        // and reset in finally even if the tap or the wait throws.
        AlipayAuth.account = "pay138001";
        try {
            a.getSupportFragmentManager().findFragmentByTag("BindAlipayDialogFragment").requireView()
                    .findViewById(R.id.dialog_bind_alipay_confirm).performClick();
            // The bind dialog closing is the signal the test waits on before it reads the stored
            // account.
            TestServer.await(() -> !shown(a, "BindAlipayDialogFragment"));
        } finally {
            AlipayAuth.account = "";
        }
        assertEquals("pay138001", user.get("alipayAccount").getAsString());
    }

    /** The gift guide after the Alipay packet names what the peck tab still holds (firstInit's giftGuideHighLight). */
    @Test
    public void giftGuideNamesThePacketsLeft() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls the private field giftGuideHighlight by reflection until it no longer equals that
        // text, so the value loaded from the server is in place. Only then is showNewUserGiftGuide
        // called, also by reflection.
        TestServer.await(() -> !"7元红包+20元现金".equals(ReflectionHelpers.getField(main, "giftGuideHighlight")));
        ReflectionHelpers.callInstanceMethod(main, "showNewUserGiftGuide");
        assertEquals("还有1.50元红包可以领取", ((TextView) main.findViewById(R.id.finger_tip_text)).getText().toString());
    }

    /**
     * Returns true only when a fragment with the tag exists and its view has been created. A
     * missing fragment gives false rather than a NullPointerException.
     */
    private static boolean shown(AppCompatActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null;
    }
}
