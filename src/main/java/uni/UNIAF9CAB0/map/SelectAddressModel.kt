/*
 * Holds a picked map location: longitude and latitude kept as strings, plus name, address, city,
 * province and area, all defaulting to empty. writeToParcel writes the seven fields in constructor
 * order and CREATOR reads them back in that same order, so both lists must change together.
 */
package uni.UNIAF9CAB0.map

import android.os.Parcel
import android.os.Parcelable

data class SelectAddressModel(var lng: String = "", var lat: String = "", var name: String = "", var address: String = "", var city: String = "", var province: String = "",
                              var area: String = ""): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lng)
        parcel.writeString(lat)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeString(area)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectAddressModel> {
        override fun createFromParcel(parcel: Parcel): SelectAddressModel {
            // Each readString() takes the next value in write order; the non-null asserts hold for
            // parcels written above, since every field is a non-null String.
            return SelectAddressModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectAddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
