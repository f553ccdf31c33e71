/*
 * Tests WebReadActivity as user 1, whose read count and paid count for the day are set on the
 * server record before the activity opens. open() waits for the subtitle to fill, which marks the
 * status reply as bound. The tests then check the count, the button text, the reward dialog and
 * the balance change. Each claim goes through the dialog's button and is checked against the
 * server's webReadRecords list and the user's balance.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.WebReadActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Web reading for reward - the day's reads, then the reward dialog pays them into the balance. */
@RunWith(RobolectricTestRunner.class)
public class WebReadTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(WebReadActivity.class).setup().get();
        // The subtitle is filled from the status reply, so non-empty text marks the screen as
        // loaded.
        TestServer.await(() -> ((TextView) a.findViewById(R.id.web_read_count_subtitle_tv)).length() > 0);
        return a;
    }

    @Test
    public void readsTodayArePaidFromTheRewardDialog() throws Exception {
        // The date must be today for the reads to count: two reads, with no paid count set.
        user.addProperty("webReadDate", LocalDate.now().toString());
        user.addProperty("webReadNum", 2);
        // Balance before the claim, kept as a string for exact decimal arithmetic below.
        String before = user.get("balance").getAsString();
        Activity a = open();
        assertEquals("2次", ((TextView) a.findViewById(R.id.web_read_count_tv)).getText().toString());
        assertEquals("成功阅读3篇领奖", ((TextView) a.findViewById(R.id.web_read_count_subtitle_tv)).getText().toString());
        assertEquals("开始阅读", ((Button) a.findViewById(R.id.web_read_action_btn)).getText().toString());
        // rewardType 1: 阅读金额弹窗, its button asks the presenter for the reward
        TestServer.await(() -> !Screens.dialogs(a).isEmpty());
        // The first shown dialog is taken to be the reward dialog, since no other dialog is
        // expected here.
        Dialog d = Screens.dialogs(a).get(0);
        d.findViewById(R.id.dialog_view_btn).performClick();
        // Waits for the paid amount to appear on screen.
        TestServer.await(() -> Screens.texts(a).contains("0.60"));
        assertEquals(1, StubServer.running().state().list("webReadRecords").size());
        // BigDecimal addition keeps the decimals exact; for example, a balance of 12.30 becomes
        // 12.90.
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("0.60")).toPlainString(),
                user.get("balance").getAsString());
    }

    /** All of today's reads done and paid: no reward dialog, the button says come tomorrow and starts no reading. */
    @Test
    public void doneForTodayRefusesToStartReading() throws Exception {
        user.addProperty("webReadDate", LocalDate.now().toString());
        // Three reads done and three paid: the day's reads are complete and nothing is owed.
        user.addProperty("webReadNum", 3);
        user.addProperty("webReadPaid", 3);
        Activity a = open();
        Button action = a.findViewById(R.id.web_read_action_btn);
        assertEquals("明日再来领0.90元", action.getText().toString());
        // Nothing is owed, so no reward dialog opens.
        assertTrue(Screens.dialogs(a).isEmpty());
        action.performClick();
        // The click only toasts; no reading starts.
        assertEquals("今日已完成阅读，请明日再来", Screens.toast());
    }

    /** The reads were paid meanwhile (another device): the dialog's claim is refused with the server's message, nothing paid. */
    @Test
    public void claimWithNothingLeftToPayShowsTheRefusal() throws Exception {
        user.addProperty("webReadDate", LocalDate.now().toString());
        user.addProperty("webReadNum", 1);
        String before = user.get("balance").getAsString();
        Activity a = open();
        TestServer.await(() -> !Screens.dialogs(a).isEmpty());
        // Marking the one read paid after the dialog appeared mimics a claim made elsewhere, so
        // the server now has nothing to pay.
        user.addProperty("webReadPaid", 1);
        Screens.dialogs(a).get(0).findViewById(R.id.dialog_view_btn).performClick();
        TestServer.await(() -> "暂无可领取的阅读奖励".equals(Screens.toast()));
        // The dialog closes on the refusal.
        assertTrue(Screens.dialogs(a).isEmpty());
        assertEquals(0, StubServer.running().state().list("webReadRecords").size());
        // The balance is unchanged, and no record was written above.
        assertEquals(before, user.get("balance").getAsString());
    }
}
