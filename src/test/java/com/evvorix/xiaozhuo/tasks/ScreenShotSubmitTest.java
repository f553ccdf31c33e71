package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.NewScreenShotAdapter;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.CpaTaskActivity;
import com.evvorix.xiaozhuo.view.activity.SubmitScreenShotActivity;
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * J11: the screenshot a user picked is submitted from the task page; the server puts the task under review.
 * A picked screenshot whose compressed file isn't ready yet is not submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotSubmitTest {
    private JsonObject record;

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        record = JsonParser.parseString("{\"id\":8,\"userId\":1,\"taskId\":2,\"state\":\"underway\",\"startTime\":0}").getAsJsonObject();
        StubServer.running().state().list("userTasks").add(record);
    }

    @Test
    public void submittedScreenshotPutsTheTaskUnderReview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_receive_reward_btn) != null);
        // the task's app opened (MyDownloadService2 posts it): the server's end status lets a screenshot be picked
        EventBus.getDefault().post(new EventBusEntity("app_is_open", new Bundle()));
        TestServer.await(() -> NewScreenShotAdapter.Companion.getPickMode() == NewScreenShotAdapter.Companion.getTYPE_SINGLE());
        // the picked and compressed screenshot of rule 1, as NewScreenShotAdapter.setImagePath leaves it
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);
        NewScreenShotTaskFragment.Companion.getFileMap().put(1, shot);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        TestServer.await(() -> "checking".equals(record.get("state").getAsString()) && shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitScreenShotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedScreenshotNotYetCompressedIsNotSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 2);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_receive_reward_btn) != null);
        // rule 1 picked, its compressed file not there yet
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        assertEquals("图片压缩中，请稍候...", Screens.toast());
        TestServer.await(() -> true);
        assertEquals("underway", record.get("state").getAsString());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void anH5ScreenshotTaskIsSubmittedForReview() throws Exception {
        StubServer.running().state().list("tasks").add(JsonParser.parseString(
                "{\"id\":5,\"appName\":\"示例网页\",\"iconUrl\":\"\",\"price\":\"0.50\",\"contentType\":1,\"contentSubType\":2,\"stock\":10}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpaTaskActivity.class).putExtra("taskId", 5);
        Activity a = Robolectric.buildActivity(CpaTaskActivity.class, intent).setup().get();
        TestServer.await(() -> a.findViewById(R.id.task_title) != null && "示例网页".equals(((TextView) a.findViewById(R.id.task_title)).getText().toString()));
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        NewScreenShotTaskFragment.Companion.getIntMap().put(1, 0);
        NewScreenShotTaskFragment.Companion.getFileMap().put(1, shot);

        a.findViewById(R.id.task_receive_reward_btn).performClick();
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SubmitScreenShotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("checking", State.getStr(StubServer.running().state().find("userTasks", t -> State.getInt(t, "taskId", 0) == 5), "state", ""));
    }
}
