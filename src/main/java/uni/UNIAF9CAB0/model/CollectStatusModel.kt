/*
 * Wraps one nullable tcollection string so it can travel in a Parcel: writeToParcel writes it, and
 * Creator rebuilds the object from a single readString, so both sides must stay in step.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class CollectStatusModel : Parcelable {
    var tcollection: String? = null

    constructor(tcollection: String?) {
        this.tcollection = tcollection
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tcollection)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CollectStatusModel> {
        override fun createFromParcel(parcel: Parcel): CollectStatusModel {
            return CollectStatusModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<CollectStatusModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectStatusModel> = Creator()
    }
}
