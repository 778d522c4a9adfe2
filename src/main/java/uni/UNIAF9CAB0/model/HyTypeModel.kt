/*
 * Holds a selectable named item with an id and a work-year count, and writes it to a Parcel in a
 * fixed order that CREATOR reads back in the same order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class HyTypeModel(
    var name: String = "",
    var id: Int = 0,
    var isSelect: Boolean = false,
    var workYear: Int = -1
) :
    Parcelable {
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * The JVM name avoids a clash with the setSelect setter generated for isSelect; both names
         * share one value.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        // createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(workYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HyTypeModel> {
        override fun createFromParcel(parcel: Parcel): HyTypeModel {
            // A null name string throws here.
            return HyTypeModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HyTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
