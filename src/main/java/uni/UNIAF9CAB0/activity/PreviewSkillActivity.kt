/*
 * Loads a user's details by the "userId" extra and guards a call button behind membership and the
 * CALL_PHONE permission. The view model fetches rule data once in initData and reloads the details
 * on every onResume. Its observers keep isOpenMember current from the rule data and hand the
 * details to a separate closure. Tapping the call area checks the member flags, then permission
 * state, then a stored request counter, before dialing through callPhone2 and passing the number
 * to aliAxg. Anyone failing the member check instead gets a dialog that opens the pricing screen.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.preview_skill_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.PermissionManagerCallUtils
import uni.UNIAF9CAB0.view.hyZpDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class PreviewSkillActivity : myBaseActivity() {
    internal lateinit var viewModel: userViewModel
    private var userId = ""
    var isCompanyMember = ""
    /**
     * Starts as "1", so the call button is blocked until rule data replaces it, unless
     * isCompanyMember is already "1".
     */
    var isOpenMember = "1" // 1未开通 2开通
    var callPhone: String? = ""

    override fun getLayoutID(): Int {
        return R.layout.preview_skill_activity
    }

    override fun initData() {
        // The result arrives through ruleListData, whose observer in initMonitor copies the member
        // flag into isOpenMember.
        viewModel.ruleList("2")
    }

    override fun onResume() {
        // Runs on every resume, so returning from system settings or the pricing screen refreshes
        // the details. If no extra was stored, an empty id is sent.
        viewModel.boosSeeDetails(userId)
        super.onResume()
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        // Details are handled by a separate observer class that receives this activity twice, once
        // as owner and once as context.
        viewModel.boosSeeDetailsData.observe(this, PreviewSkillActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.ruleListData.observe(this) {
            // Loading states are ignored. A Success with null data leaves isOpenMember unchanged,
            // and an Error with an empty message shows no toast.
            if (it !is VmState.Loading) {
                if (it is VmState.Success) {
                    val data = it.data
                    if (data != null) {
                        isOpenMember = data.tuseCurtails.isOpenMember
                    }
                } else if (it is VmState.Error) {
                    if (!it.error.errorMsg.equals("")) showToast(it.error.errorMsg)
                }
            }
        }
    }

    override fun initListener() {
        img_back.click {
            finish()
        }
        ll_call.click {

            // Either flag is enough. For example, isCompanyMember "" with isOpenMember "1" falls
            // through to the pricing dialog.
            if (isCompanyMember == "1" || isOpenMember == "2") {
                if (!XXPermissions.isGranted(
                        this,
                        listOf(Permission.CALL_PHONE)
                    )
                ) {
                    // Checks the stored counter for key 4, which onDenied below updates through
                    // setDenyCallPermission(4). When this returns false, the user is sent straight
                    // to the settings page instead of being asked again.
                    if (PermissionManagerCallUtils.isRequestPermission(4)) {
                        MessageDialog.build()
                            .setTitle("电话权限")
                            .setMessage("是否开启电话权限，关闭此项后，无法拨打电话，请点击开始授权电话权限功能")
                            .setOkButton("确定") { dialog, which ->

                                XXPermissions.with(this)
                                    .permission(Permission.CALL_PHONE)
                                    .interceptor(PermissionInterceptor())
                                    .request(object : OnPermissionCallback {

                                        override fun onGranted(
                                            permissions: MutableList<String>,
                                            all: Boolean
                                        ) {

                                            // Dials only when every requested permission was
                                            // granted, so a partial grant does nothing.
                                            if (all) {
                                                callPhone2(callPhone) {
                                                    // A null callPhone is reported as an empty string,
                                                    // while callPhone2 still receives the null value.
                                                    viewModel.aliAxg(callPhone ?: "")
                                                }
                                            }
                                        }

                                        override fun onDenied(
                                            permissions: MutableList<String>,
                                            never: Boolean
                                        ) {
                                            showToast("请打开电话权限")
                                            // Records the denial so the next tap can take the
                                            // settings-page branch instead of the request dialog.
                                            PermissionManagerCallUtils.setDenyCallPermission(4)
                                            if (never) {
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                MessageDialog.build()
                                                    .setTitle("电话权限")
                                                    .setMessage("如果将电话权限，禁止后将无法使用拨打电话的功能，请打开！！")
                                                    .setCancelable(false)
                                                    .setOkButton("去打开") { dialog, which ->
                                                        XXPermissions.startPermissionActivity(
                                                            mContext as Activity?,
                                                            permissions
                                                        )
                                                        false
                                                    }.show()
                                            }
                                        }
                                    })
                                // In DialogX, returning false from a button callback lets the
                                // dialog dismiss after the click.
                                false
                            }.setCancelButton(
                                "取消"
                            ) { dialog, which ->
                                false
                            }.show()

                    } else {
                        MessageDialog.build()
                            .setTitle("电话权限")
                            .setMessage("使用拨打电话的功能，需要电话权限，请打开！！")
                            .setCancelable(false)
                            .setOkButton(
                                "去打开"
                            ) { dialog, which ->
                                XXPermissions.startPermissionActivity(
                                    this,
                                    listOf(Permission.CALL_PHONE)
                                )
                                false
                            }
                            .show()
                    }

                } else {
                    // Permission is already held, so the call goes ahead without any dialog.
                    callPhone2(callPhone) {
                        viewModel.aliAxg(callPhone ?: "")
                    }

                }

            } else {
                // Shown whenever neither membership flag passes. Its callback opens
                // openUserPriceXmlActivity.
                hyZpDialog(mContext) {
                    startActivity<openUserPriceXmlActivity>()
                }.show()
            }
        }
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key both yield "", never null.
        userId = extras?.getString("userId", "") ?: ""
    }

    /**
     * Maps codes 1 to 4 to experience labels with a leading dot. For example, getWorkType(2)
     * returns "·3~5年", and any other code returns "".
     */
    fun getWorkType(workType: Int): String {
        var text = ""
        when (workType) {
            1 -> {
                text = "·3年以下"
            }

            2 -> {
                text = "·3~5年"
            }

            3 -> {
                text = "·5~10年"
            }

            4 -> {
                text = "·10年+"
            }
        }
        return text
    }
}
