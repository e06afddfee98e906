/*
 * Collects in one class the R.id values that screen code looks up, so a layout id that is renamed
 * or removed fails to compile here instead of failing at a lookup. Each constant only copies its
 * R.id, so renaming a view id in a layout means renaming the matching constant here. Names follow
 * the layout ids exactly, mixed case included.
 */
package com.zi.lv.style;

/** View ids the screens look up, each the R.id of the view in its layout. */
public final class ViewIds {
    /**
     * Private, so the class is only a set of constants and is never instantiated.
     */
    private ViewIds() {
    }

    public static final int LAYOUT_EMPTY = R.id.LAYOUT_EMPTY;
    public static final int RECYCLER_MAIN2 = R.id.RECYCLER_MAIN2;
    /**
     * TOP_BAR, topBar and top_bar are three separate ids. A lookup must use the one declared in
     * the layout that was inflated, or findViewById returns null.
     */
    public static final int TOP_BAR = R.id.TOP_BAR;
    public static final int adContainer = R.id.adContainer;
    /**
     * adContainer and ad_container are two different R.id values, not aliases of each other. Which
     * one works depends on the layout the screen inflated.
     */
    public static final int ad_container = R.id.ad_container;
    public static final int btn_event_icon = R.id.btn_event_icon;
    public static final int btn_main1_menu = R.id.btn_main1_menu;
    public static final int btn_submit = R.id.btn_submit;
    /**
     * The cb_ and fl_ ids come in numbered series of five, 01 to 05. Each constant points to one
     * view, so a sixth entry needs both a layout id and a constant here.
     */
    public static final int cb_battery01 = R.id.cb_battery01;
    public static final int cb_battery02 = R.id.cb_battery02;
    public static final int cb_battery03 = R.id.cb_battery03;
    public static final int cb_battery04 = R.id.cb_battery04;
    public static final int cb_battery05 = R.id.cb_battery05;
    public static final int cb_clock01 = R.id.cb_clock01;
    public static final int cb_clock02 = R.id.cb_clock02;
    public static final int cb_clock03 = R.id.cb_clock03;
    public static final int cb_clock04 = R.id.cb_clock04;
    public static final int cb_clock05 = R.id.cb_clock05;
    /**
     * clock_main1_item1 has no digit while its siblings run from 1 to 4. They are five separate
     * ids.
     */
    public static final int clock1_main1_item1 = R.id.clock1_main1_item1;
    public static final int clock2_main1_item1 = R.id.clock2_main1_item1;
    public static final int clock3_main1_item1 = R.id.clock3_main1_item1;
    public static final int clock4_main1_item1 = R.id.clock4_main1_item1;
    public static final int clock_main1_item1 = R.id.clock_main1_item1;
    public static final int drawer_main1 = R.id.drawer_main1;
    public static final int et_event = R.id.et_event;
    public static final int et_event_num = R.id.et_event_num;
    public static final int et_event_num1 = R.id.et_event_num1;
    /**
     * Same numbering as the cb_ series: 01 to 05 for both battery and clock.
     */
    public static final int fl_battery01 = R.id.fl_battery01;
    public static final int fl_battery02 = R.id.fl_battery02;
    public static final int fl_battery03 = R.id.fl_battery03;
    public static final int fl_battery04 = R.id.fl_battery04;
    public static final int fl_battery05 = R.id.fl_battery05;
    public static final int fl_clock01 = R.id.fl_clock01;
    public static final int fl_clock02 = R.id.fl_clock02;
    public static final int fl_clock03 = R.id.fl_clock03;
    public static final int fl_clock04 = R.id.fl_clock04;
    public static final int fl_clock05 = R.id.fl_clock05;
    public static final int iv_main1_bg = R.id.iv_main1_bg;
    public static final int pager = R.id.pager;
    public static final int recycler_event_picker = R.id.recycler_event_picker;
    public static final int recycler_main1_menu = R.id.recycler_main1_menu;
    public static final int tabSegment = R.id.tabSegment;
    public static final int tab_main1 = R.id.tab_main1;
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int tv_age = R.id.tv_age;
    public static final int tv_event_num = R.id.tv_event_num;
    /**
     * Seven ids in the item1 series and five in the item2 series. Each view is looked up by its
     * own constant.
     */
    public static final int tv_main1_item1_1 = R.id.tv_main1_item1_1;
    public static final int tv_main1_item1_2 = R.id.tv_main1_item1_2;
    public static final int tv_main1_item1_3 = R.id.tv_main1_item1_3;
    public static final int tv_main1_item1_4 = R.id.tv_main1_item1_4;
    public static final int tv_main1_item1_5 = R.id.tv_main1_item1_5;
    public static final int tv_main1_item1_6 = R.id.tv_main1_item1_6;
    public static final int tv_main1_item1_7 = R.id.tv_main1_item1_7;
    /**
     * The item2 series stops at 5, so there is no tv_main1_item2_6 to look up.
     */
    public static final int tv_main1_item2_1 = R.id.tv_main1_item2_1;
    public static final int tv_main1_item2_2 = R.id.tv_main1_item2_2;
    public static final int tv_main1_item2_3 = R.id.tv_main1_item2_3;
    public static final int tv_main1_item2_4 = R.id.tv_main1_item2_4;
    public static final int tv_main1_item2_5 = R.id.tv_main1_item2_5;
    public static final int vp_main1 = R.id.vp_main1;
    public static final int webView = R.id.webView;
}
