/*
 * Walks several red-packet screens against StubServer: the sign record list, the collection hub
 * and its packet group, the grab-and-app-task flow, and the double-card tabs. Each test seeds JSON
 * records into the server's state lists, builds a screen, and polls with TestServer.await until
 * the server's data shows. It then checks both the views and the records that the server changed
 * in place. Packet groups are opened only through openGroup, which registers each controller so
 * tearDown can end it. Lists are measured and laid out by hand so their rows become view holders
 * that can be tapped or counted.
 */
package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.GetBountyGoldActivity;
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity;
import com.evvorix.xiaozhuo.view.activity.MyDoubleCardActivity;
import com.evvorix.xiaozhuo.view.activity.SignPacketRecordActivity;
import com.evvorix.xiaozhuo.view.activity.ad.PacketGroupActivity;
import com.evvorix.xiaozhuo.view.activity.ad.RedPacketCollectActivity;
import com.evvorix.xiaozhuo.view.dialog.advert.GrabRedPacketDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpd.CPDVideoTaskDialogFragment;
import com.evvorix.xiaozhuo.view.fragment.DoubleCardFragment1;
import com.evvorix.xiaozhuo.view.fragment.DoubleCardFragment3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Sign record, collection hub -> packet group, double cards, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {

    /** The packet group polls the server for new packets until destroyed. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @After
    public void tearDown() {
        // Each controller goes back down through pause and stop before destroy, the reverse of the
        // order setup() brought it up.
        opened.forEach(c -> c.pause().stop().destroy());
    }

    /** Taps the packet row at position once the group lists its three packets. */
    private static void tapPacket(FragmentActivity group, int position) throws Exception {
        RecyclerView rv = group.findViewById(R.id.activity_red_packet_group_packet_rv);
        // The wait for all three packets keeps position within the adapter's range before the tap.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
        // Scrolling first puts the row at position among the views bound by the layout that
        // follows.
        rv.scrollToPosition(position);
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A null intent builds the group with its default intent. Otherwise the hub's intent is used,
     * so its extras reach the group.
     */
    private FragmentActivity openGroup(Intent intent) {
        ActivityController<PacketGroupActivity> c = (intent == null ? Robolectric.buildActivity(PacketGroupActivity.class)
                : Robolectric.buildActivity(PacketGroupActivity.class, intent)).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Returns the view of the first fragment of the given type that has one. It returns null while
     * the dialog is absent or not yet inflated, which is the condition await polls on.
     */
    private static View dialog(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signRecordShowsWhatWasSigned() throws Exception {
        // Seeds two days: for day 1, minusDays(1) gives yesterday; for day 2, minusDays(0) gives
        // today.
        for (int day = 1; day <= 2; day++) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", day);
            rec.addProperty("userId", 1);
            rec.addProperty("date", LocalDate.now().minusDays(2 - day).toString());
            rec.addProperty("day", day);
            rec.addProperty("money", "0.50");
            StubServer.running().state().list("signRecords").add(rec);
        }
        Activity a = Robolectric.buildActivity(SignPacketRecordActivity.class).setup().get();
        // The total is 1.00, the two 0.50 records added together. The single-day field shows 0.50.
        TestServer.await(() -> "1.00".equals(text(a, R.id.activity_sign_packet_record_all_reward_money_tv)));
        assertEquals("0.50", text(a, R.id.activity_sign_packet_record_reward_money_tv));
        // both records show as rows of the list (and its footer)
        RecyclerView rv = a.findViewById(R.id.activity_sign_packet_record_rv);
        // Three items: the two records plus the list's footer.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
        // Here the specs are EXACTLY 480×854, so the list fills that size and all three items are
        // laid out as children.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(854, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 854);
        assertEquals(3, rv.getChildCount());
    }

    @Test
    public void hubOpensThePacketGroupWithTodaysDraws() throws Exception {
        Activity hub = Robolectric.buildActivity(RedPacketCollectActivity.class).setup().get();
        // Waits for the server-supplied title before reading the hub's other labels.
        TestServer.await(() -> "疯狂抢红包".equals(text(hub, R.id.packet_collect_tv_title1)));
        assertEquals("查看明细", text(hub, R.id.packet_collect_see_detail));
        assertNotNull(((ImageView) hub.findViewById(R.id.packet_collect_back)).getDrawable());
        assertNotNull(((ImageView) hub.findViewById(R.id.packet_collect_rule)).getDrawable());
        hub.findViewById(R.id.packet_collect_view1).performClick();
        // The intent is consumed here and passed to openGroup, so the group starts with whatever
        // the hub put in it.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PacketGroupActivity.class.getName(), next.getComponent().getClassName());
        Activity group = openGroup(next);
        // A user with no draws recorded today has 10 left.
        TestServer.await(() -> "今日可抢红包次数：10次".equals(text(group, R.id.activity_red_packet_group_count_tv)));
    }

    /** The chest card (type 3) opens its page in the browser. */
    @Test
    public void theChestCardOpensItsPage() throws Exception {
        Activity hub = Robolectric.buildActivity(RedPacketCollectActivity.class).setup().get();
        TestServer.await(() -> "宝箱".equals(text(hub, R.id.packet_collect_tv_title3)));
        hub.findViewById(R.id.packet_collect_view3).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The chest card passes its page to the browser through the "url" extra, ending in
        // /h5/box.
        assertTrue(next.getStringExtra("url").endsWith("/h5/box"));
    }

    /** The day's draws used up: a tap on a packet is refused on the screen, nothing is opened. */
    @Test
    public void noDrawsLeftOpensNoPacket() throws Exception {
        JsonObject user = StubServer.running().state().byId("users", 1);
        // Ten draws dated today use up the daily count, which the group then shows as 0.
        user.addProperty("bountyDrawDate", LocalDate.now().toString());
        user.addProperty("bountyDraws", 10);
        FragmentActivity group = openGroup(null);
        TestServer.await(() -> "今日可抢红包次数：0次".equals(text(group, R.id.activity_red_packet_group_count_tv)));
        tapPacket(group, 2);
        assertEquals("今天抢红包机会已经用光啦，请明日再来！", Screens.toast());
        // The refused tap opened no grab dialog and left no bountyOpens record.
        assertTrue(group.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GrabRedPacketDialogFragment));
        assertTrue(StubServer.running().state().list("bountyOpens").isEmpty());
    }

    /** A packet grabbed but not yet received is received from its row, once, into the balance. */
    @Test
    public void aGrabbedPacketIsReceivedFromItsRow() throws Exception {
        JsonObject user = StubServer.running().state().byId("users", 1);
        JsonObject open = new JsonObject();
        open.addProperty("userId", 1);
        open.addProperty("redPacketId", 1);
        // Status 2 is a grabbed packet not yet received. The tap should move it to 3.
        open.addProperty("status", 2);
        StubServer.running().state().list("bountyOpens").add(open);
        FragmentActivity group = openGroup(null);
        tapPacket(group, 0);
        // 12.30 + 0.30 = 12.60 once the grabbed packet is received.
        TestServer.await(() -> "12.60".equals(user.get("balance").getAsString()));
        assertEquals(3, open.get("status").getAsInt());
        TestServer.await(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling it repeatedly does
            // not consume it.
            Intent next = shadowOf(group).peekNextStartedActivity();
            return next != null && GetBountyGoldActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // 收入明细: the packet under 红包 (kind redPackage), the task count still 1 (示例试玩)
        JsonObject income = user.getAsJsonArray("incomeRecords").get(2).getAsJsonObject();
        assertEquals("全民红包 0.30 redPackage", income.get("title").getAsString() + " " + income.get("money").getAsString() + " " + income.get("kind").getAsString());
        // A fresh detail screen reloads the income list and task count from the server.
        Activity detail = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(detail).contains("全民红包"));
        assertEquals("您已累计完成任务个数：1个，继续加油！", text(detail, R.id.task_count_tv));
    }

    /** A packet with money left: tapped, it opens the app task (CPD); once the app was tried 30 s the packet is paid, doubled. */
    @Test
    public void aPacketIsGrabbedAndPaidAfterTheAppTask() throws Exception {
        JsonObject user = StubServer.running().state().byId("users", 1);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.cpd1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        FragmentActivity group = openGroup(null);
        tapPacket(group, 0);
        TestServer.await(() -> dialog(group, GrabRedPacketDialogFragment.class) != null);
        // Tapping the grab dialog's content leads on to the app task dialog.
        dialog(group, GrabRedPacketDialogFragment.class).findViewById(R.id.dialog_content_layout).performClick();
        TestServer.await(() -> dialog(group, CPDVideoTaskDialogFragment.class) != null);
        Fragment task = group.getSupportFragmentManager().findFragmentByTag("CPDVideoTaskDialogFragment");
        View cpd = task.requireView();
        cpd.findViewById(R.id.dialog_app_center_btn).performClick(); // 前往体验 (reported 4)
        // currentStatus is read by reflection as a boxed Integer, so equals(4) compares values. It
        // is polled until status 4 has been applied.
        TestServer.await(() -> ReflectionHelpers.getField(task, "currentStatus").equals(4));
        // 31 s in the app (the dialog times the play with the wall clock), then back
        ReflectionHelpers.setField(task, "downloadStartTime", System.currentTimeMillis() / 1000 - 31);
        // Pausing and resuming the group has the same effect as coming back from the app, so the
        // dialog's resume handling runs.
        opened.get(0).pause().resume();
        // Clears the throttle's last-click time for the button; otherwise this second tap, moments
        // after the first, would be dropped.
        ClickTimeExtKt.setLastClickTimeOf(cpd.findViewById(R.id.dialog_app_center_btn), 0L);
        cpd.findViewById(R.id.dialog_app_center_btn).performClick(); // 返回领奖 (reported 5)
        // 12.30 + 0.60 = 12.90: the 0.30 packet paid doubled.
        TestServer.await(() -> "12.90".equals(user.get("balance").getAsString()));
        assertEquals(3, StubServer.running().state().list("bountyOpens").get(0).getAsJsonObject().get("status").getAsInt());
    }

    /** No usable card left (one used, one past its endDate): the usable tab counts 0 and shows its empty state. */
    @Test
    public void noUsableCardShowsTheEmptyState() throws Exception {
        JsonObject used = new JsonObject();
        used.addProperty("id", 1);
        used.addProperty("userId", 1);
        used.addProperty("cardName", "任务翻倍卡");
        used.addProperty("cardMoney", "2倍");
        used.addProperty("status", 2);
        used.addProperty("endDate", LocalDate.now().toString());
        StubServer.running().state().list("doubleCards").add(used);
        // deepCopy lets old take a new id, status and endDate without changing the used card
        // already added.
        JsonObject old = used.deepCopy();
        old.addProperty("id", 2);
        old.addProperty("status", 1);
        old.addProperty("endDate", LocalDate.now().minusDays(1).toString());
        StubServer.running().state().list("doubleCards").add(old);
        FragmentActivity a = Robolectric.buildActivity(MyDoubleCardActivity.class).setup().get();
        TestServer.await(() -> "待使用(0)".equals(text(a, R.id.navigation_title_1)));
        assertEquals(android.view.View.VISIBLE, usableTab(a).findViewById(R.id.empty_layout).getVisibility());
        assertEquals(android.view.View.GONE, usableTab(a).findViewById(R.id.refresh_layout).getVisibility());
        // Because its endDate was yesterday, the server rewrote old from status 1 to 3.
        assertEquals(3, old.get("status").getAsInt()); // expired
    }

    @Test
    public void doubleCardsListTheUsableCards() throws Exception {
        Activity a = Robolectric.buildActivity(MyDoubleCardActivity.class).setup().visible().get();
        // The check is loose: any tab title containing "2" passes.
        TestServer.await(() -> text(a, R.id.navigation_title_1).contains("2"));
        // Two doubleCards records exist without any seeding in this test, and both should count as
        // usable.
        assertEquals(2, StubServer.running().state().list("doubleCards").size());
        assertEquals(android.view.View.GONE, usableTab((FragmentActivity) a).findViewById(R.id.empty_layout).getVisibility());
        // each usable card shows its use button on screen
        assertEquals(2, Screens.texts(a).stream().filter("立即使用"::equals).count());
    }

    /** 16 expired cards: the 已失效 tab lists the first page of 15, and reaching its end loads the 16th. */
    @Test
    public void theExpiredTabPagesPastAFullPage() throws Exception {
        // Sixteen cards at status 3 go to the expired tab, one more than its first page holds.
        for (int i = 1; i <= 16; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i);
            c.addProperty("userId", 1);
            c.addProperty("cardName", "任务翻倍卡");
            c.addProperty("status", 3);
            StubServer.running().state().list("doubleCards").add(c);
        }
        FragmentActivity a = Robolectric.buildActivity(MyDoubleCardActivity.class).setup().get();
        android.view.View tab = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoubleCardFragment3).findFirst().get().requireView();
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        // The first page loads 15 of the 16 cards.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 15);
        // autoLoadMore returns true only when it starts a load; that load should bring in the 16th
        // card.
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoLoadMore());
        TestServer.await(() -> rv.getAdapter().getItemCount() == 16);
    }

    /**
     * Returns the view of the first DoubleCardFragment1. get() throws if the usable tab fragment
     * is not present.
     */
    private static android.view.View usableTab(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DoubleCardFragment1).findFirst().get().requireView();
    }
}
