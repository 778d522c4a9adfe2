// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 跑马灯条目工厂：把数据逐条生成子 View，交给 MarqueeView 轮播 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<E> mDatas;
    protected final List<T> mViews = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** 由子类按一条数据生成条目 View */
    public abstract T generateMarqueeItemView(E data);

    public List<E> getData() {
        return mDatas;
    }

    public void setData(List<E> datas) {
        mDatas = datas;
        mViews.clear();
        if (datas != null) {
            for (E data : datas) {
                mViews.add(generateMarqueeItemView(data));
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.refreshChildViews();
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
