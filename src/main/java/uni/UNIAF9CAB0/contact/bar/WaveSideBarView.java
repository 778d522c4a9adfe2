package uni.UNIAF9CAB0.contact.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 联系人 A~Z 侧边栏：手指按住滑动时，所在字母放大并向左鼓出（波浪效果），回调选中的字母
 */
public class WaveSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mWaveRadius;
    private int mChoose = -1;
    private float mTouchY = 0;
    private OnSelectIndexItemListener mListener;

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        mWaveRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBallPaint.setColor(Color.parseColor("#2191F0"));
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onSelectIndexItem(LETTERS[index]);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float right = getWidth() - getPaddingRight() - mTextSize;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            float offset = 0;
            if (mChoose != -1) {
                // 离手指越近，向左鼓出越多
                float distance = Math.abs(mTouchY - centerY);
                if (distance < mWaveRadius * 2) {
                    offset = (float) (mWaveRadius * Math.cos(distance / (mWaveRadius * 2) * Math.PI / 2));
                }
            }
            if (i == mChoose) {
                canvas.drawCircle(right - offset, centerY, mTextSize, mBallPaint);
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setFakeBoldText(true);
            } else {
                mTextPaint.setColor(Color.parseColor("#666666"));
                mTextPaint.setFakeBoldText(false);
            }
            canvas.drawText(LETTERS[i], right - offset, baseline, mTextPaint);
        }
    }

    /** 选中某个字母 */
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
