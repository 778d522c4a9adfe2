/*
 * Handles a click in PushWorkActivity by making sure READ_CONTACTS is held and then launching
 * getPhoneActivity through a GhostFragment so its result can come back. When the permission is
 * missing, a confirmation dialog comes first. Only its confirm button leads to an XXPermissions
 * request run through PermissionInterceptor, and cancelling ends the flow. The already-granted
 * path and the newly-granted path take the same steps in order: raise the shared
 * ActivityMessenger.sRequestCode, initialise a fresh GhostFragment with that code, the intent and
 * a result callback object, then add the fragment to the activity.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.Manifest
import android.content.Intent
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.activity.getPhoneActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor

internal class PushWorkActivityInitListenerClosure40(
    private val activity: PushWorkActivity
)  : Function1<View,Unit>{
   override  fun invoke(it: View) {
        val list = listOf(Manifest.permission.READ_CONTACTS)
        //判断用户是否授权单个权限
        if (!XXPermissions.isGranted(activity, list)) {
            MessageDialog.build()
                .setTitle("是否获取联系人？")
                .setMessage("获取联系人需要联系人权限，是否打开？")
                .setOkButton(
                    "确认",
                    OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                        dialog.dismiss()
                        // Reached only after the user confirms; the outcome arrives in the
                        // callback object below.
                        XXPermissions.with(activity)
                            .permission(Manifest.permission.READ_CONTACTS)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    //通过GhostFragment打开选择联系人页面并接收结果
                                    val intent = Intent(activity, getPhoneActivity::class.java).putExtras()
                                    val fragment = GhostFragment()
                                    // The counter lives on ActivityMessenger and is raised before
                                    // use, so each launch gets a new code: a value of 5 becomes 6,
                                    // and 6 is passed to init.
                                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                    fragment.init(
                                        ActivityMessenger.sRequestCode,
                                        intent,
                                        PushWorkActivityInitListenerOnGrantedInlinedStartActivityForResultClosure40x1x1x1(
                                            activity, fragment, intent, activity
                                        )
                                    )
                                    // The fragment is added with no container;
                                    // commitAllowingStateLoss lets the transaction run even after
                                    // the activity's state was saved, in which case the add can be
                                    // lost.
                                    activity.supportFragmentManager.beginTransaction()
                                        .add(fragment, GhostFragment::class.java.simpleName)
                                        .commitAllowingStateLoss()
                                }

                                override fun onDenied(permissions: List<String>, never: Boolean) {

                                }
                            })

                        false
                    })
                .setCancelButton("取消")
                .show()
        }else{
            //通过GhostFragment打开选择联系人页面并接收结果
            val intent = Intent(activity, getPhoneActivity::class.java).putExtras()
            val fragment = GhostFragment()
            // Same counter step as in the granted callback, so codes stay distinct across both
            // branches.
            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
            fragment.init(
                ActivityMessenger.sRequestCode,
                intent,
                PushWorkActivityInitListenerSpecialInlinedStartActivityForResultClosure40x1(
                    activity, fragment, intent, activity
                )
            )
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, GhostFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }

    }
}
