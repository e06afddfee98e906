/*
 * Checks the custom clock, battery, signal and progress views by drawing them onto Rec, a Canvas
 * that records each call instead of painting. Views get attribute sets built with Robolectric, are
 * measured and laid out at an exact size by draw, and the recorded text, colours, rotations, line
 * tops and arc sweeps are compared with values worked out from the inputs. Time-driven views are
 * checked against the clock read around the draw, and animations and ticks are advanced by idling
 * the main looper for a set duration.
 */
package com.zi.lv.style.view.style;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zi.lv.style.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class StyleViewsTest {
    /** Records what a view draws: one entry and colour per call, and the rotation of each line. */
    static class Rec extends Canvas {
        /**
         * One entry per recorded call: the text drawn, or "line", "rect" or an arc description;
         * cols holds that call's paint colour at the same index.
         */
        final List<String> ops = new ArrayList<>();
        final List<Integer> cols = new ArrayList<>();
        /**
         * The rotation in force when each line was drawn; tops holds each line's starting y at the
         * same index.
         */
        final List<Float> rots = new ArrayList<>();
        final List<Float> tops = new ArrayList<>();
        RectF rect;
        /**
         * Only the latest rotate angle is kept, not a running total, and save and restore are not
         * tracked, so each view must rotate from a fresh state for rots to mean absolute angles.
         */
        float rot;

        void add(String s, Paint p) {
            ops.add(s);
            cols.add(p.getColor());
        }

        @Override public void rotate(float d) { rot = d; }
        @Override public void drawLine(float a, float b, float c, float d, Paint p) { add("line", p); rots.add(rot); tops.add(b); }
        @Override public void drawText(String t, float x, float y, Paint p) { add(t, p); }
        @Override public void drawRoundRect(RectF r, float x, float y, Paint p) { add("rect", p); rect = r; }
        @Override public void drawArc(RectF r, float s, float w, boolean u, Paint p) {
            // Encodes sweep, stroke width and whether a shader is set, e.g. "arc216.0 w6.0 sh" for
            // a 216-degree gradient arc of width 6.
            add("arc" + w + " w" + p.getStrokeWidth() + (p.getShader() != null ? " sh" : ""), p);
        }
    }

    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Arguments alternate attribute id and string value; an odd count runs past the end and
     * throws.
     */
    private static AttributeSet attrs(Object... kv) {
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        for (int i = 0; i < kv.length; i += 2) b.addAttribute((Integer) kv[i], (String) kv[i + 1]);
        return b.build();
    }

    /**
     * Measures with EXACTLY specs so the view takes exactly w by h, lays it out at the origin,
     * then draws it into a fresh recorder.
     */
    private static Rec draw(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Rec c = new Rec();
        v.draw(c);
        return c;
    }

    @Test
    public void clockDrawsFaceWithOrWithoutScaleAndHandsFromNow() {
        for (boolean scale : new boolean[]{true, false}) {
            ClockView v = new ClockView(act, attrs(R.attr.clock_drawClockScale, "" + scale,
                    R.attr.clock_textColor, "#0000ff", R.attr.clock_secondColor, "#00ff00"));
            Rec c = null;
            Calendar t0 = null;
            // Redraws, up to 5 times, until the second read before drawing still matches after it,
            // so the expected hand angles come from the same second the view used.
            for (int i = 0; i < 5 && (c == null || t0.get(Calendar.SECOND) != Calendar.getInstance().get(Calendar.SECOND)); i++) {
                t0 = Calendar.getInstance();
                c = draw(v, 600, 400);
            }
            for (int n = 1; n <= 12; n++) {
                // The numerals are drawn either way; without the scale they are painted
                // transparent rather than skipped.
                assertEquals(scale ? Color.BLUE : Color.TRANSPARENT, (int) c.cols.get(c.ops.indexOf("" + n)));
            }
            int k = c.rots.size();
            int m = t0.get(Calendar.MINUTE);
            // The last three lines are the hour, minute and second hands; at 3:20:15 they sit at
            // 3*30+20/2 = 100, 120 and 90 degrees, within 1 degree. Calendar.HOUR runs 0 to 11.
            assertEquals(t0.get(Calendar.HOUR) * 30 + m / 2, c.rots.get(k - 3), 1);
            assertEquals(m * 6, c.rots.get(k - 2), 1);
            assertEquals(t0.get(Calendar.SECOND) * 6, c.rots.get(k - 1), 1);
            // The last draw call uses the second-hand colour from the attributes.
            assertEquals(Color.GREEN, (int) c.cols.get(c.cols.size() - 1));
        }
    }

    @Test
    public void clock1TurnsHandsFromNowAndTicksWithOrWithoutSecondHand() {
        // Read before the view is built, so the check below accepts either this minute or the
        // current one if the minute rolls over meanwhile.
        int m0 = Calendar.getInstance().get(Calendar.MINUTE) * 6;
        ClockView1 on = new ClockView1(act, attrs(R.attr.clock1_hour, "@mipmap/ic_clock3_hour"));
        ClockView1 off = new ClockView1(act, attrs(R.attr.clock1_showSecond, "false"));
        LinearLayout root = new LinearLayout(act);
        root.addView(on);
        root.addView(off);
        act.setContentView(root);
        ImageView hour = on.findViewById(R.id.iv_view_hour);
        // The hour hand image must come from the resource named in the attribute.
        assertEquals(R.mipmap.ic_clock3_hour, shadowOf(hour.getDrawable()).getCreatedFromResId());
        float r = on.findViewById(R.id.iv_view_minute).getRotation();
        assertTrue(Math.abs(r - m0) <= 1 || Math.abs(r - Calendar.getInstance().get(Calendar.MINUTE) * 6) <= 1);
        assertEquals(View.GONE, off.findViewById(R.id.iv_view_second).getVisibility());
        // Both minute hands are set to a marker angle; after 2 s of the main looper each must have
        // been turned again, so ticking goes on with or without a second hand.
        on.findViewById(R.id.iv_view_minute).setRotation(-1);
        off.findViewById(R.id.iv_view_minute).setRotation(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(-1, on.findViewById(R.id.iv_view_minute).getRotation(), 0);
        assertNotEquals(-1, off.findViewById(R.id.iv_view_minute).getRotation(), 0);
    }

    @Test
    public void batteriesClampPowerAndDrawLevel() {
        BatteryView v = new BatteryView(act, attrs(R.attr.battery_color, "#00ff00"));
        // Each case is the power set, the percentage expected as text and the fill colour: values
        // clamp to 0..100, and 19 is red while 20 already takes the attribute colour.
        int[][] cases = {{150, 100, Color.GREEN}, {-3, 0, Color.RED}, {19, 19, Color.RED}, {20, 20, Color.GREEN}};
        for (int[] t : cases) {
            v.setPower(t[0]);
            Rec c = draw(v, 400, 100);
            assertTrue(c.ops.contains(t[1] + "%"));
            // The fill is the last round rect drawn, so its colour is the level colour.
            assertEquals(t[2], (int) c.cols.get(c.ops.lastIndexOf("rect")));
        }
        v.setPower(10);
        RectF fill = draw(v, 400, 100).rect;
        // At 10 percent in a 400 by 100 view the fill must span x from 50 to 78.
        assertEquals(50, fill.left, 0.01);
        assertEquals(78, fill.right, 0.01);
        BatteryVerticalView b = new BatteryVerticalView(act);
        draw(b, 50, 150);
        b.setProgress(45);
        // setProgress sets the height in the layout params at once; the later draw lays the view
        // out so the real height matches.
        assertEquals(67, b.findViewById(R.id.iv_view).getLayoutParams().height);
        draw(b, 50, 150);
        assertEquals(67, b.findViewById(R.id.iv_view).getHeight());
    }

    @Test
    public void signalBlendsStartToEndAndCapsLevel() throws Exception {
        SignalView v = new SignalView(act, attrs(R.attr.signal_startColor, "#000000", R.attr.signal_endColor, "#0000ff",
                R.attr.signal_inactiveColor, "#ff0000", R.attr.signal_maximum, "4", R.attr.signal_level, "2"));
        Rec c = draw(v, 80, 50);
        // Bar i's colour is the start-to-end blend at i/maximum: bar 0 is pure start colour, bar 1
        // the 0.25 blend; bar 3, beyond level 2, is the inactive colour.
        assertEquals(Color.BLACK, (int) c.cols.get(0));
        assertEquals((int) new android.animation.ArgbEvaluator().evaluate(0.25f, Color.BLACK, Color.BLUE), (int) c.cols.get(1));
        // Each bar begins 12.5 px, a quarter of the 50 px height, above the previous one.
        assertEquals("[50.0, 37.5, 25.0, 12.5]", c.tops.toString());
        assertEquals(Color.RED, (int) c.cols.get(3));
        v.setSignalLevel(99);
        // The level has no getter, so the private field is read by reflection to show 99 was
        // capped at the maximum of 4.
        java.lang.reflect.Field f = SignalView.class.getDeclaredField("signalLevel");
        f.setAccessible(true);
        assertEquals(4, f.get(v));
        // At full level no bar is drawn in the inactive colour.
        assertFalse(draw(v, 80, 50).cols.contains(Color.RED));
    }

    @Test
    public void circleProgressSetsProgressColoursAndWidths() {
        CircleProgressView v = new CircleProgressView(act, attrs(R.attr.circle_progress, "60", R.attr.circle_progressWidth, "6px",
                R.attr.circle_progressStart, "#ff0000", R.attr.circle_progressEnd, "#0000ff"));
        Rec c = draw(v, 200, 200);
        // The second call is the progress arc: 60 percent of 360 is 216 degrees, width 6, with a
        // shader from the start and end colours; the first call is the background arc.
        assertEquals("arc216.0 w6.0 sh", c.ops.get(1));
        assertTrue(c.ops.contains("60%"));
        v.setProgress(30);
        v.setProgressColor(Color.GREEN);
        v.setProgressWidth(9);
        v.setBackColor(Color.RED);
        v.setBackWidth(3);
        v.requestLayout();
        c = draw(v, 200, 200);
        // After the setters the back arc is a full 360 at width 3 and the progress arc 30 percent,
        // 108 degrees, at width 9 with no shader, so a solid progress colour replaces the
        // gradient.
        assertEquals("[arc360.0 w3.0, arc108.0 w9.0, 30%]", c.ops.toString());
        assertEquals(Color.RED, (int) c.cols.get(0));
        assertEquals(Color.GREEN, (int) c.cols.get(1));
        v.setProgress(80, 500);
        // Idling the main looper for 1 s, past the 500 passed in, lets the change run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(80, v.getProgress());
    }
}
