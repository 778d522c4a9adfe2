/*
 * Wraps a list of companyUserPage entries with page, rows and total integers.
 */
package uni.UNIAF9CAB0.model

data class companyUserModel(
    var page: Int,
    var pageList: List<companyUserPage>,
    var rows: Int,
    var total: Int
)
