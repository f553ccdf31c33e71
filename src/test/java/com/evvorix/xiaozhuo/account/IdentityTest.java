/*
 * Robolectric tests of real-name verification after a phone login and of changing the mobile
 * number, run against the in-process server. setUp points the app at that server and clears the
 * login flag; tests that need an account call loginAs(1) and change that user's record directly.
 * Each test types into fields with `type`, taps buttons, then polls with TestServer.await on
 * server state (the stored SMS codes, user records), on the latest toast or on the next started
 * activity. It then checks both the screen outcome and the stored user record, so a refused
 * request must leave the record unchanged.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.AuthIdentityActivity;
import com.evvorix.xiaozhuo.view.activity.ChangeMobileActivity;
import com.evvorix.xiaozhuo.view.activity.LoginByPhoneActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.activity.UserSettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 新号码登录后实名认证（AuthIdentityActivity）；设置页的更换手机号（ChangeMobileActivity）；
 * 缺姓名、身份证号不对、实名与本账号不一致时不认证、不换号.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * The running server; its state is read to see stored SMS codes and the user records the
     * requests changed.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        // Starts each test logged out, so the phone login flow runs from the start and its end can
        // be seen in this flag.
        SpUtil.put("isLogin", false);
    }

    /**
     * Sets the text directly, without key events; the EditText's text watchers still run.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberIsVerifiedBeforeMain() throws Exception {
        LoginByPhoneActivity phone = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(phone, R.id.login_bind_phone, "13900000007");
        phone.findViewById(R.id.login_bind_code_get_code).performClick();
        // The code request is done once the server has stored a code for this number; the code
        // typed next is the one the tests use throughout.
        TestServer.await(() -> server.state().obj("smsCodes").has("13900000007"));
        type(phone, R.id.login_bind_code, "123456");
        phone.findViewById(R.id.login_bind_button).performClick();
        // For a number with no account yet, the login is expected to open the verification page
        // rather than MainActivity.
        TestServer.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals(AuthIdentityActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the page gets the phone number from its extras, as the
        // next assertion checks.
        AuthIdentityActivity auth = Robolectric.buildActivity(AuthIdentityActivity.class, next).setup().get();
        assertEquals("13900000007", ((EditText) auth.findViewById(R.id.phone_et)).getText().toString());
        auth.findViewById(R.id.auth_code_btn).performClick();
        TestServer.await(() -> server.state().obj("smsCodes").has("13900000007"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce takes taps again once the main looper runs
        type(auth, R.id.sms_code_et, "123456");
        type(auth, R.id.name_et, "李四");
        type(auth, R.id.identity_et, "11010519491231002X");
        auth.findViewById(R.id.title_submit).performClick();
        TestServer.await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // Finds the new account by mobile; getStr's "" default lets records without a mobile
        // simply not match.
        JsonObject u = server.state().find("users", x -> "13900000007".equals(State.getStr(x, "mobile", "")));
        assertEquals("李四", u.get("realName").getAsString());
        // isNeedIdentity at 0 and the login flag set show verification finished the login.
        assertEquals(0, u.get("isNeedIdentity").getAsInt());
        assertTrue((Boolean) SpUtil.get("isLogin", false));
    }

    @Test
    public void identityNeedsANameAndAWellFormedIdNumber() throws Exception {
        TestServer.loginAs(1);
        Intent i = new Intent().setClassName("com.evvorix.xiaozhuo", AuthIdentityActivity.class.getName());
        // An explicit intent carrying the mobile of user 1, as the login flow would pass it.
        AuthIdentityActivity auth = Robolectric.buildActivity(AuthIdentityActivity.class, i.putExtra("mobile", "13800000001")).setup().get();
        auth.findViewById(R.id.auth_code_btn).performClick();
        // 等页面收到回复 (the server keeps the code before it answers)
        TestServer.await(() -> "验证码已发送".equals(Screens.toast()));
        type(auth, R.id.sms_code_et, "123456");
        type(auth, R.id.identity_et, "11010519491231002X");
        // Submitted with no name: the toast is read at once, without polling, so this check must
        // happen on the page itself.
        auth.findViewById(R.id.title_submit).performClick();
        assertEquals("请先填写真实姓名", Screens.toast());
        // 没发请求: 验证码还在
        assertTrue(server.state().obj("smsCodes").has("13800000001"));

        type(auth, R.id.name_et, "李四");
        // A 10-character number; the error toast is polled, and afterwards no page is started and
        // user 1 still has no realName.
        type(auth, R.id.identity_et, "1101051949");
        auth.findViewById(R.id.title_submit).performClick();
        TestServer.await(() -> "身份证号格式不正确".equals(Screens.toast()));
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(server.state().byId("users", 1).has("realName"));
    }

    @Test
    public void changeMobileWithAnotherRealNameIsRefused() throws Exception {
        JsonObject u = TestServer.loginAs(1);
        // Gives user 1 a stored name and ID number, so the typed details can be compared against
        // them.
        u.addProperty("realName", "张三");
        u.addProperty("identityNumber", "11010519491231002X");
        // 提现页的“更换手机号”：姓名、身份证号由用户填
        Intent i = new Intent().putExtra("realName", "").putExtra("identityNumber", "");
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class,
                i.setClassName("com.evvorix.xiaozhuo", ChangeMobileActivity.class.getName())).setup().get();
        type(change, R.id.phone_et, "13700000009");
        change.findViewById(R.id.auth_code_btn).performClick();
        TestServer.await(() -> "验证码已发送".equals(Screens.toast()));
        type(change, R.id.sms_code_et, "123456");
        // A different name with the same ID number; the mismatch must be refused.
        type(change, R.id.name_et, "王五");
        type(change, R.id.identity_et, "11010519491231002X");
        change.findViewById(R.id.title_submit).performClick();
        TestServer.await(() -> "实名信息与本账号不一致".equals(Screens.toast()));
        assertFalse(change.isFinishing());
        // Still the mobile user 1 had before the request, so the refused change wrote nothing.
        assertEquals("13800000001", u.get("mobile").getAsString());
    }

    @Test
    public void changeMobileFromTheSettingsNeedsOnlyTheNewNumber() throws Exception {
        JsonObject u = TestServer.loginAs(1);
        u.addProperty("realName", "张三");
        u.addProperty("identityNumber", "11010519491231002X");
        // resume() is added so the settings page's onResume work runs; the button is awaited
        // because it only shows once the user data has loaded.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().resume().get();
        TestServer.await(() -> settings.findViewById(R.id.user_modify_phone).isShown());
        settings.findViewById(R.id.user_modify_phone).performClick();
        ChangeMobileActivity change = Robolectric.buildActivity(ChangeMobileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(change, R.id.phone_et, "13700000009");
        change.findViewById(R.id.auth_code_btn).performClick();
        TestServer.await(() -> server.state().obj("smsCodes").has("13700000009"));
        shadowOf(Looper.getMainLooper()).idle(); // as above: the debounce takes taps again
        type(change, R.id.sms_code_et, "123456");
        change.findViewById(R.id.title_submit).performClick();
        // The page finishing is the sign of success; the record then carries the new mobile.
        TestServer.await(change::isFinishing);
        assertEquals("13700000009", u.get("mobile").getAsString());
    }
}
