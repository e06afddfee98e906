/*
 * Routes to LauncherActivity through the privacy dialog: when showPrivacy returns false it
 * forwards at once, otherwise the dialog's listener decides.
 */
package com.zi.lv.style.activity;

import com.zi.lv.style.R;
import com.zi.lv.style.base.BaseActivity;
import com.zi.lv.style.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // Accept opens LauncherActivity and decline only closes this screen; both paths finish
        // this activity.
        if(!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        finish();
                    }
                })){
            AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}
