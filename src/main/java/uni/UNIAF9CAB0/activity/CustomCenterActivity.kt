/*
 * Shows a customer-service screen that tints its header by user type, shows a contact number taken
 * from app, opens an online chat screen, and dials that number once CALL_PHONE is granted. A tap
 * on the phone row checks the permission first. If it is missing, PermissionManagerCallUtils
 * decides whether to explain and request it through XXPermissions or to send the user straight to
 * the permission settings page. customPhone is shared state: initData overwrites it, and the phone
 * handler reads it each time it fires.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class CustomCenterActivity : myBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.custom_center_activity
    }
    private var viewModel:userViewModel?=null
    /**
     * Initial value only; initData replaces it with app.getCustomPhone(). The click handlers read
     * the field when they run, so they dial the replaced value.
     */
    var customPhone: String = "400-000-0000"
    override fun initView() {
        setWhiteTitle("客服中心")
        changeStatus()
    }

    private fun changeStatus() {
        // Only the exact string "1" gets the first colour; any other userType value gets the
        // second.
        if (app.userType == "1") {
            findViewById<XUIRelativeLayout>(R.id.rr_zx).setBackgroundColor(color(this,R.color.qzColor))
        } else {
            findViewById<XUIRelativeLayout>(R.id.rr_zx).setBackgroundColor(color(this,R.color.zpColor))
        }
    }

    override fun initData() {
        customPhone = app.getCustomPhone()
        findViewById<TextView>(R.id.tv_phone).setText(customPhone)
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rr_online_custom).click {
            startActivity(
                Intent(this, LineCustomChatMessageActivity::class.java).putExtras(
                )
            )
        }
        findViewById<RelativeLayout>(R.id.rr_phone_custom).click{
            val permissionArray = listOf(Manifest.permission.CALL_PHONE)
            // When the permission is already granted, dialing starts at once with no dialog.
            if (XXPermissions.isGranted(this, permissionArray)) {
                callPhone(customPhone)
            }else {
                // The result picks between asking the system again and going to settings. The same
                // argument 4 is recorded on denial below, so both calls refer to the same entry.
                val isRequestPermission =
                    PermissionManagerCallUtils.isRequestPermission(4)
                if(isRequestPermission){
                    // The system request starts only after the user taps the confirm button; the
                    // cancel button only closes the dialog.
                    MessageDialog.build().setTitle("电话权限").setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                        .setOkButton("确定", object : OnDialogButtonClickListener<MessageDialog> {
                            override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                                XXPermissions.with(this@CustomCenterActivity)
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .interceptor(PermissionInterceptor())
                                    .request(object : OnPermissionCallback {
                                        override fun onGranted(
                                            permissions: MutableList<String>,
                                            all: Boolean
                                        ) {
                                            // Only one permission is requested, so all is true
                                            // whenever it is granted; dialing is skipped
                                            // otherwise.
                                            if (all) {
                                                callPhone(customPhone)
                                            }
                                        }

                                        override fun onDenied(
                                            permissions: MutableList<String>,
                                            never: Boolean
                                        ) {
                                            "请打开电话权限".showToast()
                                            // Recording the denial under 4 feeds the
                                            // isRequestPermission(4) check on a later tap, which
                                            // can then take the settings branch instead of
                                            // prompting again.
                                            PermissionManagerCallUtils.setDenyCallPermission(
                                                4
                                            )
                                            // never is true when the system will no longer show
                                            // its own prompt, so this dialog offers only the
                                            // settings page as a way to grant it.
                                            if (never) {
                                                MessageDialog.build().setTitle("电话权限")
                                                    .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                    .setCancelable(false)
                                                    .setOkButton(
                                                        "去打开",
                                                        object : OnDialogButtonClickListener<MessageDialog> {
                                                            override fun onClick(
                                                                dialog: MessageDialog?,
                                                                v: View?
                                                            ): Boolean {
                                                                XXPermissions.startPermissionActivity(
                                                                    this@CustomCenterActivity,
                                                                    permissions
                                                                )
                                                                // Returning false lets DialogX close the dialog
                                                                // after this handler has opened the settings page.
                                                                return false
                                                            }

                                                        }).show()
                                            }
                                        }
                                    })
                                return false
                            }

                        })
                        .setCancelButton("取消",object :OnDialogButtonClickListener<MessageDialog>{
                            override fun onClick(baseDialog: MessageDialog?, v: View?): Boolean {
                                // Nothing else happens on cancel; the dialog closes and no request
                                // is made.
                                return false
                            }
                        }).show()
                }else{
                    // This branch never shows the system prompt. The dialog cannot be cancelled by
                    // back or an outside tap, and its only button opens the settings page for
                    // CALL_PHONE.
                    MessageDialog.build().setTitle("电话权限").setMessage("使用拨打电话的功能，需要电话权限，请打开！！").setCancelable(false)
                        .setOkButton("去打开", object : OnDialogButtonClickListener<MessageDialog> {
                            override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
                                XXPermissions.startPermissionActivity(
                                    this@CustomCenterActivity,
                                    permissionArray
                                )
                                return false
                            }

                        }).show()
                }

            }
        }
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the instance to this activity, so it is kept across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun initMonitor() {
    }
}
