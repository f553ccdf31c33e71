/*
 * Shows a full-screen dialog listing tasks whose review failed; the list arrives through a shared
 * temporary cache rather than through arguments. onAttach keeps the hosting activity, and onStart
 * uses it to size the window to the display. onViewCreated fetches the list stored under
 * "examineFailList", shows it with ExamineFailAdapter in a vertical RecyclerView, and makes a tap
 * on the root view dismiss the dialog. If nothing is stored under that key when the view is
 * created, the list stays empty.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvorix.xiaozhuo.R;
import com.evvorix.xiaozhuo.adapter.ExamineFailAdapter;
import com.evvorix.xiaozhuo.utils.MiscUtils;

import java.util.List;

/*日常信任 任务审查失败的任务列表弹窗*/
public class ExamineFailListDialog extends DialogFragment {
    private Unbinder unbinder;
    /**
     * Set in onAttach and used in onStart and by the adapter, so it is only read after attachment.
     */
    private Activity activity;

    public static ExamineFailListDialog newInstance() {
        // The Bundle is empty because the dialog reads no arguments.
        Bundle args = new Bundle();
        ExamineFailListDialog dialog = new ExamineFailListDialog();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //此行代码是没有title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_examine_fail_list, container, false);
        unbinder = ButterKnife.bind(this, view);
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
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //设置dialog的宽高为屏幕的宽高
            DisplayMetrics dm = new DisplayMetrics();
            // Gets the screen width and height in pixels from the default display; setLayout below
            // uses them so the window fills the screen.
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list=view.findViewById(R.id.dialog_examine_fail_list);

        // Raw List cast: the element type is whatever the producer stored, and ExamineFailAdapter
        // receives it unchecked.
        List dailyRejectTasks=(List)MiscUtils.popTempCache("examineFailList");
        // When the cache has no list, no layout manager or adapter is set and the RecyclerView
        // shows nothing.
        if (dailyRejectTasks!=null){
            ExamineFailAdapter adapter=new ExamineFailAdapter(dailyRejectTasks,activity);
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(adapter);
        }
        // A tap on the root view dismisses the dialog. The state-loss variant avoids an exception
        // if the host has already saved its state.
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
