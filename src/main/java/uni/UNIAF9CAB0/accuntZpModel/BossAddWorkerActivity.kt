/*
 * Adds a worker to a project through four routes: a WeChat mini-program invite, an invite-code
 * screen, a phone-contact pick, or a typed name and phone. The project name comes in through the
 * extras, and initData loads the current user, whose observer fills the name, id and share text
 * that the WeChat invite uses. Both the typed form and the contact pick call
 * viewModel.bossAddWorker, and its observer shows the outcome. viewModel is lateinit, so
 * initViewModel has to run before initMonitor, initData or any listener touches it.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.utils.wxHelpUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class BossAddWorkerActivity :myBaseActivity() {
    private lateinit var viewModel: userViewModel
    /**
     * Stays empty when the extras are missing. It goes into the invite path and is passed on to
     * the invite-code screen.
     */
    private var projectName: String = ""
    var mUserId: String = ""
    var mUserName: String = ""

    /**
     * The nick name joined directly to the phone number, with no separator. It is used only as the
     * start of the WeChat share title.
     */
    var shareNamePhone: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        extras?.apply {//接收跳转传值
            projectName = getString("projectName") ?: ""


        }

    }

    override fun initMonitor() {
        // Loading shows the dialog. Success shows a toast and finishes with the pair "success" to
        // true. Error shows a toast only when the message is non-empty and always dismisses the
        // dialog.
        viewModel.bossAddWorkerData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    val result = it.data
                    showToast("添加成功")
                    finish("success" to true)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message shows no toast, but the loading dialog is still
                    // dismissed.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })

        viewModel.myUserData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    // When the data is null, the user fields keep their empty defaults, so the
                    // invite path and title carry empty values.
                    val result = it.data as woUserModel?
                    result?.let {
                        mUserId = it.userId
                        // Uses the nick name when it is non-null and non-empty, and falls back to
                        // the phone otherwise. For example, nick "Li" with a phone gives "Li", and
                        // nick "" gives the phone.
                        mUserName = if (it.nick_name != "" && it.nick_name != null) {
                            it.nick_name!!
                        } else {
                            it.user_phone!!
                        }
                        // A null nick name adds nothing, so the result is just the phone number.
                        shareNamePhone = (it.nick_name ?: "") + it.user_phone
                    }
                    dismissLoadingDialog()

                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initView() {
        setHeadVisibility(View.GONE, false)
    }

    override fun initData() {
        wxHelpUtils.getShareBitmapThree(this)
        viewModel.getMyUser()

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_back).click {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rr_wx_add).click {
            // If the user data has not loaded yet, shareNamePhone is empty and the title is only
            // the fixed suffix.
            var title = shareNamePhone + "邀请你加入"
        // The mini-program path passes username, userid and projectname as query parameters, and
        // they are inserted without encoding.
        WeChatShareUtil.shareWxMiniInvite(
                this,
                title,
                "/pagesC/system/inviteWorkers?username=$mUserName&userid=$mUserId&projectname=$projectName",
                wxHelpUtils.getThumbMiniThree()
            )
        }
        findViewById<RelativeLayout>(R.id.rr_code_add).click {
            startActivity(Intent(this,WxInviteWorkerActivity::class.java).putExtras("projectName" to projectName))
        }
        findViewById<RelativeLayout>(R.id.rr_contact).click {
            // With READ_CONTACTS already granted, the picker opens at once. Otherwise a
            // confirmation dialog comes before the system request.
            if (!XXPermissions.isGranted(
                    this, listOf(
                        Manifest.permission.READ_CONTACTS
                    )
                )
            ) {
                MessageDialog.build()
                    .setTitle("是否获取联系人？")
                    .setMessage("获取联系人需要联系人权限，是否打开？")
                    .setOkButton("确认", OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                        dialog.dismiss()
                        // The request runs only after the user confirms. onGranted opens the
                        // contact picker, and a denial leaves the screen as it is.
                        XXPermissions.with(this)
                            // 申请通讯录权限
                            .permission(Permission.READ_CONTACTS)
                            // 设置权限请求拦截器（局部设置）
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    all: Boolean
                                ) {
                                    goContactAdd()
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {

                                }
                            })

                        false
                    })
                    .setCancelButton("取消")
                    .show()
            } else {
                goContactAdd()
            }
        }
        findViewById<XUILinearLayout>(R.id.ll_commit).click {
            // The checks run in order: name empty, phone empty, then phone format. The first one
            // that fails shows its toast and stops the submit.
            if (findViewById<EditText>(R.id.et_work_name).text.toString()=="") {
                showToast("请输入工人姓名")
                return@click
            }
            if (findViewById<EditText>(R.id.et_work_phone).text.toString()=="") {
                showToast("请输入联系电话")
                return@click
            }
            // The phone must have exactly 11 characters and pass RegexUtils.isMobileSimple. A
            // 10-digit number fails the length check before the regex is even tried.
            if (findViewById<EditText>(R.id.et_work_phone).text.toString().length!=11||!RegexUtils.isMobileSimple(findViewById<EditText>(R.id.et_work_phone).text.toString())) {
                showToast("请输入正确格式的手机号")
                return@click
            }
            // 隐藏软键盘
            hideKeyBoard()
            // No result is handled here. The outcome arrives through the bossAddWorkerData
            // observer set up in initMonitor.
            viewModel.bossAddWorker(findViewById<EditText>(R.id.et_work_name).text.toString(),findViewById<EditText>(R.id.et_work_phone).text.toString())
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        // Both edit texts are handled because either one may own the window that shows the
        // keyboard.
        val inputManager = (mContext.getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager
        inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_work_name).windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
        inputManager.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_work_phone).windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }
    /**
     * 获取手机通讯录
     */
    internal fun goContactAdd() {
        // Opens the contact picker and waits for its result. When a non-null result returns, it
        // reads the "phone" and "name" extras and submits them straight away, without the checks
        // used by the typed form.
        ActivityMessenger.startActivityForResult<GetContactWorkerActivity>(this) { result ->
            if (result != null) {
                val mobile = result.getStringExtra("phone").toString()
                val name = result.getStringExtra("name").toString()
                viewModel.bossAddWorker(name, mobile)
            }
        }
    }
    override fun getLayoutID(): Int {
        return R.layout.boss_add_worker
    }
}
