// 替身（stand-in）：NumberPickerView（carbswang）未在 Maven Central 提供，此为按调用方写的最小实现
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * 文字滚轮：内部用系统 NumberPicker，值为当前选中文字的下标
 */
public class NumberPickerView extends FrameLayout {

    private final NumberPicker picker;
    private String[] displayedValues = new String[0];
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (listener != null) {
                listener.onValueChange(this, oldVal, newVal);
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 换一组显示文字，选中项回到第一个 */
    public void refreshByNewDisplayedValues(String[] values) {
        displayedValues = values == null ? new String[0] : values;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, displayedValues.length - 1));
        picker.setDisplayedValues(displayedValues.length == 0 ? null : displayedValues);
        picker.setValue(0);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getValue() {
        return picker.getValue();
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
