/*
 * Binds walletListPage records to wallet_item rows: remark as the title, addTime as the subtitle,
 * and the price coloured by record type. A balance line is shown only while isShow is set.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.walletListPage

/**
 * @Description :钱包列表
 */


class walletListAdapter(datas: MutableList<walletListPage>) :
    BaseQuickAdapter<walletListPage, BaseViewHolder>(R.layout.wallet_item, datas) {
    /**
     * isShow is read on each bind, so a change affects only rows bound after it.
     */
    var isShow = true

    override fun convert(holder: BaseViewHolder, item: walletListPage) {
        holder.apply {
            setText(R.id.title, item.remark)
            setText(R.id.content, item.addTime)
            // Record types 1 and 4 show the price in orange. Every other type shows it in dark
            // grey.
            if (item.accountRecordType == 1 || item.accountRecordType==4) {
                setTextColor(R.id.price, Color.parseColor("#FFF9991C"))
            } else {
                setTextColor(R.id.price, Color.parseColor("#FF262626"))
            }
            if (isShow) {
                setText(R.id.tv_all_money, "余额 ${item.userAvailable}")
            } else {
                setGone(R.id.tv_all_money, true)
            }
            setText(R.id.price, item.price)
        }
    }
}
