/*
 * Binds each part-time posting row in a list. Fixed fields are copied straight from the item. The
 * string status code auditStrutsInt then picks the status background, the status text color, which
 * action views show and their labels. Row views are recycled, so convert first hides every
 * conditional view and clears count_txt, and each status branch then turns on only what it needs.
 * Two trailing blocks, keyed on recruitOffline and isTurn, run after the status switch and can
 * override its results. timeConversion formats the remaining payment seconds for the unpaid status
 * "-1".
 */
package uni.UNIAF9CAB0.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PartTimeListDataModelData

/**
 * The list passed in becomes BaseQuickAdapter's data, and each row inflates part_time_list_item.
 */
class PartTimeListAdapter(list: MutableList<PartTimeListDataModelData>) :
    BaseQuickAdapter<PartTimeListDataModelData, BaseViewHolder>(
        R.layout.part_time_list_item, list
    ) {
    override fun convert(holder: BaseViewHolder, item: PartTimeListDataModelData) {
        holder.setText(R.id.title, item.recruitTitle)
        holder.setText(R.id.order_status, item.auditStruts)
        // Comparing with true treats a null isUrgent like false, so the label view is hidden for
        // it.
        if (item.isUrgent == true) {
            holder.setGone(R.id.zp_hint_view, false)
            holder.setText(R.id.zp_hint, "急招")
        } else {
            holder.setGone(R.id.zp_hint_view, true)
        }

        holder.setText(R.id.js_hint, item.recruitStyle)
        holder.setText(R.id.zy_hint, item.positionName)
        holder.setText(R.id.order_time, item.workingTime)
        holder.setText(R.id.order_ardess, item.workAddress)
        holder.setText(R.id.order_totalAmount, item.totalAmount)
        holder.setText(R.id.left_count, item.recruitNumberOfPerson.toString())

        val jaView = holder.getView<RelativeLayout>(R.id.ja_view)
        // Only the exact string "0" hides ja_view; null or any other value shows it.
        if (item.isFill == "0") {
            jaView.gone()
        } else {
            jaView.visible()
        }
        holder.setText(R.id.order_ly_count, item.browseNumber)
        holder.setText(R.id.order_sc_count, item.collectNumber)
        val qxTxt = holder.getView<TextView>(R.id.qx_txt)
        val qrTxt = holder.getView<TextView>(R.id.qr_txt)
        // Hiding these first matters because holders are reused: without the reset, a button or
        // label shown for an earlier item would stay on this row.
        qrTxt.gone()
        qxTxt.gone()

        val countTxt = holder.getView<TextView>(R.id.count_txt)
        countTxt.gone()
        val payTimeView = holder.getView<RelativeLayout>(R.id.pay_time_view)
        payTimeView.gone()
        val jjView = holder.getView<TextView>(R.id.jj_txt)
        jjView.gone()
        // count_txt is cleared because some later branches make it visible without setting its
        // text. For example, status "3" with no orders, no applicant number, isTurn false and
        // isTakeDown other than "1" does this.
        countTxt.text = ""
        // Null or unknown codes fall to else and get the same background as "0", "2" and "-1".
        val id = when (item.auditStrutsInt) {
            "0" -> R.mipmap.pull_icon_bj
            "1" -> R.mipmap.jd_ok_bj5
            "2" -> R.mipmap.pull_icon_bj
            "3" -> R.mipmap.jd_ok_bj
            "4" -> R.mipmap.jd_ok_bj
            "5" -> R.mipmap.jd_ok_bj2
            "6" -> R.mipmap.jd_ok_bj3
            "7" -> R.mipmap.jd_ok_bj3
            "8" -> R.mipmap.jd_ok_bj2
            "9" -> R.mipmap.jd_ok_bj3
            "-1" -> R.mipmap.pull_icon_bj
            else -> R.mipmap.pull_icon_bj
        }
        holder.getView<RelativeLayout>(R.id.status_view).setBackgroundResource(id)
        // In this holder setVisible(false) makes the view invisible but keeps its space, unlike
        // setGone.
        holder.setVisible(R.id.go_more, false)

        holder.setVisible(R.id.go_dr, false)
        // go_dr ends up shown only for codes 1, 3, 4, 5 and 9.
        when (item.auditStrutsInt) {
            "1" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            "3" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            "4" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            "5" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            "9" -> {
                holder.setVisible(R.id.go_dr, true)
            }
            else -> {
                holder.setVisible(R.id.go_dr, false)
            }
        }
        // The text color follows the same code groups as the background. For example, "5" and "8"
        // share both a background and a color, while unknown codes fall back to zpColor.
        val color = when (item.auditStrutsInt) {
            "0" -> R.color.zpColor
            "1" -> R.color.FF3674f4
            "2" -> R.color.zpColor
            "3" -> R.color.FF0EB45F
            "4" -> R.color.FF0EB45F
            "5" -> R.color.FFF7200
            "6" -> R.color.bank
            "7" -> R.color.bank
            "8" -> R.color.FFF7200
            "9" -> R.color.bank
            "-1" -> R.color.zpColor
            else -> R.color.zpColor
        }
        holder.getView<TextView>(R.id.order_status).setTextColor(context.color(color))
        // Code "7" and unknown codes match no branch here, so every action view stays hidden from
        // the reset.
        when (item.auditStrutsInt) {
            "0" -> {
                jjView.gone()
                qxTxt.visible()
                qxTxt.text = "取消任务"
            }
            "1" -> {
                jjView.visible()
                qxTxt.visible()
                qxTxt.text = "我要下架"
            }
            "2" -> {
                jjView.gone()
                qxTxt.visible()
                qxTxt.text = "删除任务"
            }
            "3" -> {
                countTxt.visible()
                jjView.visible()
                // With orders present, the applicant number is shown, then either go_more (isTurn)
                // or qxTxt. When isTakeDown is "1", qxTxt also gets a fixed label, grey text and
                // the xj_bj background.
                if (item.allOrderNumber > 0) {
                    if (item.applyNumberOfPerson != null) {
                        holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                    }
                    if (item.isTurn) {
                        holder.setVisible(R.id.go_more, true)
                    } else {
                        qxTxt.visible()
                        if (item.isTakeDown == "1") {
                            qxTxt.text = "我要下架"
                            qxTxt.setTextColor(context.color(R.color.FF999999))
                            qxTxt.setBackgroundResource(R.drawable.xj_bj)

                        }
                    }
                } else {
                    // Without orders, count_txt shows the applicant number if there is one. isTurn
                    // and isTakeDown are checked only when that number is null.
                    if (item.applyNumberOfPerson != null) {
                        holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                    } else {
                        if (item.isTurn) {
                            holder.setVisible(R.id.go_more, true)
                        } else {
                            if (item.isTakeDown == "1") {
                                holder.setText(R.id.count_txt, "我要下架")
                            }
                        }
                    }
                }
            }
            "4" -> {
                jjView.gone()
                countTxt.visible()
                // Statuses 4, 8 and 9 hide count_txt again when there is no applicant number.
                if (item.applyNumberOfPerson != null) {
                    holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                } else {
                    countTxt.gone()
                }
            }
            "5" -> {
                jjView.gone()
                countTxt.visible()
                if (item.applyNumberOfPerson != null) {
                    holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                } else {
                    if (item.isTurn) {
                        holder.setVisible(R.id.go_more, true)
                    } else {
                        if (item.isTakeDown == "1") {
                            // Status 5 puts its take-down label into count_txt rather than into
                            // qxTxt.
                            holder.setText(R.id.count_txt, "下架任务")
                        }
                    }
                }
            }
            "6" -> {
                jjView.gone()
                qxTxt.visible()
                qxTxt.text = "删除任务"
            }
            "8" -> {
                jjView.gone()
                countTxt.visible()
                if (item.applyNumberOfPerson != null) {
                    holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                } else {
                    countTxt.gone()
                }
            }
            "9" -> {
                jjView.gone()
                countTxt.visible()
                if (item.applyNumberOfPerson != null) {
                    holder.setText(R.id.count_txt, item.applyNumberOfPerson)
                } else {
                    countTxt.gone()
                }
            }
            "-1" -> {
                jjView.gone()
                qxTxt.visible()
                qrTxt.visible()
                qxTxt.text = "取消任务"
                qrTxt.text = "立即支付"
                // A non-positive payExpire gives an empty string, which hides the countdown row.
                // For example, payExpire 125 shows "02:05" after the fixed prefix.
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
        //转平台
        if (item.auditStrutsInt == "3" || item.auditStrutsInt == "9") {
            // This runs after the status switch, so an offline posting with code 3 or 9 also gets
            // qrTxt with a fixed label.
            if (item.recruitOffline == "1") {
                qrTxt.visible()
                qrTxt.text = "转平台现结"

            }
        }
        // isTurn shows qrTxt for any status without setting its text. Only the "-1" branch and the
        // block above assign that text.
        if (item.isTurn) {
            qrTxt.visible()
        }
        // This block runs last and overrides the status switch. For example, status 3,
        // recruitOffline "1", allOrderNumber 4 and isFull "0" ends with count_txt holding the
        // 4-person registration text and jj_txt shown. Setting that text does not change whether
        // count_txt is visible. isFull "1" hides jj_txt for any status.
        if (item.recruitOffline == "1") {
            holder.setText(R.id.left_count_hint, "成功报名人数:")
            if (item.allOrderNumber > 0) {
                holder.setText(R.id.count_txt, "${item.allOrderNumber}人已报名")
            }
            if (item.isFull == "1") {
                jjView.gone()
            } else {
                if (item.auditStrutsInt == "1" || item.auditStrutsInt == "3") {
                    jjView.visible()
                }
            }
        } else {
            holder.setText(R.id.left_count_hint, "已招募人数:")
        }


    }





    // Formats seconds as "mm:ss"; above one hour only the remainder within the hour is shown
    private fun timeConversion(time: Int): String {
        // second starts as the remainder within the hour. For example, 3725 gives second 125, then
        // minute 2 and second 5, so "02:05". An input of 125 takes the else path and gives the
        // same result.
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

        // Values under 10 get a leading zero, so 5 becomes "05".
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
