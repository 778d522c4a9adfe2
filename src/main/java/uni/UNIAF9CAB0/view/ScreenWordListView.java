/*
 * Holds removable word chips in a wrapping layout: a vertical LinearLayout whose only child is a
 * private ItemViewGroup, which receives every chip from addItemView. A click on a chip's rr_delete
 * view calls the caller's onDeleteListener with that chip. The chip is removed only when the
 * caller passes it to deleteItemView, or clears everything with deleteAllView. ItemViewGroup
 * measures its children and then places them line by line, wrapping when the next child plus its
 * margins would pass the width; its measured height covers at most three lines.
 */
package uni.UNIAF9CAB0.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uni.UNIAF9CAB0.R;

public class ScreenWordListView extends LinearLayout {
    ItemViewGroup itemViewGroup;

    public ScreenWordListView(Context context) {
        super(context);
        init();
    }

    public ScreenWordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenWordListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        itemViewGroup = new ItemViewGroup(getContext());
        addView(itemViewGroup);
    }



    /**
     * Gives the chip MarginLayoutParams with wrap_content width, a height of dimen_26, and right
     * and bottom margins of dimen_10. ItemViewGroup casts every child's params to
     * MarginLayoutParams, so they must be of that type.
     */
    public void addItemView(String txt, onDeleteListener onDeleteClickListener) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_screenword_value, null);
        TextView textView = relativeLayout.findViewById(R.id.tv_word);
        textView.setText(txt);
        RelativeLayout iv_close = relativeLayout.findViewById(R.id.rr_delete);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteClickListener.onDelete(relativeLayout);
            }
        });

        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimensionPixelOffset(R.dimen.dimen_26));
        params.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_10), getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        relativeLayout.setLayoutParams(params);
        itemViewGroup.addView(relativeLayout);
    }


    /**
     * Wires and sizes a chip the caller built, the same way as the other overload. The chip must
     * contain an rr_delete view, its existing layout params are replaced, and its text is left as
     * given.
     */
    public void addItemView(RelativeLayout relativeLayout, onDeleteListener onDeleteListener) {

        RelativeLayout iv_close = relativeLayout.findViewById(R.id.rr_delete);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteListener.onDelete(relativeLayout);
            }
        });

        MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimensionPixelOffset(R.dimen.dimen_26));
        params.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_10), getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        relativeLayout.setLayoutParams(params);
        itemViewGroup.addView(relativeLayout);
    }


    public void deleteItemView(RelativeLayout reMovieChoose) {
        itemViewGroup.removeView(reMovieChoose);
    }

    public void deleteAllView() {
        itemViewGroup.removeAllViews();
    }


    // Flow layout that wraps its children onto new lines when a line is full
    private class ItemViewGroup extends ViewGroup {
        /**
         * Parallel lists rebuilt on each onLayout: entry n holds the children of line n and that
         * line's height, vertical margins included.
         */
        private List<List<View>> mAllViews = new ArrayList<>();
        private List<Integer> mLineHeight = new ArrayList<>();


        public ItemViewGroup(Context context) {
            super(context);
        }

        public ItemViewGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
        }


        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

            mAllViews.clear();
            mLineHeight.clear();

            int width = getWidth();
            int lineWidth = 0;
            int childCount = getChildCount();

            int lineHeight = 0;
            List<View> lineViews = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

                // Example: with a width of 300 and children 100 wide with a right margin of 10,
                // each takes 110, so the third child (330 > 300) starts line two. A first child
                // wider than the group records an empty line of height 0 before it.
                if (lineWidth + params.leftMargin + params.rightMargin + childWidth > width) {
                    mLineHeight.add(lineHeight);
                    mAllViews.add(lineViews);

                    lineWidth = 0;
                    lineViews = new ArrayList<>();
                }
                lineWidth += params.leftMargin + params.rightMargin + childWidth;
                lineHeight = Math.max(lineHeight, childHeight + params.topMargin
                        + params.bottomMargin);
                lineViews.add(child);
            }
            // The last line is never closed inside the loop, so it is added here; with no children
            // this adds one empty line.
            mAllViews.add(lineViews);
            mLineHeight.add(lineHeight);


            int left = 0;
            int top = 0;
            int lineNums = mAllViews.size();
            for (int i = 0; i < lineNums; i++) {
                lineViews = mAllViews.get(i);
                lineHeight = mLineHeight.get(i);

                int size = lineViews.size();
                for (int j = 0; j < size; j++) {
                    View child = lineViews.get(j);
                    // GONE children are skipped only when placing; in the wrapping pass they still
                    // take up their width and margins.
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    MarginLayoutParams params = (MarginLayoutParams) child
                            .getLayoutParams();

                    int lc = left + params.leftMargin;
                    int tc = top + params.topMargin;

                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();
                    child.layout(lc, tc, rc, bc);

                    left += child.getMeasuredWidth() + params.rightMargin
                            + params.leftMargin;
                }
                left = 0;
                // Each line starts at x 0 and at the previous top plus the tallest child of the
                // line above, so the group's padding is never applied.
                top += lineHeight;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int width = 0;
            int height = 0;

            int lineWidth = 0;
            int lineHeight = 0;

            int cCount = getChildCount();
            // Example: when a fourth wrap is reached, currentLine is 3, so line three's height is
            // added before the break and height is the sum of three line heights. Children after
            // the break are not measured, but onLayout still places them.
            int currentLine = 1;
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                if (child == null) {
                    return;
                }


                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childWidth = child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin
                        + lp.bottomMargin;

                if (lineWidth + childWidth > widthSize) {
                    // measuring stops when a fourth line would be started
                    if (currentLine > 2) {
                        height += lineHeight;
                        break;
                    }
                    width = Math.max(lineWidth, childWidth);
                    lineWidth = childWidth;
                    height += lineHeight;
                    lineHeight = childHeight;
                    currentLine++;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // The last child's line is closed here because no later wrap will add it; after an
                // early break this doesn't run.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
            }

            // EXACTLY takes the parent's size; any other mode reports the summed content size.
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                    (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
        }

        @Override
        public LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new MarginLayoutParams(getContext(), attrs);
        }
    }


    /**
     * Receives the chip whose rr_delete view was clicked; the chip stays until it is passed to
     * deleteItemView.
     */
    public interface onDeleteListener {
        void onDelete(RelativeLayout relativeLayout);
    }

}
