/*
 * Describes a project by add time, name and id. It is Parcelable, so it can be written to a Parcel
 * and rebuilt from one.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class BossProjectModel(
    val addTime: String,
    val name: String,
    val projectId: String
):Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them; the !! throws if any read
     * yields null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addTime)
        parcel.writeString(name)
        parcel.writeString(projectId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns a null-filled array of
     * the given size.
     */
    companion object CREATOR : Parcelable.Creator<BossProjectModel> {
        override fun createFromParcel(parcel: Parcel): BossProjectModel = BossProjectModel(parcel)

        override fun newArray(size: Int): Array<BossProjectModel?> = arrayOfNulls(size)
    }
}
