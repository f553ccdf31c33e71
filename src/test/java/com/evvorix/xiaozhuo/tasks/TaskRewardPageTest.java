package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: the reward page shows the paid money and balance, and recommends the tasks the user has not taken. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardPageTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void showsTheRewardAndRecommendsTasks() throws Exception {
        // the reward reply's data, as a finished task hands it over (e.g. CpdInstallAndOpenTaskDialogFragment)
        TaskSuccessInfo.DataBean data = new Gson().fromJson(
                "{\"status\":1,\"userPrice\":\"1.50\",\"userBalance\":\"13.80\",\"receiveMethod\":\"已存入余额\"}",
                TaskSuccessInfo.DataBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewCpaTaskRewardActivity.Companion.start(host, data);
        Activity page = Robolectric.buildActivity(NewCpaTaskRewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("¥1.5元", ((TextView) page.findViewById(R.id.reward_receiver_price)).getText().toString());
        RecyclerView rec = page.findViewById(R.id.rec_task_rv);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 2);
    }
}
