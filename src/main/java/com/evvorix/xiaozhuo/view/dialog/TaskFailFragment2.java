/*
 * Shows a non-cancelable failure dialog with a reset button, whose title and message are passed in
 * directly through newInstance. Its only effect outside the dialog is on a NewQuestionTaskFragment
 * in the same FragmentManager: the reset click passes it extraText as the finish source, then
 * dismisses. ButterKnife binds the views and the click in onCreateView, and they are released in
 * onDestroyView.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.view.fragment.NewQuestionTaskFragment;

public class TaskFailFragment2 extends DialogFragment {


    @BindView(R.id.fail_title)
    TextView titleTv;
    @BindView(R.id.fail_content)
    TextView contentTv;
    /**
     * Read from the arguments in onCreateView and handed on unchanged; it is null if the caller
     * passed null.
     */
    private String extraText;

    /**
     * Packs the three strings under the keys that onCreateView reads back. Arguments survive the
     * fragment being recreated, unlike plain constructor fields.
     */
    public static TaskFailFragment2 newInstance(String title, String content, String extraText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("extraText", extraText);
        TaskFailFragment2 taskFailFragment2 = new TaskFailFragment2();
        taskFailFragment2.setArguments(bundle);
        return taskFailFragment2;
    }

    @OnClick(R.id.reset_bt)
    public void click(View v) {
        if (v.getId() == R.id.reset_bt) {
            // Only the first NewQuestionTaskFragment found is finished; other fragment types are
            // ignored, and if none is present the dialog just dismisses.
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof NewQuestionTaskFragment) {
                    ((NewQuestionTaskFragment) fragment).finishWithSource(extraText);
                    break;
                }
            }
            dismissAllowingStateLoss();
        }
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_task_fail, container, false);

        unbinder = ButterKnife.bind(this, view);
        getDialog().setCancelable(false);
        // Returning true for the back key consumes it, so back never closes the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            extraText = getArguments().getString("extraText");
            // Texts are set without empty checks, so a null title or content leaves that TextView
            // empty instead of keeping the layout's text.
            titleTv.setText(title);
            contentTv.setText(content);
        }
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus the reset to null keep a repeated onDestroyView from calling unbind
        // twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

}
