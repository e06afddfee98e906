// Stand-in for the picker library's option picker (not served by Maven Central): shows the items in a
// platform AlertDialog list and reports the picked index and item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

public class OptionPicker {

    public interface OnOptionPickedListener {
        void onOptionPicked(int index, Object item);
    }

    private final Activity activity;
    private Object[] items = new Object[0];
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setData(Object... items) {
        this.items = items;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        // A tap on a row reports the pick at once, unlike the library's picker, which reports on
        // its confirm button.
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionPicked(which, items[which]);
                    }
                })
                .show();
    }
}
