/*
 * Robolectric tests that drive the screenshot task page (CpaTaskActivity) against the stub server.
 * Each test starts from setUp, which logs in user 1 and seeds one under-way userTasks row for task
 * 2. The tests then fill the static intMap and fileMap held on NewScreenShotTaskFragment's
 * companion, click the page's buttons, and wait on TestServer.await for the stub state or the
 * started activities and services to change. These maps are static, so whatever one test puts in
 * them is there for any code that reads them later, including code running in a later test. Two
 * further tests exercise the app-open listener service and the two screenshot adapters directly,
 * without the page.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.NewH5ScreenShotAdapter;
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.H5ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.bean.ScreenShotTaskInfo;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2;
import com.evvorix.xiaozhuo.view.fragment.NewH5ScreenShotTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screenshot a user picked is submitted from the task page; the server puts the task under review.
 * A picked screenshot whose compressed file isn't ready yet is not submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotSubmitTest {
    /**
     * The seeded userTasks row for task 2. The same object is added to the stub state, so tests
     * read its fields afterwards to see what the server wrote into that row.
     */
    private JsonObject record;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        // taskId 2 matches the taskId extra used by the tests that open task 2; state "underway"
        // is the value the submit tests expect to change to "checking".
        record = JsonParser.parseString("{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(record);
    }

    @Test
    public void submittedScreenshotPutsTheTaskUnderReview() throws Exception {
        // The taskId extra selects task 2, the task whose under-way row was seeded in setUp.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        // The submit button appears only once the page has been built, so clicking earlier could
        // find no view.
        TestServer.await(() -> a.findViewById(R.id.task_receive_reward_btn) != null);
        // the picked and compressed screenshot of rule 1, as NewScreenShotAdapter.setImagePath leaves it
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        // Key 1 is the rule id. Putting it in intMap marks rule 1 as picked, and putting the file
        // under the same key in fileMap supplies its compressed image; submission needs both.
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);
        NewScreenShotTaskFragment.Companion.getFileMap().put(1, shot);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
        // below still returns the same start.
        TestServer.await(() -> "checking".equals(record.get("state").getAsString()) && shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitScreenShotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedScreenshotNotYetCompressedIsNotSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_receive_reward_btn) != null);
        // rule 1 picked, its compressed file not there yet
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        // The toast is checked straight after the click, before any waiting, so it is raised on
        // the click path itself.
        assertEquals("图片压缩中，请稍候...", Screens.toast());
        // An always-true wait only lets pending work run, so the two asserts below would see a
        // request made by the click if one had gone out.
        TestServer.await(() -> true);
        assertEquals("underway", record.get("state").getAsString());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void anH5ScreenshotTaskIsSubmittedForReview() throws Exception {
        // Adds task 5 to the stub's task list with no userTasks row, so the "checking" row
        // asserted at the end is not one seeded by setUp.
        StubServer.running().state().list("tasks").add(JsonParser.parseString(
                "{\"id\":5,\"appName\":\"示例网页\",\"iconUrl\":\"\",\"price\":\"0.50\",\"contentType\":1,\"contentSubType\":2,\"stock\":10}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 5);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        // Waits for the title to show the seeded name rather than only for the view to exist, so
        // the assertions run after task 5's own detail is on screen.
        TestServer.await(() -> a.findViewById(R.id.task_title) != null && "示例网页".equals(((TextView) a.findViewById(R.id.task_title)).getText().toString()));
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        // The H5 task is also fed through NewScreenShotTaskFragment's maps, under rule key 1.
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);
        NewScreenShotTaskFragment.Companion.getFileMap().put(1, shot);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitScreenShotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Looks up the row by taskId 5 rather than by id, since no id for it was seeded.
        assertEquals("checking", State.getStr(StubServer.running().state().find("userTasks", t -> State.getInt(t, "taskId", 0) == 5), "state", ""));
    }

    @Test
    public void theInstalledAppOpenedFromThePageTurnsPickingOn() throws Exception {
        // the user installed the app the task serves (the detail's packageMd5 is its digest)
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[] {4, 5, 6});
        // The 16-byte MD5 digest becomes a positive BigInteger and is printed as uppercase hex.
        // "%032X" pads it back to 32 digits when the digest starts with zero bytes. It must equal
        // the digest of the bytes written to the apk above.
        String md5 = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(new byte[] {4, 5, 6})));
        // Stores the digest as task 2's packageMd5 in the stub task list, alongside the installed
        // package below whose sourceDir is that apk.
        StubServer.running().state().byId("tasks", 2).addProperty("packageMd5", md5);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.screenshot";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        // Registers a launcher activity for the package, so a MAIN/LAUNCHER intent limited to it
        // resolves to "<package>.Main".
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pi.packageName;
        ri.activityInfo.name = pi.packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pi.packageName), ri);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        // Keeps the controller so that the page can be paused and resumed after setup.
        ActivityController<CpaTaskActivity> c = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup();
        Activity a = c.get();
        TestServer.await(() -> a.findViewById(R.id.task_receive_reward_btn) != null);
        c.pause().resume(); // back on the page: the install is checked and reported
        // the label turns before the report goes out: the button opens the app once the reply is in
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        TestServer.await(() -> record.has("installed") && ((TextView) a.findViewById(R.id.task_bottom_btn)).getText().toString().startsWith("打开")
                && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Runs whatever the network replies posted to the main looper before the button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activity starts recorded so far, so the next started activity read after the
        // click is the one the click started.
        shadowOf(a).clearNextStartedActivities();

        a.findViewById(R.id.task_bottom_btn).performClick();
        assertEquals(pi.packageName, shadowOf(a).getNextStartedActivity().getPackage());
        // The listener service started by the same click; its intent is reused below to start the
        // service by hand.
        Intent listener = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("startListener", listener.getAction());
        assertEquals(pi.packageName, listener.getStringExtra("packageName"));
        assertEquals(MyDownloadService2.class.getName(), listener.getComponent().getClassName());
        // the app used: the listener service posts app_is_open, and the server's end status turns picking on
        long now = System.currentTimeMillis();
        // Usage stats for the package with last use at "now" and a first timestamp one minute
        // earlier.
        shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pi.packageName).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now).setLastTimeUsed(now).build());
        ((MyApplicationLike) RuntimeEnvironment.getApplication()).actionInitPrivacySDK(); // FileDownloader, which the service binds
        // bindService calls for FileDownloader's separate-process service are answered with the
        // binder of a real instance created here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        // Starts MyDownloadService2 with the captured intent, using flags 0 and start id 1.
        Robolectric.buildService(MyDownloadService2.class, listener).create().startCommand(0, 1);
        // Waiting for single pick mode shows that the app-open report has reached the screenshot
        // adapter.
        TestServer.await(() -> NewScreenShotAdapter.Companion.getPickMode() == NewScreenShotAdapter.Companion.getTYPE_SINGLE());
        assertTrue(record.has("appOpened"));

        // a gallery picture (an absolute path) is compressed into a file named after it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 60×120 PNG written under the app's external "DCIM" dir. Its absolute path is handed to
        // setImagePath as a gallery pick would be.
        File shot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "Shot.png");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(60, 120, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // Clears fileMap so the entry awaited below can only come from the compression that
        // setImagePath starts.
        NewScreenShotTaskFragment.Companion.getFileMap().clear();
        RecyclerView rv = a.findViewById(R.id.task_screen_shot_rv);
        rv.measure(0, 0);
        // Measuring and laying the list out at 1080×1920 creates view holders, without which
        // findViewHolderForAdapterPosition(0) returns null.
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_upload_photo_iv).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
        ((NewScreenShotAdapter) rv.getAdapter()).setImagePath(shot.getAbsolutePath());
        TestServer.await(() -> NewScreenShotTaskFragment.Companion.getFileMap().get(1) != null);
        File compressed = NewScreenShotTaskFragment.Companion.getFileMap().get(1);
        // Base name "Shot" from "Shot.png", plus "_qualityCompress" and a ".jpeg" extension.
        assertEquals("Shot_qualityCompress.jpeg", compressed.getName());
        assertTrue(compressed.exists());
    }

    /** The app-open listener also serves the next task: after one app was seen opened, a second one is seen too. */
    @Test
    public void theListenerSeesTheNextTasksAppOpenedToo() throws Exception {
        ((MyApplicationLike) RuntimeEnvironment.getApplication()).actionInitPrivacySDK(); // FileDownloader, which the service binds
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        // Created without a start intent; onStartCommand is called on this one instance for each
        // package, so state it keeps between starts carries over.
        MyDownloadService2 service = Robolectric.buildService(MyDownloadService2.class).create().get();
        Opened opened = new Opened();
        // Subscribes the counter to the default EventBus.
        EventBus.getDefault().register(opened);
        long now = System.currentTimeMillis();
        for (String pkg : new String[] {"com.example.first", "com.example.second"}) {
            shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now).setLastTimeUsed(now).build());
            // The count is read before each start so the wait requires exactly one new event per
            // package.
            int before = opened.count.get();
            // startTaskTime is in seconds, now/1000 - 60, one minute back, matching the usage
            // window whose timestamps are in milliseconds.
            service.onStartCommand(new Intent("startListener").putExtra("packageName", pkg).putExtra("startTaskTime", now / 1000 - 60), 0, 1);
            // the poll has ended too (appOpened is set right after the post), so none is left running
            TestServer.await(() -> opened.count.get() == before + 1 && (boolean) ReflectionHelpers.getField(service, "appOpened"));
        }
    }

    /** Counts the posted "app_is_open" events. */
    public static class Opened {
        /**
         * Atomic, so the test thread reads increments made on whichever thread EventBus delivers
         * on.
         */
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void on(EventBusEntity e) {
            // Events with any other message are ignored, so only the app-open posts are counted.
            if ("app_is_open".equals(e.getMsg())) {
                count.incrementAndGet();
            }
        }
    }

    @Test
    public void openingAnH5TasksLinkTurnsPickingOn() throws Exception {
        // Same task 5 as the H5 submit test, plus a urlLink that the bottom button opens.
        StubServer.running().state().list("tasks").add(JsonParser.parseString(
                "{\"id\":5,\"appName\":\"示例网页\",\"iconUrl\":\"\",\"price\":\"0.50\",\"contentType\":1,\"contentSubType\":2,\"urlLink\":\"https://example.com/h5\",\"stock\":10}"));
        // Storage permissions are granted before the page is built and before the photo cell is
        // clicked, which starts the ACTION_PICK intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 5);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_title) != null && "示例网页".equals(((TextView) a.findViewById(R.id.task_title)).getText().toString()));

        a.findViewById(R.id.task_bottom_btn).performClick(); // 打开链接
        assertEquals("https://example.com/h5", shadowOf(a).getNextStartedActivity().getDataString());
        // Row lookup by taskId 5 after opening the link; the wait below needs the server to have
        // set appOpened on it.
        JsonObject h5 = StubServer.running().state().find("userTasks", t -> State.getInt(t, "taskId", 0) == 5);
        TestServer.await(() -> h5.has("appOpened"));
        RecyclerView rv = a.findViewById(R.id.task_screen_shot_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Clicks the photo cell again on each pass until a click starts ACTION_PICK. A pass that
        // starts nothing returns false. Any other started intent is consumed by
        // getNextStartedActivity.
        TestServer.await(() -> {
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_upload_photo_iv).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            return pick != null && Intent.ACTION_PICK.equals(pick.getAction());
        });
    }

    /** A recycled row rebound to another rule shows only that rule's extra: no invitation left on a QR row, no QR
     *  button on an order row, and a read-only order's text and lock go with its row; in both screenshot lists. */
    @Test
    public void aReboundRowShowsOnlyItsOwnExtra() throws Exception {
        // Four rules in lenient JSON, which Gson parses: invitation (type 1), QR (type 2), an
        // order with content "123" and an order with empty content (both type 3). The positions
        // 0–3 used below follow this order.
        String rules = "[{extraType:1,extraTitle:'邀请码',extraContent:'A1'},{extraType:2,extraTitle:'保存二维码'},"
                + "{extraType:3,extraTitle:'订单号',extraContent:'123'},{extraType:3,extraTitle:'订单号',extraContent:''}]";
        // A bare Activity serves only as the adapters' context; no task page is involved.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewScreenShotAdapter app = new NewScreenShotAdapter(Arrays.asList(new Gson().fromJson(rules,
                ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean[].class)), a, new NewScreenShotTaskFragment());
        // Read-only on the app adapter and locked on the H5 adapter, so a filled order row can be
        // shown locked.
        app.setReadOnly(true);
        NewH5ScreenShotAdapter h5 = new NewH5ScreenShotAdapter(new ArrayList<>(Arrays.asList(new Gson().fromJson(rules,
                H5ScreenShotTaskInfo.DataBean.ContentDataBean.ScreenshotsRuleBean[].class))), a, new NewH5ScreenShotTaskFragment());
        h5.setLocked(true);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] {app, h5}) {
            // A single view holder is bound to every position in turn, acting as one recycled row.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
            adapter.onBindViewHolder(row, 0);
            // Position 0 then 1: the invitation layout shown for rule 0 must be hidden on the QR
            // row.
            adapter.onBindViewHolder(row, 1);
            assertEquals(View.GONE, row.itemView.findViewById(R.id.item_invitation_code_layout).getVisibility());
            // Position 2, an order row: the QR save button left from position 1 must be gone.
            adapter.onBindViewHolder(row, 2);
            assertEquals(View.GONE, row.itemView.findViewById(R.id.item_image_save_qr_code_btn).getVisibility());
            adapter.onBindViewHolder(row, 3);
            EditText order = row.itemView.findViewById(R.id.item_order_content_et);
            assertEquals("", order.getText().toString());
            // Position 3 has empty content, so neither the text "123" nor the disabled state from
            // position 2's filled read-only order may carry over.
            assertTrue(order.isEnabled());
        }
    }
}
