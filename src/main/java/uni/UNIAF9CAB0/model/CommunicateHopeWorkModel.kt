/*
 * Moves three nullable strings in and out of an Android Parcel; writing and reading must use the
 * same field order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class CommunicateHopeWorkModel(var zw: String?, var gw: String?, var price: String?) : Parcelable {
  /**
   * Reads zw, gw, then price, the exact order writeToParcel writes them.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(zw)
    parcel.writeString(gw)
    parcel.writeString(price)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Named CREATOR so the Parcelable framework can find it to rebuild instances.
   */
  companion object CREATOR : Parcelable.Creator<CommunicateHopeWorkModel> {
    override fun createFromParcel(parcel: Parcel): CommunicateHopeWorkModel {
      return CommunicateHopeWorkModel(parcel)
    }

    override fun newArray(size: Int): Array<CommunicateHopeWorkModel?> {
      return arrayOfNulls(size)
    }
  }

}
