package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: 提现页（“我的” -> 去提现）：选 10 元档和支付宝，填实名、支付宝账号和短信验证码，提现后余额减少. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawTenYuanToAlipay() throws Exception {
        WithdrawalStepTwoActivity3 page = Robolectric.buildActivity(WithdrawalStepTwoActivity3.class).setup().get();
        RecyclerView options = page.findViewById(R.id.recycler_view_cash);
        TestServer.await(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestServer.await(() -> page.findViewById(R.id.ll_authentication).isShown());

        type(page, R.id.user_real_name, "张三");
        type(page, R.id.user_identity_num, "11010519491231002X");
        page.findViewById(R.id.ll_cashway_zfb).performClick();
        type(page, R.id.user_zfb_account, "zhangsan@example.com");
        android.view.View sms = page.findViewById(R.id.auth_identity_sms_code_btn);
        sms.performClick();
        // 验证码的回复到了页面 (倒计时开始, 按钮不可点) 才能提现
        TestServer.await(() -> !sms.isClickable());
        type(page, R.id.check_code, "123456");
        page.findViewById(R.id.withdrawal_button).performClick();
        TestServer.await(() -> user.has("withdrawals") && user.getAsJsonArray("withdrawals").size() == 1);
        assertEquals("2.30", user.get("balance").getAsString());
        assertEquals("zhangsan@example.com", user.get("alipayAccount").getAsString());
    }
}
