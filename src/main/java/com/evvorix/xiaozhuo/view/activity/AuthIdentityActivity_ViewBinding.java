/*
 * Connects an AuthIdentityActivity to its inflated view tree. The constructor finds each required
 * view under source by id, casts it to the expected widget type and stores it in the activity's
 * package-visible fields. It also attaches debounced click listeners that all forward to the
 * activity's single clickEvent handler. Five clickable views are kept in this object's own fields
 * so unbind can later detach their listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class AuthIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private AuthIdentityActivity target;

  /**
   * These click targets are held only so unbind can remove their listeners; title_submit and
   * title_back set no activity field, so these references are the only handles to them.
   */
  private View rightImageView;

  private View voiceCodeView;

  private View authCodeView;

  private View submitView;

  private View backView;

  @UiThread
  public AuthIdentityActivity_ViewBinding(final AuthIdentityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so the source layout must contain every id below.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is found once and cast separately, so the
    // activity field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'rightImage' and method 'clickEvent'");
    target.rightImage = Utils.castView(view, R.id.title_right_iv, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    // The debounced listener drops rapid repeat taps; every clickable view routes to clickEvent,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.voiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.voice_code_layout, "field 'voiceCodeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_code_tv, "field 'voiceCodeTv' and method 'clickEvent'");
    target.voiceCodeTv = Utils.castView(view, R.id.voice_code_tv, "field 'voiceCodeTv'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.smsCodeLayout = Utils.findRequiredViewAsType(source, R.id.sms_code_layout, "field 'smsCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_code_btn, "field 'AuthCodeBtn' and method 'clickEvent'");
    target.AuthCodeBtn = Utils.castView(view, R.id.auth_code_btn, "field 'AuthCodeBtn'", Button.class);
    authCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Submit and back are click-only, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.title_submit, "method 'clickEvent'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthIdentityActivity target = this.target;
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // call throws here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.smsCodeEt = null;
    target.nameEt = null;
    target.identityEt = null;
    target.titleTv = null;
    target.rightImage = null;
    target.voiceCodeLayout = null;
    target.voiceCodeTv = null;
    target.smsCodeLayout = null;
    target.AuthCodeBtn = null;

    // Removing the listeners drops the views' references to the anonymous listener objects that
    // capture the activity.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    authCodeView.setOnClickListener(null);
    authCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
