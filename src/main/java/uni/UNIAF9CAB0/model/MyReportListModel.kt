/*
 * Nests report entries inside a page object, so callers reach each item through pageInfo.list.
 */
package uni.UNIAF9CAB0.model

/**
 * 我的举报列表
 */
data class MyReportListModel(
        val pageInfo: PageInfo
){
    data class PageInfo(
            val list: List<ReportItem>
    ){
        /**
         * Every field is a non-null String, including addTime and type.
         */
        data class ReportItem(
                val addTime: String,
                val complaintTitle: String,
                val type: String,
                val complaintId: String,
                val detailed:String
        )
    }
}
