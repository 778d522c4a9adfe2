// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** 可显示成圆形的 ImageView（圆形时按椭圆轮廓裁剪） */
public class RadiusImageView extends AppCompatImageView {

    private boolean mIsCircle;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the circle flag are not read; only setCircle makes it round.
     */
    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCircle() {
        return mIsCircle;
    }

    public void setCircle(boolean isCircle) {
        mIsCircle = isCircle;
        setOutlineProvider(isCircle ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
        setClipToOutline(isCircle);
        invalidate();
    }
}
