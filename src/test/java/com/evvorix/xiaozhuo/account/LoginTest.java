package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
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

/** J02: 登录页 -> 手机号 + 短信验证码登录；设备登录；错误验证码不登录. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        SpUtil.put("isLogin", false);
    }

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
        TestServer.await(() -> server.state().obj("smsCodes").has("13800000001"));
        ((EditText) phone.findViewById(R.id.login_bind_code)).setText("123456");
        phone.findViewById(R.id.login_bind_button).performClick();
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
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(false, SpUtil.get("isLogin", false));
    }

    @Test
    public void deviceLoginMakesAUser() throws Exception {
        int before = server.state().list("users").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree_cb)).setChecked(true);
        login.findViewById(R.id.login_device_btn).performClick();
        TestServer.await(() -> (Boolean) SpUtil.get("isLogin", false));
        assertEquals(before + 1, server.state().list("users").size());
        JsonObject u = server.state().list("users").get(before).getAsJsonObject();
        assertEquals(1, u.getAsJsonArray("devices").size());
    }
}
