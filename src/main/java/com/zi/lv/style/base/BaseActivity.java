/*
 * Serves as a base for screens. onCreate sets the status bar look and the enter animation,
 * inflates getLayoutId, binds views with ButterKnife and then calls initView, in that order, so
 * initView can use the bound fields. onDestroy unregisters the screen from EventBus if it was
 * registered and cancels any held dialogs, and finish plays the back animation.
 */
package com.zi.lv.style.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zi.lv.style.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    private QMUITipDialog progressDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Refers to this same activity; it stays null until onCreate runs.
     */
    protected Context activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 显示进度框
     */
    public void showLoadingDialog(String msg) {
        // Each call builds a new dialog and drops the reference to any earlier one without
        // dismissing it, so dismissLoadingDialog afterwards closes only the newest.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING); // 加载中图标
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * 隐藏进度框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 状态栏字体颜色，默认为黑色
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are applied only on API 23 and later, where the light status bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar()) {
                // The light status bar flag gives dark icons, and the layout fullscreen flag lets
                // content draw under the status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // setContentView must come before ButterKnife.bind, which looks up views in the inflated
        // layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only subclasses that registered are unregistered; the check lets the others pass
        // through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the back animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);//返回时动画
    }

}
