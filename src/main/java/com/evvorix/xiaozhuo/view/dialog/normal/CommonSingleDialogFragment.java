/*
 * Shows a single-action dialog with an optional image, title, content and button text. Each comes
 * from the argument Bundle and is applied only when present, so the layout's own values stay
 * otherwise. The confirm button launches the installed app named by the "packageName" argument, if
 * any, and announces it over EventBus; the close button only dismisses. Views are bound in
 * onCreateView and released in onDestroyView, and onStart makes the window transparent.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.application.MyApplicationLike;
import com.evvorix.xiaozhuo.bean.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class CommonSingleDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    @BindView(R.id.dialog_image)
    ImageView dialogImage;

    /**
     * From the "packageName" argument; null or empty means the confirm button only closes the
     * dialog.
     */
    private String packageName;

    public CommonSingleDialogFragment(){
    }
    /**
     * @param imageId Image resource
     * @param content Content text
     * @return CommonSingleDialogFragment
     */
    public static CommonSingleDialogFragment newInstance(int imageId, String content) {
        // Only the image and content are stored; title, button text and package name read as
        // absent unless a caller adds them to the arguments.
        Bundle args = new Bundle();
        args.putInt("imageRes", imageId);
        args.putString("content", content);
        CommonSingleDialogFragment fragment = new CommonSingleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Must precede the content view, which DialogFragment sets after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.common_single_dialog_fragment, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            String confirmBtn = getArguments().getString("confirmBtn");
            // 0 is both the default for a missing key and the value that skips setImageResource,
            // keeping the layout's image.
            int image = getArguments().getInt("imageRes", 0);
            // TextUtils.isEmpty treats null and "" alike, so missing keys leave the inflated texts
            // unchanged.
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentTv.setText(content);
            }
            if (!TextUtils.isEmpty(confirmBtn)) {
                dialogConfirm.setText(confirmBtn);
            }
            if (image != 0) {
                dialogImage.setImageResource(image);
            }
            packageName = getArguments().getString("packageName");
        }
        return view;
    }


    @OnClick({R.id.close, R.id.dialog_confirm})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_confirm:
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launch activity; then nothing starts and no event is posted.
                if (!TextUtils.isEmpty(packageName) && getActivity() != null) {
                    Intent intent = MyApplicationLike.getContext()
                            .getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        startActivity(intent);
                        Bundle bundle = new Bundle();
                        // The event carries only the "app_is_open" name and an empty Bundle.
                        final EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                        EventBus.getDefault().post(entity);
                    }
                }
                // The dialog closes whether or not an app was launched.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling after unbind keeps a repeated onDestroyView from unbinding twice, which the
        // binding rejects.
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
