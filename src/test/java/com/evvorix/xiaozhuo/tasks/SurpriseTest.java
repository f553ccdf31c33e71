package com.evvorix.xiaozhuo.tasks;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evvorix.stubserver.State;
import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.responseBean.RespSurPriseDataBean;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.view.activity.MainActivity;
import com.evvorix.xiaozhuo.view.dialog.surprise.SurPriseDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: the surprise red packet opens on the server and then shows its money and the videos to watch. */
@RunWith(RobolectricTestRunner.class)
public class SurpriseTest {
    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void openingThePacketShowsItsMoney() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SurPriseDialogFragment dialog = SurPriseDialogFragment.Companion.newInstance(0, new RespSurPriseDataBean.DataBean());
        dialog.show(main.getSupportFragmentManager(), "surprise");
        main.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.dialog_surprise_btn_layout).performClick();
        TextView money = dialog.requireView().findViewById(R.id.dialog_surprise_reward2);
        TestServer.await(() -> "0.88".equals(money.getText().toString()));
        JsonObject s = StubServer.running().state().list("surprises").get(0).getAsJsonObject();
        assertEquals("opened", State.getStr(s, "state", ""));
        assertEquals("(已观看0/2次)", ((TextView) dialog.requireView().findViewById(R.id.dialog_surprise_look_count)).getText().toString());
    }
}
