/*
 * Holds one set of paged query and filter values (page, location, salary, age, work time,
 * education, keyword and others) as mutable properties with defaults, so callers can change single
 * fields in place. Parcelize makes it passable through a Bundle or Intent.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property must stay in it
 * to survive parceling.
 */
@Parcelize
data class homeSelectedModel(
    var page: Int = 1,
    var pageSize: Int = 20,
    var type: Int = 1,
    var city: String = "",

    /* 定位 */
    var userLatitude: Double = 0.0,
    var userLongitude: Double = 0.0,

    /* 预期薪资 */
    var salaryExpectation: String = "",
    var salaryUnit: String = "小时",
    /* 预期 性别 */
    var sex: String = "0",
    /* 预期年龄 */
    var startAge: String = "", var endAge: String = "",
    var aggRequire: String = "0",
    /* 预期工作时间 */
    var startWorkTime: String = "",
    var endWorkTime: String = "",
    var workTimeRequire: String = "0",

    var resumeType: String = "0",

    /* 家乡 */
    var province: String = "",

    /* 预期岗位 */
    var expectPost: String = "",

    var resumeName:String = "",

    /* 学历 */
    var educationType: String = "0",
    /* 工作经验 */
    var experience: String = "",
    var keyword: String = "",

    var positionInfoName: String = "",
    var positionName: String = ""
) : Parcelable {

    /**
     * Lists each property by hand and wraps string values in quotes, so an empty city prints as
     * city=''. A new property must be added here too, or it will be left out of the output.
     */
    override fun toString(): String {
        return "homeSelectedModel(page=$page, pageSize=$pageSize, type=$type, city='$city', userLatitude=$userLatitude, userLongitude=$userLongitude, salaryExpectation='$salaryExpectation', salaryUnit='$salaryUnit', sex='$sex', startAge='$startAge', endAge='$endAge', aggRequire='$aggRequire', startWorkTime='$startWorkTime', endWorkTime='$endWorkTime', workTimeRequire='$workTimeRequire', resumeType='$resumeType', province='$province', expectPost='$expectPost', resumeName='$resumeName', educationType='$educationType', experience='$experience', keyword='$keyword', positionInfoName='$positionInfoName', positionName='$positionName')"
    }

}
