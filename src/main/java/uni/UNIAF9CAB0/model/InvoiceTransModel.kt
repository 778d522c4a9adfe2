/*
 * Carries an invoice selection between Android components as a Parcelable: an amount, an
 * all-selected flag, recruit ids and a time range. writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class InvoiceTransModel(
        var invoiceMoney: String = "",
        var isAllSelect: Boolean = false,
        var recruitIdList: List<String> = ArrayList(),
        var startTime: String = "",
        var endTime: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceMoney)
        // The Boolean is stored as the int 1 or 0; reading treats any nonzero int as true.
        parcel.writeInt(if (isAllSelect) 1 else 0)
        parcel.writeStringList(recruitIdList)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceTransModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceTransModel {
            // Reads in the write order; each !! assumes no null comes back, which holds for
            // parcels written by this class because its fields are non-null.
            return InvoiceTransModel(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InvoiceTransModel?> {
            return arrayOfNulls(size)
        }
    }
}
