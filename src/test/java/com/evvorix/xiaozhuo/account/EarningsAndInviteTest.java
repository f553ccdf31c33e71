/*
 * Robolectric tests of the income detail page, its tabs and its red-packet fragment, and of the
 * invite page, running real activities against the in-process server from TestServer. setUp points
 * the app at that server and logs in as user 1, keeping that user's JSON record. Each test seeds
 * that record or other server state, builds the activity, polls with TestServer.await until the
 * page shows the data, then asserts on screen texts, views and the same record. Because the server
 * works on these same objects, balances and flags it writes can be read straight back from `user`.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity;
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3;
import com.evvorix.xiaozhuo.view.activity.invite.NewInviteActivity;
import com.evvorix.xiaozhuo.view.fragment.RedPackageDetailFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 收入明细（“我的” -> 收入明细；提现页 -> 提现明细）and 邀请好友（“我的” 邀请横幅）：
 * 随机奖励有好友加入后才领、只领一次.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsAndInviteTest {
    /**
     * The logged-in user's record; tests add income, invitees and withdrawals to it before a page
     * loads and read balance and reward flags from it afterwards.
     */
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // 邀请页的跑马灯是无限动画, idle() never returns: 时长缩到 0 (as ActiveLeakTest)
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        // TestServer.use returns the running server; loginAs(1) logs the app in as user 1 and
        // returns that user's record.
        server = TestServer.use();
        user = TestServer.loginAs(1);
    }

    @Test
    public void earningsDetailListsTheIncomeByDay() throws Exception {
        // Built without extras, so the page opens on its first tab.
        MakeMoneyDetailActivity page = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        // Polls until the loaded rows are on screen; checking the texts at once would only see the
        // empty list.
        TestServer.await(() -> Screens.texts(page).contains("2026-12-15"));
        assertTrue(Screens.texts(page).contains("2026-12-14"));
        assertTrue(Screens.texts(page).contains("赚钱"));// 页签名
    }

    @Test
    public void aMasterUserFirstSeesTheTalentTasksOnly() throws Exception {
        // A record of kind "talent"; with the master flag set, the test expects only these records
        // to show first.
        JsonObject talent = new JsonObject();
        talent.addProperty("title", "达人任务");
        talent.addProperty("money", "3.00");
        talent.addProperty("time", "2026-12-13 09:00:00");
        talent.addProperty("kind", "talent");
        user.getAsJsonArray("incomeRecords").add(talent);
        // Set before the activity is built, so the page reads it while setting up its tabs.
        SpUtil.put("isAMaster", 1); // 首页信息 (MainActivity) 存的达人标记
        try {
            MakeMoneyDetailActivity page = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
            TestServer.await(() -> Screens.texts(page).contains("2026-12-13"));
            assertTrue(page.findViewById(R.id.navigation_layout_0).isShown());
            // The absent day belongs to an ordinary seed record, which shows the talent list is
            // the one on screen.
            assertFalse(Screens.texts(page).contains("2026-12-14"));
        } finally {
            // Runs in finally, so the flag goes back to 0 even when an assertion fails.
            SpUtil.put("isAMaster", 0);
        }
    }

    @Test
    public void inviteePageCountsFriendsAndPaysTheRandomRewardOnce() throws Exception {
        // newUser creates a second account; adding its id to invitees makes it count as a friend
        // user 1 invited.
        JsonObject friend = server.state().newUser();
        user.getAsJsonArray("invitees").add(friend.get("id").getAsInt());
        NewInviteActivity page = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.invite_rv_list);
        TestServer.await(() -> list.getChildCount() > 0);
        // 邀请记录在页面下方：先滑到它
        list.requestRectangleOnScreen(new Rect(0, 0, list.getWidth(), list.getHeight()), true);
        // The friend's nickname appearing in the invite list shows the invitee data reached the
        // page.
        assertTrue(Screens.texts(page).contains(friend.get("nickname").getAsString()));
        page.findViewById(R.id.invite_iv_middle).performClick();
        // The server marks the record with randomInviteReward once it has paid, so waiting on that
        // flag waits for the request to finish.
        TestServer.await(() -> user.has("randomInviteReward"));
        assertEquals("13.18", user.get("balance").getAsString());
        // 850 ms puts the second tap past that window, so it really reaches the server; the
        // refusal toast and the unchanged balance then show the reward is paid only once.
        Thread.sleep(850); // 800 ms 内的重复点击不响应
        page.findViewById(R.id.invite_iv_middle).performClick();
        TestServer.await(() -> "奖励已领取".equals(Screens.toast()));
        assertEquals("13.18", user.get("balance").getAsString());
        // 再进来: 随机奖励入口不再显示
        NewInviteActivity later = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
        TestServer.await(() -> loaded(later));
        assertFalse(later.findViewById(R.id.invite_iv_middle).isShown());
    }

    @Test
    public void theWithdrawPagesLinkOpensTheWithdrawalRecords() throws Exception {
        // A withdrawal record shaped as the server keeps it; the list is expected to render it as
        // an Alipay withdrawal with a signed amount.
        JsonObject w = new JsonObject();
        w.addProperty("optionId", 2);
        w.addProperty("money", "10.00");
        w.addProperty("way", "alipay");
        w.addProperty("account", "zhangsan@example.com");
        w.addProperty("time", "2026-12-15 09:00:00");
        JsonArray withdrawals = new JsonArray();
        withdrawals.add(w);
        user.add("withdrawals", withdrawals);
        WithdrawalStepTwoActivity3 withdraw = Robolectric.buildActivity(WithdrawalStepTwoActivity3.class).setup().get();
        withdraw.findViewById(R.id.tv_goto_withdrawal_detail).performClick();
        // The intent the withdrawal page started is handed to the detail page, so its extras pick
        // the opening tab.
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        MakeMoneyDetailActivity page = Robolectric.buildActivity(MakeMoneyDetailActivity.class, next).setup().get();
        // 普通用户: 赚钱(0) -> 提现(1) -> 红包(2)
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_pager)).getCurrentItem());
        TestServer.await(() -> Screens.texts(page).contains("提现到支付宝"));
        assertTrue(Screens.texts(page).contains("+10.00元"));
    }

    /** The invite data reached the page (the copy link is set from it). */
    private static boolean loaded(NewInviteActivity page) {
        // Before the data arrives this is false, so checks on a hidden view are not made against
        // the layout's starting state.
        return "复制".equals(((android.widget.TextView) page.findViewById(R.id.invite_copy)).getText().toString());
    }

    @Test
    public void withoutAFriendTheRandomRewardOnlyShowsTheInviteTips() throws Exception {
        // 还没有好友加入: 只弹邀请提示, 不领奖
        JsonObject paid = new JsonObject();
        // An invite-reward income of user 2, not of the logged-in user; the marquee on user 1's
        // page lists rewards of other users.
        paid.addProperty("title", "邀请好友奖励");
        paid.addProperty("money", "2.00");
        paid.addProperty("time", "2026-12-15 09:30:00");
        server.state().byId("users", 2).getAsJsonArray("incomeRecords").add(paid);
        NewInviteActivity page = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
        TestServer.await(() -> loaded(page));
        // 我的邀请码: 好友在邀请码弹窗里输入的 8 位码
        assertEquals("我的邀请码：10000001", ((android.widget.TextView) page.findViewById(R.id.invite_id)).getText().toString());
        // 跑马灯: 别的用户入账的邀请奖励
        RecyclerView horses = page.findViewById(R.id.invite_rv_history);
        // Waits for both a first marquee row and its text, since rows can exist before their text
        // is bound.
        TestServer.await(() -> horses.getChildCount() > 0 && "用户2获得邀请好友奖励2.00元".equals(
                ((android.widget.TextView) horses.getChildAt(0).findViewById(R.id.item_tv_desc)).getText().toString()));
        page.findViewById(R.id.invite_iv_middle).performClick();
        ShadowLooper.idleMainLooper();
        // With no invitee, the tap opens one dialog instead of claiming.
        assertEquals(1, Screens.dialogs(page).size());
        assertTrue(((android.widget.ImageView) Screens.dialogs(page).get(0).findViewById(R.id.dialog_iv_wx)).getDrawable() != null);
        // No reward flag on the record: no claim reached the server.
        assertFalse(user.has("randomInviteReward"));
    }

    /** 红包明细 (15 days a page): a page that failed (500) comes with the next load-more; a failed refresh keeps the pages loaded. */
    @Test
    public void redPacketRecordsLoadAFailedPageAgain() throws Exception {
        // Adds 30 daily records; with the seed's own day there are 31 days, that is two full pages
        // of 15 and one page of 1.
        JsonArray records = user.getAsJsonArray("incomeRecords");
        for (int d = 1; d <= 30; d++) {// with the seed's 2026-12-15: 31 days
            JsonObject r = new JsonObject();
            r.addProperty("money", "0.10");
            r.addProperty("time", String.format("2026-11-%02d 09:00:00", d));
            r.addProperty("kind", "redPackage");
            records.add(r);
        }
        MakeMoneyDetailActivity page = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        // The red-packet list lives inside a fragment of the page, so its RecyclerView and refresh
        // layout are looked up in that fragment's view.
        android.view.View f = page.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof RedPackageDetailFragment).findFirst().get().requireView();
        RecyclerView rv = f.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = f.findViewById(R.id.refresh_layout);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 15);
        for (int i = 0; i < 2; i++) {
            // Clears the earlier toast, so the await below cannot pass on a stale error message.
            ShadowToast.reset();
            // A bare string among the record objects is what makes the server answer 500 for as
            // long as it stays in the list.
            records.add("broken");// the server fails (500) while this is there
            if (i == 0) refresh.autoLoadMore(); else refresh.autoRefresh();
            TestServer.await(() -> Screens.toast() != null && Screens.toast().startsWith("服务器错误"));
            records.remove(records.size() - 1);
            // Taken after the failed call, so the await waits for the retried load to add rows.
            int before = rv.getAdapter().getItemCount();
            refresh.autoLoadMore();
            TestServer.await(() -> rv.getAdapter().getItemCount() > before);
            // Round 0: the failed second page arrives with the retry, 15+15 = 30; round 1: the
            // failed refresh keeps those 30 and load-more adds the last day, 30+1 = 31.
            assertEquals(i == 0 ? 30 : 31, rv.getAdapter().getItemCount());
        }
    }
}
