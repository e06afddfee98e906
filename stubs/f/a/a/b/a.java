// Stand-in for the picker library's date picker (not served by Maven Central): shows the platform
// DatePickerDialog within the range set through A().v(...) and reports the date with month 1..12.
package f.a.a.b;

import android.app.Activity;
import android.app.DatePickerDialog;

public class a {

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    /** The range and selection of the picker. */
    public class Range {
        public void v(f.a.a.b.i.a start, f.a.a.b.i.a end, f.a.a.b.i.a selected) {
            a.this.start = start;
            a.this.end = end;
            a.this.selected = selected;
        }
    }

    private final Activity activity;
    private final Range range = new Range();
    private f.a.a.b.i.a start;
    private f.a.a.b.i.a end;
    private f.a.a.b.i.a selected;
    private OnDatePickedListener listener;

    public a(Activity activity) {
        this.activity = activity;
    }

    public Range A() {
        return range;
    }

    public void B(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        f.a.a.b.i.a sel = selected != null ? selected : f.a.a.b.i.a.k();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month0, day) -> {
            selected = new f.a.a.b.i.a(year, month0 + 1, day);
            if (listener != null) {
                listener.onDatePicked(year, month0 + 1, day);
            }
        }, sel.c(), sel.month() - 1, sel.day());
        if (start != null) dialog.getDatePicker().setMinDate(start.millis());
        if (end != null) dialog.getDatePicker().setMaxDate(end.millis());
        dialog.show();
    }
}
