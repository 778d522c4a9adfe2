// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/** 时间选择器构建者 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private Calendar mStart;
    private Calendar mEnd;
    private boolean[] mType;
    private CharSequence mTitle = "";
    // 以下仅保存（底板固定为底部对话框、系统滚轮样式）
    private float mLineSpacingMultiplier;
    private boolean mIsDialog;
    private int mItemVisibleCount;
    private boolean mAlphaGradient;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** 默认选中的时间 */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /** 可选范围 */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    /** 年、月、日、时、分、秒 各自是否显示 */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setType(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        return setType(new boolean[]{year, month, day, hour, minute, second});
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setTitleText(CharSequence title) {
        mTitle = title;
        return this;
    }

    public TimePickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        mItemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mDate, mStart, mEnd, mType, mTitle);
    }

    /** isDialog：是否以对话框显示 */
    public TimePickerView build(boolean isDialog) {
        mIsDialog = isDialog;
        return build();
    }
}
