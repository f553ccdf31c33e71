package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.LoginActivity;
import com.evvorix.xiaozhuo.view.activity.TouristsModeMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J01 游客模式：不登录也能看首页的任务；点“我的”要先登录（已同意隐私政策时打开登录页 type 1）. */
@RunWith(RobolectricTestRunner.class)
public class TouristModeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        SpUtil.put("isAgreeUserAgreement", true);
    }

    @Test
    public void touristSeesTasksAndIsSentToLogin() throws Exception {
        TouristsModeMainActivity page = Robolectric.buildActivity(TouristsModeMainActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(page).contains("示例试玩"));
        page.findViewById(R.id.main_rb_wallet).performClick();
        android.content.Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
