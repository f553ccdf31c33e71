/*
 * Lets a user change their bound phone number by entering the new number, an SMS or voice
 * verification code, a real name and an identity number. open passes the name and identity as
 * extras; when both are non-empty, a different layout is chosen and those two inputs are prefilled
 * and locked. Taps on the code button, the voice-code link and submit all pass through
 * sendSmsCode. It checks the phone first, then either requests a code from the presenter or
 * submits the form. setAuthCodeData and the two error callbacks dismiss the loading dialog, while
 * AuthIdentitySuccess shows a toast and closes the screen.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.view.IdentityAuthCodeView;
import com.evvorix.xiaozhuo.presenter.AuthCodePresenter2;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.VerifyCodeTextCountDownTimer;
import com.evvorix.xiaozhuo.utils.view.FragmentHelper;

public class ChangeMobileActivity extends BaseActivity implements IdentityAuthCodeView {
    /**
     * Copied from the launch intent in onCreate; these are null or empty when open was given no
     * values.
     */
    private String realName, identityNumber;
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
    @BindView(R.id.voice_code_tv)
    TextView voiceCodeTv;
    @BindView(R.id.auth_code_btn)
    Button AuthCodeBtn;
    @BindView(R.id.serviceLayout)
    LinearLayout serviceLayout;
    /**
     * Created anew on each successful code request and cancelled in onDestroy.
     */
    private VerifyCodeTextCountDownTimer downTimer;

    /**
     * Either argument may be null or empty, in which case the screen uses the editable layout.
     */
    public static void open(Context context, String realName, String identityNumber) {
        Intent intent = new Intent(context, ChangeMobileActivity.class);
        intent.putExtra("realName", realName);
        intent.putExtra("identityNumber", identityNumber);
        context.startActivity(intent);
    }

    @Override
    public void AuthIdentitySuccess() {
        ToastHelper.showBottomToast("手机号码更换成功～");
        finish();
    }

    @Override
    protected AuthCodePresenter2 createPresenter() {
        return new AuthCodePresenter2();
    }

    /**
     * Each tapped id maps to an action: the code button is type 0, the voice link is type 1 and
     * submit is type 2. The title icon and the service row both open the service screen.
     */
    @OnClick({R.id.title_back, R.id.title_right_iv, R.id.auth_code_btn, R.id.voice_code_tv, R.id.title_submit, R.id.serviceLayout})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_iv:
            case R.id.serviceLayout:
                FragmentHelper.openService(this);
                break;
            case R.id.auth_code_btn:
                sendSmsCode(0);
                break;
            case R.id.voice_code_tv:
                sendSmsCode(1);
                break;
            case R.id.title_submit:
                sendSmsCode(2);
                break;
        }
    }

    /**
     * The phone must be exactly 11 characters long and start with "1". For example, "13912345678"
     * passes, while "23912345678" or a 10-character entry only shows the format toast.
     */
    private void sendSmsCode(int type) {
        String mPhone = phoneEt.getText().toString();
        if ("".equals(mPhone) || mPhone.length() != 11 || !mPhone.startsWith("1")) {
            ToastUtils.showShort("请输入格式正确的手机号");
        } else {
            // Submit goes through the phone check here before submitInfo runs its own empty-field
            // checks.
            if (type == 2) {//提交信息
                submitInfo();
            } else {
                // The loading dialog is shown before the request; setAuthCodeData, getDataError or
                // getDataFail hides it.
                showLoadingDialog2();
                //获取验证码
                ((AuthCodePresenter2) getPresenter()).requestAuthCode(mPhone, type);
            }
        }
    }

    @Override
    protected BaseView createView() {
        return getViewSelf();
    }

    //数据加载出错时关闭加载框
    @Override
    public void getDataError(String msg) {
        super.getDataError(msg);
        hideLoadingDialog2();
    }

    //数据加载失败时关闭加载框
    @Override
    public void getDataFail(String msg) {
        super.getDataFail(msg);
        hideLoadingDialog2();
    }

    /**
     * When both extras are non-empty, change_mobile_activity is chosen, otherwise
     * change_mobile_activity1. Either layout must supply every id the view binding requires.
     */
    @Override
    protected int getLayoutId() {
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(identityNumber)) {
            return R.layout.change_mobile_activity;
        }
        return R.layout.change_mobile_activity1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate because getLayoutId depends on them, so they
        // are already set if the base class asks for the layout id.
        realName = getIntent().getStringExtra("realName");
        identityNumber = getIntent().getStringExtra("identityNumber");
        super.onCreate(savedInstanceState);
        titleTv.setText("更换手机号码");
        rightImage.setVisibility(View.GONE);
        voiceCodeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        voiceCodeTv.getPaint().setAntiAlias(true);
        // The prefilled inputs are disabled, so submitInfo sends exactly the values open was
        // given.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(identityNumber)) {
            nameEt.setText(realName);
            nameEt.setEnabled(false);
            identityEt.setText(identityNumber);
            identityEt.setEnabled(false);
        }
    }

    //获取验证码回调
    @Override
    public void setAuthCodeData(AuthCodeInfo authCodeInfo) {
        hideLoadingDialog2();
        // A null reply or null data only dismisses the dialog and shows no message.
        if (authCodeInfo != null && authCodeInfo.getData() != null) {
            if (authCodeInfo.getData().getStatus() == 1) {
                ToastUtils.showShort(authCodeInfo.getData().getMessage());
                //防止重复点击
                voiceCodeTv.setClickable(false);
                AuthCodeBtn.setClickable(false);
                // 60000 ms with a 1000 ms tick gives 60 ticks; the timer is handed both code
                // controls, which were just made unclickable.
                downTimer = new VerifyCodeTextCountDownTimer(AuthCodeBtn, voiceCodeTv, 60000, 1000);
                downTimer.start();
            } else {
                //获取失败
                ToastUtils.showShort(authCodeInfo.getData().getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the views of a destroyed activity.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    //提交更换手机号信息
    public void submitInfo() {
        String mPhone = phoneEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        String name = nameEt.getText().toString();
        String identity = identityEt.getText().toString();
        // The fields are checked in the order phone, code, name, identity; the first empty one
        // shows its toast and stops the submit.
        if (TextUtils.isEmpty(mPhone)) {
            ToastHelper.showBottomToast("请先填写正确的手机号");
            return;
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.showBottomToast("请先填写正确的验证码");
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastHelper.showBottomToast("请先填写真实姓名");
            return;
        } else if (TextUtils.isEmpty(identity)) {
            ToastHelper.showBottomToast("请先填写正确的身份证信息");
            return;
        } else {
            ((AuthCodePresenter2) getPresenter()).changeMobile(mPhone, smsCode, name, identity);
            // The dialog is shown after the request is issued; getDataError and getDataFail hide
            // it, and on success AuthIdentitySuccess closes the screen.
            showLoadingDialog2();
        }
    }

    protected IdentityAuthCodeView getViewSelf() {
        return this;
    }
}
