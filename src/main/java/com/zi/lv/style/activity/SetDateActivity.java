/*
 * Lets the user pick a birth date and enter a forecast age, then stores both in the "MyLife"
 * preferences. initView runs initData first, which loads any saved values, fills the two inputs
 * and builds the date picker. The picker's listener keeps the birthday string and its year, month
 * and day fields in step. The submit button runs validateInput and, only when it passes, saveData.
 * saveData's path depends on the "flag" intent extra: 0 seeds life events on a worker thread and
 * opens MainActivity, while any other value posts a refreshed model and closes.
 */
package com.zi.lv.style.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.zi.lv.style.R;
import com.zi.lv.style.base.BaseActivity;
import com.zi.lv.style.entity.MessageEvent;
import com.zi.lv.style.helper.LifeCalendar;
import com.zi.lv.style.helper.SpUtils;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Calendar;
import java.util.HashMap;

public final class SetDateActivity extends BaseActivity {

    /**
     * Created in initData and reused by saveData, so saveData relies on initView having run first.
     */
    private SpUtils spUtils;

    private int birthdayYear;
    private int birthdayMonth;
    private int birthdayDay;
    /**
     * Empty until a date is saved or picked; validateInput treats empty as no date chosen.
     */
    private String birthday = "";
    /**
     * Zero means not set, so initData leaves the age field blank in that case.
     */
    private int forecastAge;

    private DatePicker picker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_date;
    }

    @Override
    protected void initView() {
        initData();

        TextView tvDate = (TextView) getViewCached(R.id.tv_set_date_birthday);
        tvDate.setHint("选择日期");
        tvDate.setOnClickListener(v -> picker.show());

        // A missing extra reads as 0, which saveData treats as first-time setup.
        int flag = getIntent().getIntExtra("flag", 0);

        TextView tvSubmit = (TextView) getViewCached(R.id.tv_set_date_submit);
        tvSubmit.setOnClickListener(v -> {
            if (validateInput()) {
                saveData(flag);
            }
        });
    }

    private boolean validateInput(){
        String msg;
        if(birthday.length() == 0){
            msg = "请选择你的出生日期！";
        }else {
            EditText etForecastAge = (EditText) getViewCached(R.id.et_set_date_forecast_age);
            String age = etForecastAge.getText().toString();
            if (TextUtils.isEmpty(age)) {
                msg = "请设置你的预测年龄！";
            } else {
                // Stored in the field here so saveData persists the value that was just validated.
                forecastAge = Integer.parseInt(age);
                if (forecastAge > 0) {
                    return true;
                } else {
                    msg = "预测年龄必须大于0岁！";
                }
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        return false;
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so +1 gives the 1-12 month used by the picker and the stored
        // fields.
        int thisMonth = calendar.get(Calendar.MONTH) + 1;
        int thisDay = calendar.get(Calendar.DATE);

        spUtils = new SpUtils(this, "MyLife");
        birthday = spUtils.getValue("birthday", birthday);
        // With nothing saved, the date parts default to today, so they hold a real date even
        // before any pick.
        birthdayYear = spUtils.getIntValue("birthday_year", thisYear);
        birthdayMonth = spUtils.getIntValue("birthday_month", thisMonth);
        birthdayDay = spUtils.getIntValue("birthday_day", thisDay);
        forecastAge = spUtils.getIntValue("forecast_age", forecastAge);

        ((TextView) getViewCached(R.id.tv_set_date_birthday)).setText(birthday);
        if (forecastAge > 0) {
            ((EditText) getViewCached(R.id.et_set_date_forecast_age)).setText(String.valueOf(forecastAge));
        }

        picker = new DatePicker(this);

        // 可选范围：120年前至今天
        DateEntity startTime = DateEntity.today();
        startTime.setYear(startTime.getYear() - 120);
        DateEntity endTime = DateEntity.today();
        // Today is both the upper bound and the date selected when the picker opens.
        picker.getWheelLayout().setRange(startTime, endTime, endTime);

        picker.setOnDatePickedListener((year, month, day) -> {
            // No zero padding, so 3 May 1990 becomes "1990-5-3".
            birthday = year + "-" + month + "-" + day;
            birthdayYear = year;
            birthdayMonth = month;
            birthdayDay = day;
            ((TextView) getViewCached(R.id.tv_set_date_birthday)).setText(birthday);
        });
    }

    private void saveData(int flag) {
        spUtils.setValue("birthday", birthday);
        spUtils.setIntValue("birthday_year", birthdayYear);
        spUtils.setIntValue("birthday_month", birthdayMonth);
        spUtils.setIntValue("birthday_day", birthdayDay);
        spUtils.setIntValue("forecast_age", forecastAge);

        // Seeding runs off the UI thread behind a loading dialog; the dialog, toast and navigation
        // go back through runOnUiThread before the activity finishes.
        if (flag == 0) {
            showLoadingDialog("初始化中...");
            new Thread(() -> {
                LifeCalendar.seedLifeEvents();
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(this, "设置成功！", Toast.LENGTH_LONG).show();
                    AnkoInternals.internalStartActivity(this, MainActivity.class, new Pair[0]);
                    finish();
                });
            }).start();
        } else {
            // Edit path: the model is reloaded and posted so subscribers can redraw with the new
            // dates.
            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent.refreshEvent(LifeCalendar.loadLifeModel(this)));
            Toast.makeText(this, "修改成功！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * The first call creates the map and falls through to the lookup below; later calls return the
     * cached view. A null lookup is stored, but since get then returns null it is looked up again
     * on the next call.
     */
    public View getViewCached(int id) {
        if(viewCache == null) viewCache = new HashMap<>();
        else {
            View v = viewCache.get(id);
            if (v == null) {
                View v2 = findViewById(id);
                viewCache.put(id, v2);
                return v2;
            } else {
                return v;
            }
        }
        View v2 = findViewById(id);
        viewCache.put(id, v2);
        return v2;
    }
}
