package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 发布招聘请求（提交、订单确认页之间传递）
 */
data class PushReleaseModel(
    var recruitId: String? = "",
    var recruitTitle: String? = "",
    var recruitType: String? = "",
    var recruitContact: String? = "",
    var userPhone: String? = "",
    var positionId: String? = "",
    var positionName: String? = "",
    var positionInfoId: String? = "",
    var positionInfoName: String? = "",
    var province: String? = "",
    var city: String? = "",
    var area: String? = "",
    var detailed: String? = "",
    var areaType: String = "1",
    var salary: String? = "",
    var minSalary: String? = "",
    var maxSalary: String? = "",
    var recruitCount: String? = "",
    var lengthEmployment: String? = "",
    var recruitKnot: String? = "",
    var recruitOffline: String? = "",
    var appointmentType: String? = "",
    var appointmentTime: String? = "",
    var assignId: String? = "",
    var ageScope: String? = "",
    var sex: String? = "",
    var experience: String? = "",
    var educationType: String? = "",
    var jobRequirements: String? = "",
    var remarks: String? = "",
    var picUrl: String? = "",
    var urgent: String? = "",
    @set:JvmName("setIsUrgentValue")
    var isUrgent: String? = "",
    var push: String? = "",
    var payType: String? = "",
    var coupon: String? = "",
    var couponId: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recruitId)
        parcel.writeString(recruitTitle)
        parcel.writeString(recruitType)
        parcel.writeString(recruitContact)
        parcel.writeString(userPhone)
        parcel.writeString(positionId)
        parcel.writeString(positionName)
        parcel.writeString(positionInfoId)
        parcel.writeString(positionInfoName)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(detailed)
        parcel.writeString(areaType)
        parcel.writeString(salary)
        parcel.writeString(minSalary)
        parcel.writeString(maxSalary)
        parcel.writeString(recruitCount)
        parcel.writeString(lengthEmployment)
        parcel.writeString(recruitKnot)
        parcel.writeString(recruitOffline)
        parcel.writeString(appointmentType)
        parcel.writeString(appointmentTime)
        parcel.writeString(assignId)
        parcel.writeString(ageScope)
        parcel.writeString(sex)
        parcel.writeString(experience)
        parcel.writeString(educationType)
        parcel.writeString(jobRequirements)
        parcel.writeString(remarks)
        parcel.writeString(picUrl)
        parcel.writeString(urgent)
        parcel.writeString(isUrgent)
        parcel.writeString(push)
        parcel.writeString(payType)
        parcel.writeString(coupon)
        parcel.writeString(couponId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushReleaseModel> {
        override fun createFromParcel(parcel: Parcel): PushReleaseModel {
            return PushReleaseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString() ?: "1",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushReleaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
