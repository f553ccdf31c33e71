/*
 * Tests the comeback page for lapsed users and the returning-user task dialog, logged in as user 1
 * with a comeback code set on the server record. open waits for the check button's text, which
 * marks that the page's data has loaded. The right code pays and records a claim, and a wrong one
 * shows the failure text and records nothing. The last test builds the task dialog from inline
 * JSON, taps its video task and waits for the progress the server counts.
 */
package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.HomeDialogDataBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ActiveLeakActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.dialog.active.ThrowBackUserDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/** Lost-user comeback - the code from the mini program is checked by the server and pays the reward. */
@RunWith(RobolectricTestRunner.class)
public class ActiveLeakTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // 跑马灯是无限动画, idle() never returns: 时长缩到 0, 一帧就结束 (utilcode turns a scale of 0 back to 1 on each new activity)
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        TestServer.use();
        user = TestServer.loginAs(1);
        // The right-code test types this value; any other input is treated as wrong.
        user.addProperty("leakCode", "LK2046");
    }

    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(ActiveLeakActivity.class).setup().get();
        // A non-empty button text is the sign that the page data has arrived.
        TestServer.await(() -> ((TextView) a.findViewById(R.id.leak_code_check_btn)).length() > 0);
        return a;
    }

    @Test
    public void rightCodePaysTheComebackReward() throws Exception {
        Activity a = open();
        assertEquals("验证领1.00元", ((TextView) a.findViewById(R.id.leak_code_check_btn)).getText().toString());
        ((EditText) a.findViewById(R.id.leak_et_code)).setText("LK2046");
        a.findViewById(R.id.leak_code_check_btn).performClick();
        TestServer.await(() -> Screens.texts(a).contains("恭喜获得1.00元，已存入余额"));
        // 领取后重新加载: 等它到, or its marquee starts in the next test
        TestServer.await(() -> Screens.texts(a).contains("已领取1.00元回归奖励"));
        // Paying adds exactly one record and marks the user paid.
        assertEquals(1, StubServer.running().state().list("leakRecords").size());
        assertTrue(user.get("leakPaid").getAsBoolean());
    }

    @Test
    public void wrongCodeShowsTheCheckFailDialog() throws Exception {
        Activity a = open();
        ((EditText) a.findViewById(R.id.leak_et_code)).setText("LK0000");
        a.findViewById(R.id.leak_code_check_btn).performClick();
        TestServer.await(() -> Screens.texts(a).contains("识别码不正确，请重新获取"));
        // The wrong code leaves the records list empty.
        assertEquals(0, StubServer.running().state().list("leakRecords").size());
    }

    /** The header icons show; the rows stack, the first one with its WeChat button below its text. */
    @Test
    public void headerIconsAndRequestRowsShow() throws Exception {
        Activity a = open();
        assertNotNull(((ImageView) a.findViewById(R.id.iv_leak_rule)).getDrawable());
        RecyclerView rv = a.findViewById(R.id.rv_request);
        // Exact width and unspecified height lay the rows out at their natural height, so the
        // button's top can be compared with the text's bottom.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.activity_leak_go_wx_btn).getTop() >= row.findViewById(R.id.activity_leak_tv_desc).getBottom());
        // The second row hides its WeChat button.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.activity_leak_go_wx_btn).getVisibility());
    }

    /** A returning user's comeback dialog: a video of its task is counted by the server, the dialog reloads with it. */
    @Test
    public void comebackVideoTaskIsCounted() throws Exception {
        // An end time one hour ahead, in seconds, matches the leftTime of 3600 in the dialog data.
        user.addProperty("throwBackEnd", System.currentTimeMillis() / 1000 + 3600);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeDialogDataBean.Data data = new Gson().fromJson("{appPopType:33,leftTime:3600,title:'回归任务',titleHighLight:'2.00元',"
                + "taskList:[{title:'观看视频',needFinishTimes:3,taskType:3,buttonMsg:'去观看',adInfo:{advertPlatform:7,position:33}}]}", HomeDialogDataBean.Data.class);
        ThrowBackUserDialogFragment dialog = ThrowBackUserDialogFragment.Companion.newInstance(data);
        dialog.show(main.getSupportFragmentManager(), "throwBack");
        // Running the transaction now gives the dialog its view, so requireView does not throw.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView rv = dialog.requireView().findViewById(R.id.dialog_throw_back_task_list_rv);
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView title = dialog.requireView().findViewById(R.id.dialog_throw_back_title);
        // Each poll advances the main looper 100 ms, so the posted reward work and the reload run;
        // the title switches to this text once the dialog reloads.
        TestServer.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return title.getText().toString().equals("完成任务领取2.00元现金奖励");
        });
        assertTrue(dialog.isAdded());
        // Layout again so the reloaded row is bound before it is read; 1/3 is one counted view of
        // the three needed.
        rv.measure(480, 854);
        rv.layout(0, 0, 480, 854);
        assertEquals("观看视频(1/3)", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_desc)).getText().toString());
    }
}
