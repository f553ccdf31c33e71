package com.evvorix.xiaozhuo.smallgame;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameRankActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * J40: small H5 games. Nothing in the program opens the game screens yet (NewPeckFragment only
 * highlights a tab on 'selectH5SmallGameFragment'), so the rank screen starts as Android would,
 * with the gameId extra: yesterday's first place claims the rank reward into the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGameRankTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    @Test
    public void yesterdaysFirstPlaceClaimsTheRankReward() throws Exception {
        JsonObject score = new JsonObject();
        score.addProperty("userId", 1);
        score.addProperty("gameId", 1);
        score.addProperty("date", LocalDate.now().minusDays(1).toString());
        score.addProperty("score", 150);
        StubServer.running().state().list("smallGameScores").add(score);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5SmallGameRankActivity.class);
        intent.putExtra("gameId", "1");
        Activity a = Robolectric.buildActivity(H5SmallGameRankActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.activity_h5_small_game_rank_name_tv);
        TestServer.await(() -> "跳一跳".equals(name.getText().toString()));

        // 领取排行榜收益 (the award dialog's button posts this event)
        EventBus.getDefault().post(new EventBusEntity("getSmallGameRankAward", null));
        TestServer.await(() -> StubServer.running().state().list("smallGameRankAwards").size() == 1);
        JsonObject award = StubServer.running().state().list("smallGameRankAwards").get(0).getAsJsonObject();
        assertEquals("5.00", award.get("money").getAsString());
        assertEquals("17.30", StubServer.running().state().byId("users", 1).get("balance").getAsString());
    }
}
