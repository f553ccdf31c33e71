/*
 * Checks the red-packet detail page for packet types 2 and 3 against StubServer, reading the
 * page's text views and the server's redPackages, users and userTasks lists. setUp starts the
 * server and logs in user 1 before each test. Each test picks the packet type through the intent's
 * "type" extra. The receive button is tapped only through receive(), and one test moves the
 * activity into the background and advances the main looper to reach the packet's time-out.
 */
package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;
import com.evvorix.xiaozhuo.view.activity.RedPackageTaskRewardActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A task red packet (type 3) opened from the under-way task icon shows the server's packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageDetailTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    /** ClickThrottle takes a tap 1 s (wall clock) after the last one, in any test. */
    private static void receive(Activity a) throws InterruptedException {
        // Uses Thread.sleep rather than idling the looper, because advancing Robolectric's clock
        // does not move the wall clock that the throttle reads.
        Thread.sleep(1000);
        a.findViewById(R.id.detail_receive_reward_btn).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void goldPacketShowsItsMoneyAndIsNotPaidBeforeItsTasks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 2);
        Activity a = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup().get();
        // Waiting on the amount first means the server's response has reached the page before the
        // other labels are read.
        TestServer.await(() -> "1.00".equals(text(a, R.id.detail_reward_tv)));
        assertEquals("立即领取红包1.00元", text(a, R.id.detail_reward_btn));
        assertEquals("金币红包1.00元", text(a, R.id.status_bar_title));
        assertEquals("红包说明:完成2个任务并看完视频后可领取，24小时内有效", text(a, R.id.detail_red_package_warn_tip));
        // the server keeps the packet for this user, not yet received
        JsonObject rec = StubServer.running().state().find("redPackages",
                o -> o.get("userId").getAsInt() == 1 && o.get("packetType").getAsInt() == 2);
        assertFalse(rec.get("received").getAsBoolean());
    }

    /** The packet's time runs out while the user is in another app: its time-out dialog does not crash the page. */
    @Test
    public void thePacketRunningOutWhileThePageIsInTheBackgroundDoesNotCrashIt() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", 1);
        rec.addProperty("packetType", 2);
        rec.addProperty("received", false);
        // startTime is in seconds. With a 24-hour validity, now − 86400 + 60 puts expiry 60 s from
        // now.
        rec.addProperty("startTime", System.currentTimeMillis() / 1000 - 24 * 3600 + 60); // a minute left
        StubServer.running().state().list("redPackages").add(rec);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 2);
        ActivityController<RedPackageDetailActivity> c = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup();
        TestServer.await(() -> "1.00".equals(text(c.get(), R.id.detail_reward_tv)));
        // Pause, save state and stop put the activity in the background with its state already
        // saved. A fragment transaction committed after this point is the case the fragment
        // manager rejects with IllegalStateException.
        c.pause().saveInstanceState(new Bundle()).stop();
        // Idling for 2 minutes moves the main looper's clock past the 60 s left, so any countdown
        // posted to the main thread fires while the page is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Reaching this line means nothing threw, and the page did not finish itself.
        assertFalse(c.get().isFinishing());
    }

    /** Its tasks passed, the packet is paid once the retained-tasks page hands back (10001). */
    @Test
    public void aPacketWhoseTasksPassedIsPaid() throws Exception {
        // Adds one passed userTasks entry for user 1 per server task, each with a fresh id from
        // nextId("userTasks").
        for (com.google.gson.JsonElement t : StubServer.running().state().list("tasks")) {
            JsonObject ut = new JsonObject();
            ut.addProperty("id", StubServer.running().state().nextId("userTasks"));
            ut.addProperty("userId", 1);
            ut.addProperty("taskId", t.getAsJsonObject().get("id").getAsInt());
            ut.addProperty("state", "passed");
            StubServer.running().state().list("userTasks").add(ut);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 3);
        Activity a = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> "2.00".equals(text(a, R.id.detail_reward_tv)));
        receive(a);
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Hands back result code 10001 for the started activity, as the retained-tasks page does.
        // This is what lets the receive continue to payment.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 10001, null);
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes each intent, so this second one is what started after
        // the result: the reward page.
        assertEquals(RedPackageTaskRewardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 12.30 + 2.00 = 14.30 once the type 3 packet is paid.
        assertEquals("14.30", StubServer.running().state().byId("users", 1).get("balance").getAsString());
        JsonObject income = StubServer.running().state().byId("users", 1).getAsJsonArray("incomeRecords").get(2).getAsJsonObject();
        assertEquals("任务红包 2.00 redPackage", income.get("title").getAsString() + " " + income.get("money").getAsString() + " " + income.get("kind").getAsString());
    }

    /**
     * Receiving before the tasks are done: the server refuses (1004), the page stays and its guide points
     * at the tasks; nothing is paid.
     */
    @Test
    public void receivingBeforeTheTasksPointsAtThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 3);
        // Only this test makes the page visible, because it reads text that the guide puts on
        // screen.
        Activity a = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup().visible().get();
        TestServer.await(() -> "2.00".equals(text(a, R.id.detail_reward_tv)));
        receive(a);
        // the guide's tip shows on screen
        TestServer.await(() -> {
            // Each poll advances the looper 100 ms, so delayed posts that build the guide get to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.texts(a).contains("任意3次黄金/钻石任务领奖后");
        });
        assertTrue(Screens.texts(a).contains("再来领取2.00元红包喔~"));
        assertFalse(a.isFinishing());
        // The refused receive leaves the balance at 12.30.
        assertEquals("12.30", StubServer.running().state().byId("users", 1).get("balance").getAsString());
    }
}
