/*
 * A Parcelable holder for a name, a selection flag and two integers, so instances can be passed
 * through Android Bundles or Intents. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class classModel():Parcelable {
    var name:String?=null
    var is_select:Boolean=false
    var value:Int=0
    var image:Int=0
    constructor(name: String?, is_select: Boolean, value: Int, image: Int) : this() {
        this.name=name;
        this.is_select=is_select
        this.value=value
        this.image=image
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Any nonzero Int read for the
     * flag becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes the flag as 1 or 0, which the Parcel constructor turns back into a Boolean.
        parcel.writeInt(if (is_select) 1 else 0)
        parcel.writeInt(value)
        parcel.writeInt(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<classModel> {
        override fun createFromParcel(parcel: Parcel): classModel {
            return classModel(parcel)
        }

        override fun newArray(size: Int): Array<classModel?> {
            return arrayOfNulls(size)
        }
    }
}
