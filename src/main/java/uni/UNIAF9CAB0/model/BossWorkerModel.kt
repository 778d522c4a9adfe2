/*
 * Describes a worker by id, name and phone with a mutable selection flag. It is Parcelable: the
 * three strings are written first, then the flag as an int.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class BossWorkerModel(
    val headId: String,
    val name: String,
    val phone: String,
    var isSelect: Boolean
):Parcelable {
    /**
     * Reads must follow writeToParcel's order; any nonzero int reads back as true, so the 1 and 0
     * written below restore the flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headId)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Companion named CREATOR, the field Android's Parcelable contract requires to rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<BossWorkerModel> {
        override fun createFromParcel(parcel: Parcel): BossWorkerModel = BossWorkerModel(parcel)

        override fun newArray(size: Int): Array<BossWorkerModel?> = arrayOfNulls(size)
    }
}
