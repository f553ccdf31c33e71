/*
 * Checks tourist mode, where the app is browsed without logging in: the home page loads tasks and
 * the earnings ranking, and the wallet tab sends the user to login. setUp marks the privacy
 * agreement as accepted. The second test clears it and goes through the splash's
 * refuse-then-tourist path, where the first wallet tap must ask for consent again.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.LoginActivity;
import com.evvorix.xiaozhuo.view.activity.SplashActivity;
import com.evvorix.xiaozhuo.view.activity.TouristsModeMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * 游客模式：不登录也能看首页的任务；点“我的”要先登录（已同意隐私政策时打开登录页 type 1）；
 * 从挽留弹窗进入游客模式（未同意）时先再问一次隐私政策，同意后才去登录.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristModeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        // Tests start with consent given, so the wallet tap goes straight to login.
        SpUtil.put("isAgreeUserAgreement", true);
    }

    @Test
    public void touristSeesTasksAndIsSentToLogin() throws Exception {
        TouristsModeMainActivity page = Robolectric.buildActivity(TouristsModeMainActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(page).contains("示例试玩"));
        // 赚钱榜: 日 ranks today's income (nobody yet), 总 all: 用户 2 (2.40), then 用户 1 (2.00)
        RecyclerView rank = page.findViewById(R.id.peck_child_make_money_recycler_view);
        // Nobody has earned today, so the day ranking shows its empty group; tab3 switches to the
        // all-time list with two entries.
        TestServer.await(() -> page.findViewById(R.id.peck_child_make_money_null_group).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.peck_child_make_money_tab3_tv).performClick();
        TestServer.await(() -> rank.getVisibility() == View.VISIBLE && rank.getAdapter().getItemCount() == 2);
        // Laying the list out by hand creates its child views; the first child is the top earner
        // at 2.40.
        rank.measure(480, 854);
        rank.layout(0, 0, 480, 854);
        assertEquals("+2.40", ((TextView) rank.getChildAt(0).findViewById(R.id.item_all_money_tv)).getText().toString());
        page.findViewById(R.id.main_rb_wallet).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void touristWithoutConsentIsAskedAgainBeforeLogin() throws Exception {
        SpUtil.put("isAgreeUserAgreement", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.dialogs(splash).get(0).findViewById(R.id.dialog_left_action_tv).performClick(); // 不同意
        // Idling lets the dialog reached through the refusal show before get(0) is read again.
        ShadowLooper.idleMainLooper();
        Screens.dialogs(splash).get(0).findViewById(R.id.dialog_tourist_tv).performClick(); // 游客模式
        Intent toTourist = shadowOf(splash).getNextStartedActivity();
        assertEquals(TouristsModeMainActivity.class.getName(), toTourist.getComponent().getClassName());

        TouristsModeMainActivity page = Robolectric.buildActivity(TouristsModeMainActivity.class, toTourist).setup().get();
        page.findViewById(R.id.main_rb_wallet).performClick();
        ShadowLooper.idleMainLooper();
        // Without consent, the wallet tap starts nothing and opens exactly one dialog, the consent
        // prompt.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(1, Screens.dialogs(page).size());
        Screens.dialogs(page).get(0).findViewById(R.id.dialog_right_action_tv).performClick(); // 同意
        // Agreeing stores consent, so the next tap opens login.
        assertEquals(true, SpUtil.get("isAgreeUserAgreement", false));

        Thread.sleep(850); // 800 ms 内的重复点击不响应
        page.findViewById(R.id.main_rb_wallet).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
