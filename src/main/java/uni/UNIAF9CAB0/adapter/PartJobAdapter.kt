/*
 * Binds a publisher's job posting into a list row and formats a payment countdown. convert first
 * sets default visibility, then the audit status picks the status text and which of the two action
 * areas is shown. For the pending-payment status (-1), timeConversion turns payExpire into a
 * countdown label. Wage, headcount, collections, work time and a type title looked up through the
 * global app object fill in the rest. Errors during binding are printed and logged instead of
 * thrown.
 */
package uni.UNIAF9CAB0.adapter

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.AllJobResponseListModel

class PartJobAdapter(dates: MutableList<AllJobResponseListModel.Page>) :
    BaseQuickAdapter<AllJobResponseListModel.Page, BaseViewHolder>(R.layout.full_job_item, dates) {

    override fun convert(holder: BaseViewHolder, item: AllJobResponseListModel.Page) {
        try {
            // Offline postings hide the accepted count. setVisible with false makes the view
            // invisible rather than gone, so its space stays in the layout.
            if (item.recruitOffline != null && item.recruitOffline == "1") {
                holder.setVisible(R.id.tv_accept_num, false)
            } else {
                holder.setVisible(R.id.tv_accept_num, true)
                holder.setText(R.id.tv_accept_num, "已接" + item.orderNumber + "人")
            }

            holder.setText(R.id.tv_work_name, item.recruitTitle)
            // These defaults apply to every row before the status switch: the first action area
            // and the countdown are gone, and rr_ok is shown. A status outside the listed codes
            // keeps these defaults, leaves rr_cancer2 as the reused view had it, and does not set
            // tv_status.
            holder.setGone(R.id.rr_cancer, true)
            holder.setGone(R.id.tv_pay_time, true)
            holder.setVisible(R.id.rr_ok, true)
            // Only codes "0" and "-1" show the first action area; every other listed code shows
            // the second one instead.
            when (item.auditStruts) {
                "0" -> {//待审核
                    holder.setText(R.id.tv_status, "待审核")
                    holder.setVisible(R.id.rr_cancer, true)
                    holder.setVisible(R.id.rr_cancer2, false)
                }
                "1" -> {//已发布
                    holder.setText(R.id.tv_status, "已发布")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "2" -> {//审核失败
                    holder.setText(R.id.tv_status, "审核失败")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "3" -> {//招募中
                    holder.setText(R.id.tv_status, "招募中")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "4" -> {//工作中
                    holder.setText(R.id.tv_status, "工作中")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "5" -> {//结算中
                    holder.setText(R.id.tv_status, "结算中")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }

                "6" -> {
                    holder.setText(R.id.tv_status, "取消")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "7" -> {
                    holder.setText(R.id.tv_status, "下架")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "8" -> {
                    holder.setText(R.id.tv_status, "异常中")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "9" -> {
                    holder.setText(R.id.tv_status, "已完成")
                    holder.setVisible(R.id.rr_cancer, false)
                    holder.setVisible(R.id.rr_cancer2, true)
                }
                "-1" -> {
                    // payExpire is treated as seconds left. A value of zero or less gives no
                    // countdown and the label stays gone; 125, for example, becomes 00:02:05.
                    var ss = ""
                    if (item.payExpire > 0) {
                        ss = timeConversion(item.payExpire.toInt())
                    }
                    holder.setText(R.id.tv_status, "待支付")
                    if (ss != "") {
                        holder.setVisible(R.id.tv_pay_time, true)
                        holder.setText(R.id.tv_pay_time, "(倒计时:$ss)")
                    } else {
                        holder.setGone(R.id.tv_pay_time, true)
                    }
                    holder.setVisible(R.id.rr_cancer, true)
                    holder.setVisible(R.id.rr_cancer2, false)

                }
            }

            // A null total wage shows the pending-payment text in the price slot instead of an
            // amount.
            if (item.totalWage != null) {
                holder.setText(R.id.tv_price_desc, item.totalWage + "元")
            } else {
                holder.setText(R.id.tv_price_desc, "待支付")
            }

            holder.setText(R.id.tv_person_num, "招工" + item.recruitCount + "人" + " | ")

            holder.setText(R.id.tv_collect, item.collections.toString())
            holder.setText(R.id.tv_send_time, "工作时间:" + item.workTime)
            // The title is looked up from recruitType through the global app object. recruitStyle,
            // when present, is appended after a separator.
            val gwTitle = app.getGwTitle(item.recruitType)
            if (item.recruitStyle != null) {
                holder.setText(R.id.tv_type_num, gwTitle.toString() + " | " + item.recruitStyle)
            } else {
                holder.setText(R.id.tv_type_num, gwTitle.toString())
            }


        } catch (e: Exception) {
            e.printStackTrace()
            // This is logged in addition to the printed stack trace, so the failure also shows up
            // under the "xxx" tag.
            LogUtils.v("xxx", e.toString())
        }
    }

    // 时间转换
    fun timeConversion(time: Int): String {
        // Splits a count of seconds into hours, minutes and seconds and pads each to two digits.
        // For example, 3725 gives 1 hour with a remainder of 125, which splits into 2 minutes and
        // 5 seconds, so the result is 01:02:05.
        var shi = 0
        var fen = 0
        var miao = 0
        // At 3600 or more, the remainder after whole hours is split further. A remainder below 60
        // is all seconds, and an exact hour count such as 7200 gives 02:00:00.
        if (time >= 3600) {
            shi = time / 3600
            var s_yushu = time % 3600
            if (s_yushu != 0) {
                if (s_yushu >= 60) {
                    fen = s_yushu / 60
                    if (s_yushu % 60 != 0) {
                        miao = s_yushu % 60
                    }
                } else {
                    fen = 0
                    miao = s_yushu
                }

            } else {
                fen = 0
                miao = 0
            }
        } else {
            // Under an hour, minutes and seconds come straight from division and modulo, so 59
            // gives 00:00:59.
            shi = 0
            fen = time / 60
            miao = time % 60
            if (miao == 0) {
                miao = 0
            }
        }
        var xs = ""
        var fs = ""
        var
                ms = ""
        // Padding adds a single zero only below 10, so 100 or more hours print with three digits;
        // 360000 gives 100:00:00.
        if (shi < 10) {
            xs = "0${shi}"
        } else {
            xs = shi.toString()
        }

        if (fen < 10) {
            fs = "0${fen}"
        } else {
            fs = fen.toString()
        }

        if (miao < 10) {
            ms = "0${miao}"
        } else {
            ms = miao.toString()
        }
        return "$xs:$fs:$ms"
    }
}
