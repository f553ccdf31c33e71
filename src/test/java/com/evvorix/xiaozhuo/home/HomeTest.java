package com.evvorix.xiaozhuo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.activity.GetBountyGoldActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.NewComerGiftActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserPacketActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserStrategyActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserTaskActivity;
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity;
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketCollectActivity;
import com.evvorix.xiaozhuo.view.activity.ad.PacketGroupActivity;
import com.evvorix.xiaozhuo.view.activity.PeckSkillActivity;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity;
import com.evvorix.xiaozhuo.view.dialog.peck.PeckTaskDialogFragment2;
import com.evvorix.xiaozhuo.view.fragment.DiscoverFragment;
import com.evvorix.xiaozhuo.view.fragment.NewPeckFragment;
import com.cy.ysb.ui.activity.YSBWebActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity, peck tab and strip, discover, and peck skill, strategy, newcomer gift and new-user packets through their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private void passTask(int taskId) {
        JsonObject t = new JsonObject();
        t.addProperty("id", 900 + taskId);
        t.addProperty("userId", 1);
        t.addProperty("taskId", taskId);
        t.addProperty("state", "passed");
        StubServer.running().state().list("userTasks").add(t);
    }

    private static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at pos of a list, laid out. */
    private static View row(Activity a, int id, int pos) {
        RecyclerView rv = a.findViewById(id);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 854);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The discover feed laid out at its top, then a scroll that settles there (an idle scroll event). */
    private static void settle(Activity a) {
        row(a, R.id.discover_content_rv, 0);
        RecyclerView rv = a.findViewById(R.id.discover_content_rv);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
    }

    /** No request of the app is still running or waiting (its reply is posted to the main looper). */
    private static boolean allRepliesIn() {
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() == 0;
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The hub opens on the peck tab, whose red-packet row, tab strip and withdrawal rank come from the server; tab 3 lists the feed and totals. */
    @Test
    public void mainOpensThePeckTabThenDiscover() throws Exception {
        user.add("withdrawals", JsonParser.parseString("[{\"money\": \"10.00\", \"time\": \"2026-12-15 09:00:00\"}]"));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mPeckFragment") instanceof NewPeckFragment);
        TestServer.await(() -> count(main, R.id.peck_child_red_package_rv) == 2 && count(main, R.id.peck_top_tab_rv) == 9);
        TestServer.await(() -> count(main, R.id.peck_child_withdrawal_recycler_view) == 1);
        row(main, R.id.peck_child_withdrawal_recycler_view, 0); // the withdrawal rank's row binds (item_layout is its root)
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("mFindFragment") instanceof DiscoverFragment);
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0);
        TestServer.await(() -> "累计奖励2.00元".equals(((TextView) main.findViewById(R.id.discover_total_reward_tv)).getText().toString()));
        // a feed item leads to its task on the peck tab
        row(main, R.id.discover_content_rv, 0).performClick();
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return Screens.texts(main).contains("完成任务可得1.50元");
        });
    }

    /** The discover tab's 顶部 control takes the feed back to its first item. */
    @Test
    public void discoverTopControlScrollsTheFeedBack() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0);
        RecyclerView rv = main.findViewById(R.id.discover_content_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 10);
        rv.scrollBy(0, 5);
        assertEquals(-5, rv.getChildAt(0).getTop());
        main.findViewById(R.id.discover_quick_peck_iv).performClick();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 10);
        assertEquals(0, rv.getChildAt(0).getTop());
    }

    /** A tab whose first page holds more than ten items lists its last item too. */
    @Test
    public void discoverTabListsAllItemsOfALongFirstPage() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0);
        JsonObject home = StubServer.running().state().root.getAsJsonObject("home");
        com.google.gson.JsonArray feed = new com.google.gson.JsonArray();
        for (int id = 110; id > 100; id--) { // newest first, before label 1's items 8 and 3: twelve in all
            feed.add(JsonParser.parseString("{\"id\": " + id + ", \"nickName\": \"用户" + id + "\", \"taskId\": 1, \"lableId\": 1}"));
        }
        feed.addAll(home.getAsJsonArray("discoverFeed"));
        home.add("discoverFeed", feed);
        row(main, R.id.discover_tab_rv, 1).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0); // the first ten go in at the top one a second
        View last = row(main, R.id.discover_content_rv, count(main, R.id.discover_content_rv) - 1);
        assertEquals("用户3***", ((TextView) last.findViewById(R.id.nickname)).getText().toString());
    }

    /** Once the discover view is gone (detached), its timer no longer polls into it. */
    @Test
    public void discoverDetachedStopsPolling() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0 && allRepliesIn());
        shadowOf(Looper.getMainLooper()).idle(); // every reply of the view is in before it goes
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("mFindFragment");
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        Thread.sleep(3000); // the timer's first poll is 2 s after the view was made
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0);
    }

    /** Two idle scroll events past the middle before the next page arrives ask for it once: its item goes in once. */
    @Test
    public void discoverAsksForTheNextPageOncePerCursor() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0);
        com.google.gson.JsonArray feed = StubServer.running().state().root.getAsJsonObject("home").getAsJsonArray("discoverFeed");
        feed.add(JsonParser.parseString("{\"id\": 2, \"nickName\": \"用户2\", \"taskId\": 1, \"lableId\": 1}"));
        row(main, R.id.discover_tab_rv, 1).performClick(); // label 1: items 8, 3 and 2
        TestServer.await(() -> count(main, R.id.discover_content_rv) == 3);
        feed.add(JsonParser.parseString("{\"id\": 1, \"nickName\": \"用户1\", \"taskId\": 1, \"lableId\": 1}")); // the page after 2
        settle(main);
        settle(main); // twice before the page arrives
        for (int i = 0; i < 500 && !allRepliesIn(); i++) {
            Thread.sleep(10); // every reply is in before the main looper handles any
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // item 1 goes in at the top
        settle(main); // at the top again: items still waiting would go in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, count(main, R.id.discover_content_rv));
    }

    /** Items of the old strip tab still waiting to go in at the top never reach the new tab's list. */
    @Test
    public void discoverTabSwitchDropsTheOldTabsWaitingItems() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3_layout).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) > 0); // 推荐's first of six went in, five wait
        row(main, R.id.discover_tab_rv, 1).performClick();
        TestServer.await(() -> count(main, R.id.discover_content_rv) == 2);
        main.findViewById(R.id.tab1_layout).performClick(); // away and back: waiting items would go in again
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab3_layout).performClick();
        settle(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, count(main, R.id.discover_content_rv));
    }

    /** The strip's entries open their screens (type 13 the red-packet hub, 11 the task wall); a recommended task opens its task screen. */
    @Test
    public void peckStripAndRecommendedTaskOpenTheirScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> count(main, R.id.peck_top_tab_rv) == 9 && count(main, R.id.peck_child_rec_all_rv) == 4);
        shadowOf(main).clearNextStartedActivities();
        View strip = main.findViewById(R.id.peck_top_tab_rv); // above the pager, with the height of its tabs
        assertTrue(strip.isShown() && strip.getHeight() > 0 && strip.getHeight() < main.findViewById(R.id.new_peck_view_pager).getHeight());
        row(main, R.id.peck_top_tab_rv, 6).performClick();
        assertEquals(RedPacketCollectActivity.class.getName(), next(main));
        row(main, R.id.peck_top_tab_rv, 4).performClick();
        assertEquals(YSBWebActivity.class.getName(), next(main));
        row(main, R.id.peck_child_rec_all_rv, 0).performClick();
        TestServer.await(() -> CpaTaskActivity.class.getName().equals(next(main)));
    }

    /** A recommend tab whose tasks are all grabbed hides itself and the list falls back to all tasks. */
    @Test
    public void anEmptyRecommendTabFallsBackToAllTasks() throws Exception {
        StubServer.running().state().list("tasks").forEach(t -> {
            if (t.getAsJsonObject().get("contentType").getAsInt() == 3) t.getAsJsonObject().addProperty("stock", 0);
        });
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> count(main, R.id.peck_child_rec_all_rv) == 2);
        main.findViewById(R.id.home_rec_cpl_tv).performClick();
        TestServer.await(() -> main.findViewById(R.id.home_rec_cpl_tv).getVisibility() == View.GONE);
        TestServer.await(() -> count(main, R.id.peck_child_rec_all_rv) == 2);
    }

    /** 啄一下 pops up the packet dialog; a tap on the dialog opens the packet's page and closes it. */
    @Test
    public void peckOnePacketDialogOpensItsPageAndCloses() throws Exception {
        user.addProperty("lastSignDate", java.time.LocalDate.now().toString());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> count(main, R.id.peck_child_red_package_rv) == 2);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.peck_child_peck_one).performClick();
        TestServer.await(() -> Screens.texts(main).contains("微信红包"));
        android.app.Dialog packet = Screens.dialogs(main).get(Screens.dialogs(main).size() - 1);
        ((android.view.ViewGroup) packet.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewUserTaskRedPacketActivity.class.getName(), next(main));
        assertTrue(!packet.isShowing());
    }

    /** While today is unsigned the hub pops up the sign invitation (type 1); its button opens the sign tab. */
    @Test
    public void unsignedDayPopsUpTheSignInvitation() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            FragmentActivity main = c.get();
            TestServer.await(() -> {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("GuideToSignDialogFragment");
                return f != null && f.getView() != null;
            });
            View pop = main.getSupportFragmentManager().findFragmentByTag("GuideToSignDialogFragment").requireView();
            assertEquals("0.50元", ((TextView) pop.findViewById(R.id.dialog_price_tv)).getText().toString());
            TextView go = pop.findViewById(R.id.dialog_button);
            assertEquals("去签到", go.getText().toString());
            go.performClick();
            TestServer.await(() -> {
                Fragment sign = main.getSupportFragmentManager().findFragmentByTag("mSignFragment");
                return sign != null && sign.isVisible();
            });
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** The award waits for a passed task (code 1000), then is credited once. */
    @Test
    public void newUserTaskAwardAfterAPassedTask() throws Exception {
        Activity a = Robolectric.buildActivity(NewUserTaskActivity.class).setup().get();
        TestServer.await(() -> "完成1个新手任务领1.00元".equals(((TextView) a.findViewById(R.id.new_user_task_title_tv)).getText().toString()));
        a.findViewById(R.id.new_user_task_action_btn).performClick();
        TestServer.await(() -> "12.30".equals(user.get("balance").getAsString()) && !Screens.texts(a).isEmpty());
        passTask(1);
        a.findViewById(R.id.new_user_task_action_btn).performClick();
        TestServer.await(() -> "13.30".equals(user.get("balance").getAsString()));
        assertEquals(2, user.get("newUserTaskStatus").getAsInt());
    }

    /** The peck-skill articles of the server, under the list header. */
    @Test
    public void peckSkillListsTheArticles() throws Exception {
        Activity a = Robolectric.buildActivity(PeckSkillActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(a).contains("如何快速赚钱"));
        // header + the 4 articles + footer
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.skill_recycler_view)).getAdapter().getItemCount());
    }

    /** The strategy page lists the new-user task and the sign reward, its buttons as the user stands (task done, signed today). */
    @Test
    public void strategyShowsTheRewards() throws Exception {
        passTask(1);
        user.addProperty("lastSignDate", java.time.LocalDate.now().toString());
        Activity a = Robolectric.buildActivity(NewUserStrategyActivity.class).setup().get();
        // signed today: the bottom button opens the new-user packet (RedPackageDetailActivity type 1), not the sign tab
        TextView bottom = a.findViewById(R.id.bottom_confirm_btn);
        TestServer.await(() -> "领新人红包".equals(bottom.getText().toString()));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("已完成", ((TextView) a.findViewById(R.id.dialog_next_action_btn)).getText().toString()); // the task's row
        bottom.performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** The reached newcomer-gift rule (signed a day) is received once. */
    @Test
    public void newcomerGiftRuleReceivedOnce() throws Exception {
        Activity a = Robolectric.buildActivity(NewComerGiftActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(a).contains("签到1天"));
        RecyclerView rules = a.findViewById(R.id.rv_task_list);
        rules.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.await(() -> "12.60".equals(user.get("balance").getAsString()));
    }

    /** The new-user packet shows the tasks that open it; one passed, the packet is paid and recorded. */
    @Test
    public void newUserPacketPaysAfterAPassedTask() throws Exception {
        passTask(1);
        Activity a = Robolectric.buildActivity(NewUserPacketActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(a).contains("示例试玩"));
        assertEquals("完成任意1个任务立即领取", ((TextView) a.findViewById(R.id.activity_new_user_packet_content_title_tv)).getText().toString());
        TestServer.await(() -> "12.80".equals(user.get("balance").getAsString()));
        assertTrue(user.get("incomeRecords").toString().contains("新人红包"));
    }

    /** The new-user task packet (packetType 10) pays from its page once a task passed. */
    @Test
    public void newUserTaskPacketPaysFromItsPage() throws Exception {
        passTask(1);
        Activity a = Robolectric.buildActivity(NewUserTaskRedPacketActivity.class).setup().get();
        TextView button = a.findViewById(R.id.task_red_packet_btn);
        TestServer.await(() -> "立即领取红包1.00元".equals(button.getText().toString()));
        button.performClick();
        TestServer.await(() -> "13.30".equals(user.get("balance").getAsString()));
        assertEquals(2, user.get("newUserTaskStatus").getAsInt());
    }

    /** A received bounty packet's page leads to the newcomer gift while a gift rule waits (signed a day). */
    @Test
    public void bountyGoldLeadsToTheNewcomerGift() throws Exception {
        JsonObject open = new JsonObject();
        open.addProperty("userId", 1);
        open.addProperty("redPacketId", 1);
        open.addProperty("status", 2);
        StubServer.running().state().list("bountyOpens").add(open);
        FragmentActivity group = Robolectric.buildActivity(PacketGroupActivity.class).setup().get();
        TestServer.await(() -> count(group, R.id.activity_red_packet_group_packet_rv) == 3);
        row(group, R.id.activity_red_packet_group_packet_rv, 0).performClick();
        TestServer.await(() -> shadowOf(group).peekNextStartedActivity() != null);
        Activity gold = Robolectric.buildActivity(GetBountyGoldActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        gold.findViewById(R.id.grab_red_bag_reward_btn).performClick();
        assertEquals(NewComerGiftActivity.class.getName(), next(gold));
    }

    /** The view of the fragment under tag, once it is shown. */
    private static View shown(FragmentActivity a, String tag) throws Exception {
        TestServer.await(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Opens MainActivity as a seed user (fresh server state) and waits for the fragment under tag. */
    private static MainActivity openAs(int userId, String tag) throws Exception {
        TestServer.use();
        TestServer.loginAs(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, tag);
        return main;
    }

    /** Each seed user 41-56 is in the state of one home pop-up and gets it first (27 turns 28 when the numbers hit). */
    @Test
    public void eachStateGetsItsPopUp() throws Exception {
        String[] pops = {"PeckTalentTaskStrategy", "HomeInviteActivity", "WatchVideoGetAlipayReward", "LeakDetectionTips",
                "PeckRedPackage", "TakeRedPackageCard", "FiveYearsRedBag", "HomeOpenPreNumbNoResult", "HomeOpenPreNumbHaveResult",
                "InviteFirst", "TreasureLimit", "ReadTaskReward", "ReadMoneyMakingMethod", "ThrowBackUser", "CPLWeekRankApply", "CplGrabRedBag"};
        for (int i = 0; i < pops.length; i++) {
            openAs(41 + i, pops[i] + "DialogFragment").finish();
        }
    }

    /** The balance packet (24): its button, then the choose dialog's left button, pays one packet. */
    @Test
    public void balancePacketPopPaysOnePacket() throws Exception {
        MainActivity main = openAs(45, "mPeckFragment");
        shown(main, "PeckRedPackageDialogFragment").findViewById(R.id.dialog_red_bag_btn).performClick();
        shown(main, "PeckBagChooseRewardDialogFragment").findViewById(R.id.dialog_left_btn).performClick();
        shown(main, "PeckRedPackageOpenDialogFragment");
        JsonObject u = StubServer.running().state().byId("users", 45);
        assertEquals("0.30", u.get("balance").getAsString());
        assertEquals(2, u.get("leftBalancePacketNum").getAsInt());
    }

    /** The under-way float shows the user's combined task (70) or packet (2/6/1) and opens its screen; its close button lists the packets. */
    @Test
    public void underWayFloatOpensItsScreenAndListsThePackets() throws Exception {
        int[] users = {61, 58, 60, 57};
        Class<?>[] screens = {CombinedTasksActivity.class, RedPackageDetailActivity.class, NewUserTaskActivity.class, NewUserPacketActivity.class};
        MainActivity main = null;
        for (int i = 0; i < users.length; i++) {
            MainActivity m = main = openAs(users[i], "mPeckFragment");
            TestServer.await(() -> m.findViewById(R.id.playing_task_layout).getVisibility() == View.VISIBLE);
            m.findViewById(R.id.under_way_task_receive_btn).performClick();
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.under_way_task_float_close_btn).performClick();
        RecyclerView rv = shown(main, "UnderWayTaskDialogFragment").findViewById(R.id.dialog_under_way_red_package_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    /** The float offers user 57's new-user packet until it is received, then goes. */
    @Test
    public void packetFloatGoesOnceThePacketIsReceived() throws Exception {
        MainActivity main = openAs(57, "mPeckFragment");
        View floatView = main.findViewById(R.id.playing_task_layout);
        TestServer.await(() -> floatView.getVisibility() == View.VISIBLE);
        JsonObject passed = JsonParser.parseString("{\"id\":957,\"userId\":57,\"taskId\":1,\"state\":\"passed\"}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(passed);
        Robolectric.buildActivity(NewUserPacketActivity.class).setup();
        TestServer.await(() -> StubServer.running().state().byId("users", 57).has("newUserPacketReceived"));
        EventBus.getDefault().post(new EventBusEntity("refresh_under_way_task_dialog", new Bundle()));
        TestServer.await(() -> floatView.getVisibility() != View.VISIBLE);
    }

    /** A passed task not yet told (user 67) answers the home pop-up with 1101: the app asks for it and shows it. */
    @Test
    public void aPassedTaskIsToldOnTheHome() throws Exception {
        View pop = shown(openAs(67, "mPeckFragment"), "mainCheckPass");
        assertEquals("示例截图", ((TextView) pop.findViewById(R.id.dialog_check_pass_name_tv)).getText().toString());
    }

    /** The "fragment" event switches the tab; each tab lights its own indicator; user 62 has the red-packet float. */
    @Test
    public void fragmentEventSwitchesTheTab() throws Exception {
        MainActivity main = openAs(62, "mPeckFragment");
        TestServer.await(() -> main.findViewById(R.id.fl_float_red_packet).getVisibility() == View.VISIBLE);
        Bundle b = new Bundle();
        b.putInt("fragment", 3);
        EventBus.getDefault().postSticky(new EventBusEntity("fragment", b));
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("myFragment") != null);
        assertTrue(main.findViewById(R.id.tab4_iv).isSelected());
        main.findViewById(R.id.tab3_layout).performClick();
        assertTrue(main.findViewById(R.id.tab3_iv).isSelected());
    }

    /** The peck task dialog rebound from a treasure to subsidy bags keeps the bags once the old treasure's time is up. */
    @Test
    public void thePeckDialogsBagsOutliveTheOldTreasure() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PeckTaskDialogFragment2 dialog = new PeckTaskDialogFragment2();
        Bundle args = new Bundle();
        args.putParcelable("data", JsonUtil.fromJson("{\"treasureTask\":{\"itemName\":\"宝藏\",\"leftTime\":2}}", PeckOneResponseBean.DataBean.class));
        dialog.setArguments(args);
        dialog.show(main.getSupportFragmentManager(), "peck");
        main.getSupportFragmentManager().executePendingTransactions();
        dialog.bindData(JsonUtil.fromJson("{\"subsidyPacket\":[{},{},{}]}", PeckOneResponseBean.DataBean.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.dialog_peck_subsidy_layout).getVisibility());
    }
}
