/*
 * Shows a prompt that the back key and outside touches cannot close, asking the user to grant
 * usage-access permission, with a banner ad and an animated hand image. onCreateView inflates and
 * binds the layout, requests a banner into bannerLayout, and adds a BannerAdvertLifecycle observer
 * once the ad call reports back. The single button opens the system Usage Access settings on API
 * 22 and later and then dismisses the dialog. onDestroyView releases the bindings.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.customview.CustomBannerLayout;
import com.evvorix.xiaozhuo.utils.AdRegistry;
import com.evvorix.xiaozhuo.utils.AnimatorHelper;
import com.evvorix.xiaozhuo.utils.SpUtil;
import com.evvorix.xiaozhuo.utils.lifecycle.BannerAdvertLifecycle;
import com.evvorix.xiaozhuo.utils.lifecycle.ResultListener;

public class OpenSpecialPermissionDialogFragment extends DialogFragment {

    @BindView(R.id.banner_layout)
    CustomBannerLayout bannerLayout;
    @BindView(R.id.dialog_hand_iv)
    ImageView dialogHandIv;

    private Unbinder unbinder;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Must be requested before the dialog gets its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Consuming the back key, together with setCanceledOnTouchOutside(false) in onStart,
        // leaves the button as the user's way out.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });

        View inflate = inflater.inflate(R.layout.open_ad_permission_dialog_layout_2, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The observer is added to the fragment's own lifecycle, not the view lifecycle, so it
        // follows the fragment's lifetime and receives whatever result the ad call reports.
        AdRegistry.Companion.showBannerWithListener(requireActivity(), 37, 290, 73, bannerLayout, new ResultListener() {
            @Override
            public void onResult(@Nullable Object result) {
                getLifecycle().addObserver(new BannerAdvertLifecycle(result));
            }
        });
        dialogHandIv.setAnimation(AnimatorHelper.createHorizontalShakeAnimation(2, -1));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Nulling the unbinder means a repeated onDestroyView cannot call unbind twice, which the
        // binding class answers with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @OnClick(R.id.dialog_button)
    public void clickEvent() {
        // Older versions only get a toast, but the dialog is still dismissed below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no activity handles the settings intent, a "specialPermission" flag of true
                // is stored through SpUtil in place of opening settings.
                SpUtil.put("specialPermission", Boolean.TRUE);
            }
        } else {
            ToastUtils.showShort("系统版本过低，请联系客服");
        }

        // Runs in every branch; allowing state loss keeps the dismissal from throwing if the
        // settings activity has already caused the host to save its state.
        dismissAllowingStateLoss();
    }
}
