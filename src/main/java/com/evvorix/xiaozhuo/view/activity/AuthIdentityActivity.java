/*
 * Collects the phone number, a verification code, a real name and an ID number, and sends them
 * through AuthCodePresenter, which answers through the IdentityAuthView callbacks. A code request
 * checks the phone's shape, shows the loading dialog and asks for an SMS or a voice code.
 * setAuthCodeData shows the server message and, on status 1, starts a 60-second countdown that
 * locks both code controls. Submission only checks that three fields are non-empty before
 * uploading. The success, error and failure callbacks each close the loading dialog the requests
 * opened.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.presenter.AuthCodePresenter;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.VerifyCodeTextCountDownTimer;
import com.evvorix.xiaozhuo.utils.view.FragmentHelper;
import com.evvorix.xiaozhuo.view.IdentityAuthView;

/**
 * 实名认证：手机号登录后服务端要求实名时进入（LoginByPhoneActivity）。短信或语音验证码 +
 * 姓名 + 身份证号提交，成功即登录完成，进入首页。
 */
public class AuthIdentityActivity extends BaseActivity implements IdentityAuthView {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.identity_et)
    EditText identityEt;
    @BindView(R.id.title_title)
    TextView titleTv;
    @BindView(R.id.title_right_iv)
    ImageView rightImage;
    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;
    @BindView(R.id.voice_code_tv)
    TextView voiceCodeTv;
    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    @BindView(R.id.auth_code_btn)
    Button AuthCodeBtn;
    /**
     * Kept so onDestroy can cancel it. Each successful code request creates a new one.
     */
    private VerifyCodeTextCountDownTimer countDownTimer;

    /**
     * The number passed here pre-fills and locks the phone field. A null or empty value leaves the
     * field editable.
     */
    public static void open(Context context, String mobile) {
        Intent intent = new Intent(context, AuthIdentityActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_identity;
    }

    @Override
    protected AuthCodePresenter createPresenter() {
        return new AuthCodePresenter();
    }

    @Override
    protected BaseView createView() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText("实名认证");
        rightImage.setVisibility(View.GONE);
        // setFlags replaces every paint flag, including antialiasing, with underline only.
        // Antialiasing is then turned back on, so this order matters.
        voiceCodeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        voiceCodeTv.getPaint().setAntiAlias(true);
        String mobile = getIntent().getStringExtra("mobile");
        // 登录的手机号即认证手机号
        if (!TextUtils.isEmpty(mobile)) {
            phoneEt.setText(mobile);
            phoneEt.setEnabled(false);
        }
    }

    @OnClick({R.id.title_back, R.id.title_right_iv, R.id.auth_code_btn, R.id.voice_code_tv, R.id.title_submit})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_iv:
                // Opens the customer-service dialog on this activity's FragmentManager.
                FragmentHelper.openService(this);
                break;
            case R.id.auth_code_btn:
                // 0 requests an SMS code and 1 a voice code, as requestCode reads them.
                requestCode(0);
                break;
            case R.id.voice_code_tv:
                requestCode(1);
                break;
            case R.id.title_submit:
                submitInfo();
                break;
        }
    }

    // 0 短信验证码，1 语音验证码
    private void requestCode(int type) {
        String mPhone = phoneEt.getText().toString();
        // This is only a shape check. A 10-character entry fails on length, and an 11-character
        // one starting with 2 fails on the prefix. Digits are not checked.
        if (mPhone.length() != 11 || !mPhone.startsWith("1")) {
            ToastHelper.showBottomToast("请输入格式正确的手机号");
            return;
        }
        // The dialog opened here is closed by setAuthCodeData or by the error and failure
        // callbacks.
        showLoadingDialog2();
        if (type == 0) {
            ((AuthCodePresenter) getPresenter()).uploadAuthCode(mPhone);
        } else {
            ((AuthCodePresenter) getPresenter()).uploadAuthCodeAlt(mPhone);
        }
    }

    private void submitInfo() {
        String smsCode = smsCodeEt.getText().toString();
        String name = nameEt.getText().toString();
        String identity = identityEt.getText().toString();
        // Fields are checked in the order code, name, ID, so only the first empty one is reported.
        // Contents are not validated beyond being non-empty.
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.showBottomToast("请先填写正确的验证码");
        } else if (TextUtils.isEmpty(name)) {
            ToastHelper.showBottomToast("请先填写真实姓名");
        } else if (TextUtils.isEmpty(identity)) {
            ToastHelper.showBottomToast("请先填写正确的身份证信息");
        } else {
            showLoadingDialog2();
            // 上传字段顺序：手机号、验证码、姓名、身份证号（UploadAuthIdentityInfo）
            ((AuthCodePresenter) getPresenter()).uploadAuthIdentityDetails(phoneEt.getText().toString(), smsCode, name, identity);
        }
    }

    @Override
    public void setAuthCodeData(AuthCodeInfo authCodeInfo) {
        hideLoadingDialog2();
        // A null reply or missing data closes the dialog and shows no message. The code controls
        // stay usable.
        if (authCodeInfo != null && authCodeInfo.getData() != null) {
            ToastHelper.showBottomToast(authCodeInfo.getData().getMessage());
            // Only status 1 starts the lock. Other statuses just show the server's message.
            if (authCodeInfo.getData().getStatus() == 1) {
                voiceCodeTv.setClickable(false);
                AuthCodeBtn.setClickable(false);
                // 60000 ms in 1000 ms ticks gives 60 one-second steps. The timer gets both
                // controls, and nothing in this class makes them clickable again.
                countDownTimer = new VerifyCodeTextCountDownTimer(AuthCodeBtn, voiceCodeTv, 60000, 1000);
                countDownTimer.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super, so a running countdown stops touching this activity's views once
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 实名认证成功：登录完成
    @Override
    public void AuthIdentitySuccess() {
        hideLoadingDialog2();
        ToastHelper.showBottomToast("实名认证成功");
        // The login flag is written before MainActivity starts, so the next screen already sees
        // the user as logged in.
        SpUtil.put("isLogin", true);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this form, so Back from the home page does not return to it.
        finish();
    }

    @Override
    public void getDataError(String msg) {
        // The base handling runs first, then the loading dialog from either request is closed.
        super.getDataError(msg);
        hideLoadingDialog2();
    }

    @Override
    public void getDataFail(String msg) {
        // Same order as getDataError: base handling, then the loading dialog is closed.
        super.getDataFail(msg);
        hideLoadingDialog2();
    }
}
