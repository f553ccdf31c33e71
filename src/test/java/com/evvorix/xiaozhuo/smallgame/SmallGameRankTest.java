/*
 * Robolectric tests cover the small H5 game screens against the stub server. Rank tests seed
 * "smallGameScores" records for user 1 and game 1 dated yesterday, then open the rank screen
 * through an intent carrying the gameId extra. Each waits for the game name to appear and triggers
 * the claim by posting the "getSmallGameRankAward" EventBus event; the outcome shows in
 * "smallGameRankAwards", in the user's balance or in a toast. Two list tests measure and lay out
 * RecyclerViews by hand until they hold three game rows. setUp resets the static dialog flag
 * before each test.
 */
package com.evvorix.xiaozhuo.smallgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.Screens;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.smallGame.dialog.GetH5SmallGameAwardDialogFragment;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameRankInvalidDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.smallGame.view.AllLimitTimeH5SmallGameActivity;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameFragment;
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
 * Small H5 games. Nothing in the program opens the game screens yet (NewPeckFragment only
 * highlights a tab on 'selectH5SmallGameFragment'), so the rank screen starts as Android would,
 * with the gameId extra: yesterday's first place claims the rank reward into the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGameRankTest {

    /**
     * Runs before each test: it selects the stub server, logs in user 1 and clears the shared
     * dialog flag.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
        // 弹窗标记是静态的: a dialog an earlier test left open would block this test's dialogs
        H5SmallGameDialogState.isShowing = false;
    }

    /**
     * Passes gameId as a String extra, then waits until the name view has text, which shows the
     * rank data has arrived.
     */
    private AppCompatActivity open(String gameId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5SmallGameRankActivity.class);
        intent.putExtra("gameId", gameId);
        AppCompatActivity a = Robolectric.buildActivity(H5SmallGameRankActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.activity_h5_small_game_rank_name_tv);
        TestServer.await(() -> name.length() > 0);
        return a;
    }

    /**
     * Seeds a score for user 1 in game 1 with yesterday's date, the day the rank reward is judged
     * on, and returns the record.
     */
    private static JsonObject yesterdayScore(int score) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", 1);
        s.addProperty("gameId", 1);
        s.addProperty("date", LocalDate.now().minusDays(1).toString());
        s.addProperty("score", score);
        StubServer.running().state().list("smallGameScores").add(s);
        return s;
    }

    @Test
    public void yesterdaysFirstPlaceClaimsTheRankReward() throws Exception {
        JsonObject score = new JsonObject();
        score.addProperty("userId", 1);
        score.addProperty("gameId", 1);
        score.addProperty("date", LocalDate.now().minusDays(1).toString());
        // A score of 150 is above the start score of 100, so first place is valid and pays.
        score.addProperty("score", 150);
        StubServer.running().state().list("smallGameScores").add(score);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5SmallGameRankActivity.class);
        intent.putExtra("gameId", "1");
        Activity a = Robolectric.buildActivity(H5SmallGameRankActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.activity_h5_small_game_rank_name_tv);
        // A game name of "跳一跳" confirms the data for gameId "1" has loaded before the claim is
        // posted.
        TestServer.await(() -> "跳一跳".equals(name.getText().toString()));

        // 领取排行榜收益 (the award dialog's button posts this event)
        EventBus.getDefault().post(new EventBusEntity("getSmallGameRankAward", null));
        TestServer.await(() -> StubServer.running().state().list("smallGameRankAwards").size() == 1);
        JsonObject award = StubServer.running().state().list("smallGameRankAwards").get(0).getAsJsonObject();
        // A valid first place records a 5.00 award.
        assertEquals("5.00", award.get("money").getAsString());
        // The balance is read from the server's user record, so it reflects the paid 5.00.
        assertEquals("17.30", StubServer.running().state().byId("users", 1).get("balance").getAsString());
    }

    /** No place in yesterday's ranking: the claim is refused with the server's message, nothing paid. */
    @Test
    public void nonWinnerClaimIsRefused() throws Exception {
        // Captures the balance before the screen opens, so the check below does not depend on the
        // starting value.
        String before = StubServer.running().state().byId("users", 1).get("balance").getAsString();
        open("1");
        EventBus.getDefault().post(new EventBusEntity("getSmallGameRankAward", null));
        // The refusal arrives as a toast carrying the server's message.
        TestServer.await(() -> "暂无可领取的排行榜奖励".equals(Screens.toast()));
        assertEquals(0, StubServer.running().state().list("smallGameRankAwards").size());
        assertEquals(before, StubServer.running().state().byId("users", 1).get("balance").getAsString());
    }

    /** Ranked yesterday below the start score (100): the invalid dialog shows instead of the award, and the reward is closed unpaid. */
    @Test
    public void rankBelowTheStartScoreShowsTheInvalidDialog() throws Exception {
        // A score of 50 is below the start score of 100, so the rank counts as invalid.
        yesterdayScore(50);
        JsonObject shown = new JsonObject();// 规则弹窗已看过
        shown.addProperty("userId", 1);
        shown.addProperty("gameId", 1);
        StubServer.running().state().list("smallGameRuleShown").add(shown);
        AppCompatActivity a = open("1");
        // An award record is still written, with money "0.00", which marks the reward as closed
        // unpaid.
        TestServer.await(() -> StubServer.running().state().list("smallGameRankAwards").size() == 1);
        boolean invalid = false;
        // Every fragment must be something other than the award dialog, and at least one must be
        // the invalid dialog.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            invalid |= f instanceof H5SmallGameRankInvalidDialogFragment;
            assertTrue(!(f instanceof GetH5SmallGameAwardDialogFragment));
        }
        assertTrue(invalid);
        JsonObject award = StubServer.running().state().list("smallGameRankAwards").get(0).getAsJsonObject();
        assertEquals("0.00", award.get("money").getAsString());
    }

    /** The small-game tab lists the try-play games (sent without theme colours) on its first page. */
    @Test
    public void theGameTabListsTheTryPlayGames() throws Exception {
        StubServer.running().state().byId("users", 1).addProperty("smallGameNewAlert", 1);// 新游戏弹窗已看过
        // A bare FragmentActivity hosts the fragment, so the test exercises the fragment alone.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new H5SmallGameFragment()).commitNow();
        RecyclerView pages = host.findViewById(R.id.activity_h5_small_game_limit_time_recycler_view);
        // Measures the list to 1080 wide and up to 1920 high, then lays it out on every poll, so
        // the RecyclerView creates its rows once the data arrives.
        TestServer.await(() -> {
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            pages.layout(0, 0, 1080, pages.getMeasuredHeight());
            // Succeeds only when the first page exists and its inner list shows three games.
            return pages.getChildCount() > 0
                    && ((RecyclerView) pages.getChildAt(0).findViewById(R.id.item_recycler_view)).getChildCount() == 3;
        });
        RecyclerView games = pages.getChildAt(0).findViewById(R.id.item_recycler_view);
        // The first try-play game in the list is "水果忍者".
        assertEquals("水果忍者", ((TextView) games.getChildAt(0).findViewById(R.id.item_name_tv)).getText().toString());
    }

    /** The all try-play games screen lists them (sent without theme colours). */
    @Test
    public void theAllTryPlayScreenListsTheGames() throws Exception {
        Activity a = Robolectric.buildActivity(AllLimitTimeH5SmallGameActivity.class).setup().get();
        RecyclerView games = a.findViewById(R.id.activity_all_h5_small_game_recycler_view);
        TestServer.await(() -> {
            games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            games.layout(0, 0, 1080, games.getMeasuredHeight());
            // The screen must show exactly three games after layout.
            return games.getChildCount() == 3;
        });
        assertEquals("水果忍者", ((TextView) games.getChildAt(0).findViewById(R.id.item_name_tv)).getText().toString());
    }
}
