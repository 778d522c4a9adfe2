/*
 * Wraps one page of entries as a read-only list of nested value records, which compare and copy by
 * field like any data class.
 */
package uni.UNIAF9CAB0.model

data class chatCommunicateListModel(
    val pageList: List<chatCommunicateModel>
){
    /**
     * Only the fields typed with ? may be null; every other field must be given a value when a
     * record is built.
     */
    data class chatCommunicateModel(
        val addTime: String?,
        val expect_pay: String,
        val gwid: String,
        val image: String,
        val jobSeekers: String,
        val jobSeekersName: String?,
        val pid: Int?,
        val user_age: Int,
        val user_sex: String?,
        val workClass: String?,
        val work_type: String?,
        val work_year: String?,
        val zpname: String,
        val recruitType: String,
        val isnull: String,
    )
}
