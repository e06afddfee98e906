/*
 * Shows an analogue clock built from stacked images, turning the hour, minute and second images to
 * the current time about once a second. Attributes may replace each image resource and hide the
 * second hand, and the inflated layout supplies the image views. initTime computes the angles,
 * rotates the hand views and reposts the tick runnable. The attach and detach callbacks restart
 * and stop that chain.
 */
package com.zi.lv.style.view.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zi.lv.style.R;

import java.util.Calendar;

/**
 * 时钟控件
 */
public class ClockView1 extends FrameLayout {

    private final ImageView hourView;
    private final ImageView minuteView;
    private final ImageView secondView;
    private boolean showSecond = true;
    /**
     * One Runnable instance is kept because removeCallbacks matches posted callbacks by identity,
     * so a fresh method reference would not be found.
     */
    private final Runnable tick = this::initTime;

    public ClockView1(Context context) {
        this(context, null);
    }

    public ClockView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int bgResId = R.mipmap.ic_clock1_bg;
        int hourResId = R.mipmap.ic_clock1_hour;
        int minuteResId = R.mipmap.ic_clock1_minute;
        int secondResId = R.mipmap.ic_clock1_second;
        int centerResId = R.mipmap.ic_clock1_center;

        // Without attributes, the built-in mipmap images are used and the second hand is shown.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView1);
            bgResId = typedArray.getResourceId(R.styleable.ClockView1_clock1_bg, R.mipmap.ic_clock1_bg);
            hourResId = typedArray.getResourceId(R.styleable.ClockView1_clock1_hour, R.mipmap.ic_clock1_hour);
            minuteResId = typedArray.getResourceId(R.styleable.ClockView1_clock1_minute, R.mipmap.ic_clock1_minute);
            secondResId = typedArray.getResourceId(R.styleable.ClockView1_clock1_second, R.mipmap.ic_clock1_second);
            centerResId = typedArray.getResourceId(R.styleable.ClockView1_clock1_center, R.mipmap.ic_clock1_center);
            showSecond = typedArray.getBoolean(R.styleable.ClockView1_clock1_showSecond, showSecond);
            typedArray.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_clock1, this);

        ImageView bgView = findViewById(R.id.iv_view_bg);
        hourView = findViewById(R.id.iv_view_hour);
        minuteView = findViewById(R.id.iv_view_minute);
        secondView = findViewById(R.id.iv_view_second);
        ImageView centerView = findViewById(R.id.iv_view_center);
        bgView.setImageResource(bgResId);
        hourView.setImageResource(hourResId);
        minuteView.setImageResource(minuteResId);
        secondView.setImageResource(secondResId);
        centerView.setImageResource(centerResId);

        // A hidden second hand is still rotated on each tick.
        secondView.setVisibility(showSecond ? VISIBLE : GONE);

        // Sets the hands at once and posts the first tick.
        initTime();
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();//日历类
        // HOUR is the 12-hour field, 0 to 11, so noon and midnight both start the hour hand at 0
        // degrees.
        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        //时针转动角度
        float hoursRotation =  (hours / 12f) * 360f;
        int hourPointValue = Float.valueOf(hoursRotation).intValue();
        //分针转动角度
        float minuteRotation = (minutes / 60f) * 360f;
        int minutePointValue = Float.valueOf(minuteRotation).intValue();
        //格式化时针当前角度值，取整
        hourPointValue += Float.valueOf((minutePointValue / 360f) * 30f).intValue();
        //秒针转动角度
        float secondRotation = (second / 60f) * 360f;
        int secondPointValue = Float.valueOf(secondRotation).intValue();

        // setRotation turns each image about its pivot, which is the view centre by default; at
        // 3:30:15 the angles are 105, 180 and 90 degrees.
        hourView.setRotation(hourPointValue);
        minuteView.setRotation(minutePointValue);
        secondView.setRotation(secondPointValue);

        // Reschedules itself about once a second, so the hands advance whether or not the second
        // hand is shown.
        postDelayed(tick, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the ticking that onDetachedFromWindow stopped, keeping a single chain.
        removeCallbacks(tick);
        initTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so no update runs while the view is detached.
        removeCallbacks(tick);
    }

}
