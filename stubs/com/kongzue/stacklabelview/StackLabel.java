// 替身（stand-in）：Kongzue StackLabelView 未在 Maven Central 提供，此为按调用方写的最小实现
package com.kongzue.stacklabelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.stacklabelview.interfaces.OnLabelClickListener;

import java.util.List;

/**
 * 标签堆：每个标签一个 TextView，点击回调序号与文字
 */
public class StackLabel extends LinearLayout {

    private boolean deleteButton;
    private OnLabelClickListener onLabelClickListener;

    public StackLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            final TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onClick(index, v, label.getText().toString());
                }
            });
            addView(label);
        }
    }

    public boolean isDeleteButton() {
        return deleteButton;
    }

    public void setDeleteButton(boolean deleteButton) {
        this.deleteButton = deleteButton;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }
}
