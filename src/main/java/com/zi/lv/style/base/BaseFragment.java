/*
 * Serves as a base for fragments. onCreateView inflates getLayoutId, binds views with ButterKnife
 * and then calls onViewInflated. onViewCreated runs onFirstShow once per fragment instance, and
 * onDestroy cancels any dialogs it holds.
 */
package com.zi.lv.style.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog progressDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Cleared after the first onViewCreated, so a recreated view for the same instance does not
     * run onFirstShow again.
     */
    private boolean firstLoad = true;

    @Override
    protected View onCreateView() {
        // Inflated with a null parent, so the root element's layout parameters are not applied.
        View inflate = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, inflate);
        onViewInflated();
        return inflate;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (firstLoad) {
            onFirstShow();
            firstLoad = false;
        }
    }

    /**
     * 获取LayoutId
     */
    protected abstract int getLayoutId();

    /**
     * 在view被inflated之后调用
     */
    protected void onViewInflated() {
    }

    /**
     * 首次显示
     */
    protected void onFirstShow() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
