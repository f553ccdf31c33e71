/*
 * Exercises DyLiveActivity's room list against the test server as user 1: loading and paging
 * rooms, opening a room, reporting watches and paying the daily reward. A click on a room's
 * background asks the server for that room's link. The test then checks both the started intent's
 * data and the visit the server records. A return from the room is simulated by driving the
 * activity controller through pause, stop, restart, start and resume. Rows are reached by adapter
 * position, so each list is measured and laid out at 480 by 854 before any click.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.DyLiveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Douyin live watching - the room list pages in, a room opens Douyin through the server's link. */
@RunWith(RobolectricTestRunner.class)
public class DyLiveTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void roomOpensDouyinThroughTheServerLink() throws Exception {
        Activity a = Robolectric.buildActivity(DyLiveActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.fragment_dy_live_rv);
        // The first page holds four rooms; waiting on the count makes sure the rows exist before
        // layout.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 4);
        // Measure and layout give the RecyclerView its child views; without them the holder at
        // position 0 is null.
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        // 点击第一个直播间: no Douyin installed, so the zlink opens
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view_bg).performClick();
        // The visit record and the started activity each arrive asynchronously after the click, so
        // both are awaited separately.
        TestServer.await(() -> StubServer.running().state().list("liveVisits").size() == 1);
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("https://z.douyin.com/live/dy001", open.getDataString());
        // The recorded visit carries the room's external id, here ext-dy001 for room dy001.
        JsonObject visit = StubServer.running().state().list("liveVisits").get(0).getAsJsonObject();
        assertEquals("ext-dy001", visit.get("ext").getAsString());
    }

    /** The header shows the day's task; back from Douyin the watch is reported, and with all rooms watched the reward pops and is paid. */
    @Test
    public void watchingPaysTheReward() throws Exception {
        // A daily target of one room means a single watch completes the task, so the subtitle
        // reads 0/1 before it.
        StubServer.running().state().settings().addProperty("liveUserNum", "1");
        // Kept as a controller so the lifecycle can be driven by hand for the return from Douyin.
        ActivityController<DyLiveActivity> c = Robolectric.buildActivity(DyLiveActivity.class).setup();
        Activity a = c.get();
        RecyclerView rv = openList(a, 4);
        TestServer.await(() -> "今日已看0/1".equals(((TextView) a.findViewById(R.id.fragment_dy_live_packet_subtitle)).getText().toString()));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view_bg).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        c.pause().stop().restart().start().resume();// 看完回来
        // Any shown dialog holding dialog_get_reward_tv counts as the reward pop-up, whatever else
        // is open.
        TestServer.await(() -> Screens.dialogs(a).stream().anyMatch(d -> d.findViewById(R.id.dialog_get_reward_tv) != null));
        // The server sets livePaid on user 1 once the reward is paid.
        assertTrue(StubServer.running().state().byId("users", 1).get("livePaid").getAsBoolean());
    }

    /**
     * Shared wait-and-layout step: returns the list once it has the given number of rows and is
     * laid out, ready for clicks by position.
     */
    private RecyclerView openList(Activity a, int rows) throws Exception {
        RecyclerView rv = a.findViewById(R.id.fragment_dy_live_rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == rows);
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        return rv;
    }

    /** Load more appends the next page (6 rooms, 4 a page); at the end no further page is asked for. */
    @Test
    public void loadMoreAppendsTheLastPageThenStops() throws Exception {
        Activity a = Robolectric.buildActivity(DyLiveActivity.class).setup().get();
        RecyclerView rv = openList(a, 4);
        SmartRefreshLayout refresh = a.findViewById(R.id.fragment_dy_live_refresh_layout);
        // Starts a load-more as a pull would; the second page adds the remaining two rooms, 4 + 2
        // = 6.
        refresh.autoLoadMore();
        TestServer.await(() -> rv.getAdapter().getItemCount() == 6);
        // autoLoadMore returns false when it does not start a load; after the last page, the
        // no-more-data state makes it refuse.
        assertFalse(refresh.autoLoadMore());
    }

    /** A room that went off air meanwhile: the link is refused (500000), the toast says so and the list reloads without it. */
    @Test
    public void roomOffAirIsRefusedAndTheListReloads() throws Exception {
        Activity a = Robolectric.buildActivity(DyLiveActivity.class).setup().get();
        RecyclerView rv = openList(a, 4);
        // Removing dy002 on the server after the list loaded leaves a stale row: the app still
        // shows it, but the link request for it is refused.
        JsonArray rooms = StubServer.running().state().list("liveRooms");
        rooms.remove(1);// dy002, no coupon
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view_bg).performClick();
        TestServer.await(() -> "主播已下播".equals(Screens.toast()));
        // A refused room records no visit.
        assertEquals(0, StubServer.running().state().list("liveVisits").size());
        // The reload drops dy002, so row 1 now holds the next room.
        TestServer.await(() -> "每日上新".equals(name(rv, 1)));
        // Nothing was started, so no link was opened for the refused room.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    /** Back from a room that did not open (gone off air) nothing is counted; back from the next room, that room is. */
    @Test
    public void aRoomThatDidNotOpenIsNotCountedOnReturn() throws Exception {
        ActivityController<DyLiveActivity> c = Robolectric.buildActivity(DyLiveActivity.class).setup();
        Activity a = c.get();
        RecyclerView rv = openList(a, 4);
        // Same stale-room setup as the off-air test: dy002 is gone on the server but still listed.
        StubServer.running().state().list("liveRooms").remove(1);// dy002
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view_bg).performClick();
        TestServer.await(() -> "主播已下播".equals(Screens.toast()));
        // This return follows the failed open, so it must report no watch.
        c.pause().stop().restart().start().resume();
        TestServer.await(() -> "每日上新".equals(name(rv, 1)));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_view_bg).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // This return follows a successful open of row 0, so that watch is reported.
        c.pause().stop().restart().start().resume();
        JsonObject user = StubServer.running().state().byId("users", 1);
        TestServer.await(() -> user.getAsJsonArray("liveWatched").toString().contains("dy001"));
        // Only dy001 is counted. The watched list stores the room's picture URL, and nothing was
        // added for dy002.
        assertEquals("[\"http://127.0.0.1/pic/dy001.png\"]", user.getAsJsonArray("liveWatched").toString());
    }

    /**
     * Lays the list out again before reading, because the reload may have replaced the view
     * holders.
     */
    private static String name(RecyclerView rv, int row) {
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        return ((android.widget.TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_live_name)).getText().toString();
    }
}
