package uni.UNIAF9CAB0.contact;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组置顶：列表滚动时，当前分组的头部（注册过的条目类型）固定画在顶部，
 * 下一个分组头部上来时把它顶上去
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by view type. A type with no creator is never pinned.
     */
    private final SparseArray<PinnedHeaderCreator> mTypePinnedHeaderFactories = new SparseArray<>();
    private RecyclerView.ViewHolder mPinnedHolder;
    /**
     * -1 means no header is cached, and the next draw rebuilds the header view.
     */
    private int mPinnedPosition = -1;
    private int mPinnedTop = 0;
    private RecyclerView.Adapter mAdapter;
    /**
     * Any data change may shift positions or content, so every callback drops the cached header.
     */
    private final RecyclerView.AdapterDataObserver mAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mPinnedPosition = -1;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mPinnedPosition = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mPinnedPosition = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mPinnedPosition = -1;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mPinnedPosition = -1;
        }
    };

    /** 注册一个分组头部的条目类型 */
    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator pinnedHeaderCreator) {
        // Registering the same type again replaces its creator.
        mTypePinnedHeaderFactories.put(itemType, pinnedHeaderCreator);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before onDrawOver in each frame, so the header and mPinnedTop are ready
        // before the header is drawn.
        createPinnedHeader(parent);
        if (mPinnedHolder != null) {
            // 下一个分组头部到达时，顶上去
            View pinned = mPinnedHolder.itemView;
            // Reset every frame. It stays 0 unless the next header overlaps the pinned one.
            mPinnedTop = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Only the first header below the pinned one matters, hence the break.
                if (position > mPinnedPosition && isPinnedHeader(parent, position)) {
                    int top = child.getTop();
                    if (top < pinned.getHeight()) {
                        // For example, a pinned height of 40 and a next-header top of 25 give -15,
                        // so the pinned header slides up 15 px.
                        mPinnedTop = top - pinned.getHeight();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPinnedHolder == null) {
            return;
        }
        c.save();
        // Offsetting by padding aligns the header with the content area.
        c.translate(parent.getPaddingLeft(), mPinnedTop + parent.getPaddingTop());
        mPinnedHolder.itemView.draw(c);
        c.restore();
    }

    // 找出第一个可见条目所在分组的头部，并准备好它的 View
    @SuppressWarnings("unchecked")
    private void createPinnedHeader(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            mPinnedHolder = null;
            return;
        }
        // On an adapter swap the observer moves to the new adapter, and the cache is dropped.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mAdapterObserver);
            }
            adapter.registerAdapterDataObserver(mAdapterObserver);
            mAdapter = adapter;
            mPinnedPosition = -1;
        }
        // During some layout passes this can be -1. The loop below then never runs, and nothing is
        // pinned.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        // Walk back from the first visible item to the nearest header above it.
        for (int i = firstPosition; i >= 0; i--) {
            if (isPinnedHeader(parent, i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            mPinnedHolder = null;
            mPinnedPosition = -1;
            return;
        }
        // A new holder is created and bound only when the header position changes, not on every
        // frame.
        if (mPinnedHolder == null || mPinnedPosition != headerPosition) {
            int type = adapter.getItemViewType(headerPosition);
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, type);
            adapter.bindViewHolder(holder, headerPosition);
            View view = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A fixed layout height is used exactly. Otherwise the height is measured without
            // limit, and the width always fills the padded area.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // The view is laid out at 0,0 because it is never attached. It is positioned only by
            // the canvas translation.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            mPinnedHolder = holder;
            mPinnedPosition = headerPosition;
        }
    }

    private boolean isPinnedHeader(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Positions outside the adapter's range are never headers.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = mTypePinnedHeaderFactories.get(adapter.getItemViewType(position));
        // The creator decides per position, so one view type can be pinned at some positions and
        // not at others.
        return creator != null && creator.create(parent, position);
    }

    /** 判断某位置的条目是否作为分组头部置顶 */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }
}
