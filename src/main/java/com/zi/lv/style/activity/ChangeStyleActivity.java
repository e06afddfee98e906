/*
 * Lets the user choose one of five battery styles and one of five clock styles, each shown as a
 * frame holding a checkbox, and stores the two choices. initView sets up the top bar, then
 * initStyleSelection reads the saved values and checks the matching boxes, then
 * bindStyleClickListeners wires the frames to move the check mark and update the batteryStyle and
 * clockStyle fields. The confirm button saves at once when both fields are 1 and otherwise starts
 * showAdFlow, whose completion in onAdFinished saves. saveStyles writes both keys, returns
 * RESULT_OK and closes the screen, while the back button closes without saving.
 */
package com.zi.lv.style.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.ads.BaseAdActivity;
import com.zi.lv.style.helper.SpUtils;

import java.util.HashMap;

public final class ChangeStyleActivity extends BaseAdActivity {
    /**
     * Current battery choice in the range 1 to 5; its initial 1 is also the fallback passed to
     * getInt when nothing is stored yet.
     */
    private int batteryStyle = 1;
    private int clockStyle = 1;
    /**
     * Created in initStyleSelection, so saveStyles only works after initView has run.
     */
    private SpUtils spUtils;
    /**
     * The battery box that is checked right now; listeners uncheck it before switching, so only
     * one battery box stays checked.
     */
    private CheckBox checkBattery;
    private CheckBox checkClock;
    /**
     * Created lazily by findCachedView, keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Restores the saved choices into both fields and checks the matching box for each, keeping a
     * reference to it for the click listeners.
     */
    private final void initStyleSelection() {
        spUtils = new SpUtils(this, "MyLife");
        // A stored value outside 1 to 5 reaches the default branch, which checks the first box
        // while the field keeps the stored number.
        batteryStyle = spUtils.getInt("battery_style", batteryStyle);
        switch (batteryStyle) {
            case 1:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery01);
                break;
            case 2:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery02);
                break;
            case 3:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery03);
                break;
            case 4:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery04);
                break;
            case 5:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery05);
                break;
            default:
                checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery01);
                break;
        }

        checkBattery.setChecked(true);

        // Same pattern as the battery lookup, reading the "clock_style" key with the current
        // clockStyle as fallback.
        clockStyle = spUtils.getInt("clock_style", clockStyle);
        switch (clockStyle) {
            case 1:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock01);
                break;
            case 2:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock02);
                break;
            case 3:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock03);
                break;
            case 4:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock04);
                break;
            case 5:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock05);
                break;
            default:
                checkClock = (CheckBox) findCachedView(ViewIds.cb_clock01);
                break;
        }

        checkClock.setChecked(true);

    }

    /**
     * Installs one shared listener on the five battery frames and another on the five clock
     * frames, each branching on which frame was clicked.
     */
    private final void bindStyleClickListeners() {

        // Frames are matched by reference, which works because findCachedView hands back the same
        // instance for an id on every call.
        View.OnClickListener batteryStyleListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int styleIndex;
                if (view == findCachedView(ViewIds.fl_battery01)) {
                    // Clicking the frame whose box is already checked returns with nothing
                    // changed. Example: with style 3 chosen, a click on frame 5 unchecks box 3,
                    // checks box 5 and sets batteryStyle to 5.
                    if (((CheckBox) findCachedView(ViewIds.cb_battery01)).isChecked()) return;
                    checkBattery.setChecked(false);
                    checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery01);
                    checkBattery.setChecked(true);
                    styleIndex = 1;
                } else if (view == findCachedView(ViewIds.fl_battery02)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_battery02)).isChecked()) return;
                    checkBattery.setChecked(false);
                    checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery02);
                    checkBattery.setChecked(true);
                    styleIndex = 2;
                } else if (view == findCachedView(ViewIds.fl_battery03)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_battery03)).isChecked()) return;
                    checkBattery.setChecked(false);
                    checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery03);
                    checkBattery.setChecked(true);
                    styleIndex = 3;
                } else if (view == findCachedView(ViewIds.fl_battery04)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_battery04)).isChecked()) return;
                    checkBattery.setChecked(false);
                    checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery04);
                    checkBattery.setChecked(true);
                    styleIndex = 4;
                } else if (view == findCachedView(ViewIds.fl_battery05)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_battery05)).isChecked()) return;
                    checkBattery.setChecked(false);
                    checkBattery = (CheckBox) findCachedView(ViewIds.cb_battery05);
                    checkBattery.setChecked(true);
                    styleIndex = 5;
                } else {
                    // A view that is not one of the five frames leaves the selection untouched.
                    return;
                }
                // Only the field changes here; the value is stored only when saveStyles runs.
                batteryStyle = styleIndex;
                return;
            }
        };
        findCachedView(ViewIds.fl_battery01).setOnClickListener(batteryStyleListener);
        findCachedView(ViewIds.fl_battery02).setOnClickListener(batteryStyleListener);
        findCachedView(ViewIds.fl_battery03).setOnClickListener(batteryStyleListener);
        findCachedView(ViewIds.fl_battery04).setOnClickListener(batteryStyleListener);
        findCachedView(ViewIds.fl_battery05).setOnClickListener(batteryStyleListener);

        // Mirrors the battery listener for the clock frames, checkClock and clockStyle.
        View.OnClickListener clockStyleListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int styleIndex;
                if (view == findCachedView(ViewIds.fl_clock01)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_clock01)).isChecked()) return;
                    checkClock.setChecked(false);
                    checkClock = (CheckBox) findCachedView(ViewIds.cb_clock01);
                    checkClock.setChecked(true);
                    styleIndex = 1;
                } else if (view == findCachedView(ViewIds.fl_clock02)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_clock02)).isChecked()) return;
                    checkClock.setChecked(false);
                    checkClock = (CheckBox) findCachedView(ViewIds.cb_clock02);
                    checkClock.setChecked(true);
                    styleIndex = 2;
                } else if (view == findCachedView(ViewIds.fl_clock03)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_clock03)).isChecked()) return;
                    checkClock.setChecked(false);
                    checkClock = (CheckBox) findCachedView(ViewIds.cb_clock03);
                    checkClock.setChecked(true);
                    styleIndex = 3;
                } else if (view == findCachedView(ViewIds.fl_clock04)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_clock04)).isChecked()) return;
                    checkClock.setChecked(false);
                    checkClock = (CheckBox) findCachedView(ViewIds.cb_clock04);
                    checkClock.setChecked(true);
                    styleIndex = 4;
                } else if (view == findCachedView(ViewIds.fl_clock05)) {
                    if (((CheckBox) findCachedView(ViewIds.cb_clock05)).isChecked()) return;
                    checkClock.setChecked(false);
                    checkClock = (CheckBox) findCachedView(ViewIds.cb_clock05);
                    checkClock.setChecked(true);
                    styleIndex = 5;
                } else {
                    return;
                }
                clockStyle = styleIndex;
                return;
            }
        };
        findCachedView(ViewIds.fl_clock01).setOnClickListener(clockStyleListener);
        findCachedView(ViewIds.fl_clock02).setOnClickListener(clockStyleListener);
        findCachedView(ViewIds.fl_clock03).setOnClickListener(clockStyleListener);
        findCachedView(ViewIds.fl_clock04).setOnClickListener(clockStyleListener);
        findCachedView(ViewIds.fl_clock05).setOnClickListener(clockStyleListener);
    }

    /**
     * Persists both choices under the same keys initStyleSelection reads, so the next opening
     * shows them checked.
     */
    private final void saveStyles() {
        spUtils.putInt("battery_style", batteryStyle);
        spUtils.putInt("clock_style", clockStyle);
        // RESULT_OK tells the caller the styles were saved; leaving by the back button finishes
        // without setting it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_style;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("更换样式");
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener()  {
            @Override
            public final void onClick(View view)  {
                // Closes without saving, so any choices made on this screen are dropped.
                finish();
            }
        });
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addRightImageButton(R.mipmap.ic_change_bg_sure, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener()  {
            @Override
            public final void onClick(View view)  {
                // The default styles are saved right away; any other choice goes through the ad flow first.
                if (batteryStyle == 1 && clockStyle == 1) {
                    saveStyles();
                } else {
                    showAdFlow();
                }
            }
        });
        // Must run before bindStyleClickListeners, because the listeners call setChecked on
        // checkBattery and checkClock, which stay null until this sets them.
        initStyleSelection();
        bindStyleClickListeners();
        // Ads are placed into the ad_container frame of this layout.
        showAllAds((FrameLayout) findCachedView(ViewIds.ad_container));
    }

    @Override
    protected void onAdFinished()  {
        saveStyles();
    }

    // Looks a view up by id once and caches it for later calls.
    public View findCachedView(int id) {
        // Created on first use, not at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A null from findViewById is also stored, but since get then returns null again, the
        // lookup is repeated on each call for that id.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
