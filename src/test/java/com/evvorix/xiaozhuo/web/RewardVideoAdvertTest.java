package com.evvorix.xiaozhuo.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evvorix.stubserver.StubServer;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.TaskSuccessInfo;
import com.evvorix.xiaozhuo.callback.TaskActionListener;
import com.evvorix.xiaozhuo.network.TestServer;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.AdManager;
import com.evvorix.xiaozhuo.callback.AdListener;
import com.evvorix.xiaozhuo.utils.AdvertListener;
import com.evvorix.xiaozhuo.view.dialog.advert.VideoRewardDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rewarded-video dialog's button plays the ad (RewardAdvertHelper -> AdManager -> the
 * Pangle stand-in, watched to the end); the reward reaches the dialog's listener and the show and
 * close reach the stand-in server through AdvertReporter (report_advert).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdvertTest {

    /** The rewarded-video dialog (a 0.30 red packet, Pangle code stub-reward-1001) watched from its button. */
    private static boolean[] watch() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        TaskSuccessInfo.PopItemData data = new TaskSuccessInfo.PopItemData();
        data.adPlat = 7;
        data.adCode = "stub-reward-1001";
        data.title = "看视频领红包";
        data.price = "0.30";
        VideoRewardDialogFragment dialog = VideoRewardDialogFragment.Companion.newInstance(data);
        boolean[] rewarded = {false};
        dialog.setListener(new TaskActionListener() {
            @Override
            public void onTaskClosed() {
                rewarded[0] = true;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "video");
        TestServer.await(() -> dialog.getView() != null);
        dialog.requireView().findViewById(R.id.dialog_iv_reward_btn).performClick();
        return rewarded;
    }

    @Test
    public void watchedVideoRewardsTheListenerAndIsReported() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        SpUtil.put("isLogin", true);
        boolean[] rewarded = watch();

        TestServer.await(() -> rewarded[0] && server.state().list("advertReports").size() >= 2);
        // the show and the close, in either order (each report is its own request)
        java.util.List<Integer> statuses = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.state().list("advertReports")) {
            JsonObject report = e.getAsJsonObject();
            assertEquals("stub-reward-1001", report.get("adCode").getAsString());
            assertEquals(1001, report.get("position").getAsInt());
            statuses.add(report.get("status").getAsInt());
        }
        java.util.Collections.sort(statuses);
        assertEquals("[1, 2]", statuses.toString());
    }

    /** The app counts as logged out (isLogin false, though a token cookie lingers): the video still rewards the listener, but no report leaves the app. */
    @Test
    public void loggedOutVideoRewardsButReportsNothing() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        SpUtil.put("isLogin", false);
        boolean[] rewarded = watch();
        okhttp3.Dispatcher calls = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        TestServer.await(() -> rewarded[0] && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertEquals(0, server.state().list("advertReports").size());
    }

    /** The sign-in video (position 1, code from the settings): its verified close reaches sign_advert_status. */
    @Test
    public void verifiedSignVideoCloseReachesTheAdvertStatus() throws Exception {
        StubServer server = TestServer.use();
        TestServer.loginAs(1);
        SpUtil.put("isLogin", true);
        SpUtil.put("gro_more_advert_code", "stub-reward-1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] success = {false};
        AdManager.Companion.loadRewardVideoWithConfig(host, 1, 5, 101, false, true, new AdListener() {
            @Override
            public void onSuccess(boolean isShow) {
                success[0] = true;
            }
        });
        TestServer.await(() -> success[0] && server.state().list("advertLogs").size() >= 1);
        JsonObject log = server.state().list("advertLogs").get(0).getAsJsonObject();
        assertEquals(1, log.get("position").getAsInt());
        assertEquals(2, log.get("stepType").getAsInt());
    }

    /** loadRewardVideoAd2 loads without showing: the close reaches the listener only once the video is shown and closed. */
    @Test
    public void aPreloadedVideoClosesOnlyAfterItsShow() throws Exception {
        TestServer.use();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder events = new StringBuilder();
        // AdvertListener's defaults are Kotlin's (not Java's): every member is written out
        AdManager.Companion.loadRewardVideoAd2(7, host, "stub-reward-1001", 1001, new AdvertListener() {
            @Override public void onAdLoaded() { events.append("loaded "); }
            @Override public void onAdShow() { events.append("show "); }
            @Override public void onAdClosed() { events.append("closed "); }
            @Override public void onVideoComplete() { }
            @Override public void onAdVideoBarClick() { }
            @Override public void onRewardVerify(boolean isVerify) { }
            @Override public void onRewardEcpm(String ecpm) { }
            @Override public void onPlayFailed() { }
            @Override public void onError(String errMsg) { }
        });
        TestServer.await(() -> events.length() > 0);
        shadowOf(Looper.getMainLooper()).idle(); // the cached callback too
        assertEquals("loaded ", events.toString());
        AdManager.Companion.showRewardVideoAd(host);
        TestServer.await(() -> events.toString().endsWith("closed "));
        assertEquals("loaded show closed ", events.toString());
    }
}
