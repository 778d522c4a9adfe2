/*
 * Carries one position record of city, pay, post, specialty, three Int codes, week and an optional
 * workTime as an Android Parcelable, so it can be passed between components. writeToParcel and
 * createFromParcel must handle the nine fields in the same order, because a Parcel stores values
 * by position, not by name. equals, hashCode and toString are written out by hand over all nine
 * fields.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class posdata(
    var city: String,
    var expectPay: String,
    var expectPost: String,
    var expectSpecialty: String,
    var state: Int,
    var tipId: Int,
    var type: Int,
    var week: String,
    var workTime: String?
) : Parcelable {

    override fun toString(): String {
        return "posdata(city='$city', expectPay='$expectPay', expectPost='$expectPost', expectSpecialty='$expectSpecialty', state=$state, tipId=$tipId, type=$type, week='$week', workTime=$workTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the writes must match the order of the reads in createFromParcel. Moving,
     * adding or removing a field on one side only would read values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(city)
            writeString(expectPay)
            writeString(expectPost)
            writeString(expectSpecialty)
            writeInt(state)
            writeInt(tipId)
            writeInt(type)
            writeString(week)
            // workTime may be null. writeString accepts null, and the reader leaves that value
            // nullable.
            writeString(workTime)
        }
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up when it
     * rebuilds a posdata from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<posdata> {
        override fun createFromParcel(parcel: Parcel): posdata {
            return posdata(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<posdata?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Folds the fields together with the factor 31, in the same order that equals compares them. A
     * null workTime adds 0, so objects that are equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = city.hashCode()
        result = 31 * result + expectPay.hashCode()
        result = 31 * result + expectPost.hashCode()
        result = 31 * result + expectSpecialty.hashCode()
        result = 31 * result + state
        result = 31 * result + tipId
        result = 31 * result + type
        result = 31 * result + week.hashCode()
        result = 31 * result + (workTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is posdata) return false

        if (city != other.city) return false
        if (expectPay != other.expectPay) return false
        if (expectPost != other.expectPost) return false
        if (expectSpecialty != other.expectSpecialty) return false
        if (state != other.state) return false
        if (tipId != other.tipId) return false
        if (type != other.type) return false
        if (week != other.week) return false
        if (workTime != other.workTime) return false

        return true
    }


}
