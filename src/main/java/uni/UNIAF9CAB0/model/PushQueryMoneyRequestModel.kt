/*
 * Describes the options sent when asking for a recruitment price, with defaults for each field,
 * and lets Android pass it between components as a Parcelable. writeToParcel writes the thirteen
 * constructor fields in declaration order, and CREATOR reads them back in that same order to
 * rebuild the object. couponId and recruitId may stay null across the round trip, while any other
 * field read back as null becomes an empty string. The coupon and urgent properties are aliases
 * that read and write isCoupon and isUrgent.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class PushQueryMoneyRequestModel(var couponId:String?=null,
                                      var isCoupon:String="1",
                                      var isUrgent:String="",
                                      var lengthEmployment:String="",
                                      var recruitCount:String="",
                                      var recruitOffline:String="",
                                      var recruitType:String="",
                                      var positionInfoId:String="",
                                      var positionId:String="",
                                      var recruitKnot:String="现结",
                                      var recruitId:String?=null,
                                      var areaType:String="1",
                                      var salary:String="") :Parcelable{
    // 部分调用方写作 coupon / urgent
    var coupon: String
        get() = isCoupon
        /**
         * Kotlin already names the setter of isCoupon setCoupon on the JVM, so this setter needs
         * another JVM name to avoid a clash.
         */
        @JvmName("setCouponValue") set(value) {
            isCoupon = value
        }
    var urgent: String
        get() = isUrgent
        /**
         * Renamed for the same reason: isUrgent already has a JVM setter named setUrgent.
         */
        @JvmName("setUrgentValue") set(value) {
            isUrgent = value
        }
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel, or the fields will be read
     * back into the wrong places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeString(isCoupon)
        parcel.writeString(isUrgent)
        parcel.writeString(lengthEmployment)
        parcel.writeString(recruitCount)
        parcel.writeString(recruitOffline)
        parcel.writeString(recruitType)
        parcel.writeString(positionInfoId)
        parcel.writeString(positionId)
        parcel.writeString(recruitKnot)
        parcel.writeString(recruitId)
        parcel.writeString(areaType)
        parcel.writeString(salary)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushQueryMoneyRequestModel> = object : Parcelable.Creator<PushQueryMoneyRequestModel> {
            override fun createFromParcel(`in`: Parcel): PushQueryMoneyRequestModel {
                // Arguments follow constructor order, so the first and eleventh reads fill
                // couponId and recruitId and keep any nulls.
                return PushQueryMoneyRequestModel(`in`.readString(),`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString() ?: "",`in`.readString(),`in`.readString() ?: "",`in`.readString() ?: "")
            }

            override fun newArray(size: Int): Array<PushQueryMoneyRequestModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
