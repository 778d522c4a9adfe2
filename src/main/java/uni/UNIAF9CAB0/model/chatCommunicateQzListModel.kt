/*
 * Holds a page of nested records in a read-only list, which compare and copy by field like any
 * data class.
 */
package uni.UNIAF9CAB0.model

data class chatCommunicateQzListModel(
    val pageList: List<chatCommunicateQzModel>
){
    /**
     * Here only workClass, work_type, city and work accept null.
     */
    data class chatCommunicateQzModel(
        val zpname: String,
        val qyname: String,
        val workClass: String?,
        val work_type: String?,
        val city: String?,
        val image: String,
        val recruitersName: String,
        val work: String?,
        val addTime: String,
        val expect_pay: String,
        val recruiters: String,
        val gwid: String,
    )

}
