/*
 * Tests the event list page inside MainActivity against LitePal rows. row() saves events before
 * start() builds the activity and finds the EventListFragment's view and list. Adding from the
 * placeholder or the top-bar button opens EventModifyActivity without a model, and a long press
 * opens a menu to edit or delete the first row. edit() plays the editor and feeds its result
 * intent back to main through receiveResult, so the list refresh is checked end to end. A refresh
 * MessageEvent carrying remaining days, weeks, months and years sets the figure each row shows.
 */
package com.zi.lv.style.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zi.lv.style.R;
import com.zi.lv.style.TestState;
import com.zi.lv.style.activity.EventModifyActivity;
import com.zi.lv.style.activity.MainActivity;
import com.zi.lv.style.adapter.MyLifeEventAdapter;
import com.zi.lv.style.ads.*;
import com.zi.lv.style.entity.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {
    MainActivity main;
    View root;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        TestState.reset(true);
    }

    /**
     * Saves at once, so rows must be created before start() for the list to load them.
     */
    static MyLifeEventModel row(String icon, String name, int flag, int ff, int f) {
        MyLifeEventModel m = new MyLifeEventModel();
        m.setIcon(icon); m.setEvent(name); m.setFlag(flag); m.setFrequencyFlag(ff); m.setFrequency(f);
        m.save();
        return m;
    }

    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof EventListFragment) root = ((EventListFragment) f).getView();
        rv = root.findViewById(R.id.RECYCLER_MAIN2);
        idle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Reads the figure text of the row at a list position.
     */
    String text(int pos) { return ((TextView) rv.getChildAt(pos).findViewById(R.id.tv_item2)).getText().toString(); }

    int empty() { return root.findViewById(R.id.LAYOUT_EMPTY).getVisibility(); }

    Intent editor() {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(EventModifyActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * copy is the model handed to the editor, null for add mode; the result intent from the
     * editor's save goes back to main with the original request.
     */
    void edit(Intent req, MyLifeEventModel copy) {
        EventModifyActivity ed = Robolectric.buildActivity(EventModifyActivity.class,
                new Intent().putExtra("MyLifeEventModel", copy)).setup().get();
        ((EditText) ed.findViewById(R.id.et_event)).setText("y");
        ((EditText) ed.findViewById(R.id.et_event_num)).setText("1");
        ed.findViewById(R.id.top_bar_right_text).performClick();
        shadowOf(main).receiveResult(req, Activity.RESULT_OK, shadowOf(ed).getResultIntent());
        idle();
        assertEquals("y", ((MyLifeEventAdapter) rv.getAdapter()).getItem(0).getEvent());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /**
     * Depth-first search for the first TextView whose text equals s exactly; returns null when
     * none matches.
     */
    static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

    static void click(String s) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    void menu(String item) {
        // Every menu acts on the first row.
        rv.getChildAt(0).performLongClick();
        idle();
        click(item);
    }

    @Test
    public void listMendsIconsAndCountsRemainingPerUnit() {
        row("", "睡觉", 1, 2, 3);
        row(null, "遛狗", 2, 1, 1);
        row("ic_event03", "a", 3, 1, 2);
        row("ic_event04", "b", 9, 1, 1);
        start();
        assertEquals(View.GONE, empty());
        // The row saved with an empty icon and the one saved with null both get an icon filled in
        // and written back to the database.
        assertEquals("ic_event02", LitePal.findAll(MyLifeEventModel.class).get(0).getIcon());
        assertEquals("ic_event15", LitePal.findAll(MyLifeEventModel.class).get(1).getIcon());
        // Before any refresh, the first row shows 0.
        assertEquals("0", text(0));
        MyLifeModel life = new MyLifeModel();
        // The four figures are distinct primes, so each expected text shows which figure a row
        // used; for example, the third row with frequency 2 reads 26, twice the month figure 13.
        life.setSurplusDay(7);
        life.setSurplusWeek(11);
        life.setSurplusMonth(13);
        life.setSurplusYear(17);
        EventBus.getDefault().post(MessageEvent.refreshEvent(life));
        idle();
        assertEquals("9 11 26 17", text(0) + " " + text(1) + " " + text(2) + " " + text(3));
    }

    @Test
    public void placeholderOpensEditorInAddModeAndNewEventIsAppended() {
        start();
        assertEquals(View.VISIBLE, empty());
        root.findViewById(R.id.LAYOUT_EMPTY).performClick();
        idle();
        Intent req = editor();
        // The missing model extra marks add mode.
        assertNull(req.getSerializableExtra("MyLifeEventModel"));
        edit(req, null);
        assertEquals(View.GONE, empty());
    }

    @Test
    public void addButtonRunsTheAdThenOpensEditor() {
        start();
        // Ads are turned on only after start(), with init run again, so the button click alone
        // goes through the ad path.
        AdConfig.adDisabled = false;
        AdConfig.downloadType = 1;
        AdSdkHelper.init(null);
        root.findViewById(R.id.top_bar_right_image).performClick();
        // Half a second of looper time lets the ad step hand over to the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(editor().getSerializableExtra("MyLifeEventModel"));
    }

    @Test
    public void longPressEditsReplacesAndDeletesOnlyOnConfirm() {
        MyLifeEventModel m = row("ic_event01", "x", 1, 1, 1);
        start();
        menu("修改");
        Intent req = editor();
        // Edit mode passes the row itself, matched here by id.
        assertEquals(m.getId(), ((MyLifeEventModel) req.getSerializableExtra("MyLifeEventModel")).getId());
        edit(req, LitePal.findAll(MyLifeEventModel.class).get(0));
        assertEquals("y", LitePal.findAll(MyLifeEventModel.class).get(0).getEvent());
        menu("删除");
        // Cancel leaves the row in the database; only confirm deletes it, after which the list is
        // empty and the placeholder shows again.
        click("取消");
        assertEquals(1, LitePal.findAll(MyLifeEventModel.class).size());
        menu("删除");
        click("确认");
        assertEquals(0, LitePal.findAll(MyLifeEventModel.class).size());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty());
    }
}
