/*
 * Shows a dialog that cannot be cancelled. It collects a phone number and an SMS or voice
 * verification code, plus a real name and ID number when required, and posts them to the
 * identity-auth endpoint. One of two factories stores the arguments, and onCreateView reads them
 * to fill in the reward text and decide which rows are visible. All three clickable views go
 * through onClick into sendCode, which either requests a code (requestSmsCode, then
 * handleAuthCodeResult starts a countdown) or submits the form (submitIdentity). Both network
 * paths share one lazily built loading dialog. After a successful submit the dialog notifies other
 * screens through EventBus or EventDispatcher and dismisses itself.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.bean.AuthCodeInfo;
import com.evvorix.xiaozhuo.bean.AuthDeviceStatusInfo;
import com.evvorix.xiaozhuo.bean.CheckSignNeedPlayVideoBean;
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthCodeInfo;
import com.evvorix.xiaozhuo.bean.uploadBean.UploadAuthIdentityInfo;
import com.evvorix.xiaozhuo.customview.SafeLoadingDialog;
import com.evvorix.xiaozhuo.navigation.ApiUrls;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.utils.JsonUtil;
import com.evvorix.xiaozhuo.utils.ToastHelper;
import com.evvorix.xiaozhuo.utils.VerifyCodeTextCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import okhttp3.Call;

/**
 * The class is its own focus listener, so focus on the mobile and code fields can toggle
 * bottomView.
 */
@SuppressLint("SetTextI18n")
public class NewUserIdentityAuthDialog extends DialogFragment implements View.OnFocusChangeListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.identity_layout)
    RelativeLayout identityLayout;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.identity_et)
    EditText identityEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;

    @BindView(R.id.sms_code_btn)
    Button smsCodeBtn;

    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.voice_code_tv)
    TextView voiceCodeTv;
    @BindView(R.id.voice_code_layout)
    LinearLayout voiceCodeLayout;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;



    /**
     * Holds the binding returned in onCreateView; unbinding it clears every view field and click
     * listener above.
     */
    private Unbinder unbinder;


    // 是否显示姓名身份证表单
    private boolean identityRequired = true;

    /**
     * Stays 0 until onCreateView reads the arguments. A value of 3 selects the bind-data flow, and
     * any other value selects the device-status flow; submitIdentity uses it again to pick which
     * success event to fire.
     */
    private int authType = 0;
    /**
     * Captured in onAttach; it is the context for the loading dialog, and hideLoading checks it.
     */
    private Activity activity;
    /**
     * Built on the first showLoading call and reused for every later request.
     */
    private SafeLoadingDialog loadingDialog;
    /**
     * Only assigned after a code is sent successfully; onDestroyView cancels it so no tick touches
     * views after they are unbound.
     */
    private VerifyCodeTextCountDownTimer timer;


    /**
     * 创建是否显示输入真实身份信息的dialog
     */
    public static NewUserIdentityAuthDialog newInstanceForDeviceStatus(AuthDeviceStatusInfo info, String rewardMoney) {
        // This factory stores no "type", so onCreateView falls back to 1 and takes the
        // device-status branch, reading the info back as a Serializable under "data".
        Bundle args = new Bundle();
        args.putSerializable("data", info);
        args.putString("rewardMoney", rewardMoney);
        NewUserIdentityAuthDialog fragment = new NewUserIdentityAuthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置设备绑定的实名认证弹框
     */
    public static NewUserIdentityAuthDialog newInstanceForBindData(CheckSignNeedPlayVideoBean.NeedBindDataBean data, int type) {
        // The bean goes in as a Parcelable under the same "data" key; only type 3 makes
        // onCreateView read it back as this bean.
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putInt("type", type);
        NewUserIdentityAuthDialog fragment = new NewUserIdentityAuthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content.
        // requireNonNull throws if the fragment is not being shown as a dialog.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.new_user_identity_auth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs here because the dialog already exists by onCreateView; it blocks outside touches,
        // cancel and the back key.
        setupDialogWindow();
        if (getArguments() != null) {
            // 根据类型区分参数来源：3 为绑定数据，其余为设备状态
            authType = getArguments().getInt("type", 1);
            if (authType == 3) {
                CheckSignNeedPlayVideoBean.NeedBindDataBean data = getArguments().getParcelable("data");
                if (data != null) {
                    mPrice.setText(data.getRewardMoney());
                    confirmBtn.setText(data.getBtnDesc());
                    // Example: a NeedBindDataType of 1 makes identityRequired false, leaving a
                    // phone-only form; any other value keeps the name and ID rows.
                    identityRequired = data.getNeedBindDataType() != 1;
                }
            } else {
                // 获取立领奖励金额信息
                String rewardMoney = getArguments().getString("rewardMoney");
                if (!TextUtils.isEmpty(rewardMoney)) {
                    // Example: a reward of "5元" sets mPrice to "5" and the button to "立领5元"; an
                    // empty or null reward leaves the layout's default text.
                    mPrice.setText(rewardMoney.replace("元", ""));
                    confirmBtn.setText("立领" + rewardMoney.replace("元", "") + "元");
                }
                AuthDeviceStatusInfo statusInfo = (AuthDeviceStatusInfo) getArguments().getSerializable("data");
                if (statusInfo != null) {
                    // 是否需要身份证信息
                    identityRequired = (statusInfo.data.isNeedIdentity == 1);
                    if (!TextUtils.isEmpty(statusInfo.data.mobile)) {
                        // 已有手机号，直接填入并隐藏验证码输入
                        mobileEt.setText(statusInfo.data.mobile);
                        mobileEt.setEnabled(false);
                        // Hiding the code row also makes submitIdentity skip its 6-digit check,
                        // because that check tests smsCodeLayout's visibility.
                        smsCodeLayout.setVisibility(View.GONE);
                        smsCodeBtn.setVisibility(View.GONE);
                        voiceCodeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        // This runs after both argument branches; with no arguments identityRequired keeps its
        // default of true and the full form is shown.
        if (!identityRequired) {
            // 只有手机号验证数据
            nameLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.GONE);
            tip.setText("为确保奖励安全发放请进行手机号验证");
        } else {
            // Focus listeners are only registered in the full form, so bottomView never toggles in
            // the phone-only form.
            mobileEt.setOnFocusChangeListener(this);
            smsCodeEt.setOnFocusChangeListener(this);
        }
        //给TextView添加下划线
        voiceCodeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        voiceCodeTv.getPaint().setAntiAlias(true);
        return rootView;
    }



    @Override
    public void onDestroyView() {
        if (timer != null)
            timer.cancel();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View view, boolean isForce) {
        // The second parameter is true when the mobile or code field gains focus, which shows
        // bottomView; losing focus hides it again.
        if (isForce) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.sms_code_btn, R.id.voice_code_tv, R.id.confirm_btn})
    public void onClick(View view) {
        // Maps each view to a sendCode mode: 0 for an SMS code, 1 for a voice code, 2 for
        // submitting the form.
        switch (view.getId()) {
            case R.id.sms_code_btn:
                // 发送短信或语音验证码请求
                sendCode(0);
                break;
            case R.id.voice_code_tv:
                sendCode(1);
                break;
            case R.id.confirm_btn:
                // 提交用户数据
                sendCode(2);
                break;
            default:
                break;
        }
    }

    private void sendCode(int type) {
        String mobile = mobileEt.getText().toString();

        if (type != 2) {
            // The format check applies only to code requests. Example: "13812345678" passes, while
            // "1381234567" (10 characters) or "23812345678" is rejected. The submit path only
            // requires the field to be non-empty.
            if ("".equals(mobile) || mobile.length() != 11 || !mobile.startsWith("1")) {
                ToastUtils.showShort("请输入格式正确的手机号");
                return;
            }
            // 显示等待动画
            showLoading();
            requestSmsCode(type, mobile);
        } else {
            submitIdentity();
        }
    }

    /**
     * 上传用户填写的身份证等信息
     */
    private void submitIdentity() {
        String name = nameEt.getText().toString();
        String identity = identityEt.getText().toString();
        String mobile = mobileEt.getText().toString();
        String smsCode = smsCodeEt.getText().toString();
        if (identityRequired) {
            if (TextUtils.isEmpty(name)) {
                ToastHelper.showBottomToast("请填写真实姓名");
                return;
            }
            if (TextUtils.isEmpty(identity)) {
                ToastHelper.showBottomToast("请填写身份证信息");
                return;
            }
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.showBottomToast("请填写手机号码");
            return;
        }
        // Example: with the code row visible, "12345" is rejected. When the row is hidden because
        // the mobile number was prefilled, an empty code passes and is sent as "".
        if (smsCodeLayout.getVisibility() == View.VISIBLE && ("".equals(smsCode) || smsCode.length() != 6)) {
            ToastUtils.showShort("请输入正确6位数字验证码!");
            return;
        }
        showLoading();
        // Name and identity are sent even in the phone-only form, where they are whatever the
        // hidden fields hold, normally empty.
        String json = JsonUtil.toJsonString(
                new UploadAuthIdentityInfo(
                        mobile,
                        smsCode,
                        name,
                        identity,
                        1));

        OkHttpUtils.post()
                .url(ApiUrls.IDENTITY_AUTH_URL)
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        // Only response code 200 counts as success; anything else shows the
                        // server's message and leaves the dialog open so the user can retry.
                        if (JsonUtil.getCode(response) == 200) {
                            if (authType == 3) {
                                // 通知执行签到
                                EventBus.getDefault().post(new EventBusEntity("doSign", new Bundle()));
                            } else {
                                // 身份证信息提交成功后
                                EventDispatcher.postPhoneNumberVerifySuccess();
                            }
                            // dismissAllowingStateLoss lets the dismissal go through even after
                            // the host has saved its state, where a plain dismiss would throw.
                            dismissAllowingStateLoss();
                        } else {
                            ToastHelper.showBottomToast(JsonUtil.getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        // Any transport failure shows the same timeout message, and the form keeps
                        // its input.
                        ToastHelper.showBottomToast("网络连接超时，请重试");
                    }
                });
    }

    /**
     * 发送短信或语音验证码请求
     */
    private void requestSmsCode(final int type, final String mobile) {
        String json = JsonUtil.toJsonString(
                new UploadAuthCodeInfo(
                        mobile));
        String url;
        // Mode 0 uses the SMS endpoint; any other mode, which here can only be 1, uses the voice
        // endpoint.
        if (type == 0) {
            url = ApiUrls.SMS_CODE_URL;
        } else {
            url = ApiUrls.VOICE_CODE_URL;
        }
        OkHttpUtils.post().url(url).addParams("data", json).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                if (JsonUtil.getCode(response) == 200) {
                    // The body is only parsed after a 200 code; handleAuthCodeResult accepts a
                    // null result.
                    AuthCodeInfo authCodeInfo = JsonUtil.parseObject(response, AuthCodeInfo.class);
                    // 处理短信验证码请求结果
                    handleAuthCodeResult(authCodeInfo);
                } else {
                    ToastHelper.showBottomToast(JsonUtil.getMessage(response));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                ToastHelper.showBottomToast("网络连接超时，请重试");
            }
        });
    }

    /**
     * 处理短信验证码请求结果
     */
    private void handleAuthCodeResult(AuthCodeInfo authCodeInfo) {
        // A null result or null data does nothing further; the spinner was already hidden by the
        // caller.
        if (authCodeInfo != null && authCodeInfo.getData() != null) {
            // Status 1 means the code was sent. Either way the server's message is shown as a
            // toast.
            if (authCodeInfo.getData().getStatus() == 1) {
                // 短信发送成功
                ToastHelper.showBottomToast(authCodeInfo.getData().getMessage());
                // 发送成功后按钮变更为不可点击状态，倒计时结束后才可重新点击
                smsCodeBtn.setClickable(false);
                smsCodeBtn.setTextColor(Color.parseColor("#acacac"));

                voiceCodeTv.setClickable(false);
                // 60 * 1000L is 60000 ms in total with a tick every 1000 ms, about 60 ticks. The
                // timer receives both the SMS button and the voice link, which were just made
                // unclickable.
                timer = new VerifyCodeTextCountDownTimer(smsCodeBtn, voiceCodeTv, 60 * 1000L, 1000L);
                timer.start();

            } else {
                // 短信发送失败
                ToastHelper.showBottomToast(authCodeInfo.getData().getMessage());
            }
        }
    }


    private void showLoading() {
        // Any exception from creating or showing the dialog is only printed, so the request still
        // goes ahead without a spinner.
        try {
            if (loadingDialog == null) {
                loadingDialog = new SafeLoadingDialog(activity, activity.getResources().getString(R.string.loading_top_tips));
            }
            loadingDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hideLoading() {
        // Does nothing if the spinner was never created or the fragment never attached.
        if (loadingDialog != null && activity != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows; the window is centred.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    protected void setupDialogWindow() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true for the back key on both key down and key up, so the event is
                    // consumed and never closes the dialog; all other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }


}
