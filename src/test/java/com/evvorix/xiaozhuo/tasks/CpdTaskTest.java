package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity;
import com.evvorix.xiaozhuo.bean.responseBean.PeckOneResponseBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity;
import com.evvorix.xiaozhuo.bean.NewUserTaskMainDataBean;
import com.evvorix.xiaozhuo.bean.responseBean.HomeRecDataBean;
import com.evvorix.xiaozhuo.callback.DataCallback;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.utils.ApiRequest;
import com.evvorix.xiaozhuo.view.dialog.cpd.CPDVideoTaskDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdDoTaskDialogFragment;
import com.evvorix.xiaozhuo.view.dialog.cpd.CpdInstallAndOpenTaskDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * Once every app of the CPD list was opened (and tried long enough), the dialog's button pays the reward;
 * an app opened but not yet tried long enough is reported opened and nothing is paid. 摇号's change-card task asks
 * to try a CPD app not tried yet, and gives its card once that app was tried.
 */
@RunWith(RobolectricTestRunner.class)
public class CpdTaskTest {
    private JsonObject user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    /** The user's running CPD run of these apps, with 应用二 (com.example.cpd2) installed. */
    private static JsonObject runWithAppTwoInstalled(String list) {
        JsonObject run = JsonUtil.fromJson("{\"id\":1,\"userId\":1,\"state\":\"running\",\"apps\":" + list + "}", JsonObject.class);
        StubServer.running().state().list("cpdRuns").add(run);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cpd2";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        return run;
    }

    /** The home screen with the dialog of a CPD run of these apps (0.50 元) on it. */
    private CpdInstallAndOpenTaskDialogFragment show(String list) {
        PeckOneResponseBean.DataBean.CpdDataBean data = JsonUtil.fromJson(
                "{\"list\":" + list + ",\"price\":\"0.50\",\"timeOutLimit\":600000}",
                PeckOneResponseBean.DataBean.CpdDataBean.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CpdInstallAndOpenTaskDialogFragment dialog = CpdInstallAndOpenTaskDialogFragment.Companion.newInstance(data);
        dialog.show(main.getSupportFragmentManager(), "cpd");
        main.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void openedAppsGetTheReward() throws Exception {
        String list = "[{\"packageName\":\"com.example.cpd1\",\"itemName\":\"应用一\",\"status\":4},"
                + "{\"packageName\":\"com.example.cpd2\",\"itemName\":\"应用二\",\"status\":4}]";
        // the server side of the run: both apps already reported as opened
        StubServer.running().state().list("cpdRuns").add(JsonUtil.fromJson(
                "{\"id\":1,\"userId\":1,\"state\":\"running\",\"apps\":" + list + "}", JsonObject.class));
        CpdInstallAndOpenTaskDialogFragment dialog = show(list);
        String before = State.getStr(user, "balance", "0");

        dialog.requireView().findViewById(R.id.dialog_tv_btn).performClick();
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NewCpaTaskRewardActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("0.50")),
                new java.math.BigDecimal(State.getStr(user, "balance", "0")));
    }

    @Test
    public void anAppOpenedTooShortlyIsNotPaid() throws Exception {
        String list = "[{\"packageName\":\"com.example.cpd1\",\"itemName\":\"应用一\",\"status\":4,\"needOpenTime\":30},"
                + "{\"packageName\":\"com.example.cpd2\",\"itemName\":\"应用二\",\"status\":3,\"needOpenTime\":30}]";
        JsonObject run = runWithAppTwoInstalled(list);
        CpdInstallAndOpenTaskDialogFragment dialog = show(list);
        String before = State.getStr(user, "balance", "0");

        // 应用二 is opened (reported to the server) but its 30 s of play have not passed: no reward asked
        TextView btn = dialog.requireView().findViewById(R.id.dialog_tv_btn);
        btn.performClick();
        JsonObject app2 = run.getAsJsonArray("apps").get(1).getAsJsonObject();
        TestServer.await(() -> State.getInt(app2, "status", 0) == 4);
        TestServer.await(() -> true);
        assertEquals("点击去试玩【应用二】", btn.getText().toString());
        assertEquals(before, State.getStr(user, "balance", "0"));
        assertEquals("running", State.getStr(run, "state", ""));
    }

    /** A run whose apps are all downloaded (status 2), continued as the install step does (shown at once, started by itself): it goes on to installing, not downloading again. */
    @Test
    public void aRunWithEveryAppDownloadedGoesOnToInstalling() throws Exception {
        PeckOneResponseBean.DataBean.CpdDataBean data = JsonUtil.fromJson("{\"list\":[{\"packageName\":\"com.example.cpd1\","
                + "\"itemName\":\"应用一\",\"status\":2}],\"price\":\"0.50\",\"timeOutLimit\":600000}", PeckOneResponseBean.DataBean.CpdDataBean.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showDialogFragment(CpdDoTaskDialogFragment.Companion.newInstance(true, data, true));
        TestServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("CpdInstallAndOpenTaskDialogFragment") != null);
    }

    /** The last app opened, and the dialog closed before the replies: the reward is still asked and paid, and its reply is no error. */
    @Test
    public void theLastAppOpenedIsPaidAfterTheDialogClosed() throws Exception {
        String list = "[{\"packageName\":\"com.example.cpd1\",\"itemName\":\"应用一\",\"status\":4},"
                + "{\"packageName\":\"com.example.cpd2\",\"itemName\":\"应用二\",\"status\":3}]";
        JsonObject run = runWithAppTwoInstalled(list);
        CpdInstallAndOpenTaskDialogFragment dialog = show(list);

        dialog.requireView().findViewById(R.id.dialog_tv_btn).performClick();
        dialog.dismissAllowingStateLoss();
        main.getSupportFragmentManager().executePendingTransactions();
        TestServer.await(() -> "done".equals(State.getStr(run, "state", "")));
        long settled = System.currentTimeMillis() + 500; // the reward's reply reaches the closed dialog
        TestServer.await(() -> System.currentTimeMillis() > settled);
        assertEquals(0, StubServer.running().state().list("errorLogs").size());
    }

    /** The peck tab's CPD app (api/cpd/list): its dialog opens, and an installed app tapped is reported opened. */
    @Test
    public void aCpdAppsDialogReportsTheAppOpened() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.cpd1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        NewUserTaskMainDataBean.Data.AppBean app = new NewUserTaskMainDataBean.Data.AppBean();
        app.setPackageName("com.example.cpd1");
        app.setItemName("快试应用一");
        CPDVideoTaskDialogFragment dialog = CPDVideoTaskDialogFragment.Factory.newInstance(app, 0, 0);
        dialog.show(main.getSupportFragmentManager(), "cpdVideo");
        main.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.dialog_app_center_btn).performClick();
        TestServer.await(() -> StubServer.running().state().find("cpdRuns", o -> true) != null);
        JsonObject run = StubServer.running().state().find("cpdRuns", o -> true);
        assertEquals(4, State.getInt(run.getAsJsonArray("apps").get(0).getAsJsonObject(), "status", 0));
    }

    /** The peck tab's 下载 tab (api/home/recList type 4): a CPD app's row carries its status in the user's run to its dialog; a paid one (6) is left out. */
    @Test
    public void theDownloadTabsRowHasTheAppsRunStatus() throws Exception {
        StubServer.running().state().list("cpdRuns").add(JsonUtil.fromJson("{\"id\":1,\"userId\":1,\"state\":\"running\",\"apps\":"
                + "[{\"packageName\":\"com.example.cpd1\",\"status\":6},{\"packageName\":\"com.example.cpd2\",\"status\":4}]}", JsonObject.class));
        HomeRecDataBean[] rec = new HomeRecDataBean[1];
        ApiRequest.postForObject(ApiUrls.homeRecList, "{\"recommendType\":4}", new DataCallback() {
            @Override
            public void onDataLoaded(Object d) {
                rec[0] = (HomeRecDataBean) d;
            }

            @Override
            public void getDataFail(String msg, int code) {
            }
        }, HomeRecDataBean.class);
        TestServer.await(() -> rec[0] != null);
        assertEquals(4, rec[0].getData().stream().filter(r -> "com.example.cpd2".equals(r.getPackageName())).findFirst().get().getStatus());
        assertEquals(0, rec[0].getData().stream().filter(r -> "com.example.cpd1".equals(r.getPackageName())).count());
    }

    /** The change-card tasks of 摇号 (换位置), shown; the first row of the daily list tapped. */
    private Dialog tapChangeCardTask(NumbActiveActivity numb) throws Exception {
        numb.findViewById(R.id.activity_numb_active_change_iv).performClick();
        TestServer.await(() -> !Screens.dialogs(numb).isEmpty());
        Dialog d = Screens.dialogs(numb).get(Screens.dialogs(numb).size() - 1);
        RecyclerView daily = d.findViewById(R.id.dialog_change_card_daily_task_rv);
        View[] row = new View[1];
        TestServer.await(() -> {
            daily.measure(0, 0);
            daily.layout(0, 0, 1080, 400);
            for (int i = 0; i < daily.getChildCount(); i++) {
                if (daily.getChildAt(i).findViewById(R.id.item_action_btn) != null) row[0] = daily.getChildAt(i).findViewById(R.id.item_action_btn);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return d;
    }

    private static Dialog cpdDialog(NumbActiveActivity numb) {
        for (Dialog d : Screens.dialogs(numb)) if (d.findViewById(R.id.dialog_app_name_tv) != null) return d;
        return null;
    }

    @Test
    public void theChangeCardTaskGivesItsCardOnceItsAppWasTried() throws Exception {
        ValueAnimator.setDurationScale(Float.MIN_VALUE); // 摇号's endless animations end on their first frame
        SpUtil.put("isFirstEnterNumbActive", false);
        user.addProperty("numbSignDate", LocalDate.now().toString());
        user.addProperty("numbPaidPeriod", "12");
        JsonObject run = JsonUtil.fromJson("{\"id\":1,\"userId\":1,\"state\":\"running\",\"apps\":"
                + "[{\"packageName\":\"com.example.cpd1\",\"status\":6}]}", JsonObject.class);
        StubServer.running().state().list("cpdRuns").add(run);
        NumbActiveActivity numb = Robolectric.buildActivity(NumbActiveActivity.class).setup().get();
        TestServer.await(() -> ((TextView) numb.findViewById(R.id.activity_numb_active_shake_numb_tv)).length() > 0);

        // 快试应用一 was tried before: the task asks for 快试应用二, downloaded from the address the server serves
        tapChangeCardTask(numb);
        TestServer.await(() -> cpdDialog(numb) != null);
        Dialog cpd = cpdDialog(numb);
        assertEquals("快试应用二", ((TextView) cpd.findViewById(R.id.dialog_app_name_tv)).getText().toString());
        assertEquals("体验30秒应用即可获得奖励", ((TextView) cpd.findViewById(R.id.dialog_app_content_tv)).getText().toString());
        cpd.findViewById(R.id.dialog_app_center_btn).performClick();
        TestServer.await(() -> run.getAsJsonArray("apps").size() == 2);
        assertEquals(0, State.getInt(user, "numbChangeCards", 0));

        // tried (upType 5): the task's row now claims the card
        run.getAsJsonArray("apps").get(1).getAsJsonObject().addProperty("status", 5);
        numb.finish();
        NumbActiveActivity again = Robolectric.buildActivity(NumbActiveActivity.class).setup().get();
        TestServer.await(() -> ((TextView) again.findViewById(R.id.activity_numb_active_shake_numb_tv)).length() > 0);
        tapChangeCardTask(again);
        TestServer.await(() -> State.getInt(user, "numbChangeCards", 0) == 1);
    }
}
