/*
 * Settings screen whose four rows are wired to viewClick by the ButterKnife binding. viewClick
 * branches on the view id: feedback opens FeedbackActivity, reset opens SetDateActivity with an
 * int "flag" extra of 1, and the two privacy rows call PrivacyActivity.launch with 0 or 1.
 */
package com.zi.lv.style.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zi.lv.style.R;
import com.zi.lv.style.activity.FeedbackActivity;
import com.zi.lv.style.activity.PrivacyActivity;
import com.zi.lv.style.activity.SetDateActivity;
import com.zi.lv.style.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void onViewInflated() {

    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.reset})
    public void viewClick(View view) {
        // The intent stays null for the two privacy rows, because PrivacyActivity.launch builds and
        // starts its own screen.
        Intent intent = null;
        // A view id outside the four bound rows falls through without any action.
        switch (view.getId()) {
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.reset:
                intent = new Intent(getContext(), SetDateActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.launch(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.launch(getContext(), 1);
        }
    }
}
