/*
 * Drives CpaTaskActivity in Robolectric against the stub server that TestServer.use() starts. Each
 * test seeds user-task records into the server's "userTasks" list and opens the page, either
 * straight from an intent or through openFromTheUnderWayList. It then taps views and polls with
 * TestServer.await until the server's JSON objects change. The assertions read those same objects,
 * so the server's writes show up in the test's fields without reloading. installWithLauncher
 * mimics an install made outside the app, which the question-task test needs before the page
 * offers to open the app.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.utils.download.MyDownloadService2;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.fragment.NewUnderwayFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A try-play task opened by its id (as the peck tab does), played long enough, pays its price on the
 * bottom button; played too short, the server's status check refuses it and nothing is asked for or paid.
 * Giving a task up from the page's menu asks for a reason first; the server keeps the task failed with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CpaTaskDetailTest {
    /**
     * The logged-in user's server object, read for "balance" after each payout. It starts at
     * 12.30, the value the refused-play test finds unchanged.
     */
    private JsonObject user;
    /**
     * The record added to the server's list below. The tests watch its "state" change, so they
     * rely on the server keeping and updating this same object rather than a copy.
     */
    private JsonObject record;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
        // started 10 minutes ago: more than the task's 3 minutes of play
        record = JsonParser.parseString("{\"id\":7,\"userId\":1,\"taskId\":1,\"state\":\"underway\",\"startTime\":"
                + (System.currentTimeMillis() - 600_000) + "}").getAsJsonObject();
        // Adding the record before any page is built means the task-1 page finds an under-way
        // record on its first load.
        StubServer.running().state().list("userTasks").add(record);
        // Registers com.example.tryplay as installed in Robolectric's package manager, so any
        // installed check for that package name in these tests succeeds.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tryplay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    @Test
    public void playedTaskPaysItsPrice() throws Exception {
        // Opens the detail page by task id alone, with no record id, as the peck tab does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 1);
        // setup() runs the activity through create, start and resume, which starts the page's
        // loading.
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        // The name is filled only after the server replies, so the poll waits for the loaded task
        // rather than the empty layout.
        TestServer.await(() -> {
            TextView name = a.findViewById(R.id.task_app_name);
            return name != null && "示例试玩".equals(name.getText().toString());
        });
        TextView button = a.findViewById(R.id.task_bottom_btn);
        // Before the tap, the bottom button shows the task's 3-minute play rule rather than a
        // claim text.
        assertEquals("试玩3分钟后领取奖励", button.getText().toString());

        button.performClick();
        // The tap asks the server to check the play time and pay. With 10 minutes elapsed the
        // record turns "passed".
        TestServer.await(() -> "passed".equals(record.get("state").getAsString()));
        // Payout check: 12.30 + 1.50 (task 1's price) = 13.80.
        assertEquals("13.80", user.get("balance").getAsString());
    }

    @Test
    public void tooShortAPlayIsRefusedAndNothingPaid() throws Exception {
        // A start time of now gives about 0 ms of play, below the 3 minutes, so the status check
        // must refuse.
        record.addProperty("startTime", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 1);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        // The button's text starts with "试玩" only once the task has loaded. Checking for null
        // first avoids a cast on a missing view.
        TestServer.await(() -> a.findViewById(R.id.task_bottom_btn) != null
                && ((TextView) a.findViewById(R.id.task_bottom_btn)).getText().toString().startsWith("试玩"));
        a.findViewById(R.id.task_bottom_btn).performClick();
        // The refusal arrives as a toast once the server replies, so the test waits for any toast
        // before comparing its text.
        TestServer.await(() -> Screens.toast() != null);
        assertEquals("试玩时间不足3分钟", Screens.toast());
        // A refused play must leave the record under way and the balance at 12.30.
        assertEquals("underway", record.get("state").getAsString());
        assertEquals("12.30", user.get("balance").getAsString());
    }

    @Test
    public void givingATaskUpAsksForAReasonAndTheServerKeepsIt() throws Exception {
        // A second record, for task 2, so this test does not touch the task-1 record from setUp.
        JsonObject shot = JsonParser.parseString("{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(shot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        CpaTaskActivity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        // The menu icon exists only after the page has loaded, so the test waits for it before
        // tapping.
        TestServer.await(() -> a.findViewById(R.id.icon_more) != null);
        // 右上角菜单 -> 放弃任务
        a.findViewById(R.id.icon_more).performClick();
        // The menu is a popup window, reached through the shadow application's latest popup. Its
        // give-up entry is then tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_window_give_up).performClick();
        // The give-up entry shows the reason dialog through a fragment transaction. Running
        // pending transactions lets findFragmentByTag see it at once.
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment reasons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("failMessage");
        View confirm = reasons.requireView().findViewById(R.id.dialog_give_up_task_left_btn);

        // Confirming with no reason selected only shows a toast. The record stays under way.
        confirm.performClick();
        assertEquals("亲亲，选择一下你的放弃原因。", Screens.toast());
        RadioGroup rg = reasons.requireView().findViewById(R.id.dialog_give_up_rg);
        // Selects the second radio button (index 1), whose reason the server stores as "没时间做了".
        rg.check(rg.getChildAt(1).getId());
        // Clears the confirm button's recorded last click time, so this second tap right after the
        // first is not dropped as a repeated click.
        ClickTimeExtKt.setLastClickTimeOf(confirm, 0L);
        confirm.performClick();
        // Only a confirm with a reason reaches the server, which marks the record failed and keeps
        // the reason text.
        TestServer.await(() -> "failed".equals(shot.get("state").getAsString()));
        assertEquals("没时间做了", shot.get("reason").getAsString());
    }

    /** The only task under way, taken from the under-way tab's list into its detail page. */
    private Activity openFromTheUnderWayList(String task, String userTask) throws Exception {
        // The task must be in the server's "tasks" list for the under-way tab to show it.
        StubServer.running().state().list("tasks").add(JsonParser.parseString(task));
        // Marks setUp's record passed, so the added record is the only one under way and the list
        // waits for exactly one item.
        record.addProperty("state", "passed");
        StubServer.running().state().list("userTasks").add(JsonParser.parseString(userTask));
        // A bare FragmentActivity hosts the tab. commitNow attaches the fragment synchronously, so
        // its views can be found right after.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewUnderwayFragment()).commitNow();
        RecyclerView gold = main.findViewById(R.id.gold_task_rv);
        TestServer.await(() -> gold.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it bind its rows, so child 0 exists to be
        // tapped.
        gold.measure(0, 0);
        gold.layout(0, 0, 1080, 1920);
        gold.getChildAt(0).performClick();
        // The row's tap starts the detail page through the host. The test waits until that start
        // is recorded, then takes its intent to build CpaTaskActivity.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CpaTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aQuestionTaskIsAnsweredAndPaid() throws Exception {
        // Task 3 pays 0.60. Its record id is 20.
        Activity a = openFromTheUnderWayList("{\"id\":3,\"appName\":\"示例问卷\",\"iconUrl\":\"\",\"price\":\"0.60\",\"contentType\":2,\"contentSubType\":1,\"packageName\":\"com.example.q\",\"stock\":10}",
                "{\"id\":20,\"userId\":1,\"taskId\":3,\"state\":\"underway\",\"startTime\":0}");
        assertEquals("示例问卷", ((TextView) a.findViewById(R.id.task_title)).getText().toString());
        // 安装: the download goes to MyDownloadService2, whose progress and finish the page waits for
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        a.findViewById(R.id.task_start_install).performClick();
        // The install tap must start MyDownloadService2 rather than download in the page.
        assertEquals(MyDownloadService2.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // the user installs the app: the page hears the broadcast; the covered answers lead to 打开找答案, which opens the app
        installWithLauncher("com.example.q");
        // Looked up by id, since this record came from a string and no reference to it is held.
        JsonObject q = StubServer.running().state().byId("userTasks", 20);
        // The install layout appears only after the page has handled the PACKAGE_ADDED broadcast
        // sent by installWithLauncher.
        TestServer.await(() -> a.findViewById(R.id.task_install_success_layout).getVisibility() == View.VISIBLE);
        // Tapping the cover over the answers reveals the quick-open entry.
        a.findViewById(R.id.radio_group_cover).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.task_open_quick_enter_layout).getVisibility());
        // The quick-open tap must launch the installed app by package, which works because
        // installWithLauncher registered a launcher activity for it.
        a.findViewById(R.id.task_open_quick_enter_layout).performClick();
        assertEquals("com.example.q", shadowOf(a).getNextStartedActivity().getPackage());
        // The cover leaves once the app has been opened. Only then can the answer pages be tapped.
        TestServer.await(() -> a.findViewById(R.id.radio_group_cover).getVisibility() == View.GONE);
        ViewPager pager = a.findViewById(R.id.new_question_view_pager);
        // A right answer to question 1 moves the pager to item 1. Answering question 2 there
        // completes the task.
        tapOptionA(pager, 1);
        TestServer.await(() -> pager.getCurrentItem() == 1);
        tapOptionA(pager, 2);
        TestServer.await(() -> "passed".equals(q.get("state").getAsString()));
        // 12.30 + 0.60 = 12.90. The newest income entry carries the same 0.60.
        assertEquals("12.90", user.get("balance").getAsString());
        JsonArray income = user.getAsJsonArray("incomeRecords");
        assertEquals("0.60", income.get(income.size() - 1).getAsJsonObject().get("money").getAsString());
    }

    /** The user installs an app outside: it can be launched, and the system broadcasts PACKAGE_ADDED. */
    static void installWithLauncher(String pkg) {
        // The package is installed before the broadcast, so receivers checking the package manager
        // find it.
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        // A launcher match for an intent restricted to the package lets launch-intent lookups for
        // pkg resolve to pkg + ".Main".
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
        // The data URI "package:" + pkg follows the form the system uses for PACKAGE_ADDED, so
        // receivers can read the package name from it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
    }

    /** Taps option A (the stand-in's right answer) of question n on its page. */
    private static void tapOptionA(ViewGroup pager, int n) {
        // ViewPager populates its pages while measuring, so this makes the pages exist as
        // children. Every page whose index text equals n gets its first option tapped. If no page
        // matches, nothing is tapped.
        pager.measure(0, 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (String.valueOf(n).equals(((TextView) page.findViewById(R.id.item_index)).getText().toString())) {
                page.findViewById(R.id.task_answer_option_1).performClick();
            }
        }
    }

    @Test
    public void aDailyTaskStartsToday() throws Exception {
        // The daily task's package is installed before the page opens, so the page takes the
        // already-installed path.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.daily";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Activity a = openFromTheUnderWayList("{\"id\":4,\"appName\":\"示例日常\",\"iconUrl\":\"\",\"price\":\"0.30\",\"contentType\":30,\"contentSubType\":61,\"packageName\":\"com.example.daily\",\"stock\":10}",
                "{\"id\":21,\"userId\":1,\"taskId\":4,\"state\":\"underway\",\"startTime\":0}");
        TextView button = a.findViewById(R.id.task_bottom_btn);
        // The installed daily task's button offers to open the app and start today's part.
        assertEquals("打开示例日常，开始今日任务", button.getText().toString());
        button.performClick();
        // The tap must make the server add "dayStarted" to record 21.
        TestServer.await(() -> StubServer.running().state().byId("userTasks", 21).has("dayStarted"));
    }
}
