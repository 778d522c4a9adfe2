/*
 * Flattens optional counts, strings and a nested list of user entries into an Android Parcel and
 * rebuilds them, so the object can go wherever a Parcelable is accepted. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Nullable Ints and the
 * list carry a leading 0/1 presence flag, while strings rely on Parcel's own null support.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class ShareInfoModel(
    var need_count: Int? = 0,
    var gap_count: Int? = 0,
    var account: Int? = 0,
    var inviteUrl: String? = "",
    var proportion: String? = "",
    var inviteList: List<UserList>? = null,
    var desc: String? = "") : Parcelable {

    /**
     * Its four strings are written and read back in declaration order, so a new field must go into
     * both methods at the same position.
     */
    data class UserList(
        val add_time: String?,
        val falseUserPhone: String?,
        val playersType: String?,
        val be_invite_user_phone: String?

    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(add_time)
                writeString(falseUserPhone)
                writeString(playersType)
                writeString(be_invite_user_phone)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up by
         * name when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<UserList> {
            override fun createFromParcel(parcel: Parcel): UserList {
                return UserList(
                    parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Nullable values are preceded by a presence flag (1 = present, 0 = null)
            if (need_count == null) writeInt(0)
            else {
                writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after its null
                // check.
                writeInt(need_count!!)
            }
            if (gap_count == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(gap_count!!)
            }
            if (account == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(account!!)
            }
            writeString(inviteUrl)
            writeString(proportion)
            // A null list writes only 0. An empty list writes 1, 0. Two users write 1, 2, then
            // four strings per user.
            if (inviteList == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(inviteList!!.size)
                inviteList!!.forEach {
                    // Entries go inline into this same parcel with no per-entry flag.
                    it.writeToParcel(this@with, 0)
                }
            }
            writeString(desc)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareInfoModel> {
        override fun createFromParcel(parcel: Parcel): ShareInfoModel {
            // Arguments follow constructor order, which matches the write order. Any flag other
            // than 0 counts as present.
            return ShareInfoModel(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ArrayList<UserList>().apply { repeat(this@run.readInt()) { this.add(UserList.CREATOR.createFromParcel(this@run)) } } },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
