/*
 * Carries one nullable isValid string through an Android Parcel: writeToParcel writes it, and
 * CREATOR reads it back into a new instance.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class qzMemberModel(var isValid: String?):Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(isValid)
    }
    /**
     * Naming the companion CREATOR supplies the static field that Parcel unmarshalling requires.
     */
    companion object CREATOR : Parcelable.Creator<qzMemberModel> {
        override fun createFromParcel(parcel: Parcel): qzMemberModel {
            return qzMemberModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<qzMemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
