/*
 * Holds job-list query filters as a Parcelable: amount and time ranges, pay range, position name,
 * release status and paging, which defaults to page 1 with 10 rows. The parcel writes and the
 * CREATOR reads follow one fixed field order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class JobRequestListModel(
        var endAmount: String = "",
        var endTime: String = "",
        var page: Int = 1,
        var pageSize: Int = 10,
        var payRanges: String = "0",
        var positionName: String = "",
        var releaseStatus: String = "",
        var startAmount: String = "",
        var startTime: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel layout; if two string fields are swapped on one side only,
        // their values are silently exchanged.
        parcel.writeString(endAmount)
        parcel.writeString(endTime)
        parcel.writeInt(page)
        parcel.writeInt(pageSize)
        parcel.writeString(payRanges)
        parcel.writeString(positionName)
        parcel.writeString(releaseStatus)
        parcel.writeString(startAmount)
        parcel.writeString(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobRequestListModel> {
        override fun createFromParcel(parcel: Parcel): JobRequestListModel {
            // The positional arguments follow the constructor order, which matches the write
            // order, so the two ints land in page and pageSize.
            return JobRequestListModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JobRequestListModel?> {
            return arrayOfNulls(size)
        }
    }
}
