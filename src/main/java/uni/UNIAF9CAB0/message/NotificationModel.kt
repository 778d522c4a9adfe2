/*
 * Describes a push payload with a type, content and an optional recruitId. MyMessageReceiver
 * builds it from JSON, and it can also travel through a Parcel.
 */
package uni.UNIAF9CAB0.message

import android.os.Parcel
import android.os.Parcelable

data class NotificationModel(var type: String, var content: String, var recruitId: String?): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(recruitId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationModel> {
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            // Reads follow write order; only recruitId may be null, so just the first two reads
            // are asserted non-null.
            return NotificationModel(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
