package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.ActiveLeakActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J37: lost-user comeback - the code from the mini program is checked by the server and pays the reward. */
@RunWith(RobolectricTestRunner.class)
public class ActiveLeakTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // 跑马灯是无限动画, idle() never returns: 时长缩到 0, 一帧就结束 (utilcode turns a scale of 0 back to 1 on each new activity)
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        TestServer.use();
        user = TestServer.loginAs(1);
        user.addProperty("leakCode", "LK2046");
    }

    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(ActiveLeakActivity.class).setup().get();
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
        assertEquals(1, StubServer.running().state().list("leakRecords").size());
        assertTrue(user.get("leakPaid").getAsBoolean());
    }

    @Test
    public void wrongCodeShowsTheCheckFailDialog() throws Exception {
        Activity a = open();
        ((EditText) a.findViewById(R.id.leak_et_code)).setText("LK0000");
        a.findViewById(R.id.leak_code_check_btn).performClick();
        TestServer.await(() -> Screens.texts(a).contains("识别码不正确，请重新获取"));
        assertEquals(0, StubServer.running().state().list("leakRecords").size());
    }
}
