/*
 * Connects the views of NewUserIdentityAuthDialog's layout to its fields and routes clicks on the
 * SMS button, voice link and confirm button to its onClick. ButterKnife.bind locates this class by
 * the target class name plus "_ViewBinding" and returns it as the Unbinder. The constructor runs
 * on the UI thread, and the Utils lookups throw IllegalStateException when a required id is
 * missing or has the wrong type. unbind undoes every field assignment and listener, and it may be
 * called only once.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class NewUserIdentityAuthDialog_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null marks the bindings as cleared.
     */
    private NewUserIdentityAuthDialog target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * target's fields have been nulled.
     */
    private View smsCodeBtnView;
    private View voiceCodeTvView;
    private View confirmBtnView;

    @UiThread
    public NewUserIdentityAuthDialog_ViewBinding(final NewUserIdentityAuthDialog target, View source) {
        this.target = target;

        target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
        target.identityLayout = Utils.findRequiredViewAsType(source, R.id.identity_layout, "field 'identityLayout'", RelativeLayout.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
        target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
        target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
        // One lookup serves both the field and the listener; the description string is what
        // appears in the error if the id is missing.
        View view = Utils.findRequiredView(source, R.id.sms_code_btn, "field 'smsCodeBtn' and method 'onClick'");
        target.smsCodeBtn = Utils.castView(view, R.id.sms_code_btn, "field 'smsCodeBtn'", Button.class);
        smsCodeBtnView = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and clears
        // it on a click until a later main-thread post. A quick second tap on any of these views
        // is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_tv_layout, "field 'voiceCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.voice_code_tv, "field 'voiceCodeTv' and method 'onClick'");
        target.voiceCodeTv = Utils.castView(view, R.id.voice_code_tv, "field 'voiceCodeTv'", TextView.class);
        voiceCodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserIdentityAuthDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nameLayout = null;
        target.identityLayout = null;
        target.nameEt = null;
        target.identityEt = null;
        target.tip = null;
        target.mobileEt = null;
        target.smsCodeLayout = null;
        target.smsCodeEt = null;
        target.smsCodeBtn = null;
        target.voiceCodeLayout = null;
        target.voiceCodeTv = null;
        target.mPrice = null;
        target.confirmBtn = null;
        target.bottomView = null;
        // Removing the listeners drops the views' references to the target, so the dialog can be
        // collected once it is unbound.
        smsCodeBtnView.setOnClickListener(null);
        smsCodeBtnView = null;
        voiceCodeTvView.setOnClickListener(null);
        voiceCodeTvView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
