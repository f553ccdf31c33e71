package com.evvorix.xiaozhuo.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.TextView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.NumbActiveActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** J32: shake-number activity - a shake card changes one digit, and no card leads to the card tasks. */
@RunWith(RobolectricTestRunner.class)
public class NumbActiveTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        // 跑马灯是无限动画, idle() never returns: 时长缩到 0, 一帧就结束 (utilcode turns a scale of 0 back to 1 on each new activity)
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        TestServer.use();
        user = TestServer.loginAs(1);
        // 已看过引导、今天已签到：不弹引导和签到弹窗
        SpUtil.put("isFirstEnterNumbActive", false);
        user.addProperty("numbSignDate", LocalDate.now().toString());
        user.addProperty("numbNumbers", "1,2,3");
    }

    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(NumbActiveActivity.class).setup().get();
        TestServer.await(() -> ((TextView) a.findViewById(R.id.activity_numb_active_shake_numb_tv)).length() > 0);
        return a;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shakeCardChangesTheFirstDigit() throws Exception {
        user.addProperty("numbShakeCards", 1);
        Activity a = open();
        assertEquals("剩1张", text(a, R.id.activity_numb_active_shake_numb_tv));
        assertEquals("1", text(a, R.id.activity_numb_active_my_numb1_tv));
        a.findViewById(R.id.activity_numb_active_numb1_shake_tv).performClick();
        TestServer.await(() -> text(a, R.id.activity_numb_active_shake_numb_tv).equals("剩0张"));
        assertEquals(0, user.get("numbShakeCards").getAsInt());
        String first = user.get("numbNumbers").getAsString().split(",")[0];
        assertFalse("1".equals(first));
        assertEquals(first, text(a, R.id.activity_numb_active_my_numb1_tv));
    }

    @Test
    public void noShakeCardOpensTheCardTasks() throws Exception {
        user.addProperty("numbShakeCards", 0);
        Activity a = open();
        a.findViewById(R.id.activity_numb_active_numb2_shake_tv).performClick();
        // 110003 -> the shake card button -> numbShakeCardTask -> ShakeCardTaskDialogFragment
        TestServer.await(() -> com.evvorix.xiaozhuo.Screens.dialogs(a).size() > 0);
        assertEquals("1,2,3", user.get("numbNumbers").getAsString());
    }
}
