package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 全职/兼职列表筛选条件（筛选页返回）
 */
@Parcelize
data class FullJobSelectModel(
    var releaseStatus: String? = "",
    var payRanges: String? = "",
    var startTime: String? = "",
    var endTime: String? = "",
    var positionName: String? = ""
) : Parcelable
