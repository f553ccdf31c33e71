package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: the rush page lists the apps to try, with the reward per app; once both apps were paid the extra reward is
 * taken from the claim row, and a claim row already taken only says so, asking nothing of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RushTaskTest {
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        user = TestServer.loginAs(1);
    }

    @Test
    public void listsTheAppsAndTheirReward() throws Exception {
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        RecyclerView list = rush.findViewById(R.id.rush_task_list_rv);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("0.30元", ((TextView) rush.findViewById(R.id.rush_task_single_reward)).getText().toString());
    }

    private RushTaskActivity openWithBothAppsPaid() throws Exception {
        user.add("rushStatus", JsonParser.parseString(
                "{\"com.example.rush1\":{\"status\":6},\"com.example.rush2\":{\"status\":6}}"));
        RushTaskActivity rush = Robolectric.buildActivity(RushTaskActivity.class).setup().get();
        TextView claim = rush.findViewById(R.id.rush_task_receive_tv);
        TestServer.await(() -> claim.getText().length() > 0);
        return rush;
    }

    @Test
    public void bothAppsPaidTheExtraRewardIsTaken() throws Exception {
        RushTaskActivity rush = openWithBothAppsPaid();
        assertEquals("领取1.0元奖励", ((TextView) rush.findViewById(R.id.rush_task_receive_tv)).getText().toString());
        rush.findViewById(R.id.rush_task_receive_layout).performClick();
        TestServer.await(() -> State.getInt(user, "rushExtendPaid", 0) == 1);
        assertEquals("13.30", State.getStr(user, "balance", ""));
    }

    @Test
    public void theExtraRewardTakenIsNotAskedAgain() throws Exception {
        user.addProperty("rushExtendPaid", 1);
        RushTaskActivity rush = openWithBothAppsPaid();
        assertEquals("1.0元奖励已领取", ((TextView) rush.findViewById(R.id.rush_task_receive_tv)).getText().toString());
        rush.findViewById(R.id.rush_task_receive_layout).performClick();
        assertEquals("奖励已经领取过了！", Screens.toast());
        TestServer.await(() -> true);
        assertEquals("12.30", State.getStr(user, "balance", ""));
    }
}
