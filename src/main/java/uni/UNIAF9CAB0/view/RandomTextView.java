package uni.UNIAF9CAB0.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字滚动的 TextView：start() 后每一位数字从 0 向上滚到目标数字，
 * 每一位的滚动速度（每帧像素）由 speeds 决定；isAnimal 为 false 时直接显示文字
 */
public class RandomTextView extends AppCompatTextView {
    // 滚动时每位先完整滚过一轮 0~9 再停到目标数字
    private static final int ROUND = 10;
    private static final long FRAME_MS = 16;

    private boolean animal = true;
    private int[] speedArray = new int[0];
    private int defaultSpeed = 2;
    private boolean rolling = false;
    private int frame = 0;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (rolling) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimal() {
        return animal;
    }

    /** 是否播放滚动动画 */
    public void setAnimal(boolean animal) {
        this.animal = animal;
        if (!animal) {
            stopRoll();
        }
    }

    public Object getSpeeds() {
        return speedArray.length > 0 ? speedArray : defaultSpeed;
    }

    /** 滚动速度：Integer 为所有位统一速度，int[] 为每一位各自的速度 */
    public void setSpeeds(Object speeds) {
        if (speeds instanceof int[]) {
            setSpeeds((int[]) speeds);
        } else if (speeds instanceof Integer) {
            setSpeeds(((Integer) speeds).intValue());
        }
    }

    public void setSpeeds(int speed) {
        defaultSpeed = Math.max(1, speed);
        speedArray = new int[0];
    }

    public void setSpeeds(int[] speeds) {
        speedArray = speeds == null ? new int[0] : speeds;
    }

    /** 开始滚动 */
    public void start() {
        removeCallbacks(ticker);
        if (!animal) {
            return;
        }
        frame = 0;
        rolling = true;
        post(ticker);
    }

    private void stopRoll() {
        rolling = false;
        removeCallbacks(ticker);
        invalidate();
    }

    private int speedAt(int index) {
        if (index < speedArray.length && speedArray[index] > 0) {
            return speedArray[index];
        }
        return defaultSpeed;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rolling = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!rolling) {
            super.onDraw(canvas);
            return;
        }
        String text = getText().toString();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getBaseline();
        float x = getCompoundPaddingLeft();
        boolean allDone = true;

        canvas.save();
        canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String s = String.valueOf(c);
            if (Character.isDigit(c)) {
                int target = c - '0';
                // 从 0 滚过一轮再到目标数字的总距离
                float travel = (ROUND + target) * lineHeight;
                float pos = Math.min(frame * speedAt(i) * getResources().getDisplayMetrics().density, travel);
                if (pos < travel) {
                    allDone = false;
                }
                int k = (int) (pos / lineHeight);
                float offset = pos - k * lineHeight;
                canvas.drawText(String.valueOf(k % 10), x, baseline - offset, paint);
                if (offset > 0) {
                    canvas.drawText(String.valueOf((k + 1) % 10), x, baseline - offset + lineHeight, paint);
                }
            } else {
                canvas.drawText(s, x, baseline, paint);
            }
            x += paint.measureText(s);
        }
        canvas.restore();
        if (allDone) {
            rolling = false;
            removeCallbacks(ticker);
        }
    }
}
