/*
 * Binds each saved job post to a row: title, company or personal label, salary, a category line, a
 * circular avatar, the contact line and the time it was saved. Binding errors are printed and stop
 * the filling of that row.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CollectGwResponseModel

class CollectGwListAdapter(dates: MutableList<CollectGwResponseModel.GwData>) :
    BaseQuickAdapter<CollectGwResponseModel.GwData, BaseViewHolder>(R.layout.collect_gw_list_item, dates) {
    override fun convert(holder: BaseViewHolder, item: CollectGwResponseModel.GwData) {
        try {

            holder.setText(com.zbhlw.zyxsg.R.id.tv_gw_name,item.recruitTitle)

            // Only authStatus "3" shows the company name, and every other status shows 个人.
            if(item.authStatus == "3"){
                holder.setText(com.zbhlw.zyxsg.R.id.tv_company_name,item.companyName)
            }else{
                holder.setText(com.zbhlw.zyxsg.R.id.tv_company_name,"个人")
            }
            holder.setText(com.zbhlw.zyxsg.R.id.tv_price,item.salary)
            var gwTitle = app.getGwTitle(item.recruitType)

            var strWork = ""
            if(item.workCity == null){
                strWork = "暂无"
            }else{
                strWork = item.workCity
            }

            // Joins the category title, positionName and city with " | ", using 暂无 for a null
            // city, so the line reads T | P | 暂无.
            holder.setText(com.zbhlw.zyxsg.R.id.tv_work_desc,gwTitle+" | "+item.positionName+" | "+strWork)

            var imgIcon = holder.getView<RadiusImageView>(com.zbhlw.zyxsg.R.id.user_icon)
            imgIcon.setCircle(true)
            imgIcon.loadImg(item.headPortrait,R.mipmap.tx)

            var strHrName = ""
            if(item.hrName == null){
                strHrName = ""
            }else{
                strHrName = "·"+item.hrName
            }
            // Contact "A" with hrName "B" reads A·B. A null hrName drops the dot, and a null
            // contact becomes empty.
            holder.setText(R.id.tv_zp_name,(item.recruitContact?:"")+(strHrName))
            holder.setText(R.id.tv_send_time,"收藏时间:"+item.collectionTime)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
