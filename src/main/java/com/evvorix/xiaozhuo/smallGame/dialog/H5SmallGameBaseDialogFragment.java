/*
 * Base for the small game dialogs. onCreateView removes the title bar, inflates the subclass
 * layout and binds its views before initView runs. onStart makes the window background
 * transparent, and onDestroyView unbinds. onDismiss resets the two showing flags in
 * H5SmallGameDialogState.
 */
package com.evvorix.xiaozhuo.smallGame.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.smallGame.utils.H5SmallGameDialogState;

/**
 * 小游戏弹窗基类: inflates getLayoutId(), binds the views with ButterKnife, then calls initView.
 * Dismissing clears the shared "a dialog is showing" flags of H5SmallGameDialogState.
 */
public abstract class H5SmallGameBaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Runs after the views are bound.
     */
    protected void initView(View view) {
    }

    /**
     * 点击外部/返回键不关闭
     */
    protected void setNotCancelable() {
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //此行代码是没有title
        if (getDialog() != null) {
            // The title feature must be requested before the dialog's content is set, which
            // happens after onCreateView; getDialog is null when the fragment is not shown as a
            // dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This is done in onStart because the dialog window exists by then; without it, the
            // default framed background shows around the layout.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Unbinding clears the bound view fields after the views are destroyed; nulling the
            // field makes a second call do nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both flags are cleared on any dismiss, whichever subclass set them.
        H5SmallGameDialogState.isShowing = false;
        H5SmallGameDialogState.isAwardDialogShowing = false;
    }
}
