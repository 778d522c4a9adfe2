/*
 * Binds each Torder to a single_item2 row and fills in the receiver name, rating, update time,
 * distance text, status name, avatar and sex icon. It then picks which action images show from
 * tradeStatus. Each row first hides the four optional views and re-shows only the ones its status
 * needs, so a recycled row does not keep another order's buttons.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.Torder

class applyLIstAdapter(dates: MutableList<Torder>) :
    BaseQuickAdapter<Torder, BaseViewHolder>(R.layout.single_item2, dates) {
    override fun convert(holder: BaseViewHolder, item: Torder) {
        holder.setText(R.id.user_name, item.receiverName)
        val rating = holder.getView<RatingBar>(R.id.rating_bar)
        // A null jobScore shows as zero stars.
        rating.rating = item.jobScore ?: 0f
        holder.setText(R.id.user_time_hint, item.operationUpdateTime)
        // setVisible(false) makes go_kt invisible rather than gone, so it still takes up its space
        // in the layout.
        holder.setVisible(R.id.go_kt, false)
        holder.setText(R.id.user_jl, value = "距您${item.distance}公里")
        holder.setText(R.id.order_status, item.getStatusName())

        val userLogo = holder.getView<RadiusImageView>(R.id.user_logo)
        val sexIcon = holder.getView<ImageView>(R.id.sex_icon)

        // A null headPortrait is passed as an empty URL. jl_user_icon is given as the error image,
        // and the avatar is drawn round.
        userLogo.loadImg(url = item.headPortrait ?: "", errorRes = R.mipmap.jl_user_icon, isCircle = true)
        // A sex of "1" picks nan_icon and any other non-null value picks nv_icon. A null sex hides
        // the icon entirely.
        if (item.receiverSex != null) {
            sexIcon.visible()
            sexIcon.setImageResource(
                if (item.receiverSex == "1")
                    R.mipmap.nan_icon
                else
                    R.mipmap.nv_icon
            )
        } else
            sexIcon.gone()
        val qxTxt = holder.getView<ImageView>(R.id.qx_txt)
        val qrTxt = holder.getView<ImageView>(R.id.qr_txt)
        // All four optional views are reset to gone first because holders are reused. Without this
        // step, a row could keep buttons from the item it showed before. view_txt and pl_view stay
        // gone for every status.
        holder.setGone(R.id.qr_txt, true)
        holder.setGone(R.id.view_txt, true)
        holder.setGone(R.id.qx_txt, true)
        holder.setGone(R.id.pl_view, true)
        // Status "10" shows both images, with bm_jj_icon in qx_txt and bm_ty_icon in qr_txt. "11"
        // and "12" show only qx_txt, each with its own image. Any other status leaves all four
        // views hidden.
        when (item.tradeStatus) {
            "10" -> {
                holder.setGone(R.id.qr_txt, false)
                holder.setGone(R.id.qx_txt, false)
                qxTxt.setImageResource(R.mipmap.bm_jj_icon)
                qrTxt.setImageResource(R.mipmap.bm_ty_icon)
            }
            "11" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.qx_txt, false)
                qxTxt.setImageResource(R.mipmap.bm_sc_icon)
            }
            "12" -> {
                holder.setGone(R.id.qr_txt, true)
                holder.setGone(R.id.qx_txt, false)
                qxTxt.setImageResource(R.mipmap.bm_ck_icon)
            }
        }


    }
}
