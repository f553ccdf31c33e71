package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J22: a task red packet (type 3) opened from the under-way task icon shows the server's packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageDetailTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void taskPacketShowsItsMoneyAndIsNotPaidBeforeItsTasks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 3);
        Activity a = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> "2.00".equals(text(a, R.id.detail_reward_tv)));
        assertEquals("立即领取红包2.00元", text(a, R.id.detail_reward_btn));
        // the server keeps the packet for this user, not yet received
        JsonObject rec = StubServer.running().state().find("redPackages",
                o -> o.get("userId").getAsInt() == 1 && o.get("packetType").getAsInt() == 3);
        assertFalse(rec.get("received").getAsBoolean());
    }

    /**
     * Receiving before the tasks are done: the server refuses (1004), the page stays and its guide points
     * at the tasks; nothing is paid.
     */
    @Test
    public void receivingBeforeTheTasksPointsAtThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 3);
        Activity a = Robolectric.buildActivity(RedPackageDetailActivity.class, intent).setup().get();
        TestServer.await(() -> "2.00".equals(text(a, R.id.detail_reward_tv)));
        a.findViewById(R.id.detail_receive_reward_btn).performClick();
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(a.getWindow().getDecorView(), "任意3次黄金/钻石任务领奖后") != null;
        });
        assertNotNull(find(a.getWindow().getDecorView(), "再来领取2.00元红包喔~"));
        assertFalse(a.isFinishing());
        assertEquals("12.30", StubServer.running().state().byId("users", 1).get("balance").getAsString());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
