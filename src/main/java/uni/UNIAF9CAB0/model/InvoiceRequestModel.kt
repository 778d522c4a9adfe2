/*
 * Holds an invoice request as one mutable object: payment fields sit at the top level, and the
 * invoice details sit in a nested model that starts out blank.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property has a default, so the no-argument constructor yields empty strings and an empty
 * apply model.
 */
data class InvoiceRequestModel(
    var applyInvoice: InvoiceApplyModel = InvoiceApplyModel(),
    var channelType: String = "",
    var payType: String = "",
    var walletPassword: String = ""
) {

    /**
     * The default recruitIdList is a new empty ArrayList for each instance, exposed as a read-only
     * List.
     */
    data class InvoiceApplyModel(
        var bank: String = "",
        var bankMark: String = "",
        var consignee: String = "",
        var content: String = "",
        var detailed: String = "",
        var endTime: String = "",
        var invoiceName: String = "",
        var invoiceType: String = "",
        var isAll: String = "",
        var mailbox: String = "",
        var recruitIdList: List<String> = arrayListOf(),
        var registeredAddress: String = "",
        var registeredPhone: String = "",
        var riseType: String = "",
        var startTime: String = "",
        var unitMark: String = "",
        var userPhone: String = "",
        var userRegion: String = ""
    )
}
