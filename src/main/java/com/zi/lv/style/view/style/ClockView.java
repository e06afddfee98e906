/*
 * Draws an analogue clock on a canvas and redraws it about once a second. The constructor derives
 * pixel margins from screen density, reads colours and sizes from attributes, and builds every
 * paint in initCanvas. Each onDraw sizes the dial from the current width and height and paints the
 * face and centre dot. drawClockScale then moves the origin to the dial centre and draws the ticks
 * and numerals, and refreshTime turns the current time into angles that drawCircleLine uses to
 * draw the hands from that origin.
 */
package com.zi.lv.style.view.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zi.lv.style.R;
import com.zi.lv.style.helper.DisplayUtils;

import java.util.Calendar;

/**
 * 时钟控件
 */
public class ClockView extends View {

    // 几个画笔
    private Paint bgPaint = null;
    private Paint paint = null;
    private Paint clockScalePaint = null;
    private Paint textPaint = null;
    private Paint centerCirclePaint = null;
    private Paint hourPaint = null;
    private Paint minutePaint = null;
    private Paint secondPaint = null;

    private int bgColor = Color.WHITE;              // 时钟背景颜色
    private int color = Color.BLACK;                // 时钟指针颜色
    private int secondColor = Color.RED;            // 时钟秒针颜色
    private int textColor = Color.BLACK;            // 时钟数字颜色
    private boolean drawClockScale = false;         // 是否要绘制时钟刻度
    private int radius = 0;                         // 半径
    /**
     * 15sp converted to pixels with this view's display metrics; the numSize attribute replaces
     * it.
     */
    private float numSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, this.getResources().getDisplayMetrics()); // 字号
    /**
     * Radius in pixels of the centre dot; the attribute is read as a plain integer, not a
     * dimension.
     */
    private int centerCircle = 10;                   // 中心圆半径


    private int halfWidth = 0, halfHeight = 0;                //宽和高的一半

    //控件的边距用的变量
    private final int screenWidth; // 控件默认宽度值
    private final int screenHeight;// 控件默认高度值
    private final int marginLongPoint; // 长刻度线长度的比例值
    private final int marginShortPoint; // 短刻度线长度的比例值
    private final int marginRadius; // 表盘到控件边缘的边距值
    private final int marginText;  // 控件上的时间数字边距值

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
        // The cast truncates, so a density of 2.75 becomes 2 and every margin below scales by that
        // whole number.
        int density = (int) this.getResources().getDisplayMetrics().density;//获取当前屏幕像素密度
        // These two are divisors of the radius, not lengths: with density 3 they are 12 and 24, so
        // a radius of 300 gives long ticks of 25 and short ticks of 12.
        marginLongPoint = 4 * density;
        marginShortPoint = 2 * marginLongPoint;
        marginRadius = 10 * density;
        marginText = marginRadius;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClockView, defStyle, 0);
            bgColor = typedArray.getColor(R.styleable.ClockView_clock_bgColor, bgColor);
            color = typedArray.getColor(R.styleable.ClockView_clock_color, color);
            secondColor = typedArray.getColor(R.styleable.ClockView_clock_secondColor, secondColor);
            textColor = typedArray.getColor(R.styleable.ClockView_clock_textColor, textColor);
            drawClockScale = typedArray.getBoolean(R.styleable.ClockView_clock_drawClockScale, drawClockScale);
            numSize = typedArray.getDimension(R.styleable.ClockView_clock_numSize, numSize);
            centerCircle = typedArray.getInt(R.styleable.ClockView_clock_centerCircle, centerCircle);

            typedArray.recycle();
        }

        initCanvas();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //非EXACTLY模式时，宽度取屏幕宽度，高度取屏幕高度的三分之一
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact size is used. Under wrap_content, or any other non-exact spec, the clock
        // takes the screen width and a third of the screen height, ignoring any AT_MOST limit.
        setMeasuredDimension(
                wSpecMode != MeasureSpec.EXACTLY ? screenWidth
                        : widthSize,
                hSpecMode != MeasureSpec.EXACTLY ? screenHeight / 3
                        : heightSize);

    }

    /**
     * 绘制时钟指针
     *
     * @param canvas    画布
     * @param pointHour 时针
     * @param pointMin  分针
     * @param second    秒针
     */
    private void drawCircleLine(Canvas canvas, int pointHour, int pointMin, int second) {
        // The hands are shorter when the scale is shown so they stay clear of the numerals: radius
        // 300 gives 200 with the scale and 250 without.
        float scaleRadius = drawClockScale ? radius - radius / 3f : radius - radius / 6f;
        // Turning 180 degrees makes positive y point towards twelve o'clock, so each hand drawn
        // along +y and then rotated clockwise by its angle points at its time.
        canvas.rotate(180);
        //画时针
        canvas.save();
        canvas.rotate(pointHour);
        // Starting two pixels inside the centre dot's radius makes the hand overlap the dot. With
        // a scale radius of 200, the hour hand ends at 125, the minute hand at 155 and the second
        // hand at 185.
        canvas.drawLine(0, centerCircle - 2, 0, scaleRadius - 75, hourPaint);
        canvas.restore();
        //画分针
        canvas.save();
        canvas.rotate(pointMin);
        canvas.drawLine(0, centerCircle - 2, 0, scaleRadius - 45, minutePaint);
        canvas.restore();
        //画秒针
        canvas.save();
        canvas.rotate(second);
        canvas.drawLine(0, centerCircle, 0, scaleRadius - 15, secondPaint);
        canvas.restore();
    }

    /**
     * 绘制表盘刻度及数字
     *
     * @param canvas 画布
     */
    private void drawClockScale(Canvas canvas) {
        // This translation sits outside the save below, so the origin stays at the dial centre
        // after this method returns. drawCircleLine draws the hands from there, which is why
        // onDraw calls this first.
        canvas.translate(halfWidth, halfHeight);
        canvas.save();
        int lineLongHeight = radius / marginLongPoint; //长线的Point值
        int lineShortHeight = radius / marginShortPoint; //短线的Point值
        // Each pass draws one tick pointing up and then turns the canvas 6 degrees, so 60 passes
        // go once round the dial; the restore after the loop undoes the turns.
        for (int point = 0; point < 60; point++) {
            float startY; // 记录刻度线起点的Y轴
            if (point % 5 == 0) {//每隔5分钟 画一条长线，代表这刻度是5的倍数
                canvas.save();
                Rect rect = new Rect();// 用于存放测量文字Rect 画时钟刻度数字
                // Every fifth tick gets a numeral: tick 0 is labelled 12 and tick 25 is labelled
                // 5.
                String text = (point == 0 ? 12 : point / 5) + "";
                textPaint.getTextBounds(text, 0, text.length(), rect);
                // Moves inward along the current tick direction, past the long tick, half the text
                // height and the text margin, to where the numeral's centre sits.
                canvas.translate(0, -radius + lineLongHeight + ((rect.bottom - rect.top) / 2f) + marginText);
                // Cancels the 6-degree turns made so far so each numeral stays upright.
                canvas.rotate(point * -6);
                canvas.drawText(text, 0, (rect.bottom - rect.top) / 2f, textPaint);
                canvas.restore();
                startY = -radius + lineLongHeight;
            } else {//短线
                startY = -radius + lineShortHeight;
            }
            // When scale drawing is off the loop still runs, but initCanvas gave the tick and
            // numeral paints a transparent colour, so nothing shows.
            canvas.drawLine(0, startY, 0, -radius, clockScalePaint);
            canvas.rotate(6);
        }
        canvas.restore();
    }

    /**
     * 刷新时间
     *
     * @param canvas 画布
     */
    private void refreshTime(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        //时针转动角度
        float hoursRotation = (float) hours / 12f * 360f;
        int hourPointValue = Float.valueOf(hoursRotation).intValue();
        //分针转动角度
        float minuteRotation = (float) minutes / 60f * 360f;
        int minutePointValue = Float.valueOf(minuteRotation).intValue();
        //格式化时针当前角度值，取整
        hourPointValue += Float.valueOf((minutePointValue / 360f) * 30f).intValue();
        //秒针转动角度
        float secondRotation = (float) second / 60f * 360f;
        int secondPointValue = Float.valueOf(secondRotation).intValue();
        // At 3:30:15 this passes 105, 180 and 90. The hour hand's 90 degrees (HOUR runs 0 to 11)
        // gains 180 / 360 * 30 = 15 for the half hour.
        drawCircleLine(canvas, hourPointValue, minutePointValue, secondPointValue);
    }

    /**
     * 初始化画布
     */
    public void initCanvas() {
        // 绘制表盘背景及边框
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(10f);
        bgPaint.setStyle(Paint.Style.FILL);

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);

        // 刻度
        clockScalePaint = new Paint();
        clockScalePaint.setColor(drawClockScale ? color : Color.TRANSPARENT);
        clockScalePaint.setAntiAlias(true);
        clockScalePaint.setStrokeWidth(5f);
        clockScalePaint.setStyle(Paint.Style.STROKE);
        clockScalePaint.setShadowLayer(2F, 2F, 2F, 2);

        textPaint = new Paint();
        textPaint.setColor(drawClockScale ? textColor : Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);// 设置字体居中
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(numSize);
        textPaint.setDither(true); //设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
        textPaint.setSubpixelText(true);

        centerCirclePaint = new Paint();
        centerCirclePaint.setColor(color);
        centerCirclePaint.setAntiAlias(true);
        centerCirclePaint.setStrokeWidth(15f);
        centerCirclePaint.setDither(true);

        // 时针
        hourPaint = new Paint();
        hourPaint.setColor(color);
        hourPaint.setAntiAlias(true);
        hourPaint.setStrokeWidth(7f);
        hourPaint.setDither(true);
        hourPaint.setShadowLayer(2, 2, 0, color);

        // 分针
        minutePaint = new Paint();
        minutePaint.setColor(color);
        minutePaint.setAntiAlias(true);
        minutePaint.setStrokeWidth(5f);
        minutePaint.setDither(true);

        //秒针
        secondPaint = new Paint();
        secondPaint.setColor(secondColor);
        secondPaint.setAntiAlias(true);
        secondPaint.setStrokeWidth(5f);
        secondPaint.setDither(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the smaller side minus the edge margin, recomputed each frame so the dial follows
        // size changes: 600 by 400 at density 3 gives 200 - 30 = 170.
        radius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2 - marginRadius;
        halfWidth = getWidth() / 2;
        halfHeight = getHeight() / 2;

        canvas.save();
        canvas.drawCircle(halfWidth, halfHeight, radius, bgPaint);
        canvas.drawCircle(halfWidth, halfHeight, radius, paint);
        // The centre paint keeps the default fill style, so this is a solid dot.
        canvas.drawCircle(halfWidth, halfHeight, centerCircle, centerCirclePaint);

        drawClockScale(canvas);
        refreshTime(canvas);

        // Restores the state saved before the helpers ran, removing the centre translation and the
        // 180-degree turn.
        canvas.restore();
        // Schedules the next redraw about a second later; since each draw posts another, the clock
        // keeps updating as long as it is drawn.
        postInvalidateDelayed(1000);
    }

}
