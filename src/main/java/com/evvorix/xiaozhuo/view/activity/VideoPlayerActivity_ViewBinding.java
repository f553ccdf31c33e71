/*
 * Binds the views of VideoPlayerActivity's layout into the activity's fields and sends clicks on
 * the play button, the background and the icon to the activity's single clickEvent method. The
 * constructor looks up each view by id and stores it in the target. unbind() later nulls those
 * fields and detaches the listeners. A second unbind() throws, so each binding can be cleared only
 * once.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.evvorix.xiaozhuo.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Clickable views are also kept here so unbind() can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View videoPlayerButtonView;

  private View videoPlayerBackgroundView;

  private View videoPlayerIconView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.tv_video_player_button, "field 'videoPlayerButton' and method 'clickEvent'");
    target.videoPlayerButton = Utils.castView(view, R.id.tv_video_player_button, "field 'videoPlayerButton'", Button.class);
    videoPlayerButtonView = view;
    // All three listeners call the same clickEvent, so the activity must tell the views apart by
    // v.getId(). DebouncingOnClickListener drops a repeat click that arrives before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_player_background, "field 'videoPlayerBackground' and method 'clickEvent'");
    // Stored as a plain View, so no cast is needed for the background.
    target.videoPlayerBackground = view;
    videoPlayerBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // The cover is bound only as a field and gets no click listener.
    target.videoPlayerCover = Utils.findRequiredViewAsType(source, R.id.rl_video_player_cover, "field 'videoPlayerCover'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_player_icon, "field 'videoPlayerIcon' and method 'clickEvent'");
    target.videoPlayerIcon = Utils.castView(view, R.id.iv_video_player_icon, "field 'videoPlayerIcon'", ImageView.class);
    videoPlayerIconView = view;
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
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later call hit the check above and throw.
    this.target = null;

    target.video = null;
    target.videoPlayerButton = null;
    target.videoPlayerBackground = null;
    target.videoPlayerCover = null;
    target.videoPlayerIcon = null;

    // Each anonymous listener holds the activity, so it is removed to stop the views from keeping
    // it reachable.
    videoPlayerButtonView.setOnClickListener(null);
    videoPlayerButtonView = null;
    videoPlayerBackgroundView.setOnClickListener(null);
    videoPlayerBackgroundView = null;
    videoPlayerIconView.setOnClickListener(null);
    videoPlayerIconView = null;
  }
}
