/*
 * Holds a set of editable form values (ten nullable strings, four non-null strings, an Int count
 * and a list of typeModel items) and lets Android pass them between components as a Parcel.
 * writeToParcel flattens the fields in a fixed order, then the list length, then each item. The
 * CREATOR companion reads them back in exactly that order to rebuild an equal object. Any change
 * to one side's order must be mirrored on the other.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All parameters have defaults, so an empty form can be built with no arguments; recruitType alone
 * starts as "0".
 */
public class EditZpManageSelectModel(
  public var recruitType: String? = "0",
  public var recruitWork: String? = "",
  public var recruitWorkId: String? = "",
  public var leftName: String? = "",
  public var educationType: String? = "",
  public var experience: String? = "",
  public var min_salary: String? = "",
  public var max_salary: String? = "",
  public var startDay: String? = "",
  public var endDay: String? = "",
  public var payMethod: String = "",
  public var isUrgent: String = "",
  public var sex: String = "",
  public var ageScope: String = "",
  public var count: Int = 0,
  public var gwSelectModel: MutableList<typeModel> = mutableListOf() //岗位信息集合
) : Parcelable {
  /**
   * Returning 0 flags that the parcel carries no file descriptors.
   */
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
    dest.writeString(recruitType)
    dest.writeString(recruitWork)
    dest.writeString(recruitWorkId)
    dest.writeString(leftName)
    dest.writeString(educationType)
    dest.writeString(experience)
    dest.writeString(min_salary)
    dest.writeString(max_salary)
    dest.writeString(startDay)
    dest.writeString(endDay)
    dest.writeString(payMethod)
    dest.writeString(isUrgent)
    dest.writeString(sex)
    dest.writeString(ageScope)
    dest.writeInt(count)
    // The size goes before the items so the reader knows how many to read: with two items it
    // writes 2, then two item blocks.
    dest.writeInt(gwSelectModel.size)
    gwSelectModel.forEach {
      // Each item writes itself straight into the same parcel with no type marker, so the reader
      // must already know the item class.
      it.writeToParcel(dest, 0)
    }
  }

  public override fun toString(): String =
      "EditZpManageSelectModel(recruitType=$recruitType, recruitWork=$recruitWork, recruitWorkId=$recruitWorkId, leftName=$leftName, educationType=$educationType, experience=$experience, min_salary=$min_salary, max_salary=$max_salary, startDay=$startDay, endDay=$endDay, payMethod='$payMethod', isUrgent='$isUrgent', sex='$sex', ageScope='$ageScope', count=$count, gwSelectModel=$gwSelectModel)"

  public companion object CREATOR : Parcelable.Creator<EditZpManageSelectModel> {
    public override fun createFromParcel(parcel: Parcel): EditZpManageSelectModel {
      val recruitType = parcel.readString()
      val recruitWork = parcel.readString()
      val recruitWorkId = parcel.readString()
      val leftName = parcel.readString()
      val educationType = parcel.readString()
      val experience = parcel.readString()
      val min_salary = parcel.readString()
      val max_salary = parcel.readString()
      val startDay = parcel.readString()
      val endDay = parcel.readString()
      // The !! throws if these four read back as null; the writer takes them from non-null
      // properties.
      val payMethod = parcel.readString()!!
      val isUrgent = parcel.readString()!!
      val sex = parcel.readString()!!
      val ageScope = parcel.readString()!!
      val count = parcel.readInt()
      // Despite its name, this is the item count written before the list.
      val strings = parcel.readInt()
      val gwSelectModel = mutableListOf<typeModel>()
      var i = strings
      // The post-decrement loop runs exactly that many times: for 2 it tests 2, 1, then stops at
      // 0; zero or negative reads nothing.
      while (i-- > 0) {
        val model = typeModel.CREATOR.createFromParcel(parcel)
        gwSelectModel.add(model)
      }

      return EditZpManageSelectModel(recruitType, recruitWork, recruitWorkId, leftName,
          educationType, experience, min_salary, max_salary, startDay, endDay, payMethod, isUrgent,
          sex, ageScope, count, gwSelectModel)
    }

    public override fun newArray(size: Int): Array<EditZpManageSelectModel?> = arrayOfNulls(size)
  }
}
