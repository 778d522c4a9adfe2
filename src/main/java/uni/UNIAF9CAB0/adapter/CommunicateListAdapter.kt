/*
 * Binds each chat-communication record to a communicate_list_item row; BaseQuickAdapter calls
 * convert once per visible item. The row shows an avatar, name, expected pay, one pipe-separated
 * description line and the contact time. Fixed fallback labels stand in where the name, work type
 * or time is null.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.chatCommunicateListModel.chatCommunicateModel

class CommunicateListAdapter(dates: MutableList<chatCommunicateModel>) :
    BaseQuickAdapter<chatCommunicateModel, BaseViewHolder>(
        R.layout.communicate_list_item, dates
    ) {

    override fun convert(holder: BaseViewHolder, item: chatCommunicateModel) {
        try {

            val imag = holder.getView<RadiusImageView>(R.id.user_icon)

            // A null or empty image loads the bundled R.mipmap.tx resource. Only a real image
            // value switches the view to circle mode before loading it.
            if (item.image == "" || item.image == null) {
                imag.loadImg(R.mipmap.tx)
            } else {
                imag.setCircle(true)
                imag.loadImg(item.image)
            }
            holder.setText(R.id.user_name, item.zpname)
            holder.setText(R.id.tv_price, item.expect_pay)


            val workTitle = app.getGwTitle(item.workClass)
            val USER_SEX = when (item.user_sex) {
                null -> "保密"
                "1" -> "男"
                "2" -> "女"
                else -> {
                    ""
                }
            }
            // Null or "0" years give the fixed under-one-year text, and any other value is
            // inserted as given: "3" yields " | 3年工作经验". The result is appended right after the
            // age, so it carries its own separator.
            val workTime = if (item.work_year == null || item.work_year == "0") {
                "| 1年以下工作经验"
            } else
                " | ${item.work_year}年工作经验"

            holder.setText(
                R.id.tv_work_desc,
                "${item.jobSeekersName ?: "暂无"} | $workTitle | $USER_SEX | ${item.user_age}岁$workTime | ${item.work_type ?: "暂无"}"
            )

            holder.setText(
                R.id.tv_communicate_time,
                "沟通时间:${item.addTime ?: "暂无"}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
