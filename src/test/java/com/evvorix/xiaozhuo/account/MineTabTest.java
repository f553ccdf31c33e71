/*
 * Exercises the 我的 tab and the pages reached from it, logged in as user 1: the account figures,
 * the settings page with its logout and account-cancel dialogs, the about page's record delete,
 * the activity-center tab list and the video-reward dialog chain. Each test builds an activity,
 * taps through it and waits on shown text or on server JSON before it asserts. The server and user
 * fields point at live stub state, which tests change before a page loads.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.ClickTimeExtKt;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.AboutUsActivity2;
import com.evvorix.xiaozhuo.view.activity.BrowserActivity;
import com.evvorix.xiaozhuo.view.activity.LoginActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.UserSettingActivity;
import com.evvorix.xiaozhuo.view.fragment.MyFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 首页“我的” tab -> 账户信息；设置 -> 退出登录（取消则仍登录）；关于我们 -> 清除记录. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;
    /**
     * User 1's live server record from loginAs; properties added to it change what later requests
     * return.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        user = TestServer.loginAs(1);
    }

    /**
     * Waits for the user name so that taps land on a page whose data has already loaded.
     */
    private UserSettingActivity openSettings() throws Exception {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().resume().get();
        TestServer.await(() -> "小啄用户".equals(text(settings, R.id.user_name)));
        return settings;
    }

    /**
     * Returns an empty string when the view is absent, so await conditions can poll before the
     * layout exists instead of throwing.
     */
    private static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void mineTabShowsTheAccountAndLogoutEndsTheSession() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4_layout).performClick();
        TestServer.await(() -> "小啄用户".equals(text(main, R.id.my_user_name)));
        // 累计收入 = 种子里的两条收入记录 1.50 + 0.50；账户区显示余额
        assertEquals("2.00元", text(main, R.id.my_income_amount));
        // Balance 12.30 differs from the income total 2.00, so each view is shown to read its own
        // field.
        assertEquals("12.30", text(main, R.id.my_user_balance));
        // 签到 from the sign records (the seed has none), as the sign tab counts; the usable double cards
        assertEquals("已连续签到0天", text(main, R.id.tv_todaysign_text));
        // Counts only the usable double cards.
        assertEquals("2张双倍卡", text(main, R.id.my_double_card_tag));

        main.findViewById(R.id.my_setting).performClick();
        // The consumed Intent is used to build the real settings page.
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, toSettings).setup().resume().get();
        TestServer.await(() -> "小啄用户".equals(text(settings, R.id.user_name)));

        settings.findViewById(R.id.setting_login_out).performClick();
        TestServer.await(() -> !Screens.dialogs(settings).isEmpty());
        Screens.dialogs(settings).get(0).findViewById(R.id.dialog_confirm_tv).performClick();
        // The default of true means the wait ends only once false has actually been stored.
        TestServer.await(() -> !(Boolean) SpUtil.get("isLogin", true));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutDialogShowsTheIncomeAndCancelKeepsTheSession() throws Exception {
        UserSettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_login_out).performClick();
        TestServer.await(() -> !Screens.dialogs(settings).isEmpty());
        // 2.00 is the same income total that the tab shows.
        assertTrue(Screens.texts(settings).contains("你已在小啄赚了2.00元"));
        Screens.dialogs(settings).get(0).findViewById(R.id.dialog_cancel_tv).performClick();
        // Idling runs the dismiss posted by cancel before the dialog list is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.dialogs(settings).isEmpty());
        assertNull(shadowOf(settings).getNextStartedActivity());
        // Cancel leaves isLogin true.
        assertEquals(true, SpUtil.get("isLogin", false));
    }

    @Test
    public void aboutUsDeleteClearsTheBrowseRecords() throws Exception {
        // One browse record is added before the page opens, so the delete has something to clear
        // on the server.
        JsonArray records = new JsonArray();
        records.add("示例试玩");
        user.add("browseRecords", records);
        UserSettingActivity settings = openSettings();
        settings.findViewById(R.id.about_us_layout).performClick();
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity2.class.getName(), toAbout.getComponent().getClassName());
        AboutUsActivity2 about = Robolectric.buildActivity(AboutUsActivity2.class, toAbout).setup().get();
        about.findViewById(R.id.btn_delete).performClick();
        TestServer.await(() -> "删除成功。请退出重进".equals(Screens.toast()));
        assertEquals(0, user.getAsJsonArray("browseRecords").size());
    }

    /** 注销账号: the customer-service dialog shows its button, which opens the service page. */
    @Test
    public void cancelAccountOpensTheCustomerService() throws Exception {
        UserSettingActivity settings = openSettings();
        settings.findViewById(R.id.log_out_account).performClick();
        // Idling lets the customer-service dialog show before get(0) reads it.
        ShadowLooper.idleMainLooper();
        TextView service = Screens.dialogs(settings).get(0).findViewById(R.id.service_button);
        assertEquals("联系客服", service.getText().toString());
        service.performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** 活动中心: a limited-time tab (type 5) counts down; once a reload drops it, the tab shown in its row keeps its own text. */
    @Test
    public void aTabThatTakesACountdownsRowShowsItsOwnText() throws Exception {
        // A type-5 entry with 600 seconds left is put before the two seeded entries, giving three
        // rows; seeded is kept so the list can be restored.
        JsonObject account = server.state().obj("account");
        JsonArray seeded = account.getAsJsonArray("activityCenter");
        JsonArray withTimed = new JsonArray();
        withTimed.add(JsonParser.parseString("{\"blockImgUrl\": \"\", \"description\": \"限时活动\", \"activityType\": 5, \"leftTime\": 600, \"taskId\": 0}"));
        withTimed.addAll(seeded);
        account.add("activityCenter", withTimed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4_layout).performClick();
        TestServer.await(() -> main.findViewById(R.id.my_tab_rv) != null
                && ((RecyclerView) main.findViewById(R.id.my_tab_rv)).getChildCount() == 3);
        RecyclerView tabs = main.findViewById(R.id.my_tab_rv);

        // the limited-time activity is over: the tab shown again lists the other two
        account.add("activityCenter", seeded);
        main.findViewById(R.id.tab1_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tab4_layout).performClick();
        TestServer.await(() -> tabs.getChildCount() == 2);
        // Advancing two seconds lets any countdown ticks on the reused row fire; the rows must
        // still show their own descriptions, not countdown text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("每日签到领现金", ((TextView) tabs.getChildAt(0).findViewById(R.id.item_tv_desc)).getText().toString());
        assertEquals("阅读赚金币", ((TextView) tabs.getChildAt(1).findViewById(R.id.item_tv_desc)).getText().toString());
    }

    /** 视频红包 on the 我的 tab, Alipay not bound: the bind dialog closed with 取消 comes back on the next tap. */
    @Test
    public void aCancelledBindDialogComesBackOnTheNextTap() throws Exception {
        // With Alipay unbound, the reward tap opens the bind dialog instead of paying.
        user.addProperty("alipayBound", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4_layout).performClick();
        TestServer.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyFragment
                && shown(f, "VideoRewardDialogFragment")));
        Fragment mine = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get();
        View reward = mine.getChildFragmentManager().findFragmentByTag("VideoRewardDialogFragment").requireView().findViewById(R.id.dialog_iv_reward_btn);
        reward.performClick();
        TestServer.await(() -> shown(mine, "BindAlipayDialogFragment"));
        mine.getChildFragmentManager().findFragmentByTag("BindAlipayDialogFragment").requireView().findViewById(R.id.dialog_bind_alipay_cancel).performClick();
        TestServer.await(() -> !shown(mine, "BindAlipayDialogFragment"));

        // Resets the reward button's click throttle instead of sleeping, so the second tap is not
        // swallowed as a repeat.
        ClickTimeExtKt.setLastClickTimeOf(reward, 0L);
        reward.performClick();
        TestServer.await(() -> shown(mine, "BindAlipayDialogFragment"));
    }

    /**
     * Returns false when no fragment has the tag or the fragment has no view, which covers both
     * not yet shown and dismissed.
     */
    private static boolean shown(Fragment host, String tag) {
        Fragment f = host.getChildFragmentManager().findFragmentByTag(tag);
        return f != null && f.getView() != null;
    }
}
