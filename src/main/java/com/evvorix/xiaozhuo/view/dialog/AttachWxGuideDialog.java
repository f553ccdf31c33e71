/*
 * Shows a guide image in a dialog; tapping confirm saves that image to the gallery, shows a result
 * toast and, on success, opens WeChat and closes 1.5 seconds later. onAttach keeps the host
 * activity. onCreateView binds the views and starts a Glide load of the "guideImageUrl" argument;
 * its callback fills both the ImageView and guideBitmap. click reads guideBitmap, and
 * openWxThenDismiss schedules the app switch. onDestroyView unbinds the views, so a late image
 * callback finds imageViewIv null and skips.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.utils.DeviceUtils2;
import com.evvorix.xiaozhuo.utils.ImageSaver;
import com.evvorix.xiaozhuo.utils.ToastHelper;

//展示引导图，点击后保存图片并打开微信
public class AttachWxGuideDialog extends DialogFragment {
    /**
     * Set by the binding and nulled by unbind; the Glide callback checks it for null before using
     * it.
     */
    @BindView(R.id.imageView_iv)
    ImageView imageViewIv;

    private Activity activity;
    private Unbinder unbinder;
    /**
     * Stays null until the image reaches the view, so a confirm tap before the load finishes
     * counts as a failed save.
     */
    private Bitmap guideBitmap;

    public AttachWxGuideDialog() {
        // Required empty public constructor
    }

    /**
     * The binding attaches this method only to confirm_tv, and the id check below repeats that
     * limit.
     */
    @OnClick
    public void click(View view) {
        if (view.getId() == R.id.confirm_tv) {
            if (getActivity() == null) {
                return;
            }
            // The && short-circuits: a null bitmap skips the save and yields false.
            boolean bb = guideBitmap != null && ImageSaver.saveBitmapToGallery(activity, guideBitmap);
            if (bb) {
                ToastHelper.showBottomToast("保存成功，正在为您打开微信");
            } else {
                ToastHelper.showBottomToast("保存失败，请稍后重试");
            }
            openWxThenDismiss(bb);
        }
    }

    /**
     * 打开微信
     */
    private void openWxThenDismiss(boolean bb) {
        // The dialog closes only after a successful save with WeChat installed; otherwise it stays
        // open with the toast shown.
        if (bb) {
            if (DeviceUtils2.isWeChatInstalled(activity)) {
                try {
                    // new Handler() uses the current thread's looper, which is the UI thread for a
                    // click. The runnable is not cancelled elsewhere, so it runs 1500 ms later
                    // even if the dialog has already gone.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            DeviceUtils2.openWeChat(activity);
                            // dismissAllowingStateLoss does not throw when the host has already
                            // saved its state.
                            dismissAllowingStateLoss();
                        }
                    }, 1500);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissAllowingStateLoss();
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        activity = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is added, which is why it
        // comes before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_attachwechat_guide, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments no image loads, guideBitmap stays null, and every confirm tap reports
        // failure.
        if (getArguments() != null) {
            String url = getArguments().getString("guideImageUrl");
            // SimpleTarget is not tied to a view's lifecycle, so the result can arrive after
            // onDestroyView; hence the null check inside.
            Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                    if (imageViewIv != null) {
                        imageViewIv.setImageBitmap(bitmap);
                        guideBitmap=bitmap;
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape show around a
                // centred dialog.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
            }
        }
    }
}
