/*
 * List adapter for acceptModel items using accept_order_item. It binds no item data and only sizes
 * each row's mview.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.widthAndHeight
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.fragment.model.acceptModel

class woIntegrue6alAdapter(datas: MutableList<acceptModel>) : BaseQuickAdapter<acceptModel, BaseViewHolder>(R.layout.accept_order_item,datas) {
    override fun convert(holder: BaseViewHolder, item: acceptModel) {
        // Integer division: a 1080-pixel-wide screen gives 360, and -2 as height is the value of
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        var width = ScreenUtils.getScreenWidth() / 3
        holder.getView<View>(R.id.mview).widthAndHeight(width, -2)
    }
}
