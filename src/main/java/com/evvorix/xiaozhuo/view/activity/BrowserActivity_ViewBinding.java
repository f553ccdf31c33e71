/*
 * Connects a BrowserActivity to its view tree. The constructor looks up the web view, the title
 * text, the progress bar and three image buttons by id and stores them in the activity's fields.
 * It wires the back, share, close and feedback views to the activity's clickEvent through
 * debounced listeners. Those four click targets are also held here so unbind can strip their
 * listeners. unbind then nulls the activity's six view fields and may run only once.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.evvorix.xiaozhuo.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View backView;

  private View closeView;

  private View shareView;

  private View feedbackView;

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // The web view is cast to the WebView class from the com.tencent.smtt.sdk package, not the
    // platform WebView, so the layout element must be of that type or the cast check throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_web_view, "field 'mWebView'", WebView.class);
    target.browserTitle = Utils.findRequiredViewAsType(source, R.id.browser_url, "field 'browserTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.browser_back, "field 'browserBack' and method 'clickEvent'");
    target.browserBack = Utils.castView(view, R.id.browser_back, "field 'browserBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress_bar, "field 'myProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.browser_share, "field 'browserShare' and method 'clickEvent'");
    target.browserShare = Utils.castView(view, R.id.browser_share, "field 'browserShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_close, "field 'browserClose' and method 'clickEvent'");
    target.browserClose = Utils.castView(view, R.id.browser_close, "field 'browserClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Feedback is click-only and sets no activity field.
    view = Utils.findRequiredView(source, R.id.browser_feedback, "method 'clickEvent'");
    feedbackView = view;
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
    BrowserActivity target = this.target;
    // A second unbind finds the target already null and throws before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.browserTitle = null;
    target.browserBack = null;
    target.myProgressBar = null;
    target.browserShare = null;
    target.browserClose = null;

    // Clearing each listener breaks the link from the view back to the activity, which is held by
    // the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
