/*
 * Robolectric tests of the retained-tasks page, run against the stub server with user 1 logged in.
 * Each test seeds server state (userTasks, keepRecords, the user's balance) and opens
 * CpaRetainedTasksActivity, either through the red packet detail screen or directly with an
 * intent. It then drives the page by clicks or by direct presenter calls. TestServer.await polls
 * until a condition on the views or the server state holds, so assertions read results only after
 * the asynchronous requests have landed. openWithKept builds the usual starting point: an optional
 * keep record for app 201, and a page whose list has loaded its two rows.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.responseBean.Task;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.presenter.KeepTaskPresenter;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.download.FileInfo;
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity;
import com.evvorix.xiaozhuo.view.activity.GetDownloadUrlBrowserActivity;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The retained-tasks page (opened by a red packet's receive) lists the apps to keep; taking one is recorded by
 * the server. Before every app is kept the reward button points to the app under way; an app already kept is not
 * taken again.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepTasksTest {
    /**
     * Before each test, points the app at the stub server and logs in user 1; that id matches the
     * userId written into seeded records and the first argument of the presenter calls below.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void listsTheAppsAndRecordsTheTakenOne() throws Exception {
        // every task done: receiving the red packet (type 3) first opens the apps to keep
        for (int t = 1; t <= 2; t++) {
            // Adds two passed userTasks, ids 11 and 12 (10 + t) for taskIds 1 and 2, straight into
            // the server's state list.
            StubServer.running().state().list("userTasks").add(JsonParser.parseString("{\"id\":" + (10 + t) + ",\"userId\":1,\"taskId\":" + t + ",\"state\":\"passed\",\"startTime\":0}"));
        }
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), RedPackageDetailActivity.class).putExtra("type", 3);
        RedPackageDetailActivity d = Robolectric.buildActivity(RedPackageDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.detail_receive_reward_btn).performClick();
        // The receive request is asynchronous; peekNextStartedActivity leaves the intent queued,
        // so the next line can take it and open the keep page with exactly the extras the detail
        // page sent.
        TestServer.await(() -> shadowOf(d).peekNextStartedActivity() != null);
        CpaRetainedTasksActivity a = Robolectric.buildActivity(CpaRetainedTasksActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        KeepTaskPresenter p = a.getPresenter();
        TextView count = a.findViewById(R.id.cpa_retained_task_content_count);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        // Counting waits for the server's apps to fill the adapter; no keep record exists yet, so
        // the count reads 0 of 2.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已完成0/2个", count.getText().toString());

        // Calls the presenter directly for app 201, given as the string "201" but stored by the
        // server as the int read back below; status 1 marks the app as started.
        p.requestKeepTask(1, JsonUtil.fromJson("{\"taskId\":\"201\",\"taskTypeId\":\"1\"}", Task.class), 0, 0, 0, 0);
        TestServer.await(() -> StubServer.running().state().list("keepRecords").size() == 1);
        JsonObject rec = StubServer.running().state().list("keepRecords").get(0).getAsJsonObject();
        assertEquals(201, State.getInt(rec, "taskId", 0));
        assertEquals(1, State.getInt(rec, "status", 0));
    }

    @Test
    public void aTapOpensTheInstalledAppOnceAndItsRowIsPaidAfterTenSeconds() throws Exception {
        String pkg = "com.example.keep1";
        // Installs the first row's app with a launcher activity, so tapping it launches the app
        // instead of opening a download page.
        CpaTaskDetailTest.installWithLauncher(pkg);
        CpaRetainedTasksActivity a = openWithKept(0);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        // Measuring and laying out at 1080x1920 creates the row views, so getChildAt can return a
        // row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.cpa_retained_task_parent).performClick();
        long settled = System.currentTimeMillis() + 1000; // the request -> launch chain had looped here
        // The condition only turns true once a full second of wall time has passed, which leaves
        // room for any launch repeated after the first to be started before counting.
        TestServer.await(() -> System.currentTimeMillis() > settled);
        int launches = 0;
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so the loop
        // counts every activity the page started; exactly one is expected.
        while (shadowOf(a).getNextStartedActivity() != null) {
            launches++;
        }
        assertEquals(1, launches);
        // The tap also created the server's keep record for this app; the test edits that record
        // to fake the time spent in the app.
        JsonObject rec = StubServer.running().state().list("keepRecords").get(0).getAsJsonObject();

        // back from the app after its 10 s: the row is done and paid
        rec.addProperty("startTime", System.currentTimeMillis() - 11_000);
        JsonObject user = StubServer.running().state().byId("users", 1);
        String before = State.getStr(user, "balance", "0");
        // The reload is expected to move the record from status 1 to 2 and add 0.25 to the
        // balance, which turns the count to 1 of 2.
        a.getPresenter().loadReceiveKeepTask(1, 0, 0, 0);
        TextView count = a.findViewById(R.id.cpa_retained_task_content_count);
        TestServer.await(() -> "已完成1/2个".equals(count.getText().toString()));
        assertEquals(2, State.getInt(rec, "status", 0));
        // The balance is held as a string; parsing it into BigDecimal adds 0.25 without
        // floating-point rounding.
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("0.25")),
                new java.math.BigDecimal(State.getStr(user, "balance", "0")));
    }

    /**
     * Opens the page for user task data id 1, seeding a keep record for app 201 first only when
     * status is above 0, and returns once two rows are listed.
     */
    private CpaRetainedTasksActivity openWithKept(int status) throws Exception {
        // the server's record of app 201 for this task: 1 = started, 2 = kept long enough (0: none)
        if (status > 0) StubServer.running().state().list("keepRecords").add(JsonUtil.fromJson(
                "{\"id\":1,\"userId\":1,\"userTaskDataId\":1,\"taskId\":201,\"status\":" + status + "}", JsonObject.class));
        // The taskList extra starts at 0 of 2 done with price 0.5 and an empty list; the rows
        // shown come from the server reload below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaRetainedTasksActivity.class)
                .putExtra("userTaskDataId", 1)
                .putExtra("taskList", "{\"hasFinishTaskCount\":0,\"needFinishTaskCount\":2,\"price\":0.5,\"taskList\":[],"
                        + "\"title\":\"\",\"titleHighLight\":\"\"}");
        CpaRetainedTasksActivity a = Robolectric.buildActivity(CpaRetainedTasksActivity.class, intent).setup().get();
        // Reloading from the server makes the list and count reflect any seeded keep record.
        a.getPresenter().loadReceiveKeepTask(1, 0, 0, 0);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        return a;
    }

    @Test
    public void anAppNotOnThePhoneOpensItsDownloadPage() throws Exception {
        CpaRetainedTasksActivity a = openWithKept(0);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Nothing is installed for the second row's app (keep2), so the tap opens the download
        // page with the served apk url.
        list.getChildAt(1).findViewById(R.id.cpa_retained_task_parent).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(GetDownloadUrlBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/apk/com.example.keep2.apk")); // the served apk
    }

    /** The real link the download page found before (kept under the page's url) is the one downloaded. */
    @Test
    public void aLinkFoundBeforeIsTheOneDownloaded() throws Exception {
        // The key is the served apk url built from the stub server's port, so it matches the url
        // the row hands out; the stored value is the link expected in the download.
        SpUtil.put("http://127.0.0.1:" + StubServer.running().port() + "/apk/com.example.keep2.apk", "http://127.0.0.1/real/keep2.apk");
        CpaRetainedTasksActivity a = openWithKept(0);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.cpa_retained_task_parent).performClick();
        // The service intent is read right after the click without waiting, so on this path the
        // download starts directly instead of through the browser page.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_START", download.getAction());
        assertEquals("http://127.0.0.1/real/keep2.apk", ((FileInfo) download.getSerializableExtra("fileInfo")).getUrl());
    }

    @Test
    public void theDownloadPagesBackLeavesIt() throws Exception {
        // Opens the download page directly; it has loaded no earlier page, so back has no history
        // to return to.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), GetDownloadUrlBrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/apk/com.example.keep2.apk").putExtra("targetPackageName", "com.example.keep2");
        GetDownloadUrlBrowserActivity b = Robolectric.buildActivity(GetDownloadUrlBrowserActivity.class, page).setup().get();
        b.findViewById(R.id.native_browser_back).performClick(); // 返回 with no page to go back to
        assertTrue(b.isFinishing());
    }

    @Test
    public void theRewardButtonWithAppsLeftShowsTheAppUnderWay() throws Exception {
        // App 201 is started but not yet kept, so one app is under way and none are done.
        CpaRetainedTasksActivity a = openWithKept(1);
        a.findViewById(R.id.cpa_retained_task_bottom_reward_btn).performClick();
        // Runs pending fragment transactions so the dialog shown by the click can be found by its
        // tag.
        a.getSupportFragmentManager().executePendingTransactions();
        // no reward handed back (result 10001): the dialog of the started app instead
        assertFalse(a.isFinishing());
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CpaRetainedTasksDialogFragment");
        assertEquals("【留存应用一】试玩中\n请打开应用继续试玩10秒",
                ((TextView) dialog.requireView().findViewById(R.id.dialog_cpa_retained_task_content)).getText().toString());
    }

    @Test
    public void aKeptAppTappedAgainIsNotTakenAgain() throws Exception {
        // With app 201 already kept, the count starts at 1 of 2.
        CpaRetainedTasksActivity a = openWithKept(2);
        assertEquals("已完成1/2个", ((TextView) a.findViewById(R.id.cpa_retained_task_content_count)).getText().toString());
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.cpa_retained_task_parent).performClick();
        // The refusal shows as a toast at the moment of the click.
        assertEquals("您已完成啦，看看其他的吧~", Screens.toast());
        // An await whose condition is already true passes through TestServer's wait step before
        // server state is read, so a second record sent by the tap would show in the size check.
        TestServer.await(() -> true);
        JsonObject rec = StubServer.running().state().list("keepRecords").get(0).getAsJsonObject();
        assertEquals(1, StubServer.running().state().list("keepRecords").size());
        assertEquals(2, State.getInt(rec, "status", 0));
    }
}
