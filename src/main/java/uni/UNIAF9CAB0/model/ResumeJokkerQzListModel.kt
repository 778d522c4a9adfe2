/*
 * Read-only holder for one page of entries, kept in pageList as a list of nested records.
 */
package uni.UNIAF9CAB0.model

data class ResumeJokkerQzListModel(
    val pageList: List<ResumeJokkerQztModel>
){
    /**
     * Only qyname, workClass, workType, city and work may be null; every other field is declared
     * non-null.
     */
    data class ResumeJokkerQztModel(
        val zpname:String,
        val qyname:String?,
        val workClass:String?,
        val workType:String?,
        val city:String?,
        val image:String,
        val recruitersName:String,
        val work:String?,
        val addTime:String,
        val salary:String,
        val recruiters:String,
        val recruitId:String
    )
}
