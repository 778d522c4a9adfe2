// 替身（stand-in）：TitleBar（com.hjq.bar）未在 Maven Central 提供，此为按调用方写的最小实现
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** 标题栏：左（返回）、中（标题）、右三个 TextView，底部一条分割线 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        leftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 15, 0xFF666666);
        leftView.setCompoundDrawablePadding(dp(5));
        // 默认返回箭头
        setLeftIcon(backArrow());

        titleView = newText(Gravity.CENTER, 18, 0xFF222222);
        titleView.setSingleLine(true);

        rightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 15, 0xFF666666);
        rightView.setCompoundDrawablePadding(dp(5));

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFECECEC);
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private TextView newText(int gravity, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(dp(15), 0, dp(15), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 画一个“<”形的返回箭头 */
    private Drawable backArrow() {
        float size = dp(20);
        Path path = new Path();
        path.moveTo(size * 0.65f, size * 0.15f);
        path.lineTo(size * 0.3f, size * 0.5f);
        path.lineTo(size * 0.65f, size * 0.85f);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, size, size));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(dp(2));
        arrow.getPaint().setColor(Color.BLACK);
        arrow.setIntrinsicWidth((int) size);
        arrow.setIntrinsicHeight((int) size);
        return arrow;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public void setRightIcon(Drawable drawable) {
        setBounds(drawable);
        rightView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setLeftIcon(Drawable drawable) {
        setBounds(drawable);
        leftView.setCompoundDrawables(drawable, null, null, null);
    }

    /** 给左侧图标着色 */
    public void setLeftTint(int color) {
        Drawable drawable = leftView.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.mutate().setTintList(ColorStateList.valueOf(color));
        }
    }

    public void setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    private static void setBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
