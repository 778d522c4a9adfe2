package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 按手机号查到的用户（指派用）
 */
@Parcelize
data class tUser(
    var user_id: String? = null,
    var user_name: String? = null,
    var user_phone: String? = null
) : Parcelable
