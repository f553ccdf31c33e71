/*
 * Shows a no-reward dialog with a message and one button, whose labels come from the arguments
 * Bundle, and maps a button tap to a task-flow action on a NewDailyTaskFragment. newInstance
 * stores both texts and the callback fragment. onCreateView binds the views through ButterKnife
 * and fills them from the arguments. click reads the button's current label to pick an action
 * code, then dismisses. onAttach uses the parent fragment as the callback when none was passed in,
 * and onDestroyView releases the bindings.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.evvorix.xiaozhuo.view.fragment.NewDailyTaskFragment;

//无奖励的弹窗
public class DailyGetRewardFailFragment2 extends DialogFragment {

    @BindView(R.id.fail_desc_tv)
    TextView failDescTv;
    @BindView(R.id.confirm_btn_desc)
    Button confirmBtnDesc;

    private Unbinder unbinder;
    /**
     * Receiver of onTaskStatusAction. It may be null, in which case a tap only dismisses the
     * dialog.
     */
    private NewDailyTaskFragment taskFragment;

    /**
     * The passed fragment is kept by this instance only; a recreated dialog notifies its parent
     * NewDailyTaskFragment, if any. The texts travel in the arguments Bundle.
     */
    public static DailyGetRewardFailFragment2 newInstance(String failDesc, String buttonName, NewDailyTaskFragment fragment) {
        // The keys "failDesc" and "btnDesc" must match the reads in onCreateView.
        Bundle args = new Bundle();
        args.putString("failDesc", failDesc);
        args.putString("btnDesc", buttonName);
        DailyGetRewardFailFragment2 fragment1 = new DailyGetRewardFailFragment2();
        fragment1.taskFragment = fragment;
        fragment1.setArguments(args);
        return fragment1;
    }

    @OnClick(R.id.confirm_btn_desc)
    public void click(View v) {
        // The action is chosen from the button's displayed text, so it depends on the exact label
        // given to newInstance. "继续完成" sends 2, "继续试玩" sends 1 and "去完成" sends 3. Any other text,
        // including a null label shown as empty, sends nothing.
        switch (v.getId()) {
            case R.id.confirm_btn_desc:
                if (taskFragment != null) {
                    //通知任务流的动作按钮
                    if ("继续完成".equals(confirmBtnDesc.getText().toString())) {
                        taskFragment.onTaskStatusAction(2);
                    } else if ("继续试玩".equals(confirmBtnDesc.getText().toString())) {
                        taskFragment.onTaskStatusAction(1);
                    } else if ("去完成".equals(confirmBtnDesc.getText().toString())) {
                        taskFragment.onTaskStatusAction(3);
                    }
                }
                // Runs whether or not an action was sent. The state-loss variant avoids an
                // exception if the host has already saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getActivity();
        // Only fills a missing callback, so a fragment passed to newInstance takes precedence over
        // the parent.
        if (taskFragment == null && getParentFragment() instanceof NewDailyTaskFragment) {
            taskFragment = (NewDailyTaskFragment) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // Requested before inflating so the dialog shows no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_daily_get_reward_fail, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Without arguments, the views keep whatever text the layout gives them.
        if (bundle != null) {
            String failDesc = bundle.getString("failDesc");
            failDescTv.setText(failDesc);

            String btnDesc = bundle.getString("btnDesc");
            confirmBtnDesc.setText(btnDesc);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset mean a repeated onDestroyView does not reach the binding's
        // unbind twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Tapping outside closes the dialog without calling click, so no task action is sent.
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
            }
        }
    }
}
