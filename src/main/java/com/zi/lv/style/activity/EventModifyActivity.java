/*
 * Creates or edits one MyLifeEventModel through a form with a name field, two number fields, an
 * icon grid picker and a day/week/month/year option picker. initView picks the mode from the
 * "MyLifeEventModel" intent extra, fills the form when editing, and wires the pickers, which write
 * straight into the shared model field as the user chooses. Saving first copies the text fields
 * into that same model. After the ad flow, saveModel inserts or updates it with LitePal and hands
 * it back to the caller as the activity result.
 */
package com.zi.lv.style.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zi.lv.style.R;
import com.zi.lv.style.ViewIds;
import com.zi.lv.style.ads.BaseAdActivity;
import com.zi.lv.style.adapter.EventPickerAdapter;
import com.zi.lv.style.entity.EventModel;
import com.zi.lv.style.entity.MyLifeEventModel;
import com.zi.lv.style.helper.LifeCalendar;

import java.io.Serializable;
import java.util.HashMap;

import org.litepal.LitePal;

public final class EventModifyActivity extends BaseAdActivity {
    private MyLifeEventModel model;
    /**
     * Chooses the write in saveModel: true inserts a new row, false updates the row with the
     * model's id.
     */
    private boolean isNewEvent = true;
    private BottomSheetDialog pickerDialog;
    private OptionPicker picker;
    private int flagIndex;
    /**
     * Lazily created map from view id to looked-up view, used only by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_modify;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar))
                .addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_right_image)
                .setOnClickListener(view -> finish());
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar))
                .addRightTextButton("保存", R.id.top_bar_right_text)
                .setOnClickListener(view -> {
                    // Saving only proceeds once the name and frequency are filled in. The click
                    // starts the ad flow, and the write itself happens in saveModel from
                    // onAdFinished.
                    if (fillModelFromInput()) {
                        showAdFlow();
                    }
                });
        Serializable serializable = getIntent().getSerializableExtra("MyLifeEventModel");
        // A missing extra and an extra of another type both lead to create mode; instanceof alone
        // would already reject null.
        if (serializable == null || !(serializable instanceof MyLifeEventModel)) {
            ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("添加事件");
            model = new MyLifeEventModel();
            // A new event starts with the first catalogue entry's icon and flag 1, which the
            // option picker maps to its first item, 日.
            model.setIcon(LifeCalendar.getEvents().get(0).getIcon());
            model.setFlag(1);
            isNewEvent = true;
        } else {
            ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("修改事件");
            model = (MyLifeEventModel) serializable;
            bindModel();
            isNewEvent = false;
        }
        // The pickers must exist before the two click listeners below, which dereference
        // pickerDialog and picker when tapped.
        setupPickers();
        findCachedView(ViewIds.btn_event_icon).setOnClickListener(view -> pickerDialog.show());
        findCachedView(ViewIds.tv_event_num).setOnClickListener(view -> picker.show());
        // 广告
        showAllAds((FrameLayout) findCachedView(ViewIds.ad_container));
    }

    @Override
    protected void onAdFinished() {
        saveModel();
    }

    /**
     * Copies the form into model and returns false after a toast if the name or frequency is
     * empty; the name is stored on the model even when a later check fails.
     */
    private boolean fillModelFromInput() {
        model.setEvent(((EditText) findCachedView(ViewIds.et_event)).getText().toString());
        if (TextUtils.isEmpty(model.getEvent())) {
            Toast.makeText(this, "请输入事件名称！", Toast.LENGTH_LONG).show();
            return false;
        }
        String num = ((EditText) findCachedView(ViewIds.et_event_num)).getText().toString();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(this, "请输入事件频率！", Toast.LENGTH_LONG).show();
            return false;
        }
        model.setFrequency(Integer.parseInt(num));
        String num1 = ((EditText) findCachedView(ViewIds.et_event_num1)).getText().toString();
        if (TextUtils.isEmpty(num1)) {
            // A blank second number field defaults frequencyFlag to 1.
            model.setFrequencyFlag(1);
        } else {
            model.setFrequencyFlag(Integer.parseInt(num1));
        }
        return true;
    }

    private void setupPickers() {
        pickerDialog = new BottomSheetDialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_event_picker, null);
        EventPickerAdapter adapter = new EventPickerAdapter(LifeCalendar.getEvents());
        // Choosing a catalogue entry sets both the icon button and the name field, so the name can
        // still be edited before saving.
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> {
            pickerDialog.dismiss();
            EventModel eventModel = (EventModel) adapter.getItem(position);
            ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_event_icon))
                    .setImageResource(getResources().getIdentifier(eventModel.getIcon(), "mipmap", getPackageName()));
            ((EditText) findCachedView(ViewIds.et_event)).setText(eventModel.getTitle());
            // The icon is kept as a mipmap resource name and resolved with getIdentifier wherever
            // it is shown.
            model.setIcon(eventModel.getIcon());
        });
        RecyclerView recyclerView = view.findViewById(ViewIds.recycler_event_picker);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        pickerDialog.setContentView(view);

        picker = new OptionPicker(this);
        picker.setData("日", "周", "月", "年");
        picker.setOnOptionPickedListener((index, item) -> {
            ((TextView) findCachedView(ViewIds.tv_event_num)).setText(item.toString());
            // The option index is stored one-based: picking 月 at index 2 sets flag 3, and
            // bindModel reverses this.
            model.setFlag(index + 1);
        });
    }

    /**
     * Inserts with save() for a new event; for an existing one, it updates only the five edited
     * columns of the row matching the model's id. In both cases it then returns the model to the
     * caller and closes.
     */
    private void saveModel() {
        String message;
        if (isNewEvent) {
            model.save();
            message = "保存成功！";
        } else {
            ContentValues values = new ContentValues();
            values.put("icon", model.getIcon());
            values.put("event", model.getEvent());
            values.put("frequency", model.getFrequency());
            values.put("frequencyFlag", model.getFrequencyFlag());
            values.put("flag", model.getFlag());
            LitePal.update(MyLifeEventModel.class, values, model.getId());
            message = "修改成功！";
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        // 返回前一个页面
        Intent intent = new Intent();
        // Same key that initView reads, so the caller gets the saved model back under the name it
        // used to pass one in.
        intent.putExtra("MyLifeEventModel", model);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void bindModel() {
        ((QMUIAlphaImageButton) findCachedView(ViewIds.btn_event_icon))
                .setImageResource(getResources().getIdentifier(model.getIcon(), "mipmap", getPackageName()));
        ((EditText) findCachedView(ViewIds.et_event)).setText(model.getEvent());
        ((EditText) findCachedView(ViewIds.et_event_num)).setText(String.valueOf(model.getFrequency()));
        ((EditText) findCachedView(ViewIds.et_event_num1)).setText(String.valueOf(model.getFrequencyFlag()));
        // Flag 1 to 4 becomes index 0 to 3 to choose the label, e.g. flag 2 gives 周; any other
        // flag leaves the label as laid out.
        flagIndex = model.getFlag() - 1;
        switch (flagIndex) {
            case 0:
                ((TextView) findCachedView(ViewIds.tv_event_num)).setText("日");
                break;
            case 1:
                ((TextView) findCachedView(ViewIds.tv_event_num)).setText("周");
                break;
            case 2:
                ((TextView) findCachedView(ViewIds.tv_event_num)).setText("月");
                break;
            case 3:
                ((TextView) findCachedView(ViewIds.tv_event_num)).setText("年");
                break;
        }
    }

    /**
     * Looks each id up once and reuses the result; a null lookup is stored, but since get then
     * returns null it is retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
