/*
 * Shows the life-so-far figures of a MyLifeModel in a set of text views, and switches among five
 * clock views according to the integer stored under "clock_style". Data arrives only through
 * EventBus. onFirstShow registers the fragment, and after that each MessageEvent delivered on the
 * main thread may refill the texts, switch the clock, or both. The clockView field remembers which
 * clock is on screen, so a switch hides only that one before showing the new one. All view access
 * goes through an id-keyed cache that is emptied when the view hierarchy is destroyed.
 */
package com.zi.lv.style.fragment;

import android.view.View;
import android.widget.TextView;

import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.base.BaseFragment;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.entity.MyLifeModel;
import com.zi.lv.style.helper.DisplayUtils;
import com.zi.lv.style.helper.SpUtils;
import com.zi.lv.style.view.style.ClockView;
import com.zi.lv.style.view.style.ClockView1;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ClockFragment extends BaseFragment {
    /**
     * Preferences store named MyLife; it stays null until onFirstShow, so updateClockStyle cannot
     * run before it.
     */
    private SpUtils spUtils;
    /**
     * The clock currently shown; onFirstShow seeds it with the default clock, and updateClockStyle
     * replaces it on each switch.
     */
    private View clockView;
    private HashMap<Integer, View> viewCache;

    /**
     * Splits the screen width minus 30 dp into thirds for six figure views; e.g. a 1080 px screen
     * where 30 dp is 90 px gives (1080 - 90) / 3 = 330 px each, with integer division dropping any
     * remainder.
     */
    private final void adjustTextWidths() {
        int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0f)) / 3;
        ((TextView) findCachedView(ViewIds.tv_main1_item1_2)).setWidth(width);
        ((TextView) findCachedView(ViewIds.tv_main1_item1_3)).setWidth(width);
        ((TextView) findCachedView(ViewIds.tv_main1_item1_4)).setWidth(width);
        ((TextView) findCachedView(ViewIds.tv_main1_item1_5)).setWidth(width);
        ((TextView) findCachedView(ViewIds.tv_main1_item1_6)).setWidth(width);
        ((TextView) findCachedView(ViewIds.tv_main1_item1_7)).setWidth(width);
    }

    // hides the current clock and shows the one chosen in the settings
    private final void updateClockStyle() {
        View view;
        // 1 is also the fallback passed to the store; a stored value outside 1 to 5 leaves the
        // current clock untouched.
        int clockStyle = this.spUtils.getInt("clock_style", 1);
        // Style 1 maps to clock_main1_item1, 2 to clock1, 3 to clock2, 4 to clock3 and 5 to
        // clock4. For example, a stored 3 while the default clock shows hides the default clock,
        // makes clock2 current and shows it at the end.
        if (clockStyle != 1) {
            if (clockStyle != 2) {
                if (clockStyle != 3) {
                    if (clockStyle != 4) {
                        if (clockStyle == 5) {
                            // Every branch returns early when the chosen clock is already current,
                            // so re-selecting the same style does nothing.
                            if (!this.clockView.equals(findCachedView(ViewIds.clock4_main1_item1))) {
                                this.clockView.setVisibility(View.GONE);
                                ClockView1 clock4 = (ClockView1) findCachedView(ViewIds.clock4_main1_item1);
                                this.clockView = clock4;
                                view = clock4;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        if (!this.clockView.equals(findCachedView(ViewIds.clock3_main1_item1))) {
                            this.clockView.setVisibility(View.GONE);
                            ClockView1 clock3 = (ClockView1) findCachedView(ViewIds.clock3_main1_item1);
                            this.clockView = clock3;
                            view = clock3;
                        } else {
                            return;
                        }
                    }
                } else {
                    if (!this.clockView.equals(findCachedView(ViewIds.clock2_main1_item1))) {
                        this.clockView.setVisibility(View.GONE);
                        ClockView1 clock2 = (ClockView1) findCachedView(ViewIds.clock2_main1_item1);
                        this.clockView = clock2;
                        view = clock2;
                    } else {
                        return;
                    }
                }
            } else {
                if (!this.clockView.equals(findCachedView(ViewIds.clock1_main1_item1))) {
                    this.clockView.setVisibility(View.GONE);
                    ClockView1 clock1 = (ClockView1) findCachedView(ViewIds.clock1_main1_item1);
                    this.clockView = clock1;
                    view = clock1;
                } else {
                    return;
                }
            }
        } else {
            if (!this.clockView.equals(findCachedView(ViewIds.clock_main1_item1))) {
                this.clockView.setVisibility(View.GONE);
                ClockView defaultClock = (ClockView) findCachedView(ViewIds.clock_main1_item1);
                this.clockView = defaultClock;
                view = defaultClock;
            } else {
                return;
            }
        }
        // Reached only after a switch, with view holding the newly current clock.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The refresh and update-style flags are checked independently, so one event can refill the
     * texts and switch the clock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.isRefresh()) {
                MyLifeModel myLifeModel = messageEvent.model;
                // Returning here also skips the update-style check below, so a refresh event
                // without a model never switches the clock.
                if (myLifeModel == null) {
                    return;
                }
                ((TextView) findCachedView(ViewIds.tv_main1_item1_1)).setText(myLifeModel.getBirthday());
                ((TextView) findCachedView(ViewIds.tv_main1_item1_2)).setText(String.valueOf(myLifeModel.getLifeYear()));
                ((TextView) findCachedView(ViewIds.tv_main1_item1_3)).setText(String.valueOf(myLifeModel.getLifeMonth()));
                ((TextView) findCachedView(ViewIds.tv_main1_item1_4)).setText(String.valueOf(myLifeModel.getLifeWeek()));
                ((TextView) findCachedView(ViewIds.tv_main1_item1_5)).setText(String.valueOf(myLifeModel.getLifeDay()));
                ((TextView) findCachedView(ViewIds.tv_main1_item1_6)).setText(String.valueOf(myLifeModel.getLifeHour()));
                ((TextView) findCachedView(ViewIds.tv_main1_item1_7)).setText(String.valueOf(myLifeModel.getLifeMinute()));
                ((TextView) findCachedView(ViewIds.tv_age)).setText(String.valueOf(myLifeModel.getLifeYear()) + " 岁");
            }
            if (messageEvent.isUpdateStyle()) {
                updateClockStyle();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1_item1;
    }

    @Override
    protected void onFirstShow() {
        // The guard stops a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adjustTextWidths();
        // Must come before updateClockStyle, which reads the style from this store.
        this.spUtils = new SpUtils(getContext(), "MyLife");
        // Gives updateClockStyle a current view to compare with and hide.
        this.clockView = findCachedView(ViewIds.clock_main1_item1);
        updateClockStyle();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // looks a view up by id once and keeps it until the view is destroyed
    public View findCachedView(int id) {
        // A null lookup result is stored but treated as a miss, so that id is searched again next
        // time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before the view exists, null is returned without caching; callers here cast and use the
        // result at once, so they need the view present.
        if (root == null) {
            return null;
        }
        view = root.findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of the registration in onFirstShow; events stop reaching the fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated hierarchy is looked up afresh, not served from the
        // destroyed one.
        clearViewCache();
    }
}
