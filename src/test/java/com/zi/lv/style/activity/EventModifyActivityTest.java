/*
 * Robolectric tests of the event edit screen in add mode (a null extra) and in edit mode (a saved
 * row as the extra). Small helpers open the screen, read and type into views, and read the title.
 * save checks the shared outcome: RESULT_OK, a finishing screen, exactly one row in LitePal, and a
 * result extra that matches that row field by field.
 */
package com.zi.lv.style.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.ads.AdConfig;
import com.zi.lv.style.entity.MyLifeEventModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventModifyActivityTest {
    EventModifyActivity a;

    @Before
    public void setUp() {
        // Turns the static ad switch off before each test builds the screen.
        AdConfig.adDisabled = true;
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    void open(MyLifeEventModel m) {
        // A null model puts a null extra under the key. The add-mode test shows this gives the
        // title 添加事件.
        a = Robolectric.buildActivity(EventModifyActivity.class, new Intent().putExtra("MyLifeEventModel", m)).setup().get();
    }

    String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    void type(int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    /**
     * The title is held by the inner top bar of QMUITopBarLayout, so it is read through getTopBar.
     */
    String title() { return ((QMUITopBarLayout) a.findViewById(R.id.top_bar)).getTopBar().getTitle().toString(); }

    MyLifeEventModel save() {
        // The right text button of the top bar is the save action.
        a.findViewById(R.id.top_bar_right_text).performClick();
        // Runs posted work, such as the toast and finish, before the asserts.
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        List<MyLifeEventModel> rows = LitePal.findAll(MyLifeEventModel.class);
        // Exactly one row: add mode must insert one, and edit mode must update the saved row in
        // place instead of adding a second.
        assertEquals(1, rows.size());
        MyLifeEventModel r = rows.get(0);
        MyLifeEventModel back = (MyLifeEventModel) shadowOf(a).getResultIntent().getSerializableExtra("MyLifeEventModel");
        // Concatenates the six fields so a single assertEquals compares row and extra. For
        // example, id 1 with the add-mode values gives "1ic_event01跑步311".
        assertEquals(r.getId() + r.getIcon() + r.getEvent() + r.getFrequency() + r.getFrequencyFlag() + r.getFlag(),
                back.getId() + back.getIcon() + back.getEvent() + back.getFrequency() + back.getFrequencyFlag() + back.getFlag());
        return r;
    }

    String row(MyLifeEventModel r) {
        // Order is icon, event, frequency/frequencyFlag, flag, which is the format the expected
        // strings below use.
        return r.getIcon() + " " + r.getEvent() + " " + r.getFrequency() + "/" + r.getFrequencyFlag() + " " + r.getFlag();
    }

    @Test
    public void addModeSavesNewRowWithDefaults() {
        open(null);
        assertEquals("添加事件", title());
        type(R.id.et_event, "跑步");
        type(R.id.et_event_num, "3");
        // Only name and count are typed. ic_event01, frequencyFlag 1 and flag 1 come from the
        // screen's defaults in add mode.
        assertEquals("ic_event01 跑步 3/1 1", row(save()));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editModeFillsFieldsAndPickersUpdateTheRow() {
        MyLifeEventModel m = new MyLifeEventModel();
        m.setIcon("ic_event03"); m.setEvent("a"); m.setFrequency(5); m.setFrequencyFlag(4); m.setFlag(2);
        m.save();
        open(m);
        assertEquals("修改事件", title());
        // flag 2 is shown as 周, following the unit numbering 1 日, 2 周, 3 月, 4 年.
        assertEquals("a 5 4 周", text(R.id.et_event) + " " + text(R.id.et_event_num) + " " + text(R.id.et_event_num1) + " " + text(R.id.tv_event_num));
        a.findViewById(R.id.btn_event_icon).performClick();
        idle();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_event_picker);
        // The picker dialog lists 15 preset events.
        assertEquals(15, rv.getAdapter().getItemCount());
        // The fifth child sets icon ic_event05 and also replaces the name "a" with that preset's
        // title, 上厕所, as the saved row shows.
        rv.getChildAt(4).performClick();
        idle();
        a.findViewById(R.id.tv_event_num).performClick();
        // Item index 2 of the unit list is 月, which is saved as flag 3, one more than the index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("月", text(R.id.tv_event_num));
        // With frequencyFlag cleared the save still goes through and stores 1, while an empty
        // frequency is refused.
        type(R.id.et_event_num1, "");
        assertEquals("ic_event05 上厕所 5/1 3", row(save()));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNameOrFrequencyIsRefused() {
        open(null);
        // The name is checked first: with both fields empty, the toast asks for the name.
        a.findViewById(R.id.top_bar_right_text).performClick();
        assertEquals("请输入事件名称！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_event, "x");
        a.findViewById(R.id.top_bar_right_text).performClick();
        assertEquals("请输入事件频率！", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or writes a row.
        assertFalse(a.isFinishing());
        assertTrue(LitePal.findAll(MyLifeEventModel.class).isEmpty());
    }
}
