/*
 * Binds each TorderModel into an apply_list_item row. It sets the circular avatar, the sex icon,
 * the receiver name and the prepaid wage text, then picks the row background and the images and
 * visibility of the two buttons from tradeStatus. Rows are recycled, so each status branch sets
 * the state of both buttons itself instead of relying on what the last bound item left.
 */
package uni.UNIAF9CAB0.activity.order.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.TorderModel

class orderAloneAdapter(data: MutableList<TorderModel>) :
    BaseQuickAdapter<TorderModel, BaseViewHolder>(R.layout.apply_list_item, data) {
    override fun convert(holder: BaseViewHolder, item: TorderModel) {

        val imageView = holder.getView<ImageView>(R.id.user_logo)
        imageView.loadImg(item.headPortrait, R.mipmap.user_white_head, isCircle = true)

        val sex_icon = holder.getView<ImageView>(R.id.sex_icon)
        // Only receiverSex 1 gets nan_icon. Any other value gets nv_icon.
        if (item.receiverSex == 1) sex_icon.setImageResource(R.mipmap.nan_icon)
        else sex_icon.setImageResource(R.mipmap.nv_icon)
        holder.setText(R.id.title, item.receiverName)
        // For example, an actualAmount of 150 shows as "预付工资：150元".
        holder.setText(R.id.price, "预付工资：" + item.actualAmount + "元")
        var logo_view = holder.getView<RelativeLayout>(R.id.logo_view)
        var left_btn = holder.getView<ImageView>(R.id.left_btn)
        var right_btn = holder.getView<ImageView>(R.id.right_btn)
        // left_btn is shown first because a recycled row may have hidden it in status "5".
        left_btn.visible()
        // A tradeStatus outside "1" to "5" matches no branch, so the background, left image and
        // right_btn visibility stay as the row's previous binding set them.
        when (item.tradeStatus) {
            "1" -> {
                logo_view.setBackgroundResource(R.mipmap.bm_bj_jd)
                left_btn.setImageResource(R.mipmap.jd_qx_btn)
                right_btn.gone()
            }
            "2" -> {
                // Status "2" differs from "1" only in its background.
                logo_view.setBackgroundResource(R.mipmap.bm_bj_dd)
                left_btn.setImageResource(R.mipmap.jd_qx_btn)
                right_btn.gone()
            }
            "3" -> {
                logo_view.setBackgroundResource(R.mipmap.bm_bj_gz)
                left_btn.setImageResource(R.mipmap.tx_kf_icon)
                right_btn.gone()
            }
            "4" -> {
                logo_view.setBackgroundResource(R.mipmap.bm_bj_js)
                left_btn.setImageResource(R.mipmap.tx_kf_icon)
                // Only status "4" shows right_btn. It must be made visible because the other
                // branches hide it.
                right_btn.visible()
                right_btn.setImageResource(R.mipmap.bm_js_icon)
            }
            "5" -> {
                logo_view.setBackgroundResource(R.mipmap.bm_bj_wc)
                // In status "5" the left button is shown only when commentId is non-null.
                if (item.commentId != null) {
                    left_btn.visible()
                    left_btn.setImageResource(R.mipmap.bm_pj_icon)
                } else {
                    left_btn.gone()
                }
                right_btn.gone()
            }
        }
    }
}
