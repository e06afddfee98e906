/*
 * Shows a titled feedback screen whose back button closes it and whose submit button shows a
 * thank-you toast and then closes; initView wires both buttons through findCachedView.
 */
package com.zi.lv.style.activity;

import android.view.View;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.base.BaseActivity;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("问题反馈");
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftImageButton(R.mipmap.back_icon_mine, R.id.top_bar_left_image)
                .setOnClickListener(view -> finish());
        findCachedView(ViewIds.btn_submit).setOnClickListener(view -> {
            Toast.makeText(this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
            finish();
        });
    }

    /**
     * Caches findViewById results per id in a lazily created map, so repeated lookups in initView
     * reuse the same view; null results are looked up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
