/*
 * Feeds home-page articles into a list that repeats endlessly once it holds more than three items.
 * getItemCount then reports Int.MAX_VALUE, and getItem and getItemViewType wrap each position back
 * into the data with a modulo. Rows whose item.position is 0 to 2 get a rank badge and a leading
 * space before the title, while other rows hide the badge. Article text arrives as HTML and is
 * flattened to plain text for the description.
 */
package uni.UNIAF9CAB0.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.InfoListModel

/**
 * @method 首页文章
 */
class HomeInfoAdapter(dates: MutableList<InfoListModel.ConsultVos.InfoData>) : BaseQuickAdapter<InfoListModel.ConsultVos.InfoData, BaseViewHolder>(
    R.layout.home_info_item, dates
) {
    override fun convert(holder: BaseViewHolder, item: InfoListModel.ConsultVos.InfoData) {
        try{
            // The rank comes from the item's own position field, not from its place in the list.
            val position = item.position
            // The badge is hidden first so a recycled view never keeps an earlier row's badge; it
            // is shown again only for ranks 0 to 2.
            holder.setGone(R.id.img_icon,true)
            if(position<=2){
                holder.setVisible(R.id.img_icon,true)
                when (position) {
                    0 -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.home_num1)
                    }
                    1 -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.home_num2)
                    }
                    2 -> {
                        holder.setImageResource(R.id.img_icon,R.mipmap.home_num3)
                    }
                }
                // The leading space separates the title from the badge.
                holder.setText(R.id.tv_title1," "+item.title)
                holder.setText(R.id.tv_desc, Html.fromHtml( item.textContent).toString())
            }else{
                holder.setText(R.id.tv_title1,item.title)
                holder.setText(R.id.tv_desc, Html.fromHtml( item.textContent).toString())
            }
        }catch (e:Exception){
            e.printStackTrace()

        }
    }
    override fun getItemCount(): Int {
        if(data.size>3){
            // With more than three items, the list reports Int.MAX_VALUE rows so it scrolls
            // without end; with three or fewer, each item shows once.
            return  Int.MAX_VALUE
        }
        return  super.getItemCount()
    }

    override fun getItem(position: Int): InfoListModel.ConsultVos.InfoData {
        // Wraps the adapter position into the data, e.g. with 5 items, position 12 gives 12 % 5 =
        // 2.
        val realIndex: Int = position % data.size
        return data[realIndex]
    }
    override fun getItemViewType(position: Int): Int {
        if (data.size > 3) {
            // Wraps by the data size plus the header count before asking the base class for the
            // type.
            val realPosition: Int = position % (data.size + headerLayoutCount)
            return super.getItemViewType(realPosition)
        }
        return super.getItemViewType(position)
    }

}
