/*
 * Binds account project entries to rows of account_type_item, each showing the boss name and
 * category name joined by a hyphen.
 */
package uni.UNIAF9CAB0.accountModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AccountProjectListModel

class AccountTypeAdapter(dates: MutableList<AccountProjectListModel>) :
    BaseQuickAdapter<AccountProjectListModel, BaseViewHolder>(
        R.layout.account_type_item, dates
    ) {
    override fun convert(holder: BaseViewHolder, item: AccountProjectListModel) {
        // Any exception while binding a row is printed and swallowed, so binding moves on to later
        // rows.
        try {
            holder.setText(R.id.tv_account_title, item.bossName + "-" + item.categoryName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
