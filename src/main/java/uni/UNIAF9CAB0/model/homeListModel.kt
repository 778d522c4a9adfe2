/*
 * Groups a list of Page items with page, rows and total counts.
 */
package uni.UNIAF9CAB0.model

data class homeListModel(var page: Int, var pageList: List<Page>, var rows: Int, var total: Int)
