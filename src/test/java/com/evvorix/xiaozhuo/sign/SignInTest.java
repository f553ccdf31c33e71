package com.evvorix.xiaozhuo.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.BagsTryPlayTaskActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;

/** Daily sign-in from MainActivity's sign tab, with the rewarded video the sign needs. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private JsonObject user;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
        SpUtil.put("isCanContinueSign", true);
    }

    /** MainActivity's tabs stay subscribed to EventBus and on the ActivityStack until destroyed. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private Activity openSignTab() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        main.findViewById(R.id.tab5_layout).performClick();
        TestServer.await(() -> main.findViewById(R.id.loading_group) != null
                && main.findViewById(R.id.loading_group).getVisibility() != android.view.View.VISIBLE);
        return main;
    }

    @Test
    public void signWatchesTheVideoThenPaysTheDay() throws Exception {
        Activity main = openSignTab();
        assertEquals("已连续签到0天", ((TextView) main.findViewById(R.id.fragment_new_sign_detail_title_tv)).getText().toString());
        main.findViewById(R.id.fragment_new_sign_detail_action_button).performClick();
        // 签到前要看完视频: the video dialog, then the stand-in ad plays through to its verified reward
        TestServer.await(() -> Screens.texts(main).contains("看视频签到"));
        clickInDialogs(main, "看视频签到");
        TestServer.await(() -> Screens.texts(main).contains("签到成功"));
        assertEquals(LocalDate.now().toString(), user.get("lastSignDate").getAsString());
        assertEquals("12.80", user.get("balance").getAsString());
        assertEquals(1, StubServer.running().state().list("signRecords").size());
        // the payment shows on the income page's 红包 tab
        assertEquals("{\"title\":\"签到红包\",\"money\":\"0.50\",\"kind\":\"redPackage\"}", lastIncome(user));
    }

    private static String lastIncome(JsonObject u) {
        JsonObject r = u.getAsJsonArray("incomeRecords").get(u.getAsJsonArray("incomeRecords").size() - 1).getAsJsonObject().deepCopy();
        r.remove("time");
        return r.toString();
    }

    /** A day already signed: the button says so, and a tap only shows the come-back tip, no second sign. */
    @Test
    public void aSignedDayIsNotSignedAgain() throws Exception {
        user.addProperty("lastSignDate", LocalDate.now().toString());
        user.addProperty("signDays", 1);
        Activity main = openSignTab();
        TextView button = main.findViewById(R.id.fragment_new_sign_detail_action_button);
        assertEquals("今日已签到", button.getText().toString());
        button.performClick();
        TestServer.await(() -> Screens.texts(main).contains("今日已签到，明天再来领红包~"));
        // a tap on the signing packet too: still one guide line
        main.findViewById(R.id.fragment_new_sign_detail_signing_view).performClick();
        assertEquals(1, java.util.Collections.frequency(Screens.texts(main), "今日已签到，明天再来领红包~"));
        assertEquals("12.30", user.get("balance").getAsString());
        assertTrue(StubServer.running().state().list("signRecords").isEmpty());
    }

    /** Waits on the sign tab's bag icon; a tap on its full-screen dialog opens it (摇一摇 1 秒后). */
    private Activity openWaitingBag(JsonObject bag) throws Exception {
        bag.addProperty("id", 1);
        bag.addProperty("userId", 1);
        bag.addProperty("title", "第1天签到福袋");
        bag.addProperty("money", "0.10");
        bag.addProperty("opened", false);
        StubServer.running().state().list("luckyBags").add(bag);
        Activity main = openSignTab();
        main.findViewById(R.id.fragment_new_sign_detail_bags_iv).performClick();
        TestServer.await(() -> Screens.texts(main).contains("可拆0.10元"));
        for (android.app.Dialog d : Screens.dialogs(main)) {
            if (find(d.getWindow().getDecorView(), "可拆0.10元") != null) {
                d.findViewById(R.id.dialog_layout).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** A waiting lucky bag opens once into the balance; the bag icon then finds none left. */
    @Test
    public void aLuckyBagOpensOnce() throws Exception {
        JsonObject bag = new JsonObject();
        Activity main = openWaitingBag(bag);
        TestServer.await(() -> lastIncome(user).contains("第1天签到福袋"));
        assertEquals("12.40", user.get("balance").getAsString());
        assertTrue(bag.get("opened").getAsBoolean());
        assertEquals("{\"title\":\"第1天签到福袋\",\"money\":\"0.10\",\"kind\":\"redPackage\"}", lastIncome(user));
        // the full-screen bag dialog closes once the bag is open
        TestServer.await(() -> Screens.dialogs(main).stream().noneMatch(d -> d.findViewById(R.id.dialog_layout) != null));
        // the icon takes a tap 800 ms (wall clock) after the last one
        Thread.sleep(850);
        main.findViewById(R.id.fragment_new_sign_detail_bags_iv).performClick();
        TestServer.await(() -> "暂无待领取的福袋".equals(Screens.toast()));
        assertEquals("12.40", user.get("balance").getAsString());
    }

    /** While try-play apps are left, the opened bag's reward dialog leads to the try-play list. */
    @Test
    public void anOpenedBagLeadsToTheTryPlayList() throws Exception {
        Activity main = openWaitingBag(new JsonObject());
        TestServer.await(() -> Screens.texts(main).contains("恭喜获得福袋奖励"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        clickInDialogs(main, "我知道了");
        TestServer.await(() -> Screens.texts(main).contains("去试玩"));
        clickInDialogs(main, "去试玩");
        assertEquals(BagsTryPlayTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickInDialogs(Activity a, String text) {
        for (android.app.Dialog d : Screens.dialogs(a)) {
            android.view.View v = find(d.getWindow().getDecorView(), text);
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    private static android.view.View find(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
