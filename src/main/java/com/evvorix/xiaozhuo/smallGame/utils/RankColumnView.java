/*
 * Vertical column built in code: a hidden 新 badge, a 40dp icon, a 30dp-wide bar that starts at
 * zero height, and a one-line name. Children are bottom-aligned so columns of different heights
 * share a baseline. setColumnHeight scales the bar to a fill rate, and gameId is only stored for
 * callers to read back.
 */
package com.evvorix.xiaozhuo.smallGame.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvorix.xiaozhuo.utils.DensityUtils;

/**
 * 挑战榜柱状图的一列: new flag, game icon, a column whose height follows the fill rate, game name.
 * Built in code; gameId is "0" until a game is set (callers treat "0" as an empty slot).
 */
public class RankColumnView extends LinearLayout {

    private static final int MAX_COLUMN_DP = 100;// 柱子最大高度

    private TextView newFlagTv;
    private ImageView iconIv;
    private View columnView;
    private TextView nameTv;
    /**
     * setGameId stores whatever it receives, null included.
     */
    private String gameId = "0";

    public RankColumnView(Context context) {
        this(context, null);
    }

    public RankColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // BOTTOM gravity pins the stack to the bottom edge, so a taller bar pushes the icon and
        // badge up instead of moving the name.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        newFlagTv = new TextView(context);
        newFlagTv.setText("新");
        newFlagTv.setTextSize(10);
        newFlagTv.setTextColor(Color.WHITE);
        newFlagTv.setBackgroundColor(Color.parseColor("#ff4664"));
        newFlagTv.setVisibility(GONE);
        addView(newFlagTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconIv = new ImageView(context);
        int iconSize = DensityUtils.dpToPx(40);
        addView(iconIv, new LayoutParams(iconSize, iconSize));

        columnView = new View(context);
        columnView.setBackgroundColor(Color.parseColor("#ff7800"));
        // The bar has height 0 until setColumnHeight runs, so a new column shows no bar.
        addView(columnView, new LayoutParams(DensityUtils.dpToPx(30), 0));

        nameTv = new TextView(context);
        nameTv.setTextSize(12);
        nameTv.setTextColor(Color.parseColor("#333333"));
        nameTv.setSingleLine(true);
        addView(nameTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(String iconPath) {
        Glide.with(getContext()).load(iconPath).into(iconIv);
    }

    public void setNameText(String name) {
        nameTv.setText(name);
    }

    /**
     * fillRate is a percentage (0-100) of the tallest column.
     */
    public void setColumnHeight(int fillRate) {
        LayoutParams params = (LayoutParams) columnView.getLayoutParams();
        // The rate is clamped to 0..100 first and then scaled to MAX_COLUMN_DP; e.g. fillRate 45
        // gives 100 × 45 / 100 = 45dp, 150 gives 100dp and -5 gives 0dp.
        params.height = DensityUtils.dpToPx(MAX_COLUMN_DP * Math.max(0, Math.min(fillRate, 100)) / 100f);
        columnView.setLayoutParams(params);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setIsNewGame(boolean isNew) {
        newFlagTv.setVisibility(isNew ? VISIBLE : GONE);
    }
}
