/*
 * Binds points-to-coin exchange rules into wo_integreaeal_item cells, each sized to a third of the
 * screen width. Each cell shows the coin and point amounts and one of two exchange buttons.
 */
package uni.UNIAF9CAB0.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.widthAndHeight
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.TintegralExchangeRule

class integreaealAdapter(datas: MutableList<TintegralExchangeRule>) :
    BaseQuickAdapter<TintegralExchangeRule,  BaseViewHolder>(R.layout.wo_integreaeal_item, datas){
    override fun convert(holder: BaseViewHolder, item: TintegralExchangeRule) {

        // The width uses integer division, so a 1080 px screen gives 360 px per cell.
        widthAndHeight(holder.getView(R.id.m_view),ScreenUtils.getScreenWidth() / 3,-2)
        holder.setText(R.id.kp_count,"${item.exchangeNum}卡币")
        holder.setText(R.id.jf_count,"${item.integralNum}积分")
        holder.setText(R.id.dh_count,"兑换${item.exchangeNum}卡币")
        holder.setText(R.id.dh_count1,"兑换${item.exchangeNum}卡币")

        // userType "1" gets one button color, and every other value gets the other.
        if (app.userType == "1") {
            holder.getView<XUIRelativeLayout>(R.id.dh_count_btn).setBackgroundColor(color(context, R.color.qzOkColor))
        } else {
            holder.getView<XUIRelativeLayout>(R.id.dh_count_btn).setBackgroundColor(color(context, R.color.xsgColor))
        }
        // setGone(id, true) hides a view. So isExchange "1" shows dh_count_btn and hides
        // dh_count_btn1, and any other value swaps them. Both buttons carry the same label text.
        if(item.isExchange == "1"){
            holder.setGone(R.id.dh_count_btn,false)
            holder.setGone(R.id.dh_count_btn1,true)
        }else{
            holder.setGone(R.id.dh_count_btn,true)
            holder.setGone(R.id.dh_count_btn1,false)
        }
    }
}
