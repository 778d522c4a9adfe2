// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

/** 条件选择器：一级、二级两个滚轮，二级随一级联动，确定时回调选中位置 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final OnOptionsSelectChangeListener mChangeListener;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<? extends T> mItems1;
    private List<? extends List<? extends T>> mItems2;
    private int mOption1;
    private int mOption2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             OnOptionsSelectChangeListener changeListener, int option1, int option2,
                             int titleColor, int titleBgColor, int cancelColor, int submitColor) {
        super(context, "", titleColor, titleBgColor, cancelColor, submitColor);
        mListener = listener;
        mChangeListener = changeListener;
        mOption1 = option1;
        mOption2 = option2;
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel2.setVisibility(View.GONE);
        mWheel1.setOnValueChangedListener((p, oldVal, newVal) -> {
            fill(mWheel2, second(newVal), 0);
            changed();
        });
        mWheel2.setOnValueChangedListener((p, oldVal, newVal) -> changed());
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        apply();
    }

    public void setSelectOptions(int option1, int option2) {
        mOption1 = option1;
        mOption2 = option2;
        apply();
    }

    private void apply() {
        fill(mWheel1, mItems1, mOption1);
        fill(mWheel2, second(mWheel1.getValue()), mOption2);
    }

    private List<? extends T> second(int option1) {
        return mItems2 != null && option1 >= 0 && option1 < mItems2.size() ? mItems2.get(option1) : null;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(n - 1, 0));
        if (n > 0) {
            String[] values = new String[n];
            for (int i = 0; i < n; i++) values[i] = String.valueOf(items.get(i));
            wheel.setDisplayedValues(values);
        }
        wheel.setValue(Math.max(0, Math.min(selected, n - 1)));
    }

    private int option2() {
        return mWheel2.getVisibility() == View.VISIBLE ? mWheel2.getValue() : 0;
    }

    private void changed() {
        if (mChangeListener != null) mChangeListener.onOptionsSelectChanged(mWheel1.getValue(), option2(), 0);
    }

    @Override
    protected void onSubmit(View v) {
        if (mListener != null) mListener.onOptionsSelect(v, mWheel1.getValue(), option2(), 0);
    }
}
