package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.RushTaskActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: the rush page lists the apps to try, with the reward per app. */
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
}
