/*
 * Shows a dialog with no title bar on a transparent window; its texts, image and button behaviour
 * are chosen by an integer type read from the arguments Bundle. onCreateView inflates and binds
 * the layout, then applyArguments stores the type and packageName and fills the views. clickEvent
 * reads those same stored fields to decide the button action: type 2 launches another installed
 * app, type 5 closes the application, and every type dismisses the dialog. onDestroyView releases
 * the ButterKnife bindings.
 */
package com.evvorix.xiaozhuo.view.dialog.normal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.evvorix.xiaozhuo.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;

public class NormalDialogFragment extends DialogFragment {

    @BindView(R.id.title_tv)
    TextView dialogTitle;

    @BindView(R.id.dialog_image)
    ImageView dialogImage;

    @BindView(R.id.dialog_content)
    TextView dialogContent;

    @BindView(R.id.dialog_button)
    Button dialogButton;

    private Unbinder unbinder;

    //0:什么都不设置，1：动态传参数，2：打开应用，5：手机未通过安全检测，退出应用
    private int type;

    /**
     * Used only when the button is clicked for type 2. It defaults to "" when the key is absent.
     */
    private String packageName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_normal, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        applyArguments(getArguments());
        return inflate;
    }

    /**
     * Expects the arguments Bundle to be set before the view is created, since it is read without
     * a null check. Type 1 uses the passed title, content and button texts, falling back to
     * defaults for missing keys. Types 2 to 6 apply a fixed title background and image.
     */
    private void applyArguments(Bundle arguments) {
        packageName = arguments.getString("packageName", "");

        //动态设置type
        type = arguments.getInt("type", 0);
        switch (type) {
            case 1:
                dialogTitle.setText(arguments.getString("title", "温馨提示"));
                dialogContent.setText(arguments.getString("content", ""));
                dialogButton.setText(arguments.getString("button", "好哒~"));
                break;
            // Only type 2 takes its message from the arguments; types 3 to 6 differ from it only
            // in a fixed message and button label.
            case 2:
                dialogTitle.setBackgroundResource(R.drawable.bg_normal_dialog_title);
                dialogTitle.setText("温馨提示");
                dialogImage.setImageResource(R.drawable.ic_normal_dialog_image);
                dialogContent.setText(arguments.getString("content", ""));
                dialogButton.setText("立即打开");
                break;
            case 3:
                dialogTitle.setBackgroundResource(R.drawable.bg_normal_dialog_title);
                dialogTitle.setText("温馨提示");
                dialogImage.setImageResource(R.drawable.ic_normal_dialog_image);
                dialogContent.setText("请打开手机权限后重试~");
                dialogButton.setText("好哒~");
                break;
            case 4:
                dialogTitle.setBackgroundResource(R.drawable.bg_normal_dialog_title);
                dialogTitle.setText("温馨提示");
                dialogImage.setImageResource(R.drawable.ic_normal_dialog_image);
                dialogContent.setText("请先尝试多安装几个应用~");
                dialogButton.setText("好哒~");
                break;
            case 5:
                dialogTitle.setBackgroundResource(R.drawable.bg_normal_dialog_title);
                dialogTitle.setText("温馨提示");
                dialogImage.setImageResource(R.drawable.ic_normal_dialog_image);
                dialogContent.setText("手机未通过安全检测\n不支持登录示例应用~");
                dialogButton.setText("好哒~");
                break;
            case 6:
                dialogTitle.setBackgroundResource(R.drawable.bg_normal_dialog_title);
                dialogTitle.setText("温馨提示");
                dialogImage.setImageResource(R.drawable.ic_normal_dialog_image);
                dialogContent.setText("此处指您参与签到等活动获得的红包统计，红包已通过微信公众号【示例助手】进行发放。");
                dialogButton.setText("好哒~");
                break;
            default:
                break;
        }


    }

    @OnClick(R.id.dialog_button)
    public void clickEvent() {
        // Only types 2 and 5 do more than dismiss. Types 3, 4 and 6 fall to default, like 0.
        switch (type) {
            case 1:
                dismissAllowingStateLoss();
                break;
            case 2:
                // getLaunchIntentForPackage returns null when no launchable activity is found for
                // the name, including the "" default. In that case nothing is started or posted,
                // and the dialog is only dismissed.
                PackageManager packageManager = MyApplicationLike.getContext().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    startActivity(intent);
                    Bundle bundle = new Bundle();
                    // The event is posted only after the other app's launcher activity was
                    // started, carrying an empty Bundle, so subscribers learn the app was opened.
                    EventBusEntity entity = new EventBusEntity("app_is_open", bundle);
                    EventBus.getDefault().post(entity);
                }
                dismissAllowingStateLoss();
                break;
            case 5:
                // The dialog is dismissed first, and then ActivityStack.exitApp receives the
                // fragment's context.
                dismissAllowingStateLoss();
                ActivityStack.exitApp(getContext());
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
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
        // Making the window background transparent lets only the layout's own backgrounds show;
        // the dialog's window is available by onStart.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }
}
