package uni.UNIAF9CAB0.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表滚动位置监听：1 在最左端，-1 在最右端，0 在中间
 */
class RecycleScrollListener : RecyclerView.OnScrollListener() {
    private var listener: OnScrollPositionListener? = null

    fun setOnScrollPositionListener(listener: OnScrollPositionListener) {
        this.listener = listener
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val position = when {
            !recyclerView.canScrollHorizontally(1) -> -1
            !recyclerView.canScrollHorizontally(-1) -> 1
            else -> 0
        }
        listener?.scrollPosition(position)
    }

    interface OnScrollPositionListener {
        fun scrollPosition(position: Int)
    }
}
