/*
 * Read-only invoice information whose properties all default to an empty string or list, so an
 * instance can be built with no arguments.
 */
package uni.UNIAF9CAB0.model

data class InvoiceInfoResponseModel(
    val detailed: String = "",
    val invoiceNameList: List<invoiceNameBeanList> = arrayListOf(),
    val nameList: List<String> = arrayListOf(),
    val payAmount: String = "",
    val region: String = "",
    val userName: String = "",
    val userPhone: String = "",
    val repairTax: String = "",
    val invoiceRate: String = "",
    val userMoney: String = ""
) {
    /**
     * Unlike the outer class, both strings lack defaults and must be supplied.
     */
    data class invoiceNameBeanList(
        val invoiceName: String,
        val unitMark: String,
    )
}
