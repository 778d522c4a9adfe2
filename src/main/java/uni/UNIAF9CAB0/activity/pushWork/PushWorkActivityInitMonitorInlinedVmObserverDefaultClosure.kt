/*
 * Reacts to VmState updates for PushWorkActivity. Errors with a non-empty message become a toast.
 * A Success carrying a Gson LinkedTreeMap copies the certification flags onto the activity, caches
 * nick name and phone in SPUtils and shows them as name/phone. An uncertified user gets a
 * non-cancelable prompt leading to nikeNameCertificationActivity, and isShowCertification keeps
 * that prompt from being raised twice.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.internal.LinkedTreeMap
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity

  class PushWorkActivityInitMonitorInlinedVmObserverDefaultClosure<T>(private val activity: PushWorkActivity) : Observer<T> {


    override fun onChanged(t: T) {
        // The unchecked cast assumes every value this observer receives is a VmState.
        val state= t as VmState<*>
        when(state){
            is VmState.Loading -> {}
            is VmState.Error -> {
                val err=state.error
                if (err.errorMsg!="")
                    showToast(err.errorMsg)
            }
            is VmState.Success ->{
                val model=state.data
               // Other payload types are ignored.
               if (model is LinkedTreeMap<*, *>){
                    // toString() yields "null" for an absent key, which then fails the "2.0" check
                    // below.
                    activity.userCertification=  model["user_autonym"].toString()   //用户是否认证
                    activity.companyCertification=model["user_enterprise_state"].toString()//企业是否认证
                   // A missing or null nick_name is stored as 新用户.
                   SPUtils.getInstance().put("nick_name",  model["nick_name"] as String? ?: "新用户")
                    SPUtils.getInstance().put("user_phone",  model["user_phone"].toString())
                   activity.findViewById<TextView>(R.id.et_name_phone).text= SPUtils.getInstance().getString("nick_name" ,"新用户") +"/"+
                           SPUtils.getInstance().getString("user_phone" )

                   // Gson reads untyped JSON numbers as Double, so 2 arrives as "2.0"; any other
                   // value counts as uncertified. The flag is set before isClose is checked, so a
                   // closing activity skips the prompt and leaves it blocked.
                   if (activity.userCertification !="2.0"&&!activity.isShowCertification){//未实名认证
                       activity.isShowCertification=true
                       if (!activity.isClose){
                           val dialog = MessageDialog.build()
                               .setCancelable(false)
                               .setTitle("提示")
                               .setMessage("尊敬的用户您好：由于您还未进行实名认证，暂时不可以进行发布，请您先进行实名验证后再进行发布。")
                               .setOkButton("前往实名认证",OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                                   activity.startActivity(
                                       Intent(activity, nikeNameCertificationActivity::class.java).putExtras()
                                   )
                                   // Clearing the flag lets a later Success show the prompt again.
                                   activity.isShowCertification=false
                                   dialog.dismiss()
                                   false
                               })
                           dialog.setOnBackPressedListener(object : OnBackPressedListener<MessageDialog> {
                                   override fun onBackPressed(dialog: MessageDialog?): Boolean {
                                       // Back also clears the flag, so the prompt can return on
                                       // the next Success.
                                       activity.isShowCertification=false
                                       return true
                                   }

                               })
                           dialog.show()
                       }
                   }
                }
            }
            else -> {}
        }
    }
}
