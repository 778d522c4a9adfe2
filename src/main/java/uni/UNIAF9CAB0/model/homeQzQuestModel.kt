/*
 * Holds mutable filter, location and paging fields, all defaulted (page 1, pageSize 20), as one
 * Parcelable value that can travel between Android components.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class homeQzQuestModel(
    var city:String="",
    var area:String="",
    var educationType:String="",
    var experience:String="",
    var keyword:String="",
    var page:Int=1,
    var pageSize:Int=20,
    var positionInfoName:String="",
    var positionName:String="",
    var recruitType:String="0",
    var type:Int=6,
    var minSalary:String?="",
    var maxSalary:String?="",
    var startDay:String?="",
    var endDay:String?="",
    var positionId:String?="",
    var userLatitude:Double=0.0,
    var userLongitude:Double=0.0,
    var ageScope:String="",
    var sex:String="",
    var recruitOffline:String=""

) : Parcelable
