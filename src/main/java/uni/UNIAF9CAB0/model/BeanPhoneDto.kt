/*
 * Holds a contact's name, phone number and sort letters and makes them Parcelable; all three
 * nullable strings are written and read in the same order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 电话信息实体类
 */
class BeanPhoneDto(
        var name: String? = null,

        var telPhone: String? = null,

        //拼音
        var sortLetters: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(telPhone)
        parcel.writeString(sortLetters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeanPhoneDto> {
        override fun createFromParcel(parcel: Parcel): BeanPhoneDto? {
            return BeanPhoneDto(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BeanPhoneDto?> {
            return arrayOfNulls(size)
        }
    }
}
