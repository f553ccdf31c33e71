package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.responseBean.Task;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.presenter.KeepTaskPresenter;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.view.activity.CpaRetainedTasksActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the retained-tasks page lists the apps to keep; taking one is recorded by the server. */
@RunWith(RobolectricTestRunner.class)
public class KeepTasksTest {
    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void listsTheAppsAndRecordsTheTakenOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaRetainedTasksActivity.class)
                .putExtra("userTaskDataId", 1)
                .putExtra("taskList", "{\"hasFinishTaskCount\":0,\"needFinishTaskCount\":2,\"price\":0.5,\"taskList\":[],"
                        + "\"title\":\"\",\"titleHighLight\":\"\"}");
        CpaRetainedTasksActivity a = Robolectric.buildActivity(CpaRetainedTasksActivity.class, intent).setup().get();
        KeepTaskPresenter p = (KeepTaskPresenter) a.getPresenter();
        p.loadReceiveKeepTask(1, 0, 0, 0);
        TextView count = a.findViewById(R.id.cpa_retained_task_content_count);
        RecyclerView list = a.findViewById(R.id.cpa_retained_task_content_recycle);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("已完成0/2个", count.getText().toString());

        p.requestKeepTask(1, JsonUtil.fromJson("{\"taskId\":\"201\",\"taskTypeId\":\"1\"}", Task.class), 0, 0, 0, 0);
        TestServer.await(() -> StubServer.running().state().list("keepRecords").size() == 1);
        JsonObject rec = StubServer.running().state().list("keepRecords").get(0).getAsJsonObject();
        assertEquals(201, State.getInt(rec, "taskId", 0));
        assertEquals(1, State.getInt(rec, "status", 0));
    }
}
