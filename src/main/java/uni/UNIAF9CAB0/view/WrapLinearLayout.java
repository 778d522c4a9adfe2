/*
 * Lays children out left to right and wraps to a new row when the next child would exceed the
 * width, like a flow layout. onMeasure counts rows with the same width test that onLayout uses to
 * find row breaks. It sets the height to the row count times the first child's height plus
 * margins, plus a vertical gap between rows. onLayout then places each child after the summed
 * widths of the earlier children on its row.
 */
package uni.UNIAF9CAB0.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WrapLinearLayout extends LinearLayout {
    /**
     * Horizontal pixels added after every child; heightGap is the vertical space between rows.
     */
    private int widthGap = 30;
    private int heightGap = 20;

    public WrapLinearLayout(Context context) {
        super(context);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = sizeWidth;

        int heightSize = sizeHeight;
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height is derived from the row count only when it is not fixed; with EXACTLY the given
        // height is kept.
        if (modeHeight == MeasureSpec.AT_MOST
                || modeHeight == MeasureSpec.UNSPECIFIED) {
            int lineUseWidth = 0;
            int lineCount = 1;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // GONE children take no space in the row count here.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                lineUseWidth += (child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
                lineUseWidth += widthGap;
                // The trailing gap is excluded from the test, e.g. width 300, children 100 wide
                // with gap 30: the third gives 390 - 30 = 360 > 300, so it wraps and the new row
                // starts at 130.
                if (lineUseWidth - widthGap > sizeWidth) {// 换行
                    lineUseWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin + widthGap;//换行后新一行的长度
                    lineCount++; //新的一行
                }
            }
            LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();

            // Every row uses the first child's height, e.g. 3 rows of 40 with no margins: 40*3 +
            // 20*2 = 160.
            heightSize = (getChildAt(0).getMeasuredHeight() + params.topMargin
                    + params.bottomMargin) * lineCount
                    + heightGap * (lineCount - 1);

        } else {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        // Width is the spec size whatever its mode.
        this.setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Index of each row's first child; 0 opens row one.
        List<Integer> brokePointList = new ArrayList<>();   //换行点
        brokePointList.add(0);
        int lineUseWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            lineUseWidth += (child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            lineUseWidth += widthGap;
            // Same wrap rule as onMeasure, but against the measured width, so breaks match the
            // counted rows.
            if (lineUseWidth - widthGap > this.getMeasuredWidth()) {
                brokePointList.add(i);
                lineUseWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin + widthGap;
            }
            int heightLine = brokePointList.size() - 1;//行数
            int heightWidth = 0;                    //使用了的行宽
            // Recomputes the x offset from the earlier children on this row, adding their widths,
            // margins and gaps.
            for (int j = brokePointList.get(heightLine); j < i; j++) {
                heightWidth += getChildAt(j).getMeasuredWidth() + ((LinearLayout.LayoutParams) getChildAt(j).getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) getChildAt(j).getLayoutParams()).rightMargin + widthGap;
            }
            int childL = params.leftMargin + heightWidth;
            // Row index times the first child's height and margins gives the row's top, offset by
            // this child's top margin.
            int childT = params.topMargin + (heightLine) * (getChildAt(0).getMeasuredHeight() + params.topMargin
                    + params.bottomMargin) + heightGap * heightLine;
            int childR = childL + child.getMeasuredWidth();
            int childB = childT + child.getMeasuredHeight();
            child.layout(childL, childT, childR, childB);
        }
    }
}
