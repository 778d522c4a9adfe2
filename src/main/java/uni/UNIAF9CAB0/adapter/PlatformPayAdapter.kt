/*
 * Binds one row per applicant in a payment list, showing an avatar, a sex icon, a numbered name, a
 * phone line and two editable fields for hours and amount. Rows whose isClearing is "2" are greyed
 * out and locked, and the other rows stay editable with a selection icon. Each edit is written
 * straight back into that row's Apply object, and then changeDataListener is called so the host
 * can re-read the list. Each field stores its watcher in its tag, so a recycled view drops the
 * previous row's watcher before new text is set.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.loadImg
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.PlatFormPayModel

class PlatformPayAdapter(dates: MutableList<PlatFormPayModel.Apply>) :
    BaseQuickAdapter<PlatFormPayModel.Apply, BaseViewHolder>(R.layout.playform_pay_item, dates) {
    /**
     * Called with no arguments after every change to either field of any row, so the listener has
     * to read the updated items from the list itself.
     */
    var changeDataListener: (() -> Unit)? = null
    /**
     * Shown in tv_unit on every row; after changing it, the rows only update once they are bound
     * again.
     */
    var priceUnit: String = ""


    /**
     * Same effect as assigning changeDataListener directly; replaces any earlier listener.
     */
    fun setChangeItemListener(listener: (() -> Unit)) {
        changeDataListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: PlatFormPayModel.Apply) {
        try {
            val logo = holder.getView<RadiusImageView>(R.id.user_logo)
            logo.loadImg(item.userHeadPortrait, R.mipmap.user_white_head, isCircle = true)
            // A null sex hides the icon; "1" gets one icon and any other non-null value gets the
            // other.
            if (item.sex != null) {
                holder.setGone(R.id.sex_icon, false)
                if (item.sex == "1") {
                    holder.setImageResource(R.id.sex_icon, R.mipmap.nan_icon)
                } else {
                    holder.setImageResource(R.id.sex_icon, R.mipmap.nv_icon)
                }
            } else {
                holder.setGone(R.id.sex_icon, true)
            }
            // layoutPosition is zero-based, and positions below 10 get a leading zero: position 3
            // gives "04·name", and position 9 gives pos 10 and "10·name".
            val pos = holder.layoutPosition + 1
            if (pos < 10) {
                holder.setText(R.id.tv_user_name, "0$pos·${item.username}")
            } else {
                holder.setText(R.id.tv_user_name, "${pos}·${item.username}")
            }
            holder.setText(R.id.tv_phone, "联系电话：${item.contactNumberSensitive}")
            // Only the exact value "2" locks the row; null or any other value leaves it editable.
            val isAgree = item.isClearing != "2"
            val isSelect = !item.notSelect
            val meditTime = holder.getView<EditText>(R.id.et_time)
            val etMoney = holder.getView<EditText>(R.id.et_money)
            // Locked rows always show the same select icon, whatever notSelect holds.
            if (!isAgree) {
                meditTime.isEnabled = false
                etMoney.isEnabled = false
                holder.setTextColor(R.id.tv_gs, Color.parseColor("#999999"))
                holder.setTextColor(R.id.tv_unit, Color.parseColor("#999999"))

                holder.setTextColor(R.id.tv_yuan, Color.parseColor("#999999"))

                holder.setTextColor(R.id.tv_sum, Color.parseColor("#999999"))
                holder.setBackgroundResource(R.id.rr_bg, R.mipmap.bg_bm_yjs)
                meditTime.setTextColor(Color.parseColor("#999999"))
                etMoney.setTextColor(Color.parseColor("#999999"))
                holder.setImageResource(R.id.img_select, R.mipmap.select_yjs_icon)

            } else {
                meditTime.isEnabled = true
                etMoney.isEnabled = true
                holder.setTextColor(R.id.tv_gs, Color.parseColor("#272727"))
                holder.setTextColor(R.id.tv_unit, Color.parseColor("#272727"))

                holder.setTextColor(R.id.tv_yuan, Color.parseColor("#272727"))
                holder.setTextColor(R.id.tv_sum, Color.parseColor("#272727"))
                holder.setBackgroundResource(R.id.rr_bg, R.mipmap.bg_bm)
                meditTime.setTextColor(Color.parseColor("#272727"))
                etMoney.setTextColor(Color.parseColor("#272727"))
                // The selection state is only shown on editable rows.
                if (isSelect) {
                    holder.setImageResource(R.id.img_select, R.mipmap.selected_yjs_icon)
                } else {
                    holder.setImageResource(R.id.img_select, R.mipmap.push_bt_unselect)
                }
            }

            // The old watcher must come off before the text is set below; otherwise setting the
            // text would fire it and overwrite the previous row's item with this row's values.
            if (meditTime.tag != null && meditTime.tag is TextWatcher) {
                meditTime.removeTextChangedListener(meditTime.tag as TextWatcher)
            }
            if (etMoney.tag != null && etMoney.tag is TextWatcher) {
                etMoney.removeTextChangedListener(etMoney.tag as TextWatcher)
            }
            // Text is set while no watcher is attached, so binding a row never calls
            // changeDataListener.
            holder.setText(R.id.et_time, item.manHour)
            holder.setText(R.id.tv_unit, priceUnit)
            etMoney.setText(item.sumTo)

            // Captures this row's item, so edits land in the item that was bound, stored as raw
            // text with no checks; clearing the field stores "".
            val timeWatcher = object : TextWatcher { // 时间Watcher
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable) {
                    val value = text.toString()
                    item.manHour = value
                    changeDataListener?.invoke()
                }
            }

            val moneyWatcher = object : TextWatcher { // 金额Watcher
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(text: Editable) {
                    val value = text.toString()
                    item.sumTo = value
                    changeDataListener?.invoke()
                }
            }

            // Added only after the text is set, and kept in the tags so the next bind of this view
            // can remove them.
            meditTime.addTextChangedListener(timeWatcher)
            etMoney.addTextChangedListener(moneyWatcher)
            meditTime.tag = timeWatcher
            etMoney.tag = moneyWatcher


        } catch (e: Exception) {
            // Any failure while binding is only logged, so the row may stay partly bound.
            e.printStackTrace()
            Log.e("syy", "syy===${Unit}")
            e.printStackTrace()
        }
    }
}
