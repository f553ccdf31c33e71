/*
 * Shows a success dialog with no title bar on a transparent window, filled with a title, a message
 * and a confirm-button label taken from its arguments. newInstance stores the four strings in the
 * arguments Bundle. onCreateView inflates the layout, binds the views through ButterKnife, copies
 * the strings into the views and keeps the tag. Pressing confirm calls clickEvent, which uses that
 * tag to decide whether to post an EventBus message and open MainActivity, then dismisses the
 * dialog. onDestroyView releases the bindings made in onCreateView.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.evvorix.xiaozhuo.bean.EventBusEntity;
import com.evvorix.xiaozhuo.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class CommonSuccessDialogFragment extends DialogFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.dialog_image)
    ImageView icon;

    @BindView(R.id.dialog_content)
    TextView contentTv;

    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;

    /**
     * Chooses what the confirm button does. It is read in onCreateView, so it stays null when the
     * fragment has no arguments.
     */
    private String tag;

    private Unbinder unbinder;

    /**
     * The Bundle keys written here must match the ones onCreateView reads back; a null argument is
     * stored as null and later set as the view's text.
     */
    public static CommonSuccessDialogFragment newInstance(String title, String content, String confirmBtn, String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("confirmBtn", confirmBtn);
        args.putString("tag", tag);
        CommonSuccessDialogFragment fragment = new CommonSuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog's window features must be requested before its content view is attached, so
        // this runs ahead of inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_common_success, container, false);
        // Binding assigns the annotated view fields and wires clickEvent to the confirm view; the
        // returned Unbinder is kept so onDestroyView can undo both.
        unbinder = ButterKnife.bind(this, inflate);

        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            String confirmBtn = getArguments().getString("confirmBtn");
            tag = getArguments().getString("tag");
            titleTv.setText(title);
            contentTv.setText(content);
            dialogConfirm.setText(confirmBtn);
        }

        return inflate;
    }

    @OnClick(R.id.dialog_confirm)
    public void clickEvent() {
        EventBusEntity entity = new EventBusEntity();
        // A null tag becomes "" because switching on a null String throws NullPointerException. An
        // empty or unknown tag matches no case and only dismisses. For example, "signDetail" posts
        // the message "peck_sign", while the other two cases post a message equal to the tag
        // itself.
        switch (tag == null ? "" : tag) {
            case "signDetail":
                entity.setMsg("peck_sign");
                EventBus.getDefault().post(entity);
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            case "peck_one":
                entity.setMsg("peck_one");
                EventBus.getDefault().post(entity);
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            case "peck_red_package":
                entity.setMsg("peck_red_package");
                EventBus.getDefault().post(entity);
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
        }
        // Runs for every tag. It is the state-loss-tolerant form, so it does not throw when the
        // host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep unbind to a single call, because the binding throws if it
        // is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background hides the window's default frame so only the inflated layout
        // is visible; it is set in onStart because the dialog's window exists by then.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }
}
