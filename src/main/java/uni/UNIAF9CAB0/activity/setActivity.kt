/*
 * Settings screen whose rows open their own screens, or the login screen when no user is signed
 * in; it also holds a push toggle and an update toggle. Sign-out and role switching go through
 * userViewModel, and their VmState streams are observed in initListener, so viewModel must already
 * be set by initViewModel. A successful sign-out clears stored credentials, posts on the "wo" bus
 * and closes the screen. A successful switch copies currentJs into app.userType, posts on the
 * "home" and "switcHome" buses and closes the screen.
 */
package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.blankj.utilcode.util.SPUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import kotlinx.android.synthetic.main.set_activity.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.utils.PermissionManagerUtils
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class setActivity : myBaseActivity() {
    /**
     * Filled by the role-picker callback before the switch request and copied into app.userType
     * once that request succeeds.
     */
    var currentJs = ""//角色id
    internal lateinit var viewModel: userViewModel
    /**
     * Both flags mirror the icon now shown; the click handlers flip the flag, the stored setting
     * and the icon together.
     */
    private var isAudioOpen = true;//消息推送
    private var isUpdateOpen = true;//版本更新
    private val userStatusList: MutableList<dialogItemModel> by lazy(SetActivityUserStatusListClosure2)
    /**
     * Dismissed after a successful role switch; while it is still null, the ?. call skips the
     * dismissal.
     */
    internal var complainOrderDialog: SwitchUserDialog?=null;

    override fun getLayoutID(): Int {
        return R.layout.set_activity
    }

    override fun initView() {
        setWhiteTitle("设置")
    }

    override fun initData() {
        // A true result from isOpenMessageFalse(7) is shown as open; the toggle below passes the
        // same 7 to setPushSet.
        if(PermissionManagerUtils.isOpenMessageFalse(7)){
            img_audio.setImageResource(R.mipmap.push_bt_open);
            isAudioOpen=true;
        }else{
            img_audio.setImageResource(R.mipmap.push_bt_close);
            isAudioOpen=false;
        }

        // Defaults to true when "isUpdate" was never stored, so update checks start out shown as
        // on.
        isUpdateOpen = SPUtils.getInstance().getBoolean("isUpdate", true);

        if (isUpdateOpen){
            img_update.setImageResource(R.mipmap.push_bt_open);
        }else{
            img_update.setImageResource(R.mipmap.push_bt_close);
        }

    }


    override fun onResume() {

        // Runs on every resume, so the rows reflect login or role changes made on screens opened
        // from here.
        checkUserStatus();

        super.onResume()
    }

    private fun checkUserStatus() {
        // When logged out, the sign-out and delete rows are hidden. When logged in, ll_use is
        // shown only for userType "1" or "2"; any other value leaves the label and ll_use as they
        // were.
        if (!app.isLogin()){
            login_out.gone()
            delete_user.gone()
            delete_user_view.gone()
        }else{
            if (app.userType=="1"){
                tv_user_status.text="员工"
                ll_use.visible()
            }else if(app.userType=="2"){
                tv_user_status.text="老板"
                ll_use.visible()
            }

        }
        if (app.user_enterprise_state!=null){
            // Account management is shown only for userType "2" with enterprise state "3" or
            // "3.0". For example, state "3.0" with userType "1" hides it, and so does a null
            // state.
            if ((app.user_enterprise_state=="3.0"|| app.user_enterprise_state=="3")&&app.userType=="2"){
                select_opinion.visible()
                select_user_view.visible()
            }else{
                select_opinion.gone()
                select_user_view.gone()
            }
        }else{
            select_opinion.gone()
            select_user_view.gone()
        }
    }

    override fun initListener() {
        //绑定用户
        bing_user.click {
            if (app.isLogin()){
                startActivity<bingUserActivity>()
            }else{
                startActivity<loginActivity>()
            }
        }

        viewModel.apply {
            // Only Success triggers the local cleanup in outLogin; an Error with an empty message
            // shows nothing.
            outLoginData.observe(this@setActivity, Observer {
                when(it){
                    is VmState.Loading ->{
                    }
                    is VmState.Success ->{
                        it.data
                        this@setActivity.outLogin()
                    }
                    is VmState.Error -> {
                        if (it.error.errorMsg!=""){
                            showToast(it.error.errorMsg)
                        }
                    }
                }
            })
        }
        login_out.click {
            // Only sends the request; the local sign-out waits for the Success state observed
            // above.
            viewModel.outLogin()
        }

        rr_change_phone.click {
            if (app.isLogin()){
                startActivity<ChangePhoneActivity>()
            }else{
                startActivity<loginActivity>()
            }
        }

        rr_modify_password.click {
            if (app.isLogin()){
                startActivity<ModifyPasswordActivity>()
            }else{
                startActivity<loginActivity>()
            }
        }

        delete_user.click(SetActivityInitListenerClosure6(this))
        select_pass.click {
            if (app.isLogin()){
                startActivity<eidtNewPayPassActivity>()
            }else{
                startActivity<loginActivity>()
            }
        }

        select_wo.click {
            startActivity<goActivity>()
        }

        //消息开关
        img_audio.click  {
            // Keeps isAudioOpen and the icon in step with the value written through setPushSet for
            // channel 7.
            if (isAudioOpen){
                PermissionManagerUtils.setPushSet(7,false)
                isAudioOpen=false
                img_audio.setImageResource(R.mipmap.push_bt_close);
            }else{
                PermissionManagerUtils.setPushSet(7,true)
                isAudioOpen=true
                img_audio.setImageResource(R.mipmap.push_bt_open);
            }
        }

        //版本更新开关
        img_update.click  {
            if (isUpdateOpen){
                isUpdateOpen=false
                // Stored under the same "isUpdate" key that initData reads, so the choice is still
                // there when the screen reopens.
                SPUtils.getInstance().put("isUpdate", false);
                img_update.setImageResource(R.mipmap.push_bt_close);
            }else{
                isUpdateOpen=true
                SPUtils.getInstance().put("isUpdate", true);
                img_update.setImageResource(R.mipmap.push_bt_open);
            }
        }
        //账号管理
        select_opinion.click {
            if (app.isLogin()){
                startActivity<accountManagementActivity>()
            }else{
                startActivity<loginActivity>()
            }
        }

        //切换身份
        select_sf.setOnClickListener(SetActivityInitListenerClosure12(this))

        //推送设置
        push_set.click {
            startActivity<PushSetActivity>()
        }

        //隐私设置
        private_set.click {
            startActivity<PrivateSetsActivity>()
        }

        // Loading shows the dialog, and both Success and Error dismiss it, so the dialog closes
        // whichever way the request ends.
        viewModel.switchJsData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    it.data
                    showToast("切换角色成功")
                    complainOrderDialog?.dismiss()
                    // The new role is applied locally only after the server confirms it.
                    app.userType = currentJs


                    // Re-evaluates the rows with the new userType before the screen closes.
                    checkUserStatus()

                    finish()
                    // These posts let listeners on the two buses rebuild for the new role.
                    ElegantBus.getDefault("home").post("更新首页")
                    ElegantBus.getDefault("switcHome").post("切换首页")
                    dismissLoadingDialog()
                }
                is VmState.Error ->{
                    if (it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })

    }
    /**
     * 退出登录
     */
    fun outLogin(){

        // Detaches the push account before the stored credentials are cleared.
        app?.pushService?.unbindAccount(SetActivityOutLoginClosure())

        //从sp中删除用户id和token的值
        SPUtils.getInstance().put("token", "")
        // Keys are overwritten with empty values rather than removed.
        SPUtils.getInstance().put("uuid", "")

        SPUtils.getInstance().put("_token", "")
        SPUtils.getInstance().put("user_id", "")
        SPUtils.getInstance().put("_user_id", "")
        // Also resets the user fields kept in memory on app.
        app.user_autonym=""
        app.qzMember = ""
        app.zpMember = ""
        app.show=false

        // Tells listeners on the "wo" bus about the sign-out, then closes this screen.
        ElegantBus.getDefault("wo").post("退出登录")

        finish()

    }
    override fun initMonitor() {

    }
    override fun initViewModel() {
        // Scoped to this activity, so both observers in initListener watch the same userViewModel
        // instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
