/*
 * Observes the load of the user's profile and fills editUserQzActivity from it. The Success
 * payload is handled only as a Gson LinkedTreeMap; other payload types are ignored. Each present
 * key fills the avatar, name, gender list, dates, phone, address or email views. Several keys are
 * also copied into owner.requestModel, so a later save sends the loaded values. Loading and Error
 * drive the shared loading dialog, and Error also toasts any non-empty message.
 */
package uni.UNIAF9CAB0.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.internal.LinkedTreeMap
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class EditUserQzActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val activity: BaseActivity,private val owner: editUserQzActivity) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                value.data.apply {
                    when (this) {
                        is LinkedTreeMap<*, *> -> {
                            // Gson parses untyped JSON numbers as Double, which is why the checks
                            // below compare against strings like "1.0".
                            val maps = this as Map<String, Any>

                            // The avatar is loaded and saved only when the key is present and its
                            // text is not empty.
                            if (maps["user_head_portrait"] != null&&maps["user_head_portrait"].toString()!=""){
                                owner.findViewById<ImageView>(R.id.user_icon).loadImg(maps["user_head_portrait"],R.mipmap.logo, isCircle = true)
                                owner.requestModel.userHeadPortrait = maps["user_head_portrait"].toString()
                            }
                            // user_autonym is accepted as "2" or "2.0". In that case the name is
                            // filled but the field can no longer be focused or edited.
                            if (app.user_autonym == "2" || app.user_autonym == "2.0") {
                                owner.findViewById<clearableEditText>(R.id.user_name).setData(maps["nick_name"] as String? ?: "新用户")
                                owner.findViewById<clearableEditText>(R.id.user_name).isFocusable = false
                                owner.findViewById<clearableEditText>(R.id.user_name).isEnabled = false
                            }else{
                                owner.findViewById<clearableEditText>(R.id.user_name).setData(maps["nick_name"] as String? ?: "新用户")
                            }
                            if (maps["sex"] != null) {
                                // A sex of 1.0 selects the first entry of owner.mlist and 2.0 the
                                // second. Any other value leaves the selection as it was, but it
                                // is still stored below.
                                if (maps["sex"].toString() == "1.0") {
                                    owner.mlist[0].select = true
                                    owner.mlist[1].select = false
                                } else if (maps["sex"].toString() == "2.0") {
                                    owner.mlist[0].select = false
                                    owner.mlist[1].select = true
                                }
                                // Passed through Float to get an integer string, for example "2.0"
                                // becomes "2".
                                owner.requestModel.sex = maps["sex"].toString().toFloat().toInt().toString()
                            }
                            // Redraws the list so selection changes show; this runs even when sex
                            // is absent.
                            owner.adapter.notifyDataSetChanged()
                            if (maps["birth_date"]!=null){
                                // Drops the last three characters, replaces each dash with 年 and
                                // appends 月. For example "1990-05-20" becomes "1990-05" and then
                                // "1990年05月".
                                owner.findViewById<TextView>(R.id.user_year).text = maps["birth_date"].toString().substring(0,(maps["birth_date"].toString().length-3)).replace("-", "年") + "月"
                            }
                            if (maps["jobwork_time"]!=null){
                                // Same year-month formatting as birth_date.
                                owner.findViewById<TextView>(R.id.user_work_time).text = maps["jobwork_time"].toString().substring(0,(maps["jobwork_time"].toString().length-3)).replace("-", "年") + "月"
                            }

                            // Set without a presence check, unlike the fields around it.
                            owner.findViewById<TextView>(R.id.user_phone_hint).text = maps["user_phone"].toString()
                            if (maps["province"] != null) {
                                owner.requestModel.province = maps["province"].toString()
                            }

                            if (maps["city"] != null) {
                                owner.requestModel.city = maps["city"].toString()
                            }

                            if (maps["district"] != null) {
                                owner.requestModel.district = maps["district"].toString()
                            }
                            // The label and street are set only when province, city and district
                            // all exist. street takes town, while the label appends townName, or
                            // nothing when townName is absent.
                            if (maps["province"] != null && maps["city"] != null && maps["district"] != null) {
                                maps["town"]?.let { owner.requestModel.street = it.toString() }
                                owner.findViewById<TextView>(R.id.user_address).text = "${maps["province"].toString()} ${maps["city"].toString()} ${maps["district"].toString()} ${maps["townName"]?:""}"
                            }
                            // The detailed address goes to both the field and requestModel; email
                            // below only fills the field.
                            if (maps["addressDetail"]!=null){
                                owner.findViewById<EditText>(R.id.user_d_address).setText(maps["addressDetail"].toString())
                                owner.requestModel.addressDetail = maps["addressDetail"].toString()
                            }
                            if (maps["user_email"]!=null){
                                owner.findViewById<EditText>(R.id.user_email).setText(maps["user_email"].toString())
                            }
                        }
                        else -> {}
                    }
                }
                // Dismissed for every Success payload, including ones that are not maps.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (value.error.errorMsg != ""){
                    showToast(value.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            else -> {}
        }
    }
}
