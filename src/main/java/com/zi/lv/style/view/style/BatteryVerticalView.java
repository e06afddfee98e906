/*
 * Shows a charge level by resizing one inflated image: setProgress sets that image's height to the
 * given percentage of this view's current height.
 */
package com.zi.lv.style.view.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zi.lv.style.R;

/**
 * 电池竖向控件
 */
public class BatteryVerticalView extends FrameLayout {

    private final ImageView power;

    public BatteryVerticalView(Context context) {
        this(context, null);
    }

    public BatteryVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_battery_vertical, this);
        power = findViewById(R.id.iv_view);
    }

    /**
     * 指定进度
     *
     * @param progress 进度百分比
     */
    public void setProgress(int progress) {
        // Multiplying before dividing keeps integer precision: a 200-pixel-tall view at 45 gives
        // 200 * 45 / 100 = 90. Before the first layout getHeight() is 0, so the image gets height
        // 0.
        power.getLayoutParams().height = getHeight() * progress / 100;
        power.requestLayout();
    }

}
