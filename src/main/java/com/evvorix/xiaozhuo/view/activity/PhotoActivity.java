/*
 * Shows a full-screen viewer for a list of image strings passed in the Intent extras photos, index
 * and flag. Pages are built only when flag is 0: each entry becomes a zoomable PhotoView loaded
 * with Glide that closes the screen when tapped, plus a matching dot in the bottom row. The page
 * listener then moves the white dot from currentIndex to the newly selected page.
 */
package com.evvorix.xiaozhuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.PhotoViewPagerAdapter;
import com.evvorix.xiaozhuo.base.BasePresenter;
import com.evvorix.xiaozhuo.base.BaseActivity;
import com.evvorix.xiaozhuo.base.BaseView;
import com.evvorix.xiaozhuo.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity implements BaseView {

	/**
	 * Stays null when the Intent carries no photos extra, in which case showPhotos builds nothing.
	 */
	private List<String> photos;
	@BindView(R.id.photo_view_pager)
	ViewPager photoViewPager;
	@BindView(R.id.photo_bottom_linear_layout)
	LinearLayout photoBottomLinearLayout;
	@BindView(R.id.photo_relative_layout)
	RelativeLayout photoRelativeLayout;

	private List<PhotoView> photoViews;
	/**
	 * Reassigned for each photo, so after showPhotos it points only at the last dot.
	 */
	private ImageView indicatorView;
	/**
	 * Index of the page whose dot is currently white. onPageSelected reads it to reset the
	 * previous dot.
	 */
	private int currentIndex = 0;

	@Override
	protected int getLayoutId() {

		return R.layout.activity_photo;
	}

	@Override
	protected BasePresenter createPresenter() {
		return new BasePresenter<>();
	}

	@Override
	protected BaseView createView() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must come before showPhotos, which adds dots to photoBottomLinearLayout and sets
		// the pager adapter.
		ButterKnife.bind(this);
		Intent intent =getIntent();
		int flag = intent.getIntExtra("flag", 0);
		photos = intent.getStringArrayListExtra("photos");
		currentIndex = intent.getIntExtra("index", 0);
		showPhotos(flag);
		setPageListener();
	}



	private void showPhotos(int flag) {
		// Any other flag value leaves the pager without an adapter.
		if(flag == 0){
			if(photos != null){
				photoViews = new ArrayList<>();
				for (int i = 0; i < photos.size(); i++) {
					PhotoView photoView = new PhotoView(this);
					photoView.enable();
					//设置图片
					Glide.with(this).load(photos.get(i)).into(photoView);
					photoViews.add(photoView);

					//设置图片的响应事件
					photoView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					});

					indicatorView = new ImageView(this);
					indicatorView.setImageResource(R.drawable.ic_photo_indicator);
					indicatorView.setEnabled(false);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Every dot after the first gets an 8 dp left margin, so three photos give
					// dot, gap, dot, gap, dot.
					if(i != 0){
						layoutParams.leftMargin = DensityUtils.dpToPx(8);
					}
					photoBottomLinearLayout.addView(indicatorView, layoutParams);
				}
				photoViewPager.setAdapter(new PhotoViewPagerAdapter(this, photoViews));
				// Keeps one page on each side of the current one alive.
				photoViewPager.setOffscreenPageLimit(1);
				photoViewPager.setCurrentItem(currentIndex);
				// Dots are added in photo order, so child currentIndex is the dot for the opening
				// page. With index 2 and three photos, the third dot turns white. The null check
				// covers an index past the last dot.
				ImageView imageView = (ImageView) photoBottomLinearLayout.getChildAt(currentIndex);
				if(imageView != null){
					imageView.setImageResource(R.drawable.white_point);
				}
			}
		}
	}

	private void setPageListener() {
		photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// The old page's dot goes back to the indicator image before the new page's dot
				// turns white, and then currentIndex moves to i.
				ImageView imageView = (ImageView) photoBottomLinearLayout.getChildAt(currentIndex);
				imageView.setImageResource(R.drawable.ic_photo_indicator);
				imageView = (ImageView) photoBottomLinearLayout.getChildAt(i);
				imageView.setImageResource(R.drawable.white_point);
				currentIndex = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}
}
