package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 接单列表筛选条件
 */
@Parcelize
data class FullJobSelectModel2(
    var releaseStatus: String? = "",
    var startTime: String? = "",
    var endTime: String? = ""
) : Parcelable
