package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.SearchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A search finds the user's task under way by a word of its name, and lists the untaken task as recommended;
 * a word that matches no task under way shows the empty view; an empty search is refused by the server (a toast).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTaskTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        StubServer.running().state().list("userTasks").add(JsonParser.parseString("{\"id\":7,\"userId\":1,\"taskId\":1,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject());
    }

    @Test
    public void findsTheTaskUnderWay() throws Exception {
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_edit)).setText("试玩");
        a.findViewById(R.id.search_btn).performClick();
        RecyclerView found = a.findViewById(R.id.search_result_rv);
        RecyclerView rec = a.findViewById(R.id.rec_task_rv);
        TestServer.await(() -> found.getAdapter().getItemCount() == 1 && rec.getAdapter().getItemCount() == 1);
        assertEquals("正在进行的“试玩”任务", ((TextView) a.findViewById(R.id.search_desc)).getText().toString());
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals("继续赚1.50元", ((TextView) found.getChildAt(0).findViewById(R.id.item_continue_btn)).getText().toString());
    }

    @Test
    public void aWordOfNoTaskUnderWayShowsTheEmptyView() throws Exception {
        // "示例截图" exists but the user hasn't taken it; a search that found a task went before
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_edit)).setText("试玩");
        a.findViewById(R.id.search_btn).performClick();
        RecyclerView found = a.findViewById(R.id.search_result_rv);
        TestServer.await(() -> found.getAdapter().getItemCount() == 1);
        ((EditText) a.findViewById(R.id.search_edit)).setText("截图");
        a.findViewById(R.id.search_btn).performClick();
        TextView desc = a.findViewById(R.id.empty_desc);
        TestServer.await(() -> desc.getText().length() > 0);
        assertEquals("您没有“截图”相关任务在进行喔～", desc.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_empty_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_task_layout).getVisibility());
        assertFalse(found.isShown()); // the old rows go with the task layout
    }

    @Test
    public void anEmptySearchIsRefusedByTheServer() throws Exception {
        Activity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        a.findViewById(R.id.search_btn).performClick();
        TestServer.await(() -> "请输入搜索内容".equals(Screens.toast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.search_result_rv)).getAdapter().getItemCount());
    }
}
