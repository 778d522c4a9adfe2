/*
 * Lists saved addresses, with each row showing one address line and an optional delete icon.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AreaSelectModel

class AreaListAdapter(dates:MutableList<AreaSelectModel>) : BaseQuickAdapter<AreaSelectModel,BaseViewHolder>(R.layout.area_list_item,dates) {

    /**
     * This flag is read on every bind, so after changing it the list must be redrawn for rows
     * already shown to follow it.
     */
    var isShowDelete = true//是否显示删除按钮

    override fun convert(holder: BaseViewHolder, item: AreaSelectModel) {
       try {
           //详细地址
           if(item.province!=null&&item.province!=""){
               // With a non-empty province, the four parts are joined with no separator; otherwise
               // allAddressInfo is shown as it is.
               holder.setText(R.id.tv_area_detail,"${item.province}${item.city}${item.district}${item.street}")
           }else{
               holder.setText(R.id.tv_area_detail,item.allAddressInfo)
           }

           if(isShowDelete){ holder.setVisible(R.id.img_delete,true)
           }else{holder.setGone(R.id.img_delete,true)}
       }catch (e:Exception){
           e.printStackTrace()
       }
    }

}
