/*
 * Robolectric tests cover the combined-task screen, opened with mainTaskId 1 and secondTaskId 2
 * once its task data has loaded. The tests call the screen's presenter directly. reportStart must
 * come first, because the later reportStep, receiveReward and give-up calls use the user task ids
 * it produces. Results are checked in the stub server's "userTasks" records, the user's balance
 * and toasts, while the give-up flow goes through the menu popup and a reason dialog.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.uploadBean.ReqCombinedReportBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.presenter.CombinedTaskPresenter;
import com.evvorix.xiaozhuo.view.activity.combined.CombinedTasksActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A combined task shows its two apps and their play time; once both were opened and played that time the reward
 * pays both prices, not before. Giving it
 * up asks for a reason, then the server has both apps given up with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinedTasksTest {
    /**
     * The user object is read again after server calls, and it shows their balance changes.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private CombinedTasksActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CombinedTasksActivity.class)
                .putExtra("mainTaskId", 1).putExtra("secondTaskId", 2);
        CombinedTasksActivity a = Robolectric.buildActivity(CombinedTasksActivity.class, intent).setup().get();
        // Waits until the server's task data has reached the activity.
        TestServer.await(() -> a.getTaskData() != null);
        return a;
    }

    @Test
    public void showsBothAppsAndPaysBothPrices() throws Exception {
        CombinedTasksActivity a = open();
        assertEquals("示例试玩", ((TextView) a.findViewById(R.id.combined_left_task_name)).getText().toString());
        assertEquals("示例截图", ((TextView) a.findViewById(R.id.combined_right_task_name)).getText().toString());
        assertEquals("试玩时间>3分钟", ((TextView) a.findViewById(R.id.tv_request_try_play_time)).getText().toString());
        assertEquals("10", a.getTaskData().getSecondAdvertInfo().getAdvertInfo().getPackageSize()); // MB: the download's length

        CombinedTaskPresenter p = a.getPresenter();
        p.reportStart(new ReqCombinedReportBean(1, 2, 0, 0));
        // A non-zero main user task id shows that reportStart has answered.
        TestServer.await(() -> a.getMainUserTaskId() != 0);
        p.reportStep(a.getMainUserTaskId(), 3, 0);
        p.reportStep(a.getSecondUserTaskId(), 3, 1);
        // Captures the balance before any reward attempt, to compare after both the refused claim
        // and the paid claim.
        String before = State.getStr(user, "balance", "0");
        JsonObject second = StubServer.running().state().byId("userTasks", a.getSecondUserTaskId());
        // Waits for the second app's step report to land before claiming.
        TestServer.await(() -> State.getInt(second, "subStatus", 0) == 3);
        // opened just now: the 3 minutes of play are still to come
        p.receiveReward(a.getMainUserTaskId(), a.getSecondUserTaskId());
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("示例试玩试玩时间不足3分钟", ShadowToast.getTextOfLatestToast());
        // The refused claim leaves the balance unchanged.
        assertEquals(before, State.getStr(user, "balance", "0"));
        JsonObject main = StubServer.running().state().byId("userTasks", a.getMainUserTaskId());
        for (JsonObject ut : new JsonObject[]{main, second}) {
            // Moving openTime back 180 s, which is 3 minutes, makes both apps appear to have been
            // played long enough.
            ut.addProperty("openTime", State.getInt(ut, "openTime", 0) - 180); // both played their time
        }
        p.receiveReward(a.getMainUserTaskId(), a.getSecondUserTaskId());
        TestServer.await(() -> !before.equals(State.getStr(user, "balance", "0")));
        // BigDecimal.equals also compares scale, so the sum of before and 2.30 is set to 2 places
        // to match the server's string.
        assertEquals(new BigDecimal(before).add(new BigDecimal("2.30")).setScale(2),
                new BigDecimal(State.getStr(user, "balance", "0")));
        // A paid claim marks the second app's task "passed".
        assertEquals("passed", State.getStr(second, "state", ""));
    }

    @Test
    public void theFirstGuidesLeadToTheInstallGuide() throws Exception {
        CombinedTasksActivity a = open();
        a.getPresenter().reportStart(new ReqCombinedReportBean(1, 2, 0, 0));
        View decor = a.getWindow().getDecorView();
        // The guides are attached to the window's decor view, so the test searches there instead
        // of the content view.
        TestServer.await(() -> decor.findViewById(R.id.rl_guide_layout1) != null);
        // Guide 1 is tapped before guide 2, and that order leads on to the install guide.
        decor.findViewById(R.id.rl_guide_layout1).performClick();
        decor.findViewById(R.id.rl_guide_layout2).performClick();
        // the install guide is placed by the page's install section (ll_bottom_layout); its tap starts the download
        TestServer.await(() -> a.findViewById(R.id.tag_view) != null);
        assertTrue(a.getGuideShowing());
    }

    @Test
    public void rewardBeforeOpeningBothAppsIsRefused() throws Exception {
        CombinedTasksActivity a = open();
        a.getPresenter().reportStart(new ReqCombinedReportBean(1, 2, 0, 0));
        TestServer.await(() -> a.getMainUserTaskId() != 0);
        // Claims without reporting any step, so neither app has been opened yet.
        a.getPresenter().receiveReward(a.getMainUserTaskId(), a.getSecondUserTaskId());
        JsonObject main = StubServer.running().state().byId("userTasks", a.getMainUserTaskId());
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先体验两个应用", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the main task "underway".
        assertEquals("underway", State.getStr(main, "state", ""));
    }

    @Test
    public void givingUpAsksForAReasonThenGivesBothAppsUp() throws Exception {
        CombinedTasksActivity a = open();
        a.getPresenter().reportStart(new ReqCombinedReportBean(1, 2, 0, 0));
        TestServer.await(() -> a.getMainUserTaskId() != 0);
        // 菜单 -> 放弃
        a.getPopupWindow().getContentView().findViewById(R.id.rl_pai_song_popup).performClick();
        // Runs the pending transaction so the reason dialog can be found by its tag.
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment reasons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CombinedGiveUpDialogFragment");
        View confirm = reasons.requireView().findViewById(R.id.dialog_give_up_task_left_btn);

        // A tap with no reason selected only shows a toast.
        confirm.performClick();
        assertEquals("亲亲，选择一下你的放弃原因。", Screens.toast());
        RadioGroup rg = reasons.requireView().findViewById(R.id.dialog_give_up_rg);
        rg.check(rg.getChildAt(0).getId());
        // Resets the button's stored last-click time to 0, so the second tap is not dropped as
        // coming too soon after the first.
        ClickTimeExtKt.setLastClickTimeOf(confirm, 0L);
        confirm.performClick();
        JsonObject main = StubServer.running().state().byId("userTasks", a.getMainUserTaskId());
        JsonObject second = StubServer.running().state().byId("userTasks", a.getSecondUserTaskId());
        // Giving up marks the second app "failed" as well.
        TestServer.await(() -> "failed".equals(State.getStr(second, "state", "")));
        assertEquals("failed", State.getStr(main, "state", ""));
        // The first radio option's text is stored on the main task as its reason.
        assertEquals("任务太难，不会做", State.getStr(main, "reason", ""));
    }
}
