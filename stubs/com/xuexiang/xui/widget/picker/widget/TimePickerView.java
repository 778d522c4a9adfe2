// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/** 时间选择器：年/月/日/时/分/秒 各一个滚轮（按 type 显示），确定时回调所选时间 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar start, Calendar end, boolean[] type, CharSequence title) {
        super(context, title, 0, 0, 0, 0);
        mListener = listener;
        mDate = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        mStart = start;
        mEnd = end;
        for (int i = 0; i < 6; i++) {
            if (type != null && (i >= type.length || !type[i])) continue;
            NumberPicker wheel = addWheel();
            final String label = LABELS[i];
            wheel.setFormatter(value -> value + label);
            mWheels[i] = wheel;
        }
        // Only the year wheel follows start and end in this stub. Month and day wheels keep their
        // full ranges, and the result is clamped on submit, whereas XUI narrows those wheels at
        // the range edges.
        range(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100);
        range(1, 1, 12);
        range(3, 0, 23);
        range(4, 0, 59);
        range(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            int value = mDate.get(FIELDS[i]);
            if (i == 1) value += 1;
            if (i == 2) updateDays();
            mWheels[i].setValue(value);
        }
        NumberPicker.OnValueChangeListener days = (p, oldVal, newVal) -> updateDays();
        if (mWheels[0] != null) mWheels[0].setOnValueChangedListener(days);
        if (mWheels[1] != null) mWheels[1].setOnValueChangedListener(days);
    }

    private void range(int i, int min, int max) {
        if (mWheels[i] == null) return;
        mWheels[i].setMaxValue(max);
        mWheels[i].setMinValue(min);
    }

    /** 按当前年、月调整“日”的上限 */
    private void updateDays() {
        Calendar c = selected(false);
        c.set(Calendar.DAY_OF_MONTH, 1);
        range(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** 读滚轮得到时间；clamp 为 true 时限制在可选范围内 */
    private Calendar selected(boolean clamp) {
        Calendar c = (Calendar) mDate.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) continue;
            int value = mWheels[i].getValue();
            if (i == 1) value -= 1;
            if (i == 2) day = value;
            else c.set(FIELDS[i], value);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (clamp && mStart != null && c.before(mStart)) c = (Calendar) mStart.clone();
        if (clamp && mEnd != null && c.after(mEnd)) c = (Calendar) mEnd.clone();
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (mListener != null) mListener.onTimeSelect(selected(true).getTime(), v);
    }
}
