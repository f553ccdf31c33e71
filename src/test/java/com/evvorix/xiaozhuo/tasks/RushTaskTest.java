/*
 * Robolectric tests of the rush page, run against the stub server with user 1 logged in. Each test
 * sets the user's rushStatus map (package name to status), the rushExtendPaid flag or the server's
 * rushApps list, then opens RushTaskActivity and waits until the list or the claim text has
 * loaded. The status numbers used are 2 downloaded, 4 opened, 5 tried but not paid and 6 paid. The
 * last test walks the full chain: a tap, MyDownloadService2 running on FileDownloader, an install
 * faked through the shadow package manager, a resume, and the open-task dialog.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2;
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity;
import com.evvorix.xiaozhuo.view.dialog.newUserPacket.NewUserPacketOpenTaskDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The rush page lists the apps to try, with the reward per app; a new app is downloaded from its downloadUrl
 * (MyDownloadService2, whose events the page waits for), installed and opened; once both apps were paid the extra reward is
 * taken from the claim row, and a claim row already taken only says so, asking nothing of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RushTaskTest {
    /**
     * The logged-in user's server record; tests change it in place to set up the page and read the
     * balance from it after server calls.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    @Test
    public void listsTheAppsAndTheirReward() throws Exception {
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        RecyclerView list = rush.findViewById(R.id.rush_task_list_rv);
        // The adapter is checked for null before counting because the condition is polled from the
        // moment the page opens.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("0.50元", ((TextView) rush.findViewById(R.id.rush_task_single_reward)).getText().toString());
    }

    @Test
    public void aDownloadedAppShowsTheInstallButton() throws Exception {
        // Marks com.example.rush1 as downloaded (status 2) before the page opens, so row 0 should
        // offer installing.
        user.add("rushStatus", JsonParser.parseString("{\"com.example.rush1\":{\"status\":2}}"));
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        RecyclerView list = rush.findViewById(R.id.rush_task_list_rv);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition needs the layout above; position 0 is rush1, the only
        // downloaded app.
        View button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rush_task_bt);
        assertEquals("安装", ((TextView) button.findViewById(R.id.btn_text)).getText().toString());
        assertEquals(View.GONE, button.findViewById(R.id.progress_bar_layout).getVisibility()); // the label, not the download bar
    }

    /** A paid row (已领) reloaded as an app tried but not yet paid (status 5) shows that app's button, not the old row's. */
    @Test
    public void aPaidRowReloadedAsTriedShowsItsButton() throws Exception {
        // Starts with both apps paid, so each row first shows its paid state.
        user.add("rushStatus", JsonParser.parseString("{\"com.example.rush1\":{\"status\":6},\"com.example.rush2\":{\"status\":6}}"));
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        RecyclerView list = rush.findViewById(R.id.rush_task_list_rv);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Changes the server state behind the open page to status 5 for both apps, then reloads,
        // so the same rows must switch from paid to tried.
        user.add("rushStatus", JsonParser.parseString("{\"com.example.rush1\":{\"status\":5},\"com.example.rush2\":{\"status\":5}}"));
        rush.refreshDetail();
        TestServer.await(() -> rush.findViewById(R.id.pb_group).getVisibility() == View.VISIBLE); // reloaded: nothing paid now
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The paid row's group is hidden again and the button is back with the try label.
        assertEquals(View.GONE, row.findViewById(R.id.item_group).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_rush_task_bt).getVisibility());
        assertEquals("立即试玩", ((TextView) row.findViewById(R.id.btn_text)).getText().toString());
    }

    /** A reload that brings apps again after an empty list shows the grid again. */
    @Test
    public void appsBackAfterAnEmptyListAreShown() throws Exception {
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        RecyclerView list = rush.findViewById(R.id.rush_task_list_rv);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Empties rushApps in place from index 0, keeping a deep copy so the same apps can be put
        // back later.
        JsonArray apps = StubServer.running().state().list("rushApps");
        JsonArray saved = apps.deepCopy();
        while (apps.size() > 0) {
            apps.remove(0);
        }
        rush.refreshDetail();
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, rush.findViewById(R.id.rush_task_empty_group).getVisibility());
        // Restores the two apps to the same server list and reloads.
        apps.addAll(saved);
        rush.refreshDetail();
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // The grid must be visible again and not left hidden by the empty state.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Opens the page with both apps paid and returns once the claim text is filled, which means
     * the extra reward row has loaded.
     */
    private RushTaskActivity openWithBothAppsPaid() throws Exception {
        user.add("rushStatus", JsonParser.parseString(
                "{\"com.example.rush1\":{\"status\":6},\"com.example.rush2\":{\"status\":6}}"));
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        TextView claim = rush.findViewById(R.id.rush_task_receive_tv);
        TestServer.await(() -> claim.getText().length() > 0);
        return rush;
    }

    @Test
    public void bothAppsPaidTheExtraRewardIsTaken() throws Exception {
        RushTaskActivity rush = openWithBothAppsPaid();
        assertEquals("领取1.0元奖励", ((TextView) rush.findViewById(R.id.rush_task_receive_tv)).getText().toString());
        // The tap asks the server for the extra reward; the wait reads the user's rushExtendPaid
        // flag. The balance ends at 13.30, which is 1.0 above the 12.30 left when the reward was
        // already taken.
        rush.findViewById(R.id.rush_task_receive_layout).performClick();
        TestServer.await(() -> State.getInt(user, "rushExtendPaid", 0) == 1);
        assertEquals("13.30", State.getStr(user, "balance", ""));
    }

    @Test
    public void theExtraRewardTakenIsNotAskedAgain() throws Exception {
        // Set before the page opens, so the claim row loads as already taken.
        user.addProperty("rushExtendPaid", 1);
        RushTaskActivity rush = openWithBothAppsPaid();
        assertEquals("1.0元奖励已领取", ((TextView) rush.findViewById(R.id.rush_task_receive_tv)).getText().toString());
        rush.findViewById(R.id.rush_task_receive_layout).performClick();
        assertEquals("奖励已经领取过了！", Screens.toast());
        TestServer.await(() -> true);
        // No reward was added: the balance stays at 12.30.
        assertEquals("12.30", State.getStr(user, "balance", ""));
    }

    @Test
    public void aNewAppDownloadsInstallsAndOpens() throws Exception {
        ((MyApplicationLike) RuntimeEnvironment.getApplication()).actionInitPrivacySDK(); // consent given: FileDownloader set up
        // The controller is kept so the page can be paused and resumed after the install.
        ActivityController<RushTaskActivity> c = Robolectric.buildActivity(RushTaskActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rush_task_list_rv);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Taps row 1, com.example.rush2, which is not installed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 200 ms of main looper time lets the click's work start the download service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyDownloadService2.class.getName(), download.getComponent().getClassName());
        // FileDownloader's own service, bound in this process
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        // Robolectric only records started services, so the download service is created by hand
        // with the captured intent and start id 1.
        Robolectric.buildService(MyDownloadService2.class, download).create().startCommand(0, 1);
        // downloaded: the page reports it (status 2) and opens the installer
        JsonObject status = user.getAsJsonObject("rushStatus");
        // Makes up to 200 tries, each advancing the main looper 50 ms and sleeping 10 ms of real
        // time for FileDownloader's threads, until the page has reported rush2 to the server.
        for (int i = 0; i < 200 && !status.has("com.example.rush2"); i++) { // FileDownloader's messages come on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(2, State.getInt(status.getAsJsonObject("com.example.rush2"), "status", 0));
        // Fakes the install: a package with a MAIN/LAUNCHER activity, so the app can be found and
        // launched.
        PackageInfo app = new PackageInfo(); // installed, with its launcher
        app.packageName = "com.example.rush2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        ComponentName main = new ComponentName("com.example.rush2", "com.example.rush2.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        // A pause and resume, then 400 ms of looper time, lets the page pick up the install and
        // show its open dialog.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 去试玩 opens it (status 4: from now on its 30 s count)
        TestServer.await(() -> c.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewUserPacketOpenTaskDialogFragment));
        // Clicks the dialog's action button; the server's record for rush2 should then reach
        // status 4.
        c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewUserPacketOpenTaskDialogFragment)
                .findFirst().get().requireView().findViewById(R.id.dialog_action_button).performClick();
        TestServer.await(() -> State.getInt(status.getAsJsonObject("com.example.rush2"), "status", 0) == 4);
    }
}
