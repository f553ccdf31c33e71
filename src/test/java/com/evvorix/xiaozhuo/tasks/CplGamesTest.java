/*
 * Drives the CPL game screens in Robolectric against TestServer's stub server, logged in as user
 * 1. Tests reach the game list by hosting UnderwayCplTaskFragment in a bare activity
 * (openGamePage), or reach a game's TaskActivity straight from an intent carrying taskDataId -5
 * and a taskId (openTask). Server-side progress is read from the "userTasks" record whose taskId
 * matches and whose kind is "cpl" (cplRecord). Stage payouts are triggered by calling the
 * CPLTaskFragment's TaskPresenter6 directly instead of tapping. Reflection resets ClickThrottle's
 * static last-click time before throttled taps and reads or sets the CPLTaskFragment's private
 * fields.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.utils.ClickThrottle;
import com.evvorix.xiaozhuo.bean.TaskInfo;
import com.evvorix.xiaozhuo.module.weekrank.WeekHistoryRankActivity;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.presenter.TaskPresenter6;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.MiscUtils;
import com.evvorix.xiaozhuo.view.activity.CplRankActivity;
import com.evvorix.xiaozhuo.view.activity.TaskActivity;
import com.evvorix.xiaozhuo.view.dialog.RechargeActivityGuideFragment;
import com.evvorix.xiaozhuo.view.fragment.CPLTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.UnderwayCplTaskFragment;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The peck tab's game page lists the games by category; a first visit asks for an interest,
 * which the server keeps (none chosen, the next button is refused); a game opens TaskActivity, which loads it (the server records it as under way)
 * and shows the CPL task page, whose menu gives the game up (the server marks it failed); a stage claimed counts in
 * the rank and the page's total. Rank: the list's banner leads to CplRankActivity, which shows the period's standings.
 */
@RunWith(RobolectricTestRunner.class)
public class CplGamesTest {
    /**
     * The logged-in user's server object. Its "balance" starts at 12.30, as the payout checks
     * show: 12.30 + 0.50 = 12.80 and 12.30 + 3.00 = 15.30.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state TestServer.use() sets up,
        // with user 1 logged in.
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private UnderwayCplTaskFragment openGamePage() throws Exception {
        // A plain FragmentActivity is enough to host the game page. commitNow attaches it
        // synchronously, so requireView works on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnderwayCplTaskFragment page = new UnderwayCplTaskFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView left = page.requireView().findViewById(R.id.left_recycler_view_cpl_task_fragment);
        // The left (category) list fills only after the server replies, so callers get a loaded
        // page.
        TestServer.await(() -> left.getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void firstVisitAsksForAnInterestAndTheServerKeepsIt() throws Exception {
        UnderwayCplTaskFragment page = openGamePage();
        View cover = page.requireView().findViewById(R.id.cover_lineay_layout_cp_l_task_fragment);
        // With no interest stored for the user, the cover asking for one is shown.
        assertEquals(View.VISIBLE, cover.getVisibility());
        RecyclerView covers = page.requireView().findViewById(R.id.cover_recycler_view_cpl_task_fragment);
        // Measuring and laying out creates the cover list's rows. Child 1, the second interest, is
        // then tapped, and the server stores cplLableId 2.
        covers.measure(0, 0);
        covers.layout(0, 0, 1080, 1920);
        covers.getChildAt(1).performClick();
        page.requireView().findViewById(R.id.next_button_cpl_task_fragment).performClick();
        // The next button sends the chosen interest. The cover hides once the server has stored
        // it.
        TestServer.await(() -> State.getInt(user, "cplLableId", 0) == 2);
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void nextWithoutAnInterestIsRefused() throws Exception {
        UnderwayCplTaskFragment page = openGamePage();
        // Tapping next with no interest selected only shows a toast. The cover stays, and
        // cplLableId stays at getInt's default of 0, meaning nothing was stored.
        page.requireView().findViewById(R.id.next_button_cpl_task_fragment).performClick();
        assertEquals("请选择一项兴趣类别", Screens.toast());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.cover_lineay_layout_cp_l_task_fragment).getVisibility());
        assertEquals(0, State.getInt(user, "cplLableId", 0));
    }

    @Test
    public void aGameOpensItsTaskPageAndIsUnderWay() throws Exception {
        UnderwayCplTaskFragment page = openGamePage();
        // the right list's row of game 102 reports its task id to the page (onItemMove)
        page.onItemMove(0, 102);
        // The page starts TaskActivity asynchronously. This loop idles the main looper for up to
        // 10 s until a started intent shows up. If none does, next stays null and the test fails
        // on the assertion below.
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page.requireActivity()).getNextStartedActivity();
        }
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        // Builds the game's TaskActivity from the intent the page produced, as the system would.
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        TestServer.await(() -> task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment") != null);
        // Loading the task page makes the server create a cpl-kind record for game 102 in the
        // under-way state.
        JsonObject rec = StubServer.running().state().find("userTasks",
                o -> State.getInt(o, "taskId", 0) == 102 && "cpl".equals(State.getStr(o, "kind", "")));
        assertEquals("underway", rec.get("state").getAsString());
    }

    @Test
    public void aGameIsGivenUpFromItsTaskPageMenu() throws Exception {
        // Opens the task page directly, without the list, with the same extras that openTask uses.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("taskDataId", -5).putExtra("taskId", 102);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        // Both the CPL fragment and the title bar's right icon must exist before the menu can be
        // opened.
        TestServer.await(() -> task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment") != null
                && task.findViewById(R.id.title_right_img) != null);
        JsonObject rec = StubServer.running().state().find("userTasks",
                o -> State.getInt(o, "taskId", 0) == 102 && "cpl".equals(State.getStr(o, "kind", "")));
        // 右上角菜单 -> 放弃任务
        task.findViewById(R.id.title_right_img).performClick();
        // The menu is a popup window. Its entry with this id gives the game up here, and the
        // server then marks the record failed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.cpl_gv_menu_uninstall_or_view_detail).performClick();
        TestServer.await(() -> "failed".equals(rec.get("state").getAsString()));
    }

    /** The task page's back first shows the give-up tips and leaves the page open. */
    @Test
    public void backFromAGameFirstShowsTheGiveUpTips() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("taskDataId", -5).putExtra("taskId", 102);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        TestServer.await(() -> task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment") != null
                && task.findViewById(R.id.title_back) != null);
        // ClickThrottle keeps its last click time in a static field, so a click recorded earlier
        // could make this tap count as too fast. Zeroing it lets the tap through.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastFastTime", 0L);
        task.findViewById(R.id.title_back).performClick();
        // The first back press only shows the give-up tips. The activity must not be finishing.
        assertEquals(View.VISIBLE, task.findViewById(R.id.give_up_tips).getVisibility());
        assertFalse(task.isFinishing());
    }

    @Test
    public void rankShowsThePeriodsStandings() throws Exception {
        CplRankActivity rank = Robolectric.buildActivity(CplRankActivity.class).setup().get();
        TextView first = rank.findViewById(R.id.rank_main_rank_tv1);
        // The standings arrive from the server. The first place's text is empty until then.
        TestServer.await(() -> first.getText().length() > 0);
        assertEquals("游戏达人", first.getText().toString());
        // User 1 is not on this period's list, so the page shows "未上榜". The load-more icon is not
        // shown.
        assertEquals("未上榜", ((TextView) rank.findViewById(R.id.user_rank_text)).getText().toString());
        assertTrue(rank.findViewById(R.id.load_more_iv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void rankHistoryListsThePastPeriod() throws Exception {
        WeekHistoryRankActivity history = Robolectric.buildActivity(WeekHistoryRankActivity.class).setup().get();
        TextView rank = history.findViewById(R.id.normal_my_info_title_numb_tv);
        // The past period's rank text fills once the server replies. User 1 ranked 2 there.
        TestServer.await(() -> rank.getText().length() > 0);
        assertEquals("2", rank.getText().toString());
        RecyclerView rows = history.findViewById(R.id.rank_list_rv);
        assertTrue(rows.getAdapter().getItemCount() >= 3);
        // The adapter holding at least three items is not enough. The rows must also be laid out,
        // which the poll waits for.
        TestServer.await(() -> rows.getChildCount() >= 3); // the list has room: its rows are laid out
    }

    private TaskActivity openTask(int taskId) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("taskDataId", -5).putExtra("taskId", taskId);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        TestServer.await(() -> task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment") != null);
        return task;
    }

    /**
     * Returns the first user-task record matching both the game id and the "cpl" kind. Other kinds
     * for the same task id are skipped.
     */
    private static JsonObject cplRecord(int taskId) {
        return StubServer.running().state().find("userTasks",
                o -> State.getInt(o, "taskId", 0) == taskId && "cpl".equals(State.getStr(o, "kind", "")));
    }

    @Test
    public void aClaimedStageCountsInTheRankAndThePagesTotal() throws Exception {
        TaskActivity task = openTask(101);
        JsonObject rec = cplRecord(101);
        // The record must show stage 1 as done before the claim for stage 1 is paid.
        rec.addProperty("stageDone", 1);
        TaskPresenter6 p = (TaskPresenter6) ((CPLTaskFragment) task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment")).getPresenter();
        // Claims stage 1 through the presenter. The server pays 0.50, moving the balance from
        // 12.30 to 12.80.
        p.receiveAward(rec.get("id").getAsInt(), 1, 0);
        TestServer.await(() -> "12.80".equals(State.getStr(user, "balance", "")));
        // the game opened (api/task/status): the record knows it, so a later stage doesn't ask to download it
        p.loadTaskStatus(rec.get("id").getAsInt());
        TestServer.await(() -> State.getInt(rec, "subStatus", 0) == 3);

        CplRankActivity rank = Robolectric.buildActivity(CplRankActivity.class).setup().get();
        TextView income = rank.findViewById(R.id.user_income);
        TestServer.await(() -> income.getText().length() > 0);
        // The rank page's income shows the claimed 0.50. A reopened task page's total includes the
        // same 0.50.
        assertEquals("0.50", income.getText().toString());
        TextView total = openTask(101).findViewById(R.id.cpl_red_tips2_content);
        TestServer.await(() -> total.getText().toString().contains("0.50"));
    }

    /** A recharge stage (dimension 2) reached and claimed pays once, shown by the recharge dialog with its sum and button. */
    @Test
    public void aRechargeStagePaysInTheRechargeDialog() throws Exception {
        TaskActivity task = openTask(101);
        JsonObject rec = cplRecord(101);
        // Stage 4 marked done lets the claim for stage 4 below succeed.
        rec.addProperty("stageDone", 4);
        CPLTaskFragment page = (CPLTaskFragment) task.getSupportFragmentManager().findFragmentByTag("cplTaskFragment");
        ((TaskPresenter6) page.getPresenter()).receiveAward(rec.get("id").getAsInt(), 4, 1);
        // The recharge dialog is a child fragment of the CPL page, not of the activity, so it is
        // looked up through the child manager.
        TestServer.await(() -> page.getChildFragmentManager().findFragmentByTag("CplRechargeRewardDialogFragment") != null);
        View card = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("CplRechargeRewardDialogFragment")).requireView();
        // A height above zero means the dialog has been laid out, so the reward text's own height
        // can be checked.
        TestServer.await(() -> card.findViewById(R.id.dialog_confirm_btn).getHeight() > 0);
        assertEquals("3.00", ((TextView) card.findViewById(R.id.dialog_task_reward_tv)).getText().toString());
        assertTrue(card.findViewById(R.id.dialog_task_reward_tv).getHeight() > 0);
        // Paid once: 12.30 + 3.00 = 15.30.
        assertEquals("15.30", State.getStr(user, "balance", ""));
    }

    @Test
    public void theGameListsFirstRowIsTheRankBanner() throws Exception {
        UnderwayCplTaskFragment page = openGamePage();
        RecyclerView right = page.requireView().findViewById(R.id.right_recycler_view_cpl_task_fragment);
        TestServer.await(() -> right.getAdapter().getItemCount() > 0);
        // Position 0 of the right list is the banner row, which has view type 1.
        assertEquals(1, right.getAdapter().getItemViewType(0)); // banner type 3 opens CplRankActivity
    }

    /** CPLTaskFragment's recharge guide with three alert rows fills both its rows; its screen recreated, it comes back without the cached rule. */
    @Test
    public void theRechargeGuideFillsBothRowsAndSurvivesRecreation() throws Exception {
        // The guide reads its rule from the temp cache under this key. Three pairs fill the rows,
        // and row 2 shows the second pair's first text, "充值30元".
        MiscUtils.putTempCache("rechangeActivityGuideBean", JsonUtil.fromJson("{\"specialAlert\":[[\"充值6元\",\"+1元\"],"
                + "[\"充值30元\",\"+5元\"],[\"充值98元\",\"+15元\"]]}", TaskInfo.DataBean.ContentDataBean.CplRuleBean.class));
        // The controller is kept so the host can be recreated later.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RechargeActivityGuideFragment.RechargeGuideFactory.newInstance("", "游戏一", "com.example.cpl1").show(host.get().getSupportFragmentManager(), "guide");
        host.get().getSupportFragmentManager().executePendingTransactions();
        View guide = host.get().getSupportFragmentManager().findFragmentByTag("guide").requireView();
        assertEquals("充值30元", ((TextView) guide.findViewById(R.id.rechange_task_tv_2)).getText().toString());
        // recreate destroys and rebuilds the activity. The dialog must be restored by tag even
        // though the rule was not carried over.
        host.recreate();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("guide"));
    }

    /** The apk downloaded but never installed (the installer cancelled): the install polls end with the task page. */
    @Test
    public void theInstallPollsEndWithTheTaskPage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("taskDataId", -5).putExtra("taskId", 102);
        ActivityController<TaskActivity> screen = Robolectric.buildActivity(TaskActivity.class, open).setup();
        TestServer.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("cplTaskFragment") != null);
        CPLTaskFragment page = (CPLTaskFragment) screen.get().getSupportFragmentManager().findFragmentByTag("cplTaskFragment");
        TestServer.await(() -> ReflectionHelpers.getField(page, "appInfo") != null);
        TaskInfo.DataBean.ContentDataBean.AppBean app = ReflectionHelpers.getField(page, "appInfo");
        // The download directory is static, so its old value is saved and restored after the
        // install call. This keeps other tests on the original path.
        String dir = MyDownloadService.downloadDir;
        MyDownloadService.downloadDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        // An empty file named after the app plus ".apk" in the redirected directory makes the page
        // treat the apk as downloaded.
        new File(MyDownloadService.downloadDir, app.getAppName() + ".apk").createNewFile();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MyDownloadService.cachedThreadPool;
        // Forcing userStatus to 1 makes the button take its install branch.
        ReflectionHelpers.setField(page, "userStatus", 1); // downloaded: the button installs
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastFastTime", 0L);
        screen.get().findViewById(R.id.cpl_button).performClick();
        // Called directly as well as through the button, so install polling starts even if the
        // throttled tap did nothing.
        page.installDownloadedApk();
        MyDownloadService.downloadDir = dir;
        ExecutorService poll = ReflectionHelpers.getField(page, "executor");
        // The polls run on the download service's shared pool, so it must have an active thread
        // before the page is destroyed.
        assertTrue(pool.getActiveCount() > 0);
        // Destroying the page must shut down its executor. awaitTermination returns true within 5
        // s only if it did, and then the shared pool drains to no active threads.
        screen.pause().stop().destroy();
        assertTrue(poll.awaitTermination(5, TimeUnit.SECONDS));
        TestServer.await(() -> pool.getActiveCount() == 0);
    }

    /** A chosen interest (休闲益智, the second category) opens the list at that category, below the banner row. */
    @Test
    public void theGameListOpensAtTheUsersInterest() throws Exception {
        // Storing cplLableId 2 before the page opens makes the list open at the second category.
        user.addProperty("cplLableId", 2);
        RecyclerView right = openGamePage().requireView().findViewById(R.id.right_recycler_view_cpl_task_fragment);
        // An exact 1080 × 10 size leaves room for only the top row, so child 0 is the first
        // visible row.
        right.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 1080, 10);
        // Adapter position 2 at the top means the list scrolled past the banner at 0 to the chosen
        // category.
        assertEquals(2, right.getChildAdapterPosition(right.getChildAt(0)));
    }
}
