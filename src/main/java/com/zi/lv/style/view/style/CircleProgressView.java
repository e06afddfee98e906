/*
 * Draws a circular progress ring: a full background circle, a progress arc whose sweep is the
 * percentage of 360 degrees, and the percentage as bold text in the middle. The constructor reads
 * sizes and colours from attributes into three paints. Each measure pass recomputes the square the
 * arcs are drawn in and, when gradient colours are stored, rebuilds the progress shader at the new
 * size. The setters change a paint or the progress and invalidate, and setProgress with a duration
 * animates the value through applyAnimatedProgress.
 */
package com.zi.lv.style.view.style;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.zi.lv.style.R;

/**
 * 圆环进度控件
 */
public class CircleProgressView extends View {

    private final Paint mBackPaint;       //背景Paint
    private final Paint mProgressPaint;   //进度颜色
    private final Paint mTextPaint;       //文字
    private int mProgress;              //当前进度
    private RectF mRectF;
    private float mTextSize;                //文字大小
    private int[] mColorArray;              //渐变颜色集合

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        float backWidth = typedArray.getDimension(R.styleable.CircleProgressView_circle_backWidth, 40);
        float progressWidth = typedArray.getDimension(R.styleable.CircleProgressView_circle_progressWidth, 40);
        int progress = typedArray.getInteger(R.styleable.CircleProgressView_circle_progress, 0);
        int progressColor = typedArray.getColor(R.styleable.CircleProgressView_circle_progressColor, Color.parseColor("#46B0FA"));
        int backColor = typedArray.getColor(R.styleable.CircleProgressView_circle_bgColor, Color.parseColor("#EEF1F6"));
        int progressStart = typedArray.getColor(R.styleable.CircleProgressView_circle_progressStart, Color.WHITE);
        int progressEnd = typedArray.getColor(R.styleable.CircleProgressView_circle_progressEnd, Color.WHITE);
        int textColor = typedArray.getColor(R.styleable.CircleProgressView_circle_textColor, Color.parseColor("#333333"));
        float textSize = typedArray.getDimension(R.styleable.CircleProgressView_circle_textSize, 100);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(backWidth);
        mBackPaint.setColor(backColor);

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStrokeWidth(progressWidth);
        mProgressPaint.setColor(progressColor);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Leaving either gradient colour at its default, white, or setting it to white turns the
        // gradient off, and the solid progress colour is used.
        if (progressStart == Color.WHITE || progressEnd == Color.WHITE) {
            mColorArray = null;
        } else {
            mColorArray = new int[]{progressStart, progressEnd};
        }

        mProgress = progress;

        typedArray.recycle();
    }

    /**
     * 执行属性动画更新View的进度
     *
     * @param animation 动画实例
     */
    private void applyAnimatedProgress(ValueAnimator animation) {
        // The animator was created with ofInt, so the animated value is an Integer. Each frame
        // stores it and redraws, which keeps getProgress in step with the ring during the
        // animation.
        mProgress = (int) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 绘制的矩形
     */
    private void calcRectF() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Strokes are centred on the oval's edge, so shrinking the side by the wider stroke leaves
        // half a stroke of room on each side. A 300 by 200 content area with strokes of 40 gives a
        // side of 160.
        float length = Math.min(width, height) - Math.max(mBackPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth());
        // Centres the square in the content area: for the 300 by 200 case, left is (300 - 160) / 2
        // = 70 and top is 20, each plus padding.
        float left = getPaddingLeft() + (width - length) / 2;
        float top = getPaddingTop() + (height - length) / 2;

        mRectF = new RectF(left, top, left + length, top + length);

        if (mColorArray != null && mColorArray.length > 1) {
            // The gradient runs vertically from y = 0 to y = measured width, and MIRROR reflects
            // it beyond that end.
            Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
            mProgressPaint.setShader(shader);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Angles grow clockwise from three o'clock, so 275 starts just past the top. Progress 25
        // sweeps 25 * 360 / 100 = 90 degrees, and any value from 100 up draws a full ring.
        canvas.drawArc(mRectF, 275, mProgress * 360 / 100f, false, mProgressPaint);

        // The baseline is half the view's width plus a third of the text size, so vertical
        // centring also uses the width.
        float y = getWidth() / 2 + mTextSize / 3;
        canvas.drawText(mProgress + "%", getWidth() / 2 - mTextPaint.measureText(mProgress + "%") / 2, y, mTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The drawing rectangle depends on the measured size, so it is rebuilt on every measure;
        // onDraw needs it to exist.
        calcRectF();
    }

    public void setBackColor(int color) {
        mBackPaint.setColor(color);
        invalidate();
    }

    public void setBackWidth(int length) {
        // Only the paint changes here and in setProgressWidth; mRectF keeps the inset computed
        // from the old widths until the next measure pass.
        mBackPaint.setStrokeWidth(length);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
            return;
        }
        // Starts from the value shown now. The overshoot interpolator carries the value past the
        // target before it settles, so it can briefly exceed the target, even 100.
        ValueAnimator animator = ValueAnimator.ofInt(mProgress, progress);
        animator.addUpdateListener(animation -> applyAnimatedProgress(animation));

        // 使用OvershootInterpolator作为动画的插值器
        animator.setInterpolator(new OvershootInterpolator());

        animator.setDuration(duration);
        animator.start();
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        // A shader overrides the paint colour, so it is cleared, and the gradient colours with it
        // so that the next measure does not rebuild it, for the solid colour to show.
        mColorArray = null;
        mProgressPaint.setShader(null);
        invalidate();
    }

    public void setProgressColor(int start, int end) {
        mColorArray = new int[]{start, end};
        // Before the first measure the width is 0 and the gradient has no length. The stored
        // colours let the next measure rebuild it at the right size.
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgressPaint.setShader(shader);
        invalidate();
    }

    public void setProgressColor(int[] colors) {
        // LinearGradient needs at least two colours, so a null or shorter array leaves the current
        // colouring unchanged.
        if (colors == null || colors.length < 2) {
            return;
        }
        // Cloned so later changes to the caller's array do not alter the colours reused on the
        // next measure.
        mColorArray = colors.clone();
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgressPaint.setShader(shader);
        invalidate();
    }

    public void setProgressWidth(int length) {
        mProgressPaint.setStrokeWidth(length);
        invalidate();
    }

    public void setTextSize(float size) {
        mTextSize = size;
        mTextPaint.setTextSize(mTextSize);
        invalidate();
    }

}
