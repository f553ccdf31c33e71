/*
 * Lays children out like text: left to right, starting a new row when the next child would pass
 * the available width. onMeasure measures each child, sums the row heights and takes the widest
 * row as the wanted size, then stores the available width in wrapWidth. onLayout walks the
 * children in the same order and places them with the same wrap rule, so it relies on a preceding
 * measure pass.
 */
package com.evvorix.xiaozhuo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 线性布局，如果横向塞不下则放到第二行
 */
public class FlowLayout extends LinearLayout {

    //onMeasure换行时使用的可用宽度，onLayout按同一宽度换行
    private int wrapWidth;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children go left to right and wrap when the running width exceeds the width offered to onMeasure. This
     * must match the wrap rule in onMeasure, or the positions disagree with the measured size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //定位四个点的坐标
        //初始化偏移量
        int offsetLeft = 0;
        int offsetTop = 0;
        int line_height = 0;
        //获取该LinearLayout下的所有子View
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //获取子View的外边距（MarginLayoutParams是LayoutParams的子类，所以如果子View没有设置外边距的话，是无法转换的
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            //计算出该子View位置所需占据的最小宽高
            int childRequireWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childRequireHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            //累加宽度
            offsetLeft += childRequireWidth;
            //超出宽度则换行
            if ((offsetLeft) > wrapWidth) {
                offsetTop += line_height;
                offsetLeft = 0;
                line_height = childRequireHeight;
                offsetLeft += childRequireWidth;
            } else {
                //当前行的行高取最大值
                line_height = Math.max(line_height, childRequireHeight);
            }
            //配置四个点的坐标
            int left = offsetLeft - childRequireWidth + params.leftMargin;//对于offsetLeft要回退一个宽度再加上左外边距来确定布局的起始横坐标！
            int top = offsetTop + params.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimension set at the end replaces the size that LinearLayout's own measure records
        // here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取该布局的尺寸
        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        // Saved for onLayout, which wraps against the same number.
        wrapWidth = width_size;
        int height_size = MeasureSpec.getSize(heightMeasureSpec);

        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);

        //记录最后要使用的宽和高
        int width = 0;
        int height = 0;
        //记录当前行已使用的宽和当前行最高View的高
        int line_width = 0;
        int line_height = 0;
        //获取子View的个数，并对其中的子View进行测量
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //对子View进行测量
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //获取子View的外边距（MarginLayoutParams是LayoutParams的子类，所以如果子View没有设置外边距的话，是无法转换的
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            //计算出该子View位置所需占据的最小宽高
            int childRequireWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childRequireHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            //判断，如果需要换行了（本行需要使用的宽度>可用宽度）
            if (line_width + childRequireWidth > width_size) {
                //选出当前行和前面中的较大宽，即最长行宽
                width = Math.max(width, line_width);
                //叠加高度
                height += line_height;
                //当前行已使用的宽重置，当前行最大高度也重置
                line_width = 0;
                line_height = 0;
                //开始新的一行
                line_width += childRequireWidth;
                line_height = Math.max(line_height, childRequireHeight);
            } else {
                //子View还能在该行放下，累加当前行宽度
                line_width += childRequireWidth;
                //行高取最大值
                line_height = Math.max(line_height, childRequireHeight);
            }
            //最后一个子View时，把最后一行计入宽高
            if (i == count - 1) {
                height += line_height;
                width = Math.max(line_width, width);
            }
        }
        // EXACTLY specs keep the given size; AT_MOST and UNSPECIFIED use the content size, which
        // is not clamped to an AT_MOST limit.
        setMeasuredDimension((width_mode == MeasureSpec.EXACTLY) ? width_size : width, (height_mode == MeasureSpec.EXACTLY) ? height_size : height);
    }
}
