// 替身（stand-in）：CBRatingBar 未在 Maven Central 提供，此为按调用方写的最小实现
package com.cb.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：进度 0~100（每颗星 20），可触摸打分
 */
public class CBRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float space;
    private float progress;
    private boolean canTouch = true;
    private OnStarTouchListener onStarTouchListener;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        space = 6 * density;
    }

    /** 设置进度（百分比，超出 100 按 100） */
    public void setStarProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnStarTouchListener(OnStarTouchListener listener) {
        this.onStarTouchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * space) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float filledStars = progress / 100f * STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + space);
            buildStar(left, getPaddingTop());
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(star, paint);
            float part = Math.max(0f, Math.min(1f, filledStars - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + starSize * part, getPaddingTop() + starSize);
                paint.setColor(Color.parseColor("#FFB800"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = (k % 2 == 0) ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int score = (int) Math.ceil(x / (starSize + space));
            score = Math.max(1, Math.min(STAR_COUNT, score));
            if (score * 100f / STAR_COUNT != progress) {
                setStarProgress(score * 100f / STAR_COUNT);
            }
            if (action == MotionEvent.ACTION_UP && onStarTouchListener != null) {
                onStarTouchListener.onStarTouch(score);
            }
        }
        return true;
    }

    /** 触摸打分回调，参数为星数 */
    public interface OnStarTouchListener {
        void onStarTouch(int score);
    }
}
