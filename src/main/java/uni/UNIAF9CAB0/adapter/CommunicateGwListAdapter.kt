/*
 * Binds each communicated job post to a row: job name, company, expected pay, a category line, an
 * avatar, the recruiter line and the update time. A missing work type or city falls back to 暂无,
 * and any exception while binding is printed.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.chatCommunicateQzListModel

class CommunicateGwListAdapter(dates: MutableList<chatCommunicateQzListModel.chatCommunicateQzModel>) :
    BaseQuickAdapter<chatCommunicateQzListModel.chatCommunicateQzModel, BaseViewHolder>(R.layout.communicate_gw_list_item, dates) {
    override fun convert(
        holder: BaseViewHolder,
        item: chatCommunicateQzListModel.chatCommunicateQzModel
    ) {
        try{

            holder.setText(com.zbhlw.zyxsg.R.id.tv_gw_name,item.zpname)
            holder.setText(com.zbhlw.zyxsg.R.id.tv_company_name,item.qyname)
            // expect_pay is shown exactly as given, with no currency prefix.
            holder.setText(com.zbhlw.zyxsg.R.id.tv_price,item.expect_pay)
            var gwTitle = app.getGwTitle(item.workClass)

            var strWorkType = ""
            if(item.work_type == null){
                strWorkType = "暂无"
            }else{
                strWorkType = item.work_type
            }

            var strCity = item.city
            if(strCity == null){
                strCity = "暂无"
            }else{
                strCity = item.city
            }

            // With title "T", a null work_type and city "C", the line reads T | 暂无 | C.
            holder.setText(com.zbhlw.zyxsg.R.id.tv_work_desc,gwTitle+" | "+strWorkType+" | "+strCity)

            var imgIcon = holder.getView<RadiusImageView>(com.zbhlw.zyxsg.R.id.user_icon)
            // Only a non-null, non-empty image is loaded as a circular avatar; otherwise the
            // bundled tx image is loaded.
            if(item.image != "" && item.image != null){
                imgIcon.setCircle(true)
                imgIcon.loadImg(item.image)
            }else{
                imgIcon.loadImg(R.mipmap.tx)
            }

            var strWork = ""
            if(item.work == null){
                strWork = ""
            }else{
                strWork = "·"+item.work
            }
            // recruitersName "A" with work "B" reads A·B, and a null work leaves just the name.
            holder.setText(R.id.tv_zp_name,item.recruitersName+strWork)

            holder.setText(R.id.tv_send_time,"更新时间："+item.addTime)

        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
