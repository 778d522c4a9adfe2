/*
 * Nests three data classes so the outer one wraps a list of record items.
 */
package uni.UNIAF9CAB0.model

data class ShareGetListModel(
    val rrewardRecords: RecordList
) {
    data class RecordList(
        val list: List<RecordItem>
    ) {
        data class RecordItem(
            var userName: String,
            var userHeadPortrait: String?,
            var addTime: String,
            var copyWritingOne: String
        )
    }
}
