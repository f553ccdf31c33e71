/*
 * Shows a content-only dialog whose single button routes the user by a red-packet type number read
 * from the arguments. onCreateView binds the views and applies the optional content and button
 * text. clickEvent either selects a tab through EventDispatcher or starts one of two activities,
 * then always dismisses.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;
import com.evvorix.xiaozhuo.view.activity.NewUserTaskRedPacketActivity;
import com.evvorix.xiaozhuo.view.activity.RedPackageDetailActivity;

public class CommonSingleDialogFragment2 extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.dialog_confirm)
    Button dialogBtnTv;

    /**
     * From the "redPackageType" argument; newInstance does not store it, so getInt yields 0 unless
     * a caller adds it.
     */
    private int redPackageType;

    public CommonSingleDialogFragment2(){
    }

    /**
     * @param content Content text
     * @return CommonSingleDialogFragment2
     */
    public static CommonSingleDialogFragment2 newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        CommonSingleDialogFragment2 fragment = new CommonSingleDialogFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Must run before DialogFragment sets the content view after onCreateView; it removes the
        // window title.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.common_single_dialog_fragment2, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            String content = getArguments().getString("content");
            String btnText = getArguments().getString("btnText");
            redPackageType = getArguments().getInt("redPackageType");
            if (!TextUtils.isEmpty(content)) {
                contentTv.setText(content);
            }
            // The button text changes only when "btnText" is present and non-empty; otherwise the
            // layout's text stays.
            if (!TextUtils.isEmpty(btnText)) {
                dialogBtnTv.setText(btnText);
            }
        }
        return view;
    }

    @OnClick({R.id.dialog_confirm})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm:
                // Nothing is opened while the fragment is detached, but the dialog still closes
                // below.
                if (getActivity() != null) {
                    // 0 selects tab 0, 10 opens NewUserTaskRedPacketActivity, and any other value,
                    // e.g. 3, opens RedPackageDetailActivity with that value passed on.
                    switch (redPackageType) {
                        case 0:
                            EventDispatcher.postSelectTab(0);
                            break;
                        case 10:
                            NewUserTaskRedPacketActivity.Companion.start(getActivity());
                            break;
                        default:
                            RedPackageDetailActivity.Companion.start(getActivity(), redPackageType);
                            break;
                    }
                }
                break;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Nulling after unbind prevents a second unbind, which the binding rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置背景透明
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
