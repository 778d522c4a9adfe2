/*
 * Binds image paths into img_adapter cells, where an empty string marks an add slot rather than a
 * picture.
 */
package uni.UNIAF9CAB0.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R

class imgAdapter(dates: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.img_adapter, dates) {
    override fun convert(holder: BaseViewHolder, item: String) {
        loadImg(
            holder.getView(R.id.img), item
        )
        // The empty entry hides the delete control and shows the add views. A real path shows only
        // the delete control, which also resets views reused from the other case.
        if (item == "") {
            holder.getView<View>(R.id.img_del).gone()
            holder.getView<View>(R.id.add_view).visible()
            holder.getView<View>(R.id.fiv).visible()
        } else {
            holder.getView<View>(R.id.fiv).gone()
            holder.getView<View>(R.id.add_view).gone()
            holder.getView<View>(R.id.img_del).visible()
        }
    }
}
