/*
 * Hosts an HTML5 mini game in a WebView and acts as the native side of a JavaScript bridge for it.
 * The page calls callNative on the object registered as "xz_core" with a request id, a method name
 * and a JSON array of arguments. NativeBridge routes each call to the presenter or to ad playback,
 * and results come back later through callJs, which calls gameBridge.dispatchMessageFromNative
 * with the request id and the encoded arguments. The ad listeners share taskId, itemId and
 * rewardPending, and callbackName holds the request id of the last playAd call so that later ad
 * show and close codes reach it. initView runs from onCreate, reads the launch Intent extras,
 * configures the WebView and loads the game URL; a bridge script from assets is injected after
 * each page finishes loading.
 */
package com.evvorix.xiaozhuo.smallGame.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.callback.AdCallbackHelper;
import com.evvorix.xiaozhuo.callback.AdListener;
import com.evvorix.xiaozhuo.customview.MyWebView;
import com.evvorix.xiaozhuo.mvp.presenter.H5SmallGamePresenter;
import com.evvorix.xiaozhuo.mvp.view.H5SmallGameView;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.UserH5SmallGameHighScoreBean;
import com.evvorix.xiaozhuo.smallGame.bean.responseBean.VideoAdvertBean;
import com.evvorix.xiaozhuo.smallGame.bean.utilsBean.ReturnHighScoreAndHighGameRankBean;
import com.evvorix.xiaozhuo.smallGame.dialog.H5SmallGameRankRuleDialogFragment;
import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;
import com.evvorix.xiaozhuo.utils.AdManager;
import com.evvorix.xiaozhuo.utils.AdStats;
import com.evvorix.xiaozhuo.utils.AdVideoListener;
import com.evvorix.xiaozhuo.utils.LogUtils;
import com.evvorix.xiaozhuo.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own view for the presenter: createView returns this through attachView, so
 * presenter results arrive on the set... callbacks below.
 */
public class H5SmallGameBrowserActivity extends BaseActivity<H5SmallGameView, H5SmallGamePresenter>
        implements H5SmallGameView {
    /**
     * Sent with every presenter request and ad report; initView replaces the default with the
     * "gameId" extra, which is null if that extra is absent.
     */
    private String gameId = "1";

    /**
     * Request id of the most recent playAd call. Ad show, close and reward codes go here, so a
     * newer playAd redirects codes from any ad still open; it stays empty until the first playAd.
     */
    private String callbackName = "";
    /**
     * Only "1" opens the ranking screen; any other value, including null from a missing extra,
     * shows a toast instead.
     */
    private String gameType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_browser;
    }


    @Override
    protected H5SmallGamePresenter createPresenter() {
        return new H5SmallGamePresenter();
    }

    @Override
    protected H5SmallGameView createView() {
        return this.attachView();
    }

    /**
     * Presenter reply to getHighScore. When isull is true the callback gets true; otherwise score
     * and rank go into a bean, and the rank is parsed with Integer.parseInt, so a null or
     * non-numeric rank throws NumberFormatException. Example: score "1200" and rank "3" give
     * callJs(str, bean("1200", 3)).
     */
    @Override
    public void setUserHighGrade(UserH5SmallGameHighScoreBean.DataBean userH5SmallGameHighScoreBean, String str, boolean isull) {
        if (isull) {
            callJs(str, Boolean.TRUE);
        } else {
            String grade = userH5SmallGameHighScoreBean.getHighScore();
            String rank = userH5SmallGameHighScoreBean.getHighGameRank();
            callJs(str, new ReturnHighScoreAndHighGameRankBean(grade, Integer.parseInt(rank)));
        }
    }

    /**
     * Plays a reward video only for position AD_VIDEO (0) or AD_FULLSCREEN (1); other positions go
     * to skipAd. Load results go to jsCallbackName as true or false, while show, close and reward
     * codes go to callbackName. taskId is fixed to 1 on this path.
     */
    public void setH5SmallGameVideoAdvertData(VideoAdvertBean.DataBean dataBean, int adPostion, String jsCallbackName, boolean isFilm) {
        dataBean.getAdvertPlatform();
        taskId = 1;
        itemId = dataBean.getItemId();
        if (adPostion != AD_VIDEO && adPostion != AD_FULLSCREEN) {
            skipAd();
        } else {
            // onAdShow clears rewardPending, so a reward from an earlier ad does not carry over. A
            // bar click or a verified reward sets it, and onAdClosed reads it to choose the close
            // code.
            AdManager.instance.showRewardVideo(dataBean.getAdvertPlatform(), this, dataBean.getAdvertCode(), new AdVideoListener() {
                @Override
                public void onAdShow() {
                    rewardPending = false;
                    adShown = true;
                    callJs(callbackName, CODE_AD_SHOW);
                    // Event codes passed to reportAdEvent in this file: 1 on show, 2 on video
                    // complete, 3 on click.
                    getPresenter().reportAdEvent(taskId, 1, itemId, gameId);
                    AdStats.INSTANCE.reportShow(dataBean.getAdvertCode(), dataBean.getAdvertPlatform(), dataBean.getAdvertType());
                }

                @Override
                public void onLoadSuccess() {
                    callJs(jsCallbackName, Boolean.TRUE);
                }

                @Override
                public void onLoadFail() {
                    callJs(jsCallbackName, Boolean.FALSE);
                }

                @Override
                public void onAdVideoBarClick() {
                    // A click on the video bar counts as earning the reward, so closing afterwards
                    // sends 10003 even without onRewardVerify.
                    adShown = false;
                    rewardPending = true;
                    getPresenter().reportAdEvent(taskId, 3, itemId, gameId);
                }

                @Override
                public void onVideoComplete() {
                    getPresenter().reportAdEvent(taskId, 2, itemId, gameId);
                }

                // Example: show, then verify(true), then close sends CODE_AD_REWARD (10003). Show
                // then close, with no click or verification, sends CODE_AD_CLOSE (10001).
                @Override
                public void onAdClosed(@NonNull String adId) {
                    if (rewardPending) {
                        callJs(callbackName, CODE_AD_REWARD);
                    } else {
                        callJs(callbackName, CODE_AD_CLOSE);
                    }
                }

                @Override
                public void onError(@Nullable String code) {
                    callJs(jsCallbackName, Boolean.FALSE);
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onInstalled(@Nullable String fileName, @Nullable String appName) {
                }

                // A false verification leaves the flag as it is, so an earlier bar click still
                // earns the reward.
                @Override
                public void onRewardVerify(boolean verified) {
                    if (verified) {
                        rewardPending = true;
                    }
                }
            });
        }
    }

    /**
     * Presenter reply to checkAdvert, which dispatches on advert type. Type 4 shows an interaction
     * ad, 5 and 6 show a reward video, and unknown types reply false. Type 2 sends no reply to
     * jsCallbackName at all. Both ids from the bean are stored first because the listeners report
     * with them.
     */
    @Override
    public void setH5SmallGameAdvertData(String jsCallbackName, VideoAdvertBean.DataBean dataBean) {
        itemId = dataBean.getItemId();
        taskId = dataBean.getTaskId();
        int advertPlatform = dataBean.getAdvertPlatform();
        switch (dataBean.getAdvertType()) {
            case 2:
                // 该类型不做处理
                break;
            case 4:
                // For this ad, a successful render is what counts as shown: it replies true and
                // reports event 1, with 4 as the type in stats. Lifecycle events the game does not
                // need are passed to AdCallbackHelper.
                AdManager.instance.showInteractionAd(this, advertPlatform, dataBean.getAdvertCode(), 1023, new AdListener() {
                    @Override
                    public void onRenderSuccess() {
                        callJs(jsCallbackName, Boolean.TRUE);
                        getPresenter().reportAdEvent(taskId, 1, itemId, gameId);
                        AdStats.INSTANCE.reportShow(dataBean.getAdvertCode(), advertPlatform, 4);
                    }

                    @Override
                    public void onLoadFailed(String ErrorCode, Boolean isClose) {
                        callJs(jsCallbackName, Boolean.FALSE);
                    }

                    @Override
                    public void onAdSkipped() {
                        AdCallbackHelper.onAdSkipped(this);
                    }

                    @Override
                    public void onAdClose() {
                        AdCallbackHelper.onAdClose(this);
                    }

                    @Override
                    public void onVideoFinished() {
                        AdCallbackHelper.onVideoFinished(this);
                    }

                    @Override
                    public void onAdLoaded() {
                        AdCallbackHelper.onAdLoaded(this);
                    }

                    @Override
                    public void onAdShow() {
                        // callbackName is set only by playAd, so this code goes to whichever
                        // request last called playAd, or to an empty name if none has.
                        callJs(callbackName, CODE_AD_SHOW);
                    }

                    @Override
                    public void onAdClick() {
                        getPresenter().reportAdEvent(taskId, 3, itemId, gameId);
                    }

                    @Override
                    public void onAdDismissed(Boolean isClose) {
                        AdCallbackHelper.onAdDismissed(this, isClose);
                    }


                    @Override
                    public void onVideoStart() {
                        AdCallbackHelper.onVideoStart(this);
                    }

                    // Sends CODE_AD_CLOSE whatever isClose is; interaction ads never produce
                    // CODE_AD_REWARD.
                    @Override
                    public void onSuccess(boolean isClose) {
                        callJs(callbackName, CODE_AD_CLOSE);
                    }

                    @Override
                    public void onRenderFailed(String ErrorCode) {
                        AdCallbackHelper.onRenderFailed(this, ErrorCode);
                    }

                });
                break;
            case 5:
            case 6:
                // Same reward flow as setH5SmallGameVideoAdvertData, except that taskId comes from
                // the bean and both types 5 and 6 report 5 to the stats.
                AdManager.instance.showRewardVideo(advertPlatform, this, dataBean.getAdvertCode(), new AdVideoListener() {
                    @Override
                    public void onAdShow() {
                        rewardPending = false;
                        adShown = true;
                        callJs(callbackName, CODE_AD_SHOW);
                        getPresenter().reportAdEvent(taskId, 1, itemId, gameId);

                        AdStats.INSTANCE.reportShow(dataBean.getAdvertCode(), advertPlatform, 5);
                    }

                    @Override
                    public void onLoadSuccess() {
                        callJs(jsCallbackName, Boolean.TRUE);
                    }

                    @Override
                    public void onLoadFail() {
                        callJs(jsCallbackName, Boolean.FALSE);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adShown = false;
                        rewardPending = true;
                        getPresenter().reportAdEvent(taskId, 3, itemId, gameId);
                    }

                    @Override
                    public void onVideoComplete() {
                        getPresenter().reportAdEvent(taskId, 2, itemId, gameId);
                    }

                    @Override
                    public void onAdClosed(@NonNull String adId) {
                        if (rewardPending) {
                            callJs(callbackName, CODE_AD_REWARD);
                        } else {
                            callJs(callbackName, CODE_AD_CLOSE);
                        }
                    }

                    @Override
                    public void onError(@Nullable String code) {
                        callJs(jsCallbackName, Boolean.FALSE);
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onInstalled(@Nullable String fileName, @Nullable String appName) {
                    }

                    @Override
                    public void onRewardVerify(boolean verified) {
                        if (verified) {
                            rewardPending = true;
                        }
                    }
                });
                break;
            default:
                // Unknown types still reply, so the page is not left waiting.
                callJs(jsCallbackName, Boolean.FALSE);
                break;
        }

    }


    /**
     * Note the argument order: str is the stored data and str2 is the JS callback name.
     */
    @Override
    public void setH5SmallGameGetLocalData(String str, String str2) {
        callJs(str2, str);
    }


    /**
     * Bound from the layout by ButterKnife; initView dereferences it without a null check, so
     * binding must be done before initView runs.
     */
    @BindView(R.id.web_view)
    MyWebView mWebView;
    @BindView(R.id.activity_layout)
    RelativeLayout activityLayout;


    private boolean adShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The WebView is detached from its parent before destroy, and the field is then nulled. callJs
     * and the refresh button check for null, so ad callbacks that arrive after destruction do not
     * touch the destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != activityLayout && null != mWebView) {
            activityLayout.removeView(mWebView);
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 两次点击返回键，退出
     */
    private long lastBackPressTime = 0;
    /**
     * Debounce stamp for the on-screen back button, kept apart from the back-key stamp.
     */
    private long lastClickTime = 0;

    /**
     * Back key: a press more than 2000 ms after the last stamped press shows a toast and restamps;
     * a press within 2000 ms finishes. Example: presses at 0 ms and then 1500 ms exit, but a
     * second press at 2500 ms only shows the toast again. Returning true consumes the key, so the
     * default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toast.makeText(this, "再摁一次退出小游戏", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * reqId is also the JS callback name for the reply. Unknown method names are dropped with no
     * reply. Only "playAd" stores reqId in callbackName; the other methods pass it along to their
     * own reply.
     */
    private class NativeBridge {
        @JavascriptInterface
        public void callNative(String reqId, String methodName, String argsJSON) {
            LogUtils.debug(methodName + "   " + argsJSON);
            switch (methodName) {
                case "checkAd":
                    requestAdCheck(JsonArgs.parseIntArg(argsJSON), reqId);
                    break;
                case "playAd":
                    callbackName = reqId;
                    playAd(JsonArgs.parseIntArg(argsJSON));
                    break;
                case "submitRanking":
                    submitRanking(JsonArgs.parseStringArg(argsJSON), reqId);
                    break;
                case "getHighScore":
                    getHighScore(reqId);
                    break;
                case "showRanking":
                    if ("1".equals(gameType)) {
                        showRanking();
                    }else {
                        //该游戏为赏金游戏，不支持排行榜
                        ToastUtils.showShort("该游戏为赏金游戏，不支持排行榜");
                    }
                    break;
                case "saveLocalData":
                    saveLocalData(JsonArgs.parseStringArg(argsJSON));
                    break;
                case "getLocalData":
                    getLocalData(reqId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each parser reads element 0 of a JSON array argument.
     */
    static class JsonArgs {
        /**
         * Tries a JSON number first, then a numeric string, so "[2]" and "[\"2\"]" both give 2. An
         * empty array, malformed JSON or a non-numeric string gives 0, which equals AD_VIDEO.
         */
        public static int parseIntArg(String argsJSON) {
            try {
                JSONArray jsonArray = new JSONArray(argsJSON);
                return jsonArray.getInt(0);
            } catch (JSONException e) {
                try {
                    return Integer.parseInt(new JSONArray(argsJSON).getString(0));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            }
        }

        /**
         * If reading element 0 as a string fails, it retries as an int; it returns "" when both
         * fail, for example on "[]" or non-JSON input.
         */
        public static String parseStringArg(String argsJSON) {
            try {
                JSONArray jsonArray = new JSONArray(argsJSON);
                return jsonArray.getString(0);
            } catch (JSONException e) {
                try {
                    return "" + new JSONArray(argsJSON).getInt(0);
                } catch (JSONException ex) {
                    return "";
                }
            }
        }
    }


    /**
     * Back taps within 1000 ms of the last accepted tap are ignored. The first tap always passes
     * because the stamp starts at 0. Refresh reloads the page, and onPageFinished then injects the
     * bridge script again.
     */
    @OnClick({R.id.back, R.id.refresh})
    public void clickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back:
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    return;
                }
                finish();
                break;
            case R.id.refresh:
                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
            default:
        }
    }

    /**
     * Asset script injected into the page after every finished load.
     */
    public static final String toLoadJs = "WebViewJavascriptBridge2.js";
    private String url = "";

    /**
     * Reads the launch extras: url, gameId, gameType, isLandscape and gamePlatform. A missing
     * "url" passes null to loadUrl.
     */
    private void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        gameId = intent.getStringExtra("gameId");

        gameType = intent.getStringExtra("gameType");
        isLandscape = intent.getBooleanExtra("isLandscape", false);
        String gamePlatform = intent.getStringExtra("gamePlatform");
        LogUtils.debug(gamePlatform);
        if (null != gamePlatform) {
            Integer.parseInt(gamePlatform);
        }
        // 如果进入游戏时为竖屏，自动转成横屏
        if (isLandscape && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Rotates only when the game asks for landscape and the device is in portrait at that
            // moment.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        boolean isShowRuleDialog = intent.getBooleanExtra("isShowRuleDialog",false);
        // ruleDialogShown is a static flag, so the automatic rule dialog appears at most once per
        // process across all game launches. commitAllowingStateLoss lets the add go ahead even
        // after state has been saved.
        if (isShowRuleDialog && !H5SmallGameDialogState.ruleDialogShown) {
            Fragment dialog = new H5SmallGameRankRuleDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAuto", true);
            dialog.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(dialog,"").commitAllowingStateLoss();
            H5SmallGameDialogState.ruleDialogShown = true;
        }
        //解决软键盘顶起布局问题
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Clients are installed before loadUrl so that the first page load already triggers script
        // injection.
        setupWebViewClients();

        WebSettings webSettings = mWebView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);

        // The page reaches the bridge as xz_core.callNative(reqId, method, argsJSON). Adding it
        // before loadUrl makes it visible to the first page.
        mWebView.addJavascriptInterface(new NativeBridge(), "xz_core");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.getAllowFileAccess();
        webSettings.setDomStorageEnabled(true);
        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets game audio and video start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setUseWideViewPort(true);
        // 开启 https 与 http 混用
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.loadUrl(url);
    }

    /**
     * 将assets中的文件转为String
     *
     * @param context  上下文
     * @param fileName 文件名
     * @return 返回文件内容
     */
    public static String assetFile2Str(Context context, String fileName) {
        // Returns the asset's text with whole-line // comments removed, or null on any failure.
        // Lines are joined with no separator, so the script must still parse as a single line.
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                line = bufferedReader.readLine();
                // ignore commented codes
                if (line != null && !line.matches("^\\s*//.*")) {
                    stringBuilder.append(line);
                }
                // Checked after the append so that the loop stops only once the reader is
                // exhausted.
                if (line == null) {
                    break;
                }
            }
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Runs the asset script in the current page through a javascript: URL. If reading fails, the
     * URL becomes "javascript:null".
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        view.loadUrl("javascript:" + jsContent);
    }


    /**
     * Gson encodes args as a JSON array, and then both the name and that array text are encoded as
     * JSON string literals. Example: callJs("r1", true) loads
     * javascript:gameBridge.dispatchMessageFromNative("r1", "[true]"), so the page receives its
     * arguments as a string. The work runs on the UI thread and is skipped once the WebView is
     * gone.
     */
    void callJs(final String funName, final Object... args) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    String json = gson.toJson(args);
                    String arg = gson.toJson(String.valueOf(funName)) + ", " + gson.toJson(json);
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:" + "gameBridge.dispatchMessageFromNative(" + arg + ")");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ranking screen for the current gameId.
     */
    public void showRanking() {
        Intent intent = new Intent(this, H5SmallGameRankActivity.class);
        intent.putExtra("gameId", gameId);
        startActivity(intent);
    }

    /**
     * Posts to the UI thread. Positions 0 and 1 play the full-screen video, 2 goes to skipAd, and
     * any other value does nothing.
     */
    public void playAd(final int adPostion) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (adPostion != AD_VIDEO && adPostion != AD_FULLSCREEN) {
                    if (adPostion == AD_INTERACTION) {
                        skipAd();
                    }
                } else {
                    showFullscreenAd();
                }
            }
        });
    }

    /**
     * Maps the position to the advert type requested: 0 or 1 become 5, 2 becomes 4, and anything
     * else becomes 0. When offline it replies false at once; otherwise the answer arrives in
     * setH5SmallGameAdvertData under the same callback name.
     */
    private void requestAdCheck(int adPosition, String jsCallbackName) {
        int advertPlatform = 0;
        if (adPosition == AD_VIDEO || adPosition == AD_FULLSCREEN) {
            advertPlatform = 5;
        } else if (adPosition == AD_INTERACTION) {
            advertPlatform = 4;
        }
        if (NetworkUtils.isConnected()) {
            getPresenter().checkAdvert(advertPlatform, jsCallbackName, gameId);
        } else {
            callJs(jsCallbackName, Boolean.FALSE);
        }
    }

    /**
     * Position codes that the page passes to checkAd and playAd.
     */
    public static int AD_VIDEO = 0;
    public static int AD_FULLSCREEN = 1;
    public static int AD_INTERACTION = 2;

    private void skipAd() {
    }

    /**
     * The presenter's reply arrives in setUserHighGrade.
     */
    public void getHighScore(final String jsCallbackName) {
        getPresenter().getHighScore(gameId, jsCallbackName);
    }


    public void submitRanking(String score, String callBackName) {
        // The final argument is always true on this path.
        getPresenter().submitRanking(gameId, score, callBackName, true);
    }



    public void saveLocalData(final String str) {
        // No reply is sent to the page for a save.
        getPresenter().saveLocalData(gameId, str);
    }


    public void getLocalData(String str) {
        // The result comes back through setH5SmallGameGetLocalData(data, str).
        getPresenter().getLocalData(gameId, str);
    }

    /**
     * Shared by every ad listener. A newer ad request overwrites these before an earlier ad's
     * remaining callbacks report with them.
     */
    private int taskId = 0;
    private int itemId = -100;
    private boolean rewardPending = false;

    /**
     * Fullscreen video ads
     */
    private void showFullscreenAd() {
        // Only this activity is passed, with no listener, so this path sends no show or close
        // codes to the page.
        AdManager.instance.showFullScreenVideo(7, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 是否为横竖屏类型游戏
     */
    private boolean isLandscape = false;

    protected H5SmallGameView attachView() {
        return this;
    }

    /**
     * Codes sent to callbackName: 10000 when an ad is shown, 10001 when it closes without a
     * reward, and 10003 when it closes with one.
     */
    private static int CODE_AD_SHOW = 10000;
    private static int CODE_AD_CLOSE = 10001;
    private static int CODE_AD_REWARD = 10003;

    /**
     * http and https links stay in the WebView. Other schemes, such as tel:, are handed to an
     * ACTION_VIEW intent, and a failure to start one is caught and logged. It always returns true,
     * so the WebView never handles a link itself.
     */
    private void setupWebViewClients() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                WebSettings webSetting = webView.getSettings();
                webSetting.setJavaScriptEnabled(true);
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(webView, handler, error);
            }


            // Runs on every finished load, including reloads and in-page navigations, so the
            // bridge script is present again after each one.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewLoadLocalJs(view, toLoadJs);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Alerts are confirmed at once with no dialog, so a game alert never blocks play.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }


            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            // Returning false leaves console messages to the default handling.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                return false;
            }

        });
    }
}
