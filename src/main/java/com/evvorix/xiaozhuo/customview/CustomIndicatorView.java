/*
 * Shows a horizontal row of page-indicator dots, with the selected dot marked through the view's
 * activated state. setIndicators rebuilds the row, and setSelected marks one dot by index. New
 * dots start unactivated and selectedIndex is not reapplied after a rebuild, so setSelected has to
 * be called again afterwards.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DensityUtils;

public class CustomIndicatorView extends LinearLayout {

  public int selectedIndex = 0;

  public CustomIndicatorView(Context context) {
    super(context);
    initView();
  }

  public CustomIndicatorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CustomIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    setOrientation(LinearLayout.HORIZONTAL);
  }

  public void setCount(int count) {
    setIndicators(count, 0);
  }

  public void setIndicators(int count, int indicatorDrawable) {
    removeAllViews();
    // The count is capped at 10, and zero or a negative count leaves the row empty.
    if (count > 10) count = 10;
    for (int i = 0; i < count; i++) {
      ImageView iv = new ImageView(getContext());
      // A drawable id of 0, which setCount always passes, selects the default indicator selector.
      if (indicatorDrawable == 0) {
        iv.setImageResource(R.drawable.selector_banner_indicator);

      } else {
        iv.setImageResource(indicatorDrawable);
      }
      // Each dot is 11dp wide and 5dp high, with a 4dp gap on its right, the last dot included.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(11), DensityUtils.dpToPx(5));
      params.setMargins(0, 0, DensityUtils.dpToPx(4), 0);
      iv.setLayoutParams(params);
      addView(iv);
    }
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelected(int selectIndex) {
    // An index outside 0 to childCount-1 activates no dot but is still stored. The cast relies on
    // the children being the ImageViews added by setIndicators.
    selectedIndex = selectIndex;
    for (int j = 0, count = getChildCount(); j < count; j++) {
      ((ImageView) getChildAt(j)).setActivated(j == selectIndex); //activated
    }
  }
}
