/*
 * Drives the login screens under Robolectric against a stub server: each test builds
 * LoginActivity, taps its controls, then builds the next activity from the Intent the previous one
 * started, and checks both the screen and the server's JSON state. setUp binds the stub server and
 * clears the isLogin preference, so each test starts logged out. Server records are read and
 * edited directly as Gson objects, so a user can be changed before the activity sends its
 * requests.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.DeviceUtils;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.view.activity.LoginActivity;
import com.evvorix.xiaozhuo.view.activity.LoginByPhoneActivity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 登录页 -> 手机号 + 短信验证码登录；设备登录；错误验证码不登录；未勾选协议不登录；新用户的邀请码服务端认了才绑定. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Handle from TestServer.use(); its state() exposes the server's stored JSON (users, smsCodes)
     * that tests read and change.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        // Successful logins set isLogin to true, and the refused cases assert it is still false,
        // so each test must start from false.
        SpUtil.put("isLogin", false);
    }

    /**
     * Ticks the agreement box first, because without it the entry buttons start nothing. It then
     * taps phone login and rebuilds the recorded Intent as a real LoginByPhoneActivity;
     * getNextStartedActivity consumes that Intent.
     */
    private LoginByPhoneActivity openPhoneLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree_cb)).setChecked(true);
        login.findViewById(R.id.login_phone_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(LoginByPhoneActivity.class, next).setup().get();
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        LoginByPhoneActivity phone = openPhoneLogin();
        ((EditText) phone.findViewById(R.id.login_bind_phone)).setText("13800000001");
        phone.findViewById(R.id.login_bind_code_get_code).performClick();
        // Typing the code only after the server holds a code for this number keeps the login
        // request from racing the send request.
        TestServer.await(() -> server.state().obj("smsCodes").has("13800000001"));
        ((EditText) phone.findViewById(R.id.login_bind_code)).setText("123456");
        phone.findViewById(R.id.login_bind_button).performClick();
        // peek leaves the Intent recorded, so the get on the next line can still read it.
        TestServer.await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertTrue((Boolean) SpUtil.get("isLogin", false));
    }

    @Test
    public void wrongCodeDoesNotLogIn() throws Exception {
        LoginByPhoneActivity phone = openPhoneLogin();
        ((EditText) phone.findViewById(R.id.login_bind_phone)).setText("13800000001");
        phone.findViewById(R.id.login_bind_code_get_code).performClick();
        TestServer.await(() -> server.state().obj("smsCodes").has("13800000001"));
        ((EditText) phone.findViewById(R.id.login_bind_code)).setText("654321");
        phone.findViewById(R.id.login_bind_button).performClick();
        // The sleep and an await on a condition that is already true give the rejected login reply
        // time to arrive before asserting that nothing was started.
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(false, SpUtil.get("isLogin", false));
    }

    @Test
    public void deviceLoginMakesAUser() throws Exception {
        // The new device user is appended, so it sits at index before in the users list.
        int before = server.state().list("users").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree_cb)).setChecked(true);
        login.findViewById(R.id.login_device_btn).performClick();
        TestServer.await(() -> (Boolean) SpUtil.get("isLogin", false));
        assertEquals(before + 1, server.state().list("users").size());
        JsonObject u = server.state().list("users").get(before).getAsJsonObject();
        // The new user has exactly one device entry, the one this login registered.
        assertEquals(1, u.getAsJsonArray("devices").size());
    }

    @Test
    public void aReturningUserWithoutAMobileBindsOne() throws Exception {
        // User 41 is made known to this device's UUID but has an empty mobile, which sends the
        // device login to the bind step instead of the main screen.
        JsonObject u = server.state().byId("users", 41);
        u.addProperty("mobile", "");
        u.getAsJsonArray("devices").add(DeviceUtils.getUuid());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree_cb)).setChecked(true);
        login.findViewById(R.id.login_device_btn).performClick();
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity(); // 110119
        assertEquals(LoginByPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind step is opened with type 2.
        assertEquals(2, bind.getIntExtra("type", 0));
        LoginByPhoneActivity phone = Robolectric.buildActivity(LoginByPhoneActivity.class, bind).setup().get();
        ((EditText) phone.findViewById(R.id.login_bind_phone)).setText("13700000041");
        phone.findViewById(R.id.login_bind_code_get_code).performClick();
        TestServer.await(() -> server.state().obj("smsCodes").has("13700000041"));
        ((EditText) phone.findViewById(R.id.login_bind_code)).setText("123456");
        phone.findViewById(R.id.login_bind_button).performClick();
        // u is the live server record, so the test ends once the server writes the new number into
        // it.
        TestServer.await(() -> "13700000041".equals(u.get("mobile").getAsString()));
    }

    @Test
    public void nothingStartsBeforeTheAgreementIsTicked() throws Exception {
        int before = server.state().list("users").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both entries are tapped with the box unticked: the agreement toast must show, and no
        // Intent, user or session may follow.
        login.findViewById(R.id.login_phone_tv).performClick();
        login.findViewById(R.id.login_device_btn).performClick();
        assertEquals(login.getString(R.string.login_agree_first), Screens.toast());
        TestServer.await(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(before, server.state().list("users").size());
        assertEquals(false, SpUtil.get("isLogin", false));
    }

    @Test
    public void aNewUsersInviteCodeIsBoundOnlyWhenTheServerKnowsIt() throws Exception {
        JsonObject inviter = server.state().byId("users", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree_cb)).setChecked(true);
        login.findViewById(R.id.login_device_btn).performClick();
        // A device login that creates a user opens the invite-code dialog before going on.
        TestServer.await(() -> !Screens.dialogs(login).isEmpty());
        android.app.Dialog invite = Screens.dialogs(login).get(0);
        EditText code = invite.findViewById(R.id.et_invite_code);
        // An unknown code shows the error text; a tap on confirm is then refused with a toast, and
        // no invitee is added.
        code.setText("99999999");
        TestServer.await(() -> invite.findViewById(R.id.dialog_tv_code_error).isShown());
        // 状态图标（点它清空输入）的图是它的 src，用户看得到“清除”
        assertTrue(((android.widget.ImageView) invite.findViewById(R.id.iv_invite_code_status)).getDrawable() != null);
        invite.findViewById(R.id.dialog_tv_btn).performClick();
        assertEquals("请先输入好友邀请码哦", Screens.toast());
        assertEquals(0, inviter.getAsJsonArray("invitees").size());

        code.setText("10000001"); // 用户 1 的邀请码
        // The right-hand layout appears only after a valid code, so waiting on it keeps the
        // confirm tap from running before the check.
        TestServer.await(() -> invite.findViewById(R.id.dialog_right_layout).isShown());
        Thread.sleep(850); // 800 ms 内的重复点击不响应
        invite.findViewById(R.id.dialog_tv_btn).performClick();
        TestServer.await(() -> inviter.getAsJsonArray("invitees").size() == 1);
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // 邀请人得邀请奖励 (2.00), 记入收入
        assertEquals("14.30", inviter.get("balance").getAsString());
        assertTrue(inviter.getAsJsonArray("incomeRecords").toString().contains("邀请好友奖励"));
        // Binding closes the dialog and finishes the login page.
        assertFalse(invite.isShowing());
        assertTrue(login.isFinishing());// Back 不回登录页
    }
}
