// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/** 选择器底板：底部对话框，上为“取消 / 标题 / 确定”，下为一排滚轮 */
public abstract class BasePickerView {

    protected final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final LinearLayout mWheels;

    protected BasePickerView(Context context, CharSequence title, int titleColor, int titleBgColor,
                             int cancelColor, int submitColor) {
        mContext = context;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Button texts are fixed here; XUI's picker builders let callers set them.
        TextView cancel = barText("取消", cancelColor, pad);
        TextView titleView = barText(title, titleColor, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = barText("确定", submitColor, pad);
        LinearLayout bar = new LinearLayout(context);
        if (titleBgColor != 0) bar.setBackgroundColor(titleBgColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        mWheels = new LinearLayout(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        mContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout root = new FrameLayout(context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    private TextView barText(CharSequence text, int color, int pad) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        if (color != 0) tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** 加一个滚轮（等分宽度） */
    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(mContext);
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 点“确定”时回调选中值 */
    protected abstract void onSubmit(View v);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
