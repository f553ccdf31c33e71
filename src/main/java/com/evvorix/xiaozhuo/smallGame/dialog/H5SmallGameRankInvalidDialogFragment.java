/*
 * Tells the user a challenge ranking was void because too few people took part. The date and the
 * required head count come from the arguments. The closing verdict is shown in red.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.common.GameEventReporter;
import com.evvorix.xiaozhuo.utils.SpanUtil;

/**
 * 关于排行榜无效的弹窗DialogFragment 类
 *
 */
public class H5SmallGameRankInvalidDialogFragment extends H5SmallGameBaseDialogFragment {


    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.dialog_tips_tv)
    TextView dialogTipsTv;
    @BindView(R.id.dialog_button)
    Button dialogButton;


    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing value shows 0 as the required number.
            int startVal = bundle.getInt("startVal", 0);//达人挑战赛开启人数
            String date = bundle.getString("date", "");
            // An empty or missing "date" leaves the title as just 榜单无效.
            dialogTitleTv.setText(date + "榜单无效");

            String contentText = date + "挑战榜参与人数不足" + startVal + "人\n系统判定为：榜单失败，不发放奖励!";
            // 末尾的判定结果标红显示
            dialogContentTv.setText(SpanUtil.colorText(contentText, Color.parseColor("#ff4664"), contentText.length() - 11, contentText.length()));
        }
    }

    @OnClick({
            R.id.dialog_button
    })
    public void clickEvent() {
        // The confirmation is reported before the dialog closes.
        GameEventReporter.reportRankInvalidConfirmed();
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_h5_small_game_rank_invalid_dialog_fragment;
    }
}
