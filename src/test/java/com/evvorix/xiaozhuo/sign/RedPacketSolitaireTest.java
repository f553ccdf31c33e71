/*
 * Robolectric tests drive the red-packet solitaire screen against a stub server. Each test seeds
 * the server's "solitaireJoins" list with records that carry a userId, the current hour from
 * RedPacketHandlers.hour() and a chain number. A test then opens the screen, usually taps play,
 * and checks the dialog, toast, barrage list or lamp text that follows, along with the server's
 * join list and the user's balance. The controller field keeps the built activity so tearDown can
 * destroy it after every test.
 */
package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.RedPacketHandlers;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.responseBean.SolitaireDetailBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketSolitaireActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * On the solitaire screen the play button's video (Pangle stand-in) joins the hour's chain;
 * four others joined before, so the caller takes number 5, which wins: the win dialog shows it and
 * the server pays.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketSolitaireTest {
    /** The screen polls the hour's joins until destroyed. */
    private ActivityController<RedPacketSolitaireActivity> controller;

    /**
     * Runs after each test, so the screen's polling does not carry into the next test.
     */
    @After
    public void tearDown() {
        // The field stays null if a test fails before it builds the activity.
        if (controller != null) {
            // Pause, stop and destroy follow the lifecycle order; destroying the activity ends the
            // hourly join polling.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void fifthJoinerWins() throws Exception {
        StubServer server = TestServer.use();
        JsonObject user = TestServer.loginAs(1);
        // Seeds users 101 to 104 with numbers 1 to 4 in the current hour, so the caller's join
        // becomes number 4 + 1 = 5.
        for (int i = 1; i <= 4; i++) {
            JsonObject j = new JsonObject();
            j.addProperty("userId", 100 + i);
            j.addProperty("hour", RedPacketHandlers.hour());
            j.addProperty("number", i);
            server.state().list("solitaireJoins").add(j);
        }
        AppCompatActivity a = play();

        // Waits until the fragment exists and also has its view, because findFragmentByTag can
        // return a dialog whose view has not been created yet.
        TestServer.await(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("SolitaireWinDialogFragment");
            return f != null && f.getView() != null;
        });
        Fragment win = a.getSupportFragmentManager().findFragmentByTag("SolitaireWinDialogFragment");
        assertEquals("中奖啦！接龙号：5", ((TextView) win.requireView().findViewById(R.id.dialog_solitaire_win_no)).getText().toString());
        // The 4 seeded joins plus the caller's join give 5 records.
        assertEquals(5, server.state().list("solitaireJoins").size());
        // The no-win test keeps "12.30", so "13.30" here means the fifth place paid 1.00.
        assertEquals("13.30", user.get("balance").getAsString());
    }

    /** A number that is not a 5th loses: the no-win dialog, nothing paid. */
    @Test
    public void firstJoinerDoesNotWin() throws Exception {
        StubServer server = TestServer.use();
        JsonObject user = TestServer.loginAs(1);
        AppCompatActivity a = play();
        TestServer.await(() -> shown(a, "SolitaireUnWinDialogFragment"));
        // No win dialog may appear alongside the no-win one.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("SolitaireWinDialogFragment"));
        // With an empty seed list the caller's join is the only record, which makes it number 1.
        assertEquals(1, server.state().list("solitaireJoins").size());
        assertEquals("12.30", user.get("balance").getAsString());
    }

    /** One join an hour: a second video of the same hour is refused and takes no number. */
    @Test
    public void secondJoinOfTheHourIsRefused() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        JsonObject j = new JsonObject();
        j.addProperty("userId", 1);
        j.addProperty("hour", RedPacketHandlers.hour());
        j.addProperty("number", 1);
        // User 1 already joined this hour, so the tap below must be refused.
        server.state().list("solitaireJoins").add(j);
        AppCompatActivity a = play();
        TestServer.await(() -> "本期已参与接龙".equals(Screens.toast()));
        // The refused join adds no record, so the count stays at the seeded one.
        assertEquals(1, server.state().list("solitaireJoins").size());
    }

    /** The barrage shows each join once: the detail lists the hour's joins, the polls only those after them. */
    @Test
    public void theBarrageShowsEachJoinOnce() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        // This join is seeded before the screen opens, so it arrives through the hour's detail
        // rather than a poll.
        join(server, 101, 1);
        controller = Robolectric.buildActivity(RedPacketSolitaireActivity.class).setup();
        AppCompatActivity a = controller.get();
        TestServer.await(() -> slogans(a).contains("接龙第1号"));
        // This join is added after number 1 is shown, so only a poll can deliver it.
        join(server, 102, 2);
        // an empty poll waits 10 s before the next
        long end = System.currentTimeMillis() + 20_000;
        // The loop advances the main looper and lets wall-clock time pass, with a 20 s cap that
        // covers one 10 s wait between polls.
        while (!slogans(a).contains("接龙第2号") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An exact list of two slogans shows that neither join was added twice.
        assertEquals(Arrays.asList("接龙第1号", "接龙第2号"), slogans(a));
    }

    /** While the hour is live the lamp polls for its winner and shows it. */
    @Test
    public void theLampShowsTheHoursWinner() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        // User 2 holds number 5, the winning place, so the lamp has a winner to report.
        join(server, 2, 5);
        controller = Robolectric.buildActivity(RedPacketSolitaireActivity.class).setup();
        TextView lamp = controller.get().findViewById(R.id.history_tv_des);
        // polled every 5 s, shown 1 s after the reply
        long end = System.currentTimeMillis() + 20_000;
        while (lamp.getText().length() == 0 && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock forward 20 ms and sleeps 10 ms, which lets the 5 s
            // poll and the 1 s display delay elapse within the 20 s cap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The 1.00 matches the amount the win test adds to the balance.
        assertEquals("用户2接龙中奖1.00元", lamp.getText().toString());
    }

    private static void join(StubServer server, int userId, int number) {
        JsonObject j = new JsonObject();
        j.addProperty("userId", userId);
        j.addProperty("hour", RedPacketHandlers.hour());
        j.addProperty("number", number);
        server.state().list("solitaireJoins").add(j);
    }

    /**
     * Reads the barrage adapter's private "items" field through reflection and keeps only type 0
     * entries, in adapter order.
     */
    private static List<String> slogans(AppCompatActivity a) {
        RecyclerView rv = a.findViewById(R.id.solitaire_barrage_list);
        List<SolitaireDetailBean.Data.UserReceiveList> items = ReflectionHelpers.getField(rv.getAdapter(), "items");
        return items.stream().filter(i -> i.getType() == 0).map(SolitaireDetailBean.Data.UserReceiveList::getSlogan).collect(Collectors.toList());
    }

    /**
     * Waits for a non-empty title, which shows the screen's data has loaded, then asserts that the
     * play button is visible and has an image before it clicks. The method also sets controller,
     * so tearDown covers it.
     */
    private AppCompatActivity play() throws Exception {
        controller = Robolectric.buildActivity(RedPacketSolitaireActivity.class).setup();
        AppCompatActivity a = controller.get();
        TestServer.await(() -> ((TextView) a.findViewById(R.id.activity_red_packet_solitaire_title)).getText().length() > 0);
        ImageView play = a.findViewById(R.id.solitaire_lottie_btn);
        assertTrue(play.isShown() && play.getDrawable() != null);
        play.performClick();
        return a;
    }

    /**
     * Uses the same test as the lambda in fifthJoinerWins: the fragment is shown once it exists
     * and has a view.
     */
    private static boolean shown(AppCompatActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null;
    }
}
