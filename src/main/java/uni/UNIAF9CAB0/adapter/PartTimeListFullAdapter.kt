/*
 * Binds each recruitment row in the full list. Text fields are copied from the item with fixed
 * prefixes, then the string code auditStrutsInt decides which action views and the publish time
 * show. Every conditional view is hidden first so a reused holder drops the previous row's state,
 * and each status branch turns on only its own views. The unpaid code "-1" also gets a countdown
 * formatted by timeConversion.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.fragment.PartTimeListDataRightList

class PartTimeListFullAdapter(list: MutableList<PartTimeListDataRightList>) :
    BaseQuickAdapter<PartTimeListDataRightList, BaseViewHolder>(
        R.layout.zp_right_item, list
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: PartTimeListDataRightList
    ) {
        holder.setText(R.id.title, item.recruitTitle)
        holder.setText(R.id.order_status, item.auditStruts)
        // A null isUrgent counts as false and hides js_hint_view.
        if (item.isUrgent == true) {
            holder.setGone(R.id.js_hint_view, false)
            holder.setText(R.id.js_hint, "急招")
        } else {
            holder.setGone(R.id.js_hint_view, true)
        }

        holder.setText(R.id.zy_hint, item.positionName)
        holder.setText(R.id.order_user_count, "招募${item.recruitCount}人")
        holder.setText(R.id.order_price, item.salaryScope)
        holder.setText(R.id.order_hint, item.jobRequirement)
        // order_time gets its text here but is hidden below unless the status is "1" or "3".
        holder.setText(R.id.order_time, "发布时间：${item.publishTime}")
        holder.setText(R.id.order_ardess, "工作地址：${item.workAddress}")

        holder.setText(R.id.left_count, item.resumeCount)
        holder.setText(R.id.order_ly_count, item.browseNumber)
        holder.setText(R.id.order_sc_count, item.collectNumber)
        val qxTxt = holder.getView<TextView>(R.id.qx_txt)
        val qrTxt = holder.getView<TextView>(R.id.qr_txt)
        val countTxt = holder.getView<TextView>(R.id.count_txt)
        val orderTimeTxt = holder.getView<TextView>(R.id.order_time)
        // This reset comes before the status switch. Codes without a branch, such as "4", "5" or
        // an unknown value, leave all of these hidden.
        qxTxt.gone()
        qrTxt.gone()
        countTxt.gone()
        orderTimeTxt.gone()
        val payTimeView = holder.getView<RelativeLayout>(R.id.pay_time_view)
        payTimeView.gone()

        // go_dr is made invisible, keeping its space, and is shown only for "1" and "3".
        holder.setVisible(R.id.go_dr, false)
        when (item.auditStrutsInt) {
            "1" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            "3" -> {
                holder.setVisible(R.id.go_dr, true)
            }

            else -> {
                holder.setVisible(R.id.go_dr, false)
            }
        }
        when (item.auditStrutsInt) {
            "0" -> {
                qxTxt.visible()
                qxTxt.text = "取消招聘"
            }
            "1" -> {
                // Codes 1 and 3 reuse count_txt as the take-down action label and show the publish
                // time.
                countTxt.visible()
                orderTimeTxt.visible()
                countTxt.text = "下架"
            }
            "2" -> {
                qxTxt.visible()
                qxTxt.text = "删除招聘"
            }
            "3" -> {
                countTxt.visible()
                orderTimeTxt.visible()
                countTxt.text = "下架"
            }
            "6" -> {
                qxTxt.visible()
                qxTxt.text = "删除招聘"
            }
            "-1" -> {
                qxTxt.visible()
                qrTxt.visible()
                qxTxt.text = "取消招聘"
                qrTxt.text = "立即支付"
                // A payExpire at or below zero hides the countdown. For example, 59 seconds gives
                // "00:59".
                val timeStr = if (item.payExpire > 0) {
                    timeConversion(item.payExpire.toInt())
                } else {
                    ""
                }
                if (timeStr != "") {
                    payTimeView.visible()
                    holder.setText(R.id.pay_time, "剩余时间:$timeStr")
                } else {
                    payTimeView.gone()
                }
            }

        }

    }


    // Formats seconds as "mm:ss"; above one hour only the remainder within the hour is shown
    private fun timeConversion(time: Int): String {
        // This is the same conversion as in PartTimeListAdapter. For example, 7265 seconds leaves
        // 65 within the hour, giving "01:05".
        var minute = 0
        var second = time % 3600
        if (time > 3600) {
            val hour = time / 3600
            if (second > 60) {
                minute = second / 60
                second %= 60
            }
        } else {
            minute = time / 60
            second = time % 60
        }

        var strMinute = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }

        var strSecond = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        return "$strMinute:$strSecond"
    }
}
