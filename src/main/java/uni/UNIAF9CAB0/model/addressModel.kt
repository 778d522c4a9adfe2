package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 地图选点得到的地址
 */
@Parcelize
data class addressModel(
    var province: String? = "",
    var city: String? = "",
    var district: String? = "",
    var street: String? = "",
    var streetNumber: String? = ""
) : Parcelable
