package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 选择的城市/区县/街道（名称与编码）
 */
@Parcelize
data class SelectAddressDataModel(
    var kpName: String = "",
    var dqName: String = "",
    var kpCode: String = "",
    var dqCode: String = "",
    var jdName: String = "",
    var jdCode: String = ""
) : Parcelable
