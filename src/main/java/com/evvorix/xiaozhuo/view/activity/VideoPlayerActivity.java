/*
 * Plays the video at the "url" extra in a JZVideoPlayerStandard bound by ButterKnife. onResume
 * gives the player its source each time the page returns, and onPause releases all players. The
 * cover's button or icon hides the cover and starts playback, and a tap on the background closes
 * the page. Back presses go to the player first, and the page closes only when the player does not
 * use them.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.base.BaseView;

/**
 * 视频教程播放页: plays the "url" extra (小啄技巧 video). Callers also pass type "peckSkill".
 * The cover with its play icon and button is shown until the user starts the video; a tap on the
 * background closes the page.
 */
public class VideoPlayerActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {
    @BindView(R.id.video)
    JZVideoPlayerStandard video;
    @BindView(R.id.tv_video_player_button)
    Button videoPlayerButton;
    @BindView(R.id.rl_video_player_background)
    View videoPlayerBackground;
    @BindView(R.id.rl_video_player_cover)
    RelativeLayout videoPlayerCover;
    @BindView(R.id.iv_video_player_icon)
    ImageView videoPlayerIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    protected BaseView createView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra is passed to setUp as an empty string rather than null. Calling setUp in
        // onResume supplies the source again after onPause has released all videos.
        String url = getIntent().getStringExtra("url");
        video.setUp(url == null ? "" : url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    }

    @OnClick({R.id.tv_video_player_button, R.id.rl_video_player_background, R.id.iv_video_player_icon})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_video_player_button:
            case R.id.iv_video_player_icon:
                // The button and the icon share this path: the cover goes away for good and
                // playback starts from the source set in onResume.
                videoPlayerCover.setVisibility(View.GONE);
                video.startVideo();
                break;
            case R.id.rl_video_player_background:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving full
        // screen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the page leaves the foreground. The next onResume
        // sets the source up again.
        JZVideoPlayer.releaseAllVideos();
    }
}
