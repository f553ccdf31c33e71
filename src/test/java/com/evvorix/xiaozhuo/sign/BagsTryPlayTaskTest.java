/*
 * Exercises the lucky-bag try-play list against StubServer, with Robolectric's shadow package
 * manager deciding whether a bag's app is on the phone. The first test seeds a server record at
 * status 3 and registers a launchable activity for the app; a row tap should then move the record
 * to status 4 and show the finish dialog. The second test installs the package with no record, and
 * expects the tap to be refused with a toast. Both tests measure and lay out the RecyclerView
 * themselves after the adapter fills, so that rows are bound and findViewHolderForAdapterPosition
 * can return them.
 */
package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity;
import com.evvorix.xiaozhuo.view.dialog.newSign.BagsTryPlayFinishDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An installed try-play app (status 3) is opened from the lucky-bag list; the server records the
 * last step (4) and the finish dialog shows the server's pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class BagsTryPlayTaskTest {

    @Test
    public void openingAnInstalledAppFinishesItsStep() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        JsonObject st = new JsonObject();
        st.addProperty("userId", 1);
        st.addProperty("pid", "bag-1");
        st.addProperty("status", 3);
        // st is added by reference, so the status assertion further down reads whatever the server
        // writes into this same object.
        server.state().list("bagsTryPlay").add(st);
        // the app of bag-1 is installed and can be launched
        ComponentName main = new ComponentName("com.example.bagplay1", "com.example.bagplay1.Main");
        // An activity together with a MAIN/LAUNCHER intent filter is what lets the package manager
        // resolve a launch intent for com.example.bagplay1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);

        AppCompatActivity a = Robolectric.buildActivity(BagsTryPlayTaskActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_bags_try_play_task_recommend_rv);
        // Waits for the two rows this server returns before the list is laid out.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        // Raw ints passed as MeasureSpecs have mode bits 0, which is UNSPECIFIED with sizes 480
        // and 854. This is why each row measures to its own content.
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        assertEquals(2, rv.getChildCount()); // each app's row wraps its content
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        // Before the tap, the first row's progress label still shows its start text.
        assertEquals("立即试玩", ((TextView) row.itemView.findViewById(R.id.item_progress_bar_tv)).getText().toString());
        row.itemView.performClick();

        TestServer.await(() -> a.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BagsTryPlayFinishDialogFragment && f.getView() != null));
        // The server moved the seeded record from status 3 to 4, the last step.
        assertEquals(4, st.get("status").getAsInt());
        // the finished app unlocks a bag on the sign tab
        JsonObject bag = server.state().list("luckyBags").get(0).getAsJsonObject();
        // The first luckyBags entry is the bag this app unlocks, worth 4.40 and not yet opened.
        assertEquals("4.40", bag.get("money").getAsString());
        assertFalse(bag.get("opened").getAsBoolean());
        Fragment dialog = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BagsTryPlayFinishDialogFragment).findFirst().get();
        // The finish dialog's title text comes from the server's pop-up.
        assertEquals("* 试玩完成 *", ((TextView) dialog.requireView().findViewById(R.id.dialog_title_tv)).getText().toString());
    }

    /** An app already on the phone can't start its try-play: the user is asked to uninstall it, nothing is recorded. */
    @Test
    public void anInstalledAppMustBeUninstalledFirst() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        // The package is installed without any bagsTryPlay record, so the app is on the phone
        // before its task has started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(newPackage("com.example.bagplay1"));
        AppCompatActivity a = Robolectric.buildActivity(BagsTryPlayTaskActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_bags_try_play_task_recommend_rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The refusal appears only as a toast, so the test polls Screens.toast() for its text.
        TestServer.await(() -> "请先卸载该应用再开始任务哦~".equals(Screens.toast()));
        // The empty list shows the server recorded no try-play for the refused tap.
        assertTrue(server.state().list("bagsTryPlay").isEmpty());
    }

    /**
     * Sets the package name on both the PackageInfo and its ApplicationInfo, so lookups by package
     * and by application agree.
     */
    private static android.content.pm.PackageInfo newPackage(String name) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = name;
        return p;
    }
}
