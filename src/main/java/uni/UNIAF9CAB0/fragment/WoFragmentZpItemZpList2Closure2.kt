/*
 * Supplies a new list of three menu entries, each pairing a label with a mipmap icon.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.itemModel

object WoFragmentZpItemZpList2Closure2 : () -> List<itemModel> {
    override fun invoke() = mutableListOf(
        itemModel("我的钱包",R.mipmap.zp_qb),
        itemModel("会员中心",R.mipmap.zp_member),
        itemModel("优惠券",R.mipmap.wo_yhq)
    )
}
