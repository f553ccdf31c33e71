package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J10: a try-play task opened by its id (as the peck tab does), played long enough, pays its price on the
 * bottom button; played too short, the server's status check refuses it and nothing is asked for or paid.
 * Giving a task up from the page's menu asks for a reason first; the server keeps the task failed with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CpaTaskDetailTest {
    private JsonObject user;
    private JsonObject record;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
        // started 10 minutes ago: more than the task's 3 minutes of play
        record = JsonParser.parseString("{\"id\":7,\"userId\":1,\"taskId\":1,\"state\":\"underway\",\"startTime\":"
                + (System.currentTimeMillis() - 600_000) + "}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(record);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tryplay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    }

    @Test
    public void playedTaskPaysItsPrice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 1);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> {
            TextView name = a.findViewById(R.id.task_app_name);
            return name != null && "示例试玩".equals(name.getText().toString());
        });
        TextView button = a.findViewById(R.id.task_bottom_btn);
        assertEquals("试玩3分钟后领取奖励", button.getText().toString());

        button.performClick();
        TestServer.await(() -> "passed".equals(record.get("state").getAsString()));
        assertEquals("13.80", user.get("balance").getAsString());
    }

    @Test
    public void tooShortAPlayIsRefusedAndNothingPaid() throws Exception {
        record.addProperty("startTime", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 1);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_bottom_btn) != null
                && ((TextView) a.findViewById(R.id.task_bottom_btn)).getText().toString().startsWith("试玩"));
        a.findViewById(R.id.task_bottom_btn).performClick();
        TestServer.await(() -> Screens.toast() != null);
        assertEquals("试玩时间不足3分钟", Screens.toast());
        assertEquals("underway", record.get("state").getAsString());
        assertEquals("12.30", user.get("balance").getAsString());
    }

    @Test
    public void givingATaskUpAsksForAReasonAndTheServerKeepsIt() throws Exception {
        JsonObject shot = JsonParser.parseString("{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(shot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        CpaTaskActivity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.icon_more) != null);
        // 右上角菜单 -> 放弃任务
        a.findViewById(R.id.icon_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_window_give_up).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment reasons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("failMessage");
        View confirm = reasons.requireView().findViewById(R.id.dialog_give_up_task_left_btn);

        confirm.performClick();
        assertEquals("亲亲，选择一下你的放弃原因。", Screens.toast());
        RadioGroup rg = reasons.requireView().findViewById(R.id.dialog_give_up_rg);
        rg.check(rg.getChildAt(1).getId());
        ClickTimeExtKt.setLastClickTimeOf(confirm, 0L);
        confirm.performClick();
        TestServer.await(() -> "failed".equals(shot.get("state").getAsString()));
        assertEquals("没时间做了", shot.get("reason").getAsString());
    }
}
