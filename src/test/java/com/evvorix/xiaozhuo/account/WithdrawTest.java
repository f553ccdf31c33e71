/*
 * Tests the withdrawal page for user 1, whose balance starts at 12.30: one full 10 yuan Alipay
 * withdrawal, and the paths that must leave the balance and the withdrawals untouched. pick builds
 * the page and taps an option once all four options have loaded. fillTenYuan uses pick to choose
 * 10 yuan, enter the identity and account, and request and type an SMS code, so each test only
 * varies the ID number or account and the final tap.
 */
package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity;
import com.evvorix.xiaozhuo.view.activity.WithdrawalStepTwoActivity3;
import com.evvorix.xiaozhuo.view.activity.WxWithdrawFailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 提现页（“我的” -> 去提现）：选 10 元档和支付宝，填实名、支付宝账号和短信验证码，提现后余额减少；
 * 余额不够的档位、没填支付宝账号、身份证号不对时不提现.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private JsonObject user;
    /**
     * Set by pick; the tests tap and read the page through this field.
     */
    private WithdrawalStepTwoActivity3 page;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the page and taps the option at position (0.30 新人, 10, 30, 50 元). */
    private void pick(int position) throws Exception {
        page = Robolectric.buildActivity(WithdrawalStepTwoActivity3.class).setup().get();
        RecyclerView options = page.findViewById(R.id.recycler_view_cash);
        // Tapping before all four options load would hit a missing holder.
        TestServer.await(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4);
        // Without measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition returns null.
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** 10 元档, 支付宝, the identity typed, the SMS code asked for and typed. */
    private void fillTenYuan(String idNumber, String alipay) throws Exception {
        pick(1);
        // The identity form shows only after a valid option is selected.
        TestServer.await(() -> page.findViewById(R.id.ll_authentication).isShown());
        type(page, R.id.user_real_name, "张三");
        type(page, R.id.user_identity_num, idNumber);
        page.findViewById(R.id.ll_cashway_zfb).performClick();
        type(page, R.id.user_zfb_account, alipay);
        android.view.View sms = page.findViewById(R.id.auth_identity_sms_code_btn);
        sms.performClick();
        // 验证码的回复到了页面 (倒计时开始, 按钮不可点) 才能提现
        TestServer.await(() -> !sms.isClickable());
        type(page, R.id.check_code, "123456");
    }

    @Test
    public void withdrawTenYuanToAlipay() throws Exception {
        fillTenYuan("11010519491231002X", "zhangsan@example.com");
        page.findViewById(R.id.withdrawal_button).performClick();
        TestServer.await(() -> user.has("withdrawals") && user.getAsJsonArray("withdrawals").size() == 1);
        // 12.30 minus 10 leaves 2.30, and the typed Alipay account is stored on the user.
        assertEquals("2.30", user.get("balance").getAsString());
        assertEquals("zhangsan@example.com", user.get("alipayAccount").getAsString());
        // 提现成功页 (from -2) 显示金额
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        android.app.Activity ok = Robolectric.buildActivity(NewCpaTaskRewardActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("¥10.0元", ((TextView) ok.findViewById(R.id.reward_receiver_price)).getText().toString());
    }

    @Test
    public void anOptionAboveTheBalanceShowsTheShortageDialogAndIsNotSelected() throws Exception {
        pick(2); // 30 元, 余额 12.30
        TestServer.await(() -> Screens.texts(page).contains("余额不足"));
        // The form stays hidden because the option was not selected, so the withdraw tap only gets
        // the select-option tip.
        assertFalse(page.findViewById(R.id.ll_authentication).isShown());
        page.findViewById(R.id.withdrawal_button).performClick();
        assertEquals(page.getString(R.string.select_cash_item_tip), Screens.toast());
        assertEquals(0, user.getAsJsonArray("withdrawals").size());
    }

    @Test
    public void theNewcomerOptionUsedBeforeIsRefusedWithWhy() throws Exception {
        // A past use of option 1 at 0.30 is added, so the newcomer option is refused and its
        // message quotes that record's time and amount.
        JsonObject w = new JsonObject();
        w.addProperty("optionId", 1);
        w.addProperty("money", "0.30");
        w.addProperty("time", "2026-12-15 09:00:00");
        com.google.gson.JsonArray withdrawals = new com.google.gson.JsonArray();
        withdrawals.add(w);
        user.add("withdrawals", withdrawals);
        pick(0); // 0.30 新人, 只能提一次
        TestServer.await(() -> Screens.texts(page).contains("该档位只能提现一次"));
        assertTrue(Screens.texts(page).contains("您已于2026-12-15 09:00:00提现过0.30元，请选择其他金额"));
        assertFalse(page.findViewById(R.id.ll_authentication).isShown());
    }

    @Test
    public void withoutAnAlipayAccountNothingIsSent() throws Exception {
        fillTenYuan("11010519491231002X", "");
        page.findViewById(R.id.withdrawal_button).performClick();
        assertEquals("请输入支付宝账号", Screens.toast());
        // A condition that is already true serves as a settling step before checking that nothing
        // reached the server.
        TestServer.await(() -> true);
        assertEquals(0, user.getAsJsonArray("withdrawals").size());
        assertEquals("12.30", user.get("balance").getAsString());
    }

    @Test
    public void aWrongIdNumberFailsWithTheServersReason() throws Exception {
        // A six-character ID number gets past the page, but the server refuses it; nothing is
        // deducted and no real name is stored.
        fillTenYuan("123456", "zhangsan@example.com");
        page.findViewById(R.id.withdrawal_button).performClick();
        TestServer.await(() -> Screens.texts(page).contains("请填写正确的姓名和身份证号"));
        assertTrue(Screens.texts(page).contains("提现失败"));
        assertEquals("12.30", user.get("balance").getAsString());
        assertFalse(user.has("realName"));
    }

    @Test
    public void weChatWithoutABoundWeChatOpensTheFailPage() throws Exception {
        fillTenYuan("11010519491231002X", "");
        // The account is left empty and WeChat is chosen; with no WeChat bound, the fail page
        // opens and the balance stays 12.30.
        page.findViewById(R.id.ll_cashway_wx).performClick();
        page.findViewById(R.id.withdrawal_button).performClick();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(WxWithdrawFailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("12.30", user.get("balance").getAsString());
    }
}
