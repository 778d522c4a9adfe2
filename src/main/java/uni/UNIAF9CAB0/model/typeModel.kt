package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 岗位类型（level 层级，positionId 岗位id）
 */
data class typeModel(
    var level: Int = 0,
    var name: String = "",
    var positionId: Int = 0
) : Parcelable {
    var isOk: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(name)
        parcel.writeInt(positionId)
        parcel.writeInt(if (isOk) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<typeModel> {
        override fun createFromParcel(parcel: Parcel): typeModel {
            return typeModel(parcel.readInt(), parcel.readString() ?: "", parcel.readInt()).apply {
                isOk = parcel.readInt() == 1
            }
        }

        override fun newArray(size: Int): Array<typeModel?> {
            return arrayOfNulls(size)
        }
    }
}
