/*
 * Holds one degree record for a user as a Parcelable, so Android can pass it between components.
 * The secondary constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR hands that constructor to the platform.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class Degree(
        var degree: String,
        var degree_id: Int,
        var del_struts: Int,
        var experience: String,
        var profession: String,
        var school: String,
        var time_period: String,
        var user_id: Int
) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a parcel carrying a null string at any of
     * these positions throws instead of building a Degree.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(degree)
        writeInt(degree_id)
        writeInt(del_struts)
        writeString(experience)
        writeString(profession)
        writeString(school)
        writeString(time_period)
        writeInt(user_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Degree> = object : Parcelable.Creator<Degree> {
            override fun createFromParcel(source: Parcel): Degree = Degree(source)
            override fun newArray(size: Int): Array<Degree?> = arrayOfNulls(size)
        }
    }
}
