/*
 * Checks that two dialog fragments rebuild their views from their own data after the host activity
 * is recreated. showAndRecreate hosts a dialog in a bare FragmentActivity, recreates that activity
 * and returns the view of the fragment the FragmentManager restored under the same tag. The
 * restored fragment is a new instance, so each value found in its view had to come back through
 * what the fragment saved, not through the object the test built.
 */
package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.AdvertBean;
import com.evvorix.xiaozhuo.bean.PeckOneRedPackageBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.view.dialog.PeckRedPackageUnderWayFragment;
import com.evvorix.xiaozhuo.view.dialog.TaskRecommendeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Dialogs shown when their screen is recreated (rotation, process restore) come back with their data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {

    private static View showAndRecreate(DialogFragment dialog) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager(), "dialog");
        // Applies the show at once; without it the fragment would not be added before recreate and
        // findFragmentByTag would return null.
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate();
        // requireView throws if the restored dialog has no view, which fails the test.
        return host.get().getSupportFragmentManager().findFragmentByTag("dialog").requireView();
    }

    /** The in-progress packet keeps its money, title and tap handler; the recommended task keeps its texts. */
    @Test
    public void dialogsKeepTheirDataWhenRecreated() throws Exception {
        TestServer.use();
        // The packet fields sit inside a data object, as the bean is parsed; 1 is passed to the
        // factory as it stands.
        View underWay = showAndRecreate(PeckRedPackageUnderWayFragment.UnderWayFactory.newInstance(JsonUtil.fromJson(
                "{\"data\":{\"packetStatus\":1,\"packetType\":2,\"packetMoney\":\"1.50\",\"packetTitle\":\"任务红包\"}}",
                PeckOneRedPackageBean.class), 1));
        assertEquals("1.50", ((TextView) underWay.findViewById(R.id.dialog_price)).getText().toString());
        assertEquals("任务红包", ((TextView) underWay.findViewById(R.id.dialog_title)).getText().toString());
        // A click listener on the root after recreation shows the tap handler was set again on the
        // new instance.
        assertTrue(underWay.findViewById(R.id.dialog_root_view).hasOnClickListeners());

        View recommend = showAndRecreate(TaskRecommendeDialogFragment.Companion.create(JsonUtil.fromJson(
                "{\"taskId\":7,\"itemName\":\"消消乐\",\"title\":\"推荐任务\",\"price\":\"2.00\",\"advertTypeId\":\"10\",\"rulePrice\":\"9.00\"}", AdvertBean.Data.class)));
        assertEquals("消消乐", ((TextView) recommend.findViewById(R.id.dialog_task_recommender_content_title)).getText().toString());
        assertEquals("2.00", ((TextView) recommend.findViewById(R.id.dialog_task_recommender_content_price)).getText().toString());
        // The rule price gains a ¥ prefix, while the price text is shown exactly as given.
        assertEquals("¥9.00", ((TextView) recommend.findViewById(R.id.dialog_task_recommender_content_rule_price)).getText().toString());
    }
}
