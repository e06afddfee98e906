/*
 * Connects the four SettingFragment rows to viewClick. Each row is looked up in the inflated view
 * and given a debouncing listener that forwards the clicked view, so viewClick can branch on its
 * id. The binding keeps no references, and unbind leaves the listeners attached.
 */
package com.zi.lv.style.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zi.lv.style.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        // findRequiredView throws if the id is missing from the layout, naming the id and this
        // description.
        View clickView = Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'");
        // The debouncing listener ignores further clicks until a re-enable post has run on the
        // main thread, so a quick double tap reaches viewClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.policy, "method 'viewClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.reset, "method 'viewClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
