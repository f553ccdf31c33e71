package com.evvorix.xiaozhuo.smallgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameBrowserActivity;
import com.evvorix.xiaozhuo.smallGame.view.H5SmallGameLevelActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Level games: with a best score of 150 the first milestone (100 分) can be claimed from the
 * level screen's reward list; a second tap on the claimed row records nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGameLevelTest {

    @Before
    public void setUp() throws Exception {
        TestServer.use();
        TestServer.loginAs(1);
    }

    /** Best score 150 in "2048" (a level game, id 8); the level screen once its data is in. */
    private static Activity openWithBest150() throws Exception {
        JsonObject score = new JsonObject();
        score.addProperty("userId", 1);
        score.addProperty("gameId", 8);// "2048", a level game
        score.addProperty("date", LocalDate.now().toString());
        score.addProperty("score", 150);
        StubServer.running().state().list("smallGameScores").add(score);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5SmallGameLevelActivity.class);
        intent.putExtra("gameId", "8");
        Activity a = Robolectric.buildActivity(H5SmallGameLevelActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.activity_h5_small_game_level_name_tv);
        TestServer.await(() -> "2048".equals(name.getText().toString()));
        return a;
    }

    @Test
    public void reachedMilestoneIsClaimedOnce() throws Exception {
        Activity a = openWithBest150();

        RecyclerView list = a.findViewById(R.id.activity_level_h5_small_game_recycler_view);
        tapRow(list, 0);
        TestServer.await(() -> StubServer.running().state().list("smallGameLevelAwards").size() == 1);
        JsonObject award = StubServer.running().state().list("smallGameLevelAwards").get(0).getAsJsonObject();
        assertEquals("0.10", award.get("money").getAsString());

        // the list reloads with row 0 claimed ("1"): a tap there only shows a toast
        TestServer.await(() -> {
            tapRow(list, -1);
            TextView status = list.getChildAt(0).findViewById(R.id.item_status_tv);
            return status.getText().toString().startsWith("已领取");
        });
        tapRow(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StubServer.running().state().list("smallGameLevelAwards").size());
    }

    /** A milestone not reached yet (200 分) claims nothing: the tap opens the game to play for it. */
    @Test
    public void unreachedMilestoneOpensTheGameInstead() throws Exception {
        Activity a = openWithBest150();
        RecyclerView list = a.findViewById(R.id.activity_level_h5_small_game_recycler_view);
        tapRow(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(H5SmallGameBrowserActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("8", game.getStringExtra("gameId"));
        assertEquals(0, StubServer.running().state().list("smallGameLevelAwards").size());
    }

    /** A reward video of the game watched to the end, its bar not tapped: the game is told it was rewarded. */
    @Test
    public void aVideoWatchedToTheEndRewardsTheGame() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5SmallGameBrowserActivity.class)
                .putExtra("url", "http://127.0.0.1:" + StubServer.running().port() + "/h5/game8.html").putExtra("gameId", "8").putExtra("gameType", "3");
        H5SmallGameBrowserActivity game = Robolectric.buildActivity(H5SmallGameBrowserActivity.class, intent).setup().get();
        android.webkit.WebView sys = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) game.findViewById(R.id.web_view)).getView();
        Object js = shadowOf(sys).getJavascriptInterface("xz_core");
        java.lang.reflect.Method call = js.getClass().getMethod("callNative", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(js, "p1", "playAd", "[2]"); // the game's callback for the ad's show/close/reward
        call.invoke(js, "c1", "checkAd", "[0]"); // a video: the stand-in shows it through to the end
        TestServer.await(() -> String.valueOf(shadowOf(sys).getLastLoadedUrl()).matches(".*\\[1000[13]\\].*")); // closed
        assertEquals("javascript:gameBridge.dispatchMessageFromNative(\"p1\", \"[10003]\")", shadowOf(sys).getLastLoadedUrl());
    }

    /** Lays the list out; with row >= 0 taps that row. */
    private static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        if (row >= 0) {
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
    }
}
