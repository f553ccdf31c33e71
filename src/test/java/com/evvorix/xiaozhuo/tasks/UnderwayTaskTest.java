/*
 * Robolectric tests of NewUnderwayFragment against the stub server. setUp logs in as user 1 and
 * seeds user task 7, which is under way for task 1. Each test then changes or adds user task
 * records before hosting the fragment in a bare FragmentActivity. It then waits with
 * TestServer.await for the views that the server's replies fill. In every test, the record changes
 * come before the fragment is added.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.fragment.NewUnderwayFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The under-way tab (MainActivity tab 2) shows the user's task under way from the server; its button opens the
 * task's detail page. With none under way the top card hides, the money under review and the given-up entry show.
 * The 待审核 and 已完成 tabs list what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class UnderwayTaskTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        // Record id 7 is the one the second test later looks up with byId and marks failed.
        StubServer.running().state().list("userTasks").add(JsonParser.parseString("{\"id\":7,\"userId\":1,\"taskId\":1,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject());
    }

    @Test
    public void tab2ShowsTheTaskUnderWayAndOpensIt() throws Exception {
        // MainActivity.setSelectFragment(SELECT_UNDER_WAY) adds this fragment (MainActivity's peck tab,
        // shown first, has faults of the home area beyond this test)
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow adds the fragment synchronously, so its views can be looked up right after.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewUnderwayFragment()).commitNow();
        TestServer.await(() -> {
            TextView title = main.findViewById(R.id.tv_task_title);
            // Polls until the title shows the seeded task's name, not just until the view exists.
            return title != null && "示例试玩".equals(title.getText().toString());
        });
        assertEquals("立领1.50元", ((TextView) main.findViewById(R.id.tv_task_btn)).getText().toString());
        // on screen, not pushed below by the search entry
        assertTrue(main.findViewById(R.id.tv_task_btn).getHeight() > 0);

        main.findViewById(R.id.tv_task_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still returns it.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CpaTaskActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("taskType", 0));
    }

    @Test
    public void withNothingUnderWayTheTopCardHidesAndTheMoneyUnderReviewShows() throws Exception {
        // the task of setUp given up; the screenshot task submitted and under review
        StubServer.running().state().byId("userTasks", 7).addProperty("state", "failed");
        StubServer.running().state().list("userTasks").add(JsonParser.parseString("{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"checking\",\"startTime\":0}").getAsJsonObject());
        // Built without visible(), since this test reads no view heights.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewUnderwayFragment()).commitNow();
        // The view is looked up once; the await then polls its text until the server's review
        // total is shown.
        TextView review = main.findViewById(R.id.gold_tomorrow_reward);
        TestServer.await(() -> review.getText().length() > 0);
        assertEquals("待领0.80元", review.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.top_layout).getVisibility());
        // 已放弃/已完成 的入口
        assertEquals(View.VISIBLE, main.findViewById(R.id.task_more_layout).getVisibility());
    }

    @Test
    public void theReviewAndFinishedTabsListWhatTheServerHolds() throws Exception {
        // two tasks under review, one finished
        for (String r : new String[] {"{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"checking\",\"startTime\":0}",
                "{\"id\":9,\"userId\":1,\"taskId\":2,\"state\":\"checking\",\"startTime\":0}",
                "{\"id\":10,\"userId\":1,\"taskId\":2,\"state\":\"passed\",\"startTime\":0}"}) {
            // All three records are for user 1 and task 2; only their state differs.
            StubServer.running().state().list("userTasks").add(JsonParser.parseString(r));
        }
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewUnderwayFragment()).commitNow();
        RecyclerView gold = main.findViewById(R.id.gold_task_rv);
        // The list holds one item before any tab is pressed; after 待审核 is pressed it must hold the
        // two checking records.
        TestServer.await(() -> gold.getAdapter().getItemCount() == 1);
        main.findViewById(R.id.gold_tomorrow_play_task).performClick(); // 待审核
        TestServer.await(() -> gold.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView gives it a frame 1080 wide and at most 1920
        // high, so it creates child views; getChildAt(0) below depends on that.
        gold.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        gold.layout(0, 0, 1080, gold.getMeasuredHeight());
        assertEquals("待审核", ((TextView) gold.getChildAt(0).findViewById(R.id.item_tv_status)).getText().toString());
        main.findViewById(R.id.tv_finished).performClick(); // 已完成
        // The finished tab's records appear in a different RecyclerView from the review tab's, and
        // this one must hold the single passed record.
        RecyclerView done = main.findViewById(R.id.failed_task_rv);
        TestServer.await(() -> done.getAdapter().getItemCount() == 1);
    }
}
