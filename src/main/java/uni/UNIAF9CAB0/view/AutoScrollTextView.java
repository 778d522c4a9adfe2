package uni.UNIAF9CAB0.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 单个数字的滚动显示：setTargetNumber 后从当前数字逐个滚到目标数字，
 * Mode.UP 向上滚（数字递增），Mode.DOWN 向下滚（数字递减）
 */
public class AutoScrollTextView extends View {

    public enum Mode {UP, DOWN}

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Mode mMode = Mode.UP;
    private int mNumber = 0;
    private boolean mAnimal = true;
    // 滚动进度：0~1 表示从 mNumber 滚到下一个数字
    private float mProgress = 0f;
    private int mTarget = 0;
    private ValueAnimator mAnimator;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FA6400"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        setNumTextSize(30);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** 直接显示数字 */
    public void setNumber(int number) {
        cancel();
        mNumber = number % 10;
        mTarget = mNumber;
        mProgress = 0f;
        invalidate();
    }

    /** 数字字号（sp） */
    public void setNumTextSize(int sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** 是否播放滚动动画 */
    public void setAnimal(Boolean animal) {
        mAnimal = animal != null && animal;
    }

    /** 滚动到目标数字 */
    public void setTargetNumber(int target) {
        mTarget = target % 10;
        if (!mAnimal) {
            setNumber(mTarget);
            return;
        }
        cancel();
        stepToTarget();
    }

    // 每次滚动一格，直到到达目标
    private void stepToTarget() {
        if (mNumber == mTarget) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(80);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
            if (animation.getAnimatedFraction() >= 1f) {
                mNumber = next(mNumber);
                mProgress = 0f;
                post(this::stepToTarget);
            }
        });
        mAnimator.start();
    }

    private int next(int n) {
        return mMode == Mode.UP ? (n + 1) % 10 : (n + 9) % 10;
    }

    private void cancel() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int w = (int) Math.ceil(mPaint.measureText("0")) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float h = getHeight();
        float x = getWidth() / 2f;
        float baseline = h / 2f - (fm.ascent + fm.descent) / 2f;
        // UP：当前数字向上移出，下一个从下方进入；DOWN 相反
        float dir = mMode == Mode.UP ? -1f : 1f;
        float offset = dir * mProgress * h;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), h);
        canvas.drawText(String.valueOf(mNumber), x, baseline + offset, mPaint);
        if (mProgress > 0f) {
            canvas.drawText(String.valueOf(next(mNumber)), x, baseline + offset - dir * h, mPaint);
        }
        canvas.restore();
    }
}
