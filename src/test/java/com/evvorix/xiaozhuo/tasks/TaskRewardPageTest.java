/*
 * Robolectric tests of the task reward page, which is reached two ways. The first test seeds an
 * under-way user task on the stub server and installs the try-play package. It then presses the
 * task page's bottom button, searches the intents that page started for the reward page, and
 * builds the page from that intent. The second test builds the reward data with Gson and starts
 * the page through its companion start helper from a bare host activity. setUp runs before each
 * test: it selects the test server, then logs in as user 1.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reward page, opened by a task's reward (the try-play page), shows the paid money and balance, and
 * recommends the tasks the user has not taken; a balance of 20 yuan or more says it can be withdrawn, and cards
 * that came with the reward show their banner.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardPageTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void showsTheRewardAndRecommendsTasks() throws Exception {
        // the try-play task played 10 minutes (more than its 3) is paid from its page's bottom button
        StubServer.running().state().list("userTasks").add(JsonParser.parseString(
                "{\"id\":7,\"userId\":1,\"taskId\":1,\"state\":\"underway\",\"startTime\":" + (System.currentTimeMillis() - 600_000) + "}"));
        // Registers the try-play package with Robolectric's package manager so the task page can
        // find it installed; only the package name is set.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.tryplay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // taskId 1 matches the taskId of the user task seeded above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 1);
        Activity task = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> task.findViewById(R.id.task_bottom_btn) != null);
        task.findViewById(R.id.task_bottom_btn).performClick();
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] reward = new Intent[1];
        TestServer.await(() -> {
            // getNextStartedActivity removes each intent it returns, so this loop drains every
            // started intent and keeps the reward one. An intent with no component is compared as
            // an empty class name and skipped.
            for (Intent i = shadowOf(task).getNextStartedActivity(); i != null; i = shadowOf(task).getNextStartedActivity()) {
                if (NewCpaTaskRewardActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName())) {
                    reward[0] = i;
                }
            }
            // Returning false keeps await polling until the reward intent has been started.
            return reward[0] != null;
        });
        Activity page = Robolectric.buildActivity(NewCpaTaskRewardActivity.class, reward[0]).setup().get();

        assertEquals("¥1.5元", ((TextView) page.findViewById(R.id.reward_receiver_price)).getText().toString());
        RecyclerView rec = page.findViewById(R.id.rec_task_rv);
        TestServer.await(() -> rec.getAdapter().getItemCount() == 1); // the screenshot task, not taken yet
    }

    @Test
    public void aBalanceOf20CanBeWithdrawnAndCardsShowTheirBanner() throws Exception {
        // userBalance 21.50 is above the 20 threshold, and one of each card comes with the reward.
        TaskSuccessInfo.DataBean data = new Gson().fromJson(
                "{\"status\":1,\"userPrice\":\"1.50\",\"userBalance\":\"21.50\",\"changeCardNum\":1,\"shakeCardNum\":1}",
                TaskSuccessInfo.DataBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewCpaTaskRewardActivity.Companion.start(host, data);
        Activity page = Robolectric.buildActivity(NewCpaTaskRewardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("可提现啦！", ((TextView) page.findViewById(R.id.balance_progress_withdrawal_quota)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_cpa_reward_card_layout).getVisibility());
        assertEquals("换位卡、摇摇卡已到账", ((TextView) page.findViewById(R.id.activity_cpa_reward_card_desc_tv)).getText().toString());
    }
}
