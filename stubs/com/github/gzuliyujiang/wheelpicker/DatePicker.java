// Stand-in for the picker library's date picker (not served by Maven Central): shows the platform
// DatePickerDialog within the range set through getWheelLayout().setRange(...) and reports the date with month 1..12.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

/**
 * getWheelLayout().setRange writes the bounds and selection into the picker's own fields, which
 * show() reads; each picked date becomes the next show()'s starting date, and without a selection
 * the dialog opens on today.
 */
public class DatePicker {

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    /** The range and selection of the picker. */
    public class DateWheelLayout {
        public void setRange(DateEntity start, DateEntity end, DateEntity selected) {
            DatePicker.this.start = start;
            DatePicker.this.end = end;
            DatePicker.this.selected = selected;
        }
    }

    private final Activity activity;
    private final DateWheelLayout wheelLayout = new DateWheelLayout();
    private DateEntity start;
    private DateEntity end;
    private DateEntity selected;
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        DateEntity sel = selected != null ? selected : DateEntity.today();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month0, day) -> {
            selected = new DateEntity(year, month0 + 1, day);
            if (listener != null) {
                listener.onDatePicked(year, month0 + 1, day);
            }
        }, sel.getYear(), sel.getMonth() - 1, sel.getDay());
        if (start != null) dialog.getDatePicker().setMinDate(start.toTimeInMillis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.toTimeInMillis());
        dialog.show();
    }
}
