// 替身（stand-in）：AndroidPicker（gzu-liyujiang）未在 Maven Central 提供，此为按调用方写的最小实现
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

/**
 * 三列联动滚轮：上一列变化时按 LinkageProvider 刷新下一列
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        for (WheelView w : new WheelView[]{firstWheelView, secondWheelView, thirdWheelView}) {
            addView(w, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        firstWheelView.setOnValueChangedListener((p, o, n) -> linkSecond());
        secondWheelView.setOnValueChangedListener((p, o, n) -> linkThird());
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setData(provider.provideFirstData());
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        linkSecond();
    }

    private void linkSecond() {
        if (provider == null) {
            return;
        }
        secondWheelView.setData(provider.linkageSecondData(firstWheelView.getValue()));
        linkThird();
    }

    private void linkThird() {
        if (provider == null || !provider.thirdLevelVisible()) {
            return;
        }
        thirdWheelView.setData(provider.linkageThirdData(firstWheelView.getValue(), secondWheelView.getValue()));
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public void setCyclicEnabled(boolean enabled) {
        firstWheelView.setWrapSelectorWheel(enabled);
        secondWheelView.setWrapSelectorWheel(enabled);
        thirdWheelView.setWrapSelectorWheel(enabled);
    }

    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            firstWheelView.setTextColor(color);
            secondWheelView.setTextColor(color);
            thirdWheelView.setTextColor(color);
        }
    }

    // 以下为滚轮外观设置，系统 NumberPicker 不支持，保持调用
    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setIndicatorColor(int color) {
    }

    public void setIndicatorSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setCurvedEnabled(boolean enabled) {
    }
}
