/*
 * Shows a full-screen reward dialog with a price, a description and content text read from the
 * arguments, and only its confirm button closes it. onCreateView binds the views and fills them
 * when "rewardPrice" is present. It also turns off cancelling and swallows the back key.
 * clickEvent finishes the hosting activity unless it is a NewCpaTaskRewardActivity, then
 * dismisses. onStart makes the window transparent and sizes it to the display.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.view.activity.NewCpaTaskRewardActivity;

public class ExtraTaskRewardFragment extends DialogFragment {
    @BindView(R.id.reward_price_tv)
    TextView rewardPriceTv;
    @BindView(R.id.reward_desc_tv)
    TextView rewardDescTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private Unbinder unbinder;

    /**
     * Hosts other than NewCpaTaskRewardActivity are finished along with the dialog. A
     * NewCpaTaskRewardActivity stays open and only the dialog goes.
     */
    @OnClick(R.id.dialog_confirm_btn)
    public void clickEvent() {
        if (getActivity() != null) {
            if(!(getActivity() instanceof NewCpaTaskRewardActivity)){
                getActivity().finish();
            }
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_extra_task_reward, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            String rewardPrice = getArguments().getString("rewardPrice");
            String rewardDesc = getArguments().getString("rewardDesc");
            String content = getArguments().getString("content");
            // All three texts are set only when the price is non-empty; with an empty or missing
            // price, the layout's texts stay. The character "元" is stripped from the price, so
            // "1.5元" becomes "1.5".
            if (!TextUtils.isEmpty(rewardPrice)){
                rewardPriceTv.setText(rewardPrice.replace("元",""));
                rewardDescTv.setText(rewardDesc);
                contentTv.setText(content);

            }
        }
        // Not cancelable, so touching outside or pressing back does not dismiss the dialog.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every back-key event, both down and up, so back never reaches the
                // dialog. Returning false lets all other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views before the superclass tears down the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            // Sizing needs the activity's window manager. Without an attached activity, the window
            // keeps its default size and background.
            if (getActivity() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                //设置dialog的宽高为屏幕的宽高
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                getDialog().getWindow().setAttributes(layoutParams);
                getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
            }
        }
    }
}
