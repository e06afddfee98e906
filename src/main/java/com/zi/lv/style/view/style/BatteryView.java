/*
 * Draws a horizontal battery icon: a rounded outline, a small terminal on the right, an inner fill
 * whose width follows a charge level from 0 to 100, and that level as centred percentage text. The
 * constructor reads XML attributes once and then builds the two paints from them. onMeasure caches
 * the measured size that drawBattery lays out against. setPower clamps the level and requests a
 * redraw, and onDraw paints the battery before the text so the text sits on top.
 */
package com.zi.lv.style.view.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zi.lv.style.R;

/**
 * 电池控件
 *
 */
public class BatteryView extends View {

    private int mPower = 100;   // 电量
    private int color = Color.WHITE;    // 除空电量外的颜色，低电量会变为红色

    private float borderWidth = 20;          // 边框线宽
    private float radius = 10;               // 圆角
    private float margin = 30;               // 到电池外框的距离

    private int textColor = Color.BLACK;    // 电量文字颜色
    private float textSize = 80;            // 电量文字大小

    private Paint paint;
    private Paint textPaint;

    /**
     * Both are 0 here because nothing has been measured during construction; onMeasure fills them
     * in before a draw uses them.
     */
    private int width = getMeasuredWidth();
    private int height = getMeasuredHeight();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without attributes, as when built from code, the pixel defaults above stay; dimension
        // attributes come back already converted to pixels.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyle, 0);
            color = typedArray.getColor(R.styleable.BatteryView_battery_color, color);
            borderWidth = typedArray.getDimension(R.styleable.BatteryView_battery_borderWidth, borderWidth);
            radius = typedArray.getDimension(R.styleable.BatteryView_battery_radius, radius);
            margin = typedArray.getDimension(R.styleable.BatteryView_battery_margin, margin);
            textColor = typedArray.getColor(R.styleable.BatteryView_battery_textColor, textColor);
            textSize = typedArray.getDimension(R.styleable.BatteryView_battery_textSize, textSize);
            typedArray.recycle();
        }

        // Runs after the attributes are read, since the paints take their colour, text colour and
        // text size from those fields.
        initCanvas();
    }

    /**
     * 画电池
     *
     * @param canvas 画布
     */
    private void drawBattery(Canvas canvas) {
        float batteryWidth = width;
        float batteryHeight = height;
        float buttonWidth = batteryWidth / 20;  // 电池正极的宽
        float buttonHeight = batteryHeight / 2; // 电池正极的高

        // 外边框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps the
        // whole border inside the view. With width 400 and the default border of 20, the outline
        // runs from 10 to 370, leaving 20 for the terminal.
        RectF battery_rect = new RectF(borderWidth / 2, borderWidth / 2, batteryWidth - buttonWidth - borderWidth / 2, batteryHeight - borderWidth / 2);
        canvas.drawRoundRect(battery_rect, radius, radius, paint);

        // 正极按钮
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // The terminal spans the middle half of the height: with height 200 it runs from 50 to
        // (200 + 100) * 0.5 = 150, starting at the outline's right edge.
        RectF button_rect = new RectF(batteryWidth - buttonWidth - borderWidth / 2, height * 0.25f, batteryWidth, (height + buttonHeight) * 0.5f);
        canvas.drawRect(button_rect, paint);

        // 电池电量
        paint.setColor(mPower < 20 ? Color.RED : color);
        // The fill starts inside the border and margin and spans power percent of the room left
        // between them. With a width of 400, default sizes and 50% power: (400 - 20 - 100) * 0.5
        // = 140, so the fill runs from 50 to 190.
        float capacity_width = (batteryWidth - buttonWidth - 2 * (borderWidth + margin)) * mPower / 100f;
        RectF capacity_rect = new RectF(borderWidth + margin, borderWidth + margin, borderWidth + margin + capacity_width, batteryHeight - borderWidth - margin);
        canvas.drawRoundRect(capacity_rect, radius, radius, paint);
    }

    /**
     * 画电池文字
     *
     * @param canvas 画布
     */
    private void drawText(Canvas canvas) {
        String capacity_text = mPower + "%";
        // Subtracting half the measured text width centres the string horizontally, since a new
        // Paint aligns text to the left.
        float tx = getWidth() / 2f - textPaint.measureText(capacity_text) / 2f;
        float ty = getHeight() / 2f + textSize / 3f;  // 基线的位置就应该是 mHeight / 2 + mTextSize / 3
        canvas.drawText(capacity_text, tx, ty, textPaint);
    }

    private void initCanvas() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBattery(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for drawBattery, which sizes every shape from these two values.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setPower(int power) {
        mPower = power;

        // The level is held to 0..100 so the fill stays within the inner area and never gets a
        // negative width.
        if (mPower < 0) mPower = 0;
        if (mPower > 100) mPower = 100;

        postInvalidate();
    }

}
