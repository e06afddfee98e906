/*
 * Draws a row of vertical bars as a signal-strength meter. The constructor reads the bar count,
 * level, colours, spacing and bar thickness from XML attributes. onMeasure picks the view size,
 * onSizeChanged divides the width into one slot per bar, and onDraw paints the bars. Bars below
 * the level take a colour blended from the start colour towards the end colour, and the rest take
 * the inactive colour. setSignalLevel changes the level at run time and redraws.
 */
package com.zi.lv.style.view.style;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zi.lv.style.R;

/**
 * 信号自定义view
 */
public class SignalView extends View {

    private final Paint mPaint;
    private final ArgbEvaluator argbEvaluator;
    /**
     * 信号格子数量
     */
    private int signalMaximum = 10;
    /**
     * 信号的信号等级
     */
    private int signalLevel = 10;
    /**
     * 底色
     */
    private int primaryColor = Color.parseColor("#E7E7E7");
    /**
     * 信号起始色
     */
    private int startLevelColor = Color.parseColor("#4CA534");
    /**
     * 信号结束色
     */
    private int endLevelColor = Color.parseColor("#97A534");
    /**
     * 间隔
     */
    private float spacing = 2;
    /**
     * 高度
     */
    private int mRectHeight = 0;
    /**
     * 宽度
     */
    private int mRectWidth = 0;

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When an attribute is absent, each getter returns the field's current value, so the
        // initializers above act as the defaults. The array is recycled once reading is done and
        // is not used after that.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SignalView);
        signalMaximum = typedArray.getInt(R.styleable.SignalView_signal_maximum, signalMaximum);
        signalLevel = typedArray.getInt(R.styleable.SignalView_signal_level, signalLevel);
        primaryColor = typedArray.getColor(R.styleable.SignalView_signal_inactiveColor, primaryColor);
        startLevelColor = typedArray.getColor(R.styleable.SignalView_signal_startColor, startLevelColor);
        endLevelColor = typedArray.getColor(R.styleable.SignalView_signal_endColor, endLevelColor);
        spacing = typedArray.getDimension(R.styleable.SignalView_signal_spacing, spacing);
        // The stroke width defaults to 30. It sets how thick each bar is.
        float strokeWidth = typedArray.getDimension(R.styleable.SignalView_signal_strokeWidth, 30);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStyle(Paint.Style.FILL);
        argbEvaluator = new ArgbEvaluator();
    }

    private void drawSignal(Canvas canvas) {
        for (int i = 0; i < signalMaximum; i++) {
            if (i < signalLevel) {
                // This is the blend fraction between the start and end colors. For example, i = 3
                // of 10 bars gives 0.3.
                float fraction = i / (float) signalMaximum;
                // i only reaches signalMaximum - 1, so with 10 bars the last coloured bar gets
                // fraction 0.9 and the end colour itself is never drawn.
                int color = (int) argbEvaluator.evaluate(fraction, startLevelColor, endLevelColor);
                mPaint.setColor(color);
            } else {
                mPaint.setColor(primaryColor);
            }
            float x = i + 0.5f;
            float w = mRectWidth;
            float h = mRectHeight;
            // Bar i is centred in its own slot of width mRectWidth and shifted right by spacing:
            // with a slot of 8 and spacing 2, bar 2 sits at 8 * 2.5 + 2 = 22.
            float centerX = w * x + spacing;
            // Bars grow taller from left to right: with 10 bars and a height of 50, bar 0 starts
            // at 50, which gives it zero length, and bar 9 starts at 5.
            float top = (signalMaximum - i) * h / signalMaximum;
            float bottom = getHeight();
            canvas.drawLine(centerX, top, centerX, bottom, mPaint);
        }
    }

    /**
     * 测量绘制尺寸
     */
    private void initSize() {
        mRectHeight = getHeight();
        // This is integer division: a width of 85 with 10 bars gives slots of 8 and leaves 5
        // pixels unused. A signal_maximum of 0 makes this line throw ArithmeticException.
        mRectWidth = getWidth() / signalMaximum;
    }


    /**
     * 测量大小
     */
    private int measureSize(int measureSpec, int size) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size, and AT_MOST caps the default at that size: wrap_content
        // with 40 available gives min(80, 40) = 40 for the width. UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = size;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        // onMeasure calls this for the width and then for the height, so the height result is the
        // one left here. initSize replaces it once the size is known.
        mRectHeight = result;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignal(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec, 80);
        int height = measureSize(heightMeasureSpec, 50);
        //set the dimensions
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize();
    }

    public void setSignalLevel(int level) {
        // Only the upper bound is clamped. A level above the maximum becomes the maximum, and a
        // negative level leaves every bar in the inactive colour.
        if (level > signalMaximum) {
            level = signalMaximum;
        }
        // An unchanged level skips the redraw. invalidate schedules onDraw for later rather than
        // drawing at once.
        if (signalLevel != level) {
            signalLevel = level;
            initSize();
            invalidate();
        }
    }
}
