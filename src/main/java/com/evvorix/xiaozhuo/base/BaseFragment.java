package com.evvorix.xiaozhuo.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 基类: the subclass inflates its own view (onCreateView) and binds it; here the
 * presenter is created and given createView(), and detached in onDestroy. Also the loading
 * dialog and the dialogs shown on the child fragment manager.
 * Type arguments: the view, then the presenter. A Kotlin screen written raw ({@code BaseFragment()})
 * takes {@code BaseFragment<BaseView, BasePresenter<*>>()} and keeps its casts of presenter.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment implements BaseView {

    private P presenter;
    private Dialog loadingDialog;
    // 所在的 Activity (set on attach; subclasses name it either way)
    protected FragmentActivity mAttachActivity;
    protected FragmentActivity hostActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mAttachActivity = hostActivity = (FragmentActivity) context;
    }

    protected abstract P createPresenter();

    protected abstract BaseView createView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
    }

    public P getPresenter() {
        return presenter;
    }

    // 加载中弹窗
    public void showLoadingDialog() {
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext());
            loadingDialog.setContentView(new ProgressBar(getContext()));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showChildDialogFragment(DialogFragment fragment) {
        if (fragment == null || !isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
    }

    public void hideChildDialogFragments() {
        if (!isAdded()) {
            return;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }

    public boolean hasChildDialogFragment() {
        if (!isAdded()) {
            return false;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && !f.isRemoving()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getDataFail(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public void getDataError(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public void loginOut(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
