package com.evvorix.xiaozhuo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.MakeMoneyDetailActivity;
import com.evvorix.xiaozhuo.view.activity.invite.NewInviteActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J29 收入明细（“我的” -> 收入明细）and J28 邀请好友（“我的” 邀请横幅）. */
@RunWith(RobolectricTestRunner.class)
public class EarningsAndInviteTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        user = TestServer.loginAs(1);
    }

    @Test
    public void earningsDetailListsTheIncomeByDay() throws Exception {
        MakeMoneyDetailActivity page = Robolectric.buildActivity(MakeMoneyDetailActivity.class).setup().get();
        TestServer.await(() -> Screens.texts(page).contains("2026-12-15"));
        assertTrue(Screens.texts(page).contains("2026-12-14"));
    }

    @Test
    public void inviteePageCountsFriendsAndPaysTheRandomReward() throws Exception {
        JsonObject friend = server.state().newUser();
        user.getAsJsonArray("invitees").add(friend.get("id").getAsInt());
        NewInviteActivity page = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.invite_rv_list);
        TestServer.await(() -> list.getChildCount() > 0);
        // 邀请记录在页面下方：先滑到它
        list.requestRectangleOnScreen(new Rect(0, 0, list.getWidth(), list.getHeight()), true);
        assertTrue(Screens.texts(page).contains(friend.get("nickname").getAsString()));
        page.findViewById(R.id.invite_iv_middle).performClick();
        TestServer.await(() -> user.has("randomInviteReward"));
        assertEquals("13.18", user.get("balance").getAsString());
    }
}
