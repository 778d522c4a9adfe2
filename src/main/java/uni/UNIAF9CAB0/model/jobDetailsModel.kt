/*
 * Holds one job posting's details as mutable properties and turns its integer codes into display
 * text. Education and experience codes map to fixed Chinese labels, and a caller-supplied salary
 * string gets an hourly or monthly unit suffix picked from the job type. The toString override
 * replaces the generated data-class text with a hand-built listing.
 */
package uni.UNIAF9CAB0.model

/**
 * Every property is a required constructor parameter with no default, so equals, hashCode and copy
 * cover all of them.
 */
data class jobDetailsModel(
    var addTime:     String,
    var ageScope:    String,
    var apply:       Int,
    var applyNumber: Int,
    var area:        String,
    var city:        String,
    var collect:     Int,
    var company:     String,
    var companyAddress: String,
    var detailed:    String,
    var educationType: Int,
    var endTime:     String,
    var enterprise:  Int,
    var experience:  Int,
    var individuals: Int,
    var isUrgent:    String,
    var laborType:   Int,
    var latitude:    Double,
    var longitude:   Double,
    var maxSalary:   Double,
    var minSalary:   Double,
    var name:        String,
    var number:      Int,
    var portrait:    String,
    var positionInfoName: String,
    var positionName:     String,
    var priceRemarks:     String,
    var province:         String,
    var recruitId:        Int,
    var recruitNumber:    String,
    var recruitTime:      String,
    var recruitTop:       String,
    var recruitWorkTime:  String,
    var remarks:          String,
    var salary:           String,
    var settlement:       String,
    var sex:              Int,
    var wage:             String,
    var startTime:        String,
    var targetId:         String,
    var time:             String,
    var type:             Int,
    var typeName:         String,
    var userPhone:        String,
    var workExperience:   String){
    /**
     * Codes 1 to 7 rise from junior high or below up to doctorate; any other value, including 0 or
     * a negative code, yields "未知".
     */
    fun getEducationType_2():String{
        return when (educationType){
            1 -> "初中及以下"
            2 -> "中专/中技"
            3 -> "高中"
            4 -> "大专"
            5 -> "本科"
            6 -> "硕士"
            7 -> "博士"
            else -> "未知"
        }
    }

    /**
     * Code 1 means no requirement and 2 to 5 are rising year bands; any other code falls through
     * to "未知".
     */
    fun getExperienceName():String{
        return when (experience){
            1 -> "不限"
            2 -> "1年以下"
            3 -> "1-3年"
            4 -> "3-5年"
            5 -> "5年以上"
            else -> "未知"
        }
    }

    // The unit follows this job's type; recruit_type is only used when the type is unknown.
    fun getPrice(salary: String, recruit_type: Int) : String {
        // Formats the salary parameter, not the salary property. Types 1 and 2 both get the hourly
        // suffix and 3 the monthly one, returning at once, e.g. type 3 with "6000" gives
        // "6000元/月".
        when (type){
            1,2 -> { return salary + "元/小时" }
            3 -> { return salary + "元/月" }
        }
        // Reached only when type is outside 1 to 3, e.g. type 0, recruit_type 1 and "20" give
        // "20元/小时".
        when (recruit_type){
            1,2 -> { return salary + "元/小时" }
            3 -> { return salary + "元/月" }
        }
        // When neither code matches, for example type 4 with recruit_type 0, the result is an
        // empty string rather than the bare salary.
        return ""
    }

    /**
     * String values are wrapped in single quotes and numbers left bare, except addTime, which is a
     * String but printed unquoted.
     */
    override fun toString(): String {
        return "jobDetailsModel(addTime=$addTime, ageScope='$ageScope', apply=$apply, applyNumber=$applyNumber, " +
                "area='$area', city='$city', collect=$collect, company='$company', companyAddress='$companyAddress', " +
                "detailed='$detailed', educationType=$educationType, endTime='$endTime', enterprise=$enterprise, " +
                "experience=$experience, individuals=$individuals, isUrgent='$isUrgent', laborType=$laborType, " +
                "latitude=$latitude, longitude=$longitude, maxSalary=$maxSalary, minSalary=$minSalary, " +
                "name='$name', number=$number, portrait='$portrait', recruitTop='$recruitTop', " +
                "positionInfoName='$positionInfoName', positionName='$positionName', priceRemarks='$priceRemarks', " +
                "province='$province', recruitId=$recruitId, recruitNumber='$recruitNumber', " +
                "recruitTime='$recruitTime', recruitWorkTime='$recruitWorkTime', remarks='$remarks', " +
                "salary='$salary', settlement='$settlement', sex=$sex, startTime='$startTime', time='$time', " +
                "type=$type, targetId='$targetId', typeName='$typeName', userPhone='$userPhone', " +
                "workExperience='$workExperience')"
    }
}
