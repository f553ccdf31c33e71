/*
 * Shows a task-failure dialog that cannot be closed with back or an outside tap, with its title
 * and message chosen from its arguments and a single reset button. onCreateView inflates the
 * layout, binds failTitle, failContent and the button click through ButterKnife, and stores the
 * "timeout" argument. click later passes that value to the first matching task fragment in the
 * same FragmentManager and dismisses the dialog. onDestroyView releases the bindings.
 */
package com.evvorix.xiaozhuo.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvorix.xiaozhuo.view.fragment.NewDailyTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.NewH5ScreenShotTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.NewQuestionTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.NewScreenShotTaskFragment;
import com.evvorix.xiaozhuo.view.fragment.NewTryPlayTaskFragment;

public class TaskFailFragment extends DialogFragment {


    @BindView(R.id.fail_title)
    TextView failTitle;
    @BindView(R.id.fail_content)
    TextView failContent;
    /**
     * Raw "timeout" argument; click reads it again as the source it passes to the task fragment.
     */
    private String timeoutValue;

    @OnClick(R.id.reset_bt)
    public void click(View v) {
        // Source becomes "" when the timeout argument was absent or empty, so the task fragment
        // never receives null.
        if (v.getId() == R.id.reset_bt) {
            String source;
            if (!TextUtils.isEmpty(TaskFailFragment.this.timeoutValue)) {
                source = this.timeoutValue;
            } else {
                source = "";
            }
            // Scans fragments in the manager's order and acts only on the first one of the five
            // handled types. For example, if a NewDailyTaskFragment is listed before a
            // NewQuestionTaskFragment, only the daily one is finished. The H5 screenshot type gets
            // markCpaGuideShown and no source. If nothing matches, the dialog just dismisses.
            for (Fragment fragment : getFragmentManager().getFragments()) {
                if (fragment instanceof NewQuestionTaskFragment) {
                    ((NewQuestionTaskFragment) fragment).finishWithSource(source);
                    break;
                } else if (fragment instanceof NewTryPlayTaskFragment) {
                    ((NewTryPlayTaskFragment) fragment).finishWithSource(source);
                    break;
                } else if (fragment instanceof NewScreenShotTaskFragment) {
                    ((NewScreenShotTaskFragment) fragment).finishTask(source);
                    break;
                } else if (fragment instanceof NewH5ScreenShotTaskFragment) {
                    ((NewH5ScreenShotTaskFragment) fragment).markCpaGuideShown();
                    break;
                } else if (fragment instanceof NewDailyTaskFragment) {
                    ((NewDailyTaskFragment) fragment).finishWithSource(source);
                    break;
                }
            }
            // Lets the dismissal go through even if state has already been saved; the change is
            // then not part of that saved state.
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
        // The listener returns true for KEYCODE_BACK on both down and up events, consuming the key
        // so the dialog stays open; other keys fall through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Text is chosen in three steps, each later one overriding the earlier. Timeout
        // "questionFail" gives the question-failure texts, and any other non-empty timeout gives
        // the timeout texts. A non-empty checkFail replaces both texts, using its own message as
        // content. A non-empty title replaces only the title. For example, "questionFail" plus
        // title "X" shows X over the question-failure message.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String timeout = bundle.getString("timeout");
            timeoutValue = bundle.getString("timeout");
            if ("questionFail".equals(timeout)) {
                failTitle.setText("答题失败");
                failContent.setText("【温馨提示】每次任务都有三次答题机会哦，三次都答错则任务失败无法获得奖励，多多体验找答案吧~");
            } else if (timeout != null && !"".equals(timeout)) {
                failTitle.setText("该任务已超时");
                failContent.setText("任务没有在规定时间内完成，领取不到奖励哦~~");
            }

            String checkFail = bundle.getString("checkFail");
            if (checkFail != null && !"".equals(checkFail)) {
                failTitle.setText("未通过审核");
                failContent.setText(checkFail);
            }

            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                failTitle.setText(title);
            }
        }
        // Sets the non-cancelable flag on the fragment as well, matching the dialog-level call
        // above.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus the reset to null keep unbind from running twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStart() {
        // Done in onStart, when the dialog and its window exist; the transparent background lets
        // only the inflated layout's own drawing show.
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
