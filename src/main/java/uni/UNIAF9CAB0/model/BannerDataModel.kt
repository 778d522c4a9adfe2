/*
 * Lets a banner item cross Android component boundaries as a Parcelable; writeToParcel and
 * createFromParcel must agree on field order, so a new field needs matching changes in both.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class BannerDataModel(val figureId: Int,
                           val figureType: Int,
                           val figureUrl: String,
                           val figureVideoUrl: MutableList<String>,
                           val outsideUrl: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerDataModel> {
            // Reads in write order; !! throws if figureUrl or the list came back null, whereas
            // outsideUrl may be null.
            override fun createFromParcel(parcel: Parcel) = BannerDataModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString())

            override fun newArray(size: Int): Array<BannerDataModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(figureId)
        parcel.writeInt(figureType)
        parcel.writeString(figureUrl)
        parcel.writeStringList(figureVideoUrl)
        parcel.writeString(outsideUrl)
    }
}
