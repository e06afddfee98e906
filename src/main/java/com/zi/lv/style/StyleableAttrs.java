package com.zi.lv.style;

/** Attribute arrays of the custom views; the views read them by index (see res/values/attrs.xml). */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] CLOCK_VIEW = R.styleable.ClockView;
    public static final int[] CLOCK_VIEW1 = R.styleable.ClockView1;
    public static final int[] BATTERY_VIEW = R.styleable.BatteryView;
    public static final int[] CIRCLE_PROGRESS_VIEW = R.styleable.CircleProgressView;
    public static final int[] SIGNAL_VIEW = R.styleable.SignalView;
}
