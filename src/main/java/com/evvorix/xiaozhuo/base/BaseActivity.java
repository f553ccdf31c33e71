package com.evvorix.xiaozhuo.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * 所有页面的基类: sets the layout of getLayoutId(), binds the checked-in *_ViewBinding
 * (ButterKnife), creates the presenter and attaches createView() to it; detaches on destroy.
 * Also the loading dialog and one shown DialogFragment at a time.
 * Type arguments: the view, then the presenter. A Kotlin screen written raw ({@code BaseActivity()})
 * takes {@code BaseActivity<BaseView, BasePresenter<*>>()} and keeps its casts of presenter.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter> extends AppCompatActivity implements BaseView {

    private P presenter;
    private Dialog loadingDialog;
    private DialogFragment dialogFragment;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract BaseView createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
    }

    public P getPresenter() {
        return presenter;
    }

    // 加载中弹窗
    public void showLoadingDialog2() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog2() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the dialog and keeps it as the current one (hideDialogFragment / isDialogShowing).
     */
    public void showDialogFragment(DialogFragment fragment) {
        if (fragment == null || isFinishingOrDestroyed() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        dialogFragment = fragment;
        fragment.showNow(getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void hideDialogFragment() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    public boolean isDialogShowing() {
        return dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing();
    }

    // A new dialog is not stacked on another one or on a closing page.
    public boolean shouldSkipDialog() {
        return isFinishingOrDestroyed() || isDialogShowing();
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void getDataFail(String msg) {
        hideLoadingDialog2();
        showToast(msg);
    }

    @Override
    public void getDataError(String msg) {
        hideLoadingDialog2();
        showToast(msg);
    }

    @Override
    public void loginOut(String msg) {
        hideLoadingDialog2();
        showToast(msg);
    }

    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog2();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    // 子页面自己的加载框 (InviteActivity / PeckSkillActivity / MainActivity)
    protected com.evvorix.xiaozhuo.customview.LoadingDialog dialog;
}
