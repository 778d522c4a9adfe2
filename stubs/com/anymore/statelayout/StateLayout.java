// 替身（stand-in）：StateLayout（com.anymore:state-layout）未在 Maven Central 提供，此为按调用方写的最小实现
package com.anymore.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态布局：在内容（XML 中的子 View）、空、加载中、出错几种界面间切换。
 * 状态值：1 空数据，2 加载中，3 出错，4 内容。
 * 空/加载/出错界面可在 XML 中用 app:emptyLayout / app:loadingLayout / app:errorLayout 指定布局，未指定时用简单的默认界面。
 */
public class StateLayout extends FrameLayout {

    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CONTENT = 4;

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View emptyView;
    private final View loadingView;
    private final View errorView;
    private int state = STATE_CONTENT;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = stateView(attrs, "emptyLayout", "暂无数据");
        loadingView = stateView(attrs, "loadingLayout", null);
        errorView = stateView(attrs, "errorLayout", "加载失败");
    }

    private View stateView(AttributeSet attrs, String attrName, String defaultText) {
        int layoutId = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, attrName, 0);
        if (layoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        }
        if (defaultText == null) {
            ProgressBar progress = new ProgressBar(getContext());
            progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return progress;
        }
        TextView text = new TextView(getContext());
        text.setText(defaultText);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 子 View 为内容，其后追加各状态界面
        addView(emptyView);
        addView(loadingView);
        addView(errorView);
        apply();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        apply();
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == emptyView) {
                show = state == STATE_EMPTY;
            } else if (child == loadingView) {
                show = state == STATE_LOADING;
            } else if (child == errorView) {
                show = state == STATE_ERROR;
            } else {
                show = state == STATE_CONTENT;
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
