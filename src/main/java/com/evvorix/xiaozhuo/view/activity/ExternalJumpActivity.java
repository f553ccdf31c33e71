/*
 * Handles an incoming link. onCreate first brings the main screen forward, either directly or
 * through the declared parent stack, then reads the link's "params" query value and acts on it.
 * The "peck" value reopens the main screen and posts a fragment-select event. A second recognised
 * value copies the "code" query value to the clipboard and launches another installed app. Any
 * other value posts a sticky fragment-select event with index 0, and each routed case ends with
 * finish.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.WithdrawalTypeInfo;
import com.evvorix.xiaozhuo.view.SettingsPromptView;
import com.evvorix.xiaozhuo.customview.LoadingDialog;
import com.evvorix.xiaozhuo.presenter.PlaceholderPresenter;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class ExternalJumpActivity extends BaseActivity implements SettingsPromptView {
    // 加载框 (not created on this screen)
    private LoadingDialog dialog;

    /**
     * The launch intent is fetched before the clipboard is written, and the clipboard is written
     * before the launch, so the text is already copied when the other app opens. Any exception on
     * that path opens the fixed web address with an ACTION_VIEW intent instead.
     */
    private void copyAndOpenAlipay(String str) {
        try {
            Intent launchIntentForPackage = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("xz", str));
            startActivity(launchIntentForPackage);
        } catch (Exception e) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://ds.alipay.com/?from=mobileweb"));
            startActivity(intent);
        }
    }

    /**
     * Returns true only when cls resolves to a component and that component is the base activity
     * of one of up to 10 tasks returned by getRunningTasks. On recent platform versions that list
     * is limited to the caller's own tasks.
     */
    public static boolean isLaunchedActivity(@NonNull Context context, Class<?> cls) {
        ComponentName resolveActivity = new Intent(context, cls).resolveActivity(context.getPackageManager());
        if (resolveActivity != null) {
            Iterator<ActivityManager.RunningTaskInfo> it = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(10).iterator();
            while (it.hasNext()) {
                if (it.next().baseActivity.equals(resolveActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * Both getViewContract and this method return this activity, which implements
     * SettingsPromptView.
     */
    @Override
    protected BaseView createView() {
        getViewContract();
        return this;
    }

    @Override
    public void getDataError(String str) {
        super.getDataError(str);
        // The base handling runs first, and the dialog is dismissed only if one was assigned.
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String str) {
        super.getDataFail(str);
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_external;
    }

    protected SettingsPromptView getViewContract() {
        return this;
    }

    public void getWithdrawalType(WithdrawalTypeInfo withdrawalTypeInfo) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // When MainActivity heads a running task it is started directly. Otherwise the parent
        // stack declared for this component is started so Back has somewhere to go.
        if (isLaunchedActivity(this, MainActivity.class)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
        } else {
            TaskStackBuilder.create(this).addParentStack(intent.getComponent()).startActivities();
        }
        Uri data = intent.getData();
        if (data != null) {
            // Route the deep link by its "params" query value
            String queryParameter = data.getQueryParameter("params");
            if (queryParameter != null) {
                char c = '\uffff';
                int hashCode = queryParameter.hashCode();
                if (hashCode != -1414960566) {
                    if (hashCode == 3436829 && queryParameter.equals("peck")) {
                        c = 0;
                    }
                } else if (queryParameter.equals("alipay")) {
                    c = 1;
                }
                if (c == 0) {
                    Intent intent2 = new Intent(this, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity is reused
                    // and activities above it are cleared.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("fragment", 4);
                    // A plain post reaches only subscribers that are already registered. The
                    // default branch uses postSticky, so a subscriber that registers later still
                    // receives the last event.
                    EventBus.getDefault().post(new EventBusEntity("fragment", bundle2));
                    finish();
                } else if (c != 1) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("fragment", 0);
                    EventBus.getDefault().postSticky(new EventBusEntity("fragment", bundle3));
                    finish();
                } else {
                    // Without a code value nothing is copied or launched, but the activity still
                    // finishes.
                    String queryParameter2 = data.getQueryParameter("code");
                    if (queryParameter2 != null) {
                        copyAndOpenAlipay(queryParameter2);
                    }
                    finish();
                }
            }
        }
    }
}
