/*
 * Parcelize makes this three-string project entry Parcelable for Intent or Bundle extras.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountProjectListModel(
    val bossName: String,
    val categoryName: String,
    val id: String
): Parcelable
