/*
 * Groups nullable income and expenditure text with page and rows integers and a PagerBean.
 */
package uni.UNIAF9CAB0.model

data class walletListData(
    var income: String?,
    var expenditure: String?,
    var page: Int,
    var pager: PagerBean,
    var rows: Int
)
