/*
 * Binds one recruitment group of the wait-detail screen. It shows the title, amounts, work time, a
 * recruit-count line, a status badge and an expand arrow, then builds a nested
 * `WaitDetailItemListAdapter` over the group's `torders`. Taps on nested rows are turned into
 * calls to two listener properties. Button and avatar taps go to `onWaitItemListener` as a code
 * plus ids, and taps elsewhere on a row go to `goActivityListener` with the order id. Both
 * listeners are read only when a click happens, so they can be set before or after binding, and a
 * null listener makes the click do nothing.
 */
package uni.UNIAF9CAB0.adapter

import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.setRightDrawables
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.WaitDetailModel

class WaitDetailListAdapter(dates: MutableList<WaitDetailModel.WaitItemBean>) :
    BaseQuickAdapter<WaitDetailModel.WaitItemBean, BaseViewHolder>(
        R.layout.wait_detail_list_item, dates) {

    /**
     * The first argument is an action code chosen from the tapped view and the order's
     * `tradeStatus`. The second is usually the `orderId`, and the third is empty except for code
     * "7".
     */
    var onWaitItemListener: ((nextStataus: String, orderId: String, value: String) -> Unit)? = null
    var goActivityListener: ((orderId: String) -> Unit)? = null
    /**
     * Same effect as assigning `onWaitItemListener` directly.
     */
    fun setWaitItemListener(listener: (nextStataus: String, orderId: String, value: String) -> Unit) {
        this.onWaitItemListener = listener
    }

    fun setGoActivityItemListener(listener: (orderId: String) -> Unit) {
        this.goActivityListener = listener
    }

    /**
     * Any exception while binding is caught and printed, which can leave the group only partly
     * filled.
     */
    override fun convert(holder: BaseViewHolder, item: WaitDetailModel.WaitItemBean) {
        try {
            holder.setText(R.id.title, item.recruitTitle)
            holder.setText(R.id.tv_zp_money, item.recruitAmount)
            holder.setText(R.id.tv_hour_salary, item.hourSalary)
            holder.setText(R.id.tv_time_sum, "${item.lengthEmployment}${item.priceUnit}")
            holder.setText(R.id.tv_work_time, "工作时间：${item.dataSplicing}")
            // Only `recruitOffline` equal to "0" uses the recruited-count wording. Null or any
            // other value uses the sign-up wording, and both show the count in `#FF4734`.
            if (item.recruitOffline != null && item.recruitOffline == "0") {
                holder.setText(
                    R.id.tv_zm_num,
                    Html.fromHtml("已招募人数：<font color=\"#FF4734\">${item.recruitedNumber}</font>人")
                )
            } else {
                holder.setText(
                    R.id.tv_zm_num,
                    Html.fromHtml("成功报名人数：<font color=\"#FF4734\">${item.recruitedNumber}</font>人")
                )
            }
            // Statuses without a branch keep the badge image the view already had.
            when (item.auditStruts) {
                "3" -> {//招募中
                    holder.setImageResource(R.id.img_tip, R.mipmap.wait_zm)
                }
                "4" -> {//工作中
                    holder.setImageResource(R.id.img_tip, R.mipmap.wait_work)
                }
                "5" -> {//待结算
                    holder.setImageResource(R.id.img_tip, R.mipmap.wait_djs)
                }
                "7" -> {//已下架
                    holder.setImageResource(R.id.img_tip, R.mipmap.wait_yxj)
                }
                "9" -> {//已完成
                    holder.setImageResource(R.id.img_tip, R.mipmap.wait_finish)

                }
            }

            val openDetail = holder.getView<TextView>(R.id.tv_open_detail)
            // When `isCloseMore` is false the group is expanded, with an up arrow and the list
            // shown. When it is true the arrow points down and the list is removed from layout.
            // This adapter only reads the flag, so the view changes only after the group is
            // rebound.
            if (!item.isCloseMore) {
                openDetail.setRightDrawables(
                    context.getDrawable(R.mipmap.wait_up)
                )
                holder.setVisible(R.id.rv_list, true)
            } else {
                openDetail.setRightDrawables(
                    context.getDrawable(R.mipmap.wait_down)
                )
                holder.setGone(R.id.rv_list, true)

            }
            val rvList = holder.getView<RecyclerView>(R.id.rv_list)
            // A new nested adapter is built on every bind over a copy of `torders`. The copy keeps
            // the same order, so click positions still index `item.torders` correctly.
            val listAdapter = WaitDetailItemListAdapter(item.torders.toMutableList())
            rvList.adapter = listAdapter

            listAdapter.addChildClickViewIds(R.id.img_right, R.id.img_left, R.id.user_logo)
            listAdapter.setOnItemChildClickListener { adapter, view, position ->
                val itemModel = item.torders[position]
                val orderId = itemModel.orderId
                val resumeId = itemModel.resumeId
                val userId = itemModel.userId

                when (view.id) {
                    R.id.img_right -> {
                        onWaitItemListener?.let {
                            // Right-button codes follow status: "1" and "2" give "1", "3" gives
                            // "2", "4" gives "3", "5" gives "4" and "10" gives "5". Other statuses
                            // send nothing.
                            when (itemModel.tradeStatus) {
                                "1" -> {//已接单
                                    it("1", orderId, "")
                                }
                                "2" -> {//已到达
                                    it("1", orderId, "")
                                }
                                "3" -> {//工作中
                                    it("2", orderId, "")
                                }
                                "4" -> {//待结算
                                    it("3", orderId, "")
                                }
                                "5" -> {//待评论
                                    it("4", orderId, "")
                                }
                                "10" -> {//已报名待对方确认
                                    it("5", orderId, "")
                                }
                            }
                        }
                    }
                    R.id.img_left -> {
                        onWaitItemListener?.let {
                            // The left button is shown only for these three statuses. "4" and "5"
                            // send "2", the same code as the right button in status "3", and "10"
                            // sends "6".
                            when (itemModel.tradeStatus) {
                                "4" -> {//待结算
                                    it("2", orderId, "")
                                }
                                "5" -> {//待评论
                                    it("2", orderId, "")
                                }
                                "10" -> {//已报名待对方确认
                                    it("6", orderId, "")
                                }
                            }
                        }
                    }
                    R.id.user_logo -> {
                        onWaitItemListener?.let {
                            // Code "7" is the one case that passes `resumeId` in the id slot and
                            // `userId` as the extra value, instead of `orderId` and an empty
                            // string.
                            it("7", resumeId, userId)
                        }
                    }
                }

            }
            // Taps on a nested row outside the three registered child views open by `orderId`.
            listAdapter.setOnItemClickListener { adapter, view, position ->
                val trade = item.torders[position]
                goActivityListener?.invoke(trade.orderId)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
