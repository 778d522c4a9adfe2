/*
 * Holds one education entry tied to a resume by resumeId, with nullable text fields.
 */
package uni.UNIAF9CAB0.model

data class educationalsModel(
    var addTime:String?,
    var content:String?,
    var education:String?,
    var educationalId:Int,
    var endTime:String?,
    var major:String?,
    var resumeId:Int,
    var schoolName:String?,
    var startTime:String?
) {
}
