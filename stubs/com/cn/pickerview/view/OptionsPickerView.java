// 替身（stand-in）：com.cn.pickerview（PickerView 改版）没有已发布的制品，此为按调用方写的最小实现
package com.cn.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cn.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * 四级联动选择器：对话框中四个滚轮，上一级变化时刷新下一级；returnData() 回调当前选中位置
 */
public class OptionsPickerView {

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker[] wheels = new NumberPicker[4];
    private final int[] selected = new int[4];
    private List<?> level1 = Collections.emptyList();
    private List<?> level2 = Collections.emptyList();
    private List<?> level3 = Collections.emptyList();
    private List<?> level4 = Collections.emptyList();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, container, false);
            container.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(builder.textColorCenter);
                if (builder.contentTextSize > 0) {
                    wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                            context.getResources().getDisplayMetrics()));
                }
            }
            wheel.setOnValueChangedListener((p, oldVal, newVal) -> {
                selected[level] = newVal;
                for (int j = level + 1; j < 4; j++) {
                    selected[j] = 0;
                }
                refresh();
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(row);

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /** 设置四级数据：第二级按第一级位置分组，依此类推 */
    public void setPicker(List<?> options1, List<?> options2, List<?> options3, List<?> options4) {
        level1 = options1 != null ? options1 : Collections.emptyList();
        level2 = options2 != null ? options2 : Collections.emptyList();
        level3 = options3 != null ? options3 : Collections.emptyList();
        level4 = options4 != null ? options4 : Collections.emptyList();
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        selected[3] = option4;
        refresh();
    }

    /** 按当前选中位置回调 */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], selected[3], container);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** 选择器内容容器，父布局为 FrameLayout */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** 依次取出各级当前可选的列表并刷新滚轮 */
    private void refresh() {
        List<?> items = level1;
        List<?> group = null;
        for (int level = 0; level < 4; level++) {
            if (level > 0) {
                items = group instanceof List ? (List<?>) group : Collections.emptyList();
            }
            if (selected[level] >= items.size() || selected[level] < 0) {
                selected[level] = 0;
            }
            fill(wheels[level], items, selected[level]);
            // 下一级分组：按前面各级的选中位置逐层取
            List<?> next = level == 0 ? level2 : level == 1 ? level3 : level == 2 ? level4 : null;
            Object g = next;
            for (int k = 0; k <= level && g instanceof List; k++) {
                List<?> list = (List<?>) g;
                g = selected[k] < list.size() ? list.get(selected[k]) : null;
            }
            group = g instanceof List ? (List<?>) g : null;
        }
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /** 条目显示文字：优先 getPickerViewText()/getName()，否则 toString() */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        for (String name : new String[]{"getPickerViewText", "getName"}) {
            try {
                Method m = item.getClass().getMethod(name);
                Object v = m.invoke(item);
                return v == null ? "" : v.toString();
            } catch (Exception ignored) {
                // 没有该方法，继续尝试
            }
        }
        return item.toString();
    }
}
