package uni.UNIAF9CAB0.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 放在滚动布局里的网格（图片选择九宫格）：wrap_content 时按全部子项自动测量，高度随内容展开
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
