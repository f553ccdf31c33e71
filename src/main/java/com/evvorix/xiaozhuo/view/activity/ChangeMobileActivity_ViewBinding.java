/*
 * Connects a ChangeMobileActivity to whichever of its two layouts it inflated. The constructor
 * fills nine view fields by required lookups and casts. It attaches debounced listeners on six
 * views, and all six forward to the activity's clickEvent. These six click targets are also stored
 * here, since submit and back have no activity field, so unbind can strip every listener. unbind
 * nulls the nine fields, removes the listeners and may run only once.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvorix.xiaozhuo.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ChangeMobileActivity target;

  private View rightImageView;

  private View voiceCodeView;

  private View authCodeView;

  private View serviceView;

  private View submitView;

  private View backView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the widget
    // type differs, so both layouts the activity can choose must contain all of these ids.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is looked up once; the same object is cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'rightImage' and method 'clickEvent'");
    target.rightImage = Utils.castView(view, R.id.title_right_iv, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    // Debouncing drops rapid repeat taps before they reach clickEvent, and clickEvent then picks
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_code_tv, "field 'voiceCodeTv' and method 'clickEvent'");
    target.voiceCodeTv = Utils.castView(view, R.id.voice_code_tv, "field 'voiceCodeTv'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_code_btn, "field 'AuthCodeBtn' and method 'clickEvent'");
    target.AuthCodeBtn = Utils.castView(view, R.id.auth_code_btn, "field 'AuthCodeBtn'", Button.class);
    authCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The service row and the title icon share clickEvent, and both lead to the service screen.
    view = Utils.findRequiredView(source, R.id.serviceLayout, "field 'serviceLayout' and method 'clickEvent'");
    target.serviceLayout = Utils.castView(view, R.id.serviceLayout, "field 'serviceLayout'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Submit and back register only a listener and set no field.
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
    ChangeMobileActivity target = this.target;
    // The target is cleared before the views, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.smsCodeEt = null;
    target.nameEt = null;
    target.identityEt = null;
    target.titleTv = null;
    target.rightImage = null;
    target.voiceCodeTv = null;
    target.AuthCodeBtn = null;
    target.serviceLayout = null;

    // Removing each listener drops the view's reference to the listener object that captures the
    // activity.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    authCodeView.setOnClickListener(null);
    authCodeView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
