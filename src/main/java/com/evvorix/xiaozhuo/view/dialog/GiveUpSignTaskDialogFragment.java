/*
 * Confirming posts EventDispatcher.postGoSignAndPeckOneAndOpenMain with the hosting activity and
 * then closes the dialog. The view is inflated without a title bar and bound through ButterKnife,
 * and onStart clears the window background.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.navigation.EventDispatcher;

/*
 * 是否放弃签到任务的弹窗
 * */
public class GiveUpSignTaskDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    public static GiveUpSignTaskDialogFragment newInstance() {
        Bundle args = new Bundle();
        GiveUpSignTaskDialogFragment dialog = new GiveUpSignTaskDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick(R.id.dialog_confirm)
    public void clickEvent() {
        // Without an attached activity the event is skipped, but the dialog still dismisses.
        if (getActivity() != null) {
            EventDispatcher.postGoSignAndPeckOneAndOpenMain(getActivity());
        }
        // A plain dismiss commits normally, so it must run before the host saves its state.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //此行代码是没有title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_give_up_sign_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass call and resets the field, so a second onDestroyView
        // cannot unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
