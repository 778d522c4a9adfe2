/*
 * Lets a user withdraw wallet money to a bound Alipay or WeChat account. initData and onResume ask
 * userViewModel for the binding state, the withdrawal limits and the user info. The observers in
 * initMonitor copy those results into private fields and refresh the two payout rows. The amount
 * field's TextWatcher checks input against priceTotal and minWithAmount and sets canClick, which
 * the confirm button reads. A confirm tap then runs a fixed chain: local checks, camera
 * permission, FacePersonActivity, PayDialog password entry and finally withAccount, whose success
 * closes the screen; tapping an unbound row instead starts Alipay or WeChat authorization, sends
 * the code through onLineBindThird and then fetches the binding state again.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.PermissionUtils
import com.google.gson.internal.LinkedTreeMap
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.wechatsdkhelper.WeChatLoginUtil
import com.kongzue.wechatsdkhelper.interfaces.OnWXLoginListener
import com.tsy.sdk.pay.ZFBLoginUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.goonToBean
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.observeState
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.startActivityForResult
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.vmObserverDefault
import com.zensatra.base.ext.vmObserverLoading
import kotlinx.android.synthetic.main.withdrawal_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.Face.FacePersonActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.model.xzUserModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

//提现页面
class withdrawalActivity : myBaseActivity() {
    /**
     * Created in initViewModel; every request and every LiveData observed in initMonitor belongs
     * to this instance.
     */
    lateinit var  viewModel:userViewModel
    /**
     * Built in initView, so inputPassport must only run after initView.
     */
    lateinit var mayDialog: PayDialog
    private var isBandWx = false//是否绑定微信
    private var isBandAli = false//是否绑定支付宝
    var type=0
    /**
     * Written by withdrawalPageData; the fill-all link copies it into the amount field.
     */
    var userBalance=""//钱包余额
    /**
     * Upper bound for the amount, used in afterTextChanged and again at confirm. Text that won't
     * parse as a number skips the watcher's check and counts as 0.0 at confirm.
     */
    var priceTotal=""//持有的钱
    /**
     * isMember, rewardAmount and nonRewardAmount are only read from the launch extras in this
     * class.
     */
    private var isMember = ""
    private var rewardAmount = ""
    private var nonRewardAmount = ""
    private var minWithAmount = ""//最小提现额度
    /**
     * Set only by afterTextChanged: it is false while the amount is over priceTotal or under
     * minWithAmount.
     */
    private var canClick=true//是否可以点击提现
    /**
     * Holds user_autonym as text, and only "-1.0" counts as not certified. The start value "-1"
     * therefore lets the confirm checks pass until user data arrives.
     */
    private var userCertification="-1"//是否实名认证
    /**
     * Stays -1 until a bound row or select_zfb is tapped; the confirm tap refuses to go on while
     * it is -1.
     */
    private var selectMethod=-1//1为支付宝2为微信

    /**
     * Made once in initView; its button callback opens nikeNameCertificationActivity.
     */
    private var nameDialog: goRealNameDialog?=null
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    override fun getBundleExtras(extras: Bundle?) {
        // A missing key gives null, and null.toString() stores the text "null", not an empty
        // string.
        isMember=extras?.getString("isMember").toString()
        rewardAmount=extras?.getString("rewardAmount").toString()
        nonRewardAmount=extras?.getString("nonRewardAmount").toString()
        minWithAmount=extras?.getString("minWithAmount").toString()

    }
    override fun getLayoutID(): Int =R.layout.withdrawal_activity

    override fun initView() {
        if (nameDialog==null){
            nameDialog=goRealNameDialog(this,{
                startActivity<nikeNameCertificationActivity>()
            })
        }
        //设置主题颜色
        if (app.userType=="1"){
            // The border and text colours depend on app.userType; afterTextChanged repeats the
            // same two pairs when it restores the button.
            with_ok.setBorderColor(Color.parseColor("#FF2191EF"))
            tv_ok.setTextColor(Color.parseColor("#FF2191EF"))
        }else{
            with_ok.setBorderColor(Color.parseColor("#FFFF5D4C"))
            tv_ok.setTextColor(Color.parseColor("#FFFF5D4C"))
        }
        setWhiteTitle("提现")
        mayDialog= PayDialog(this,true)
        // The hint uses minWithAmount as it is when initView runs, so minimum "10" gives a hint
        // ending in "最低额度为10元". Later values from withdrawalPageData change the validation but not
        // the hint.
        setEditTextHintWithSize(price,"请输入提现金额，最低额度为${minWithAmount}元",13)
    }
    /**
     * 设置EditText提示大小
     */
    private fun setEditTextHintWithSize(editText: EditText, hintText: String, size: Int) {
        // An empty hint leaves whatever hint the layout already set.
        if (!TextUtils.isEmpty(hintText)) {
            val spannableString = SpannableString(hintText)
            // AbsoluteSizeSpan with dip true reads size as dp, so 13 means 13dp on any screen
            // density; the span covers the whole text.
            spannableString.setSpan(AbsoluteSizeSpan(size, true), 0, spannableString.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            editText.hint = SpannedString(spannableString)
        }
    }
    //请求数据
    override fun initData() {
        // The binding request depends on app.userType: wxorzfb for "1", wxRecruitment otherwise.
        // Both results are handled the same way in initMonitor.
        viewModel.getWxConfig(app.userType)
        if (app.userType=="1"){
            viewModel.wxorzfb()
        }else{
            viewModel.wxRecruitment()
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning from the certification, membership or face screens
        // refreshes the certification flag and the limits.
        viewModel.getUser()
        viewModel.withdrawalPage()
    }

    override fun initMonitor():Unit=viewModel.run{
        // Only the success branch copies values; if the request fails, the fields keep their
        // earlier values.
        withdrawalPageData.observe(this@withdrawalActivity, vmObserverLoading<WithDrawalPageModel>(this@withdrawalActivity) {
            onSuccess {
                userBalance = it.userBalance.toString()
                priceTotal = it.priceTotal.toString()
                minWithAmount = it.minWithAmount.toString()
            }
        })
        getWxConfigData.observe(this@withdrawalActivity, vmObserverDefault { })
        // Parsed into xzUserModel exactly as wxorzfbData is below. A remake value of "-1" means
        // not bound; any other value shows the account name in the row label.
        wxRecruitmentData.observeState(this@withdrawalActivity){
            onSuccess {
                val data= it.toString().goonToBean(xzUserModel::class.java)
                if (data?.wxRemake!="-1"){
                    //已绑定
                    isBandWx=true
                    tv_wx_bind.text="提现到微信(${data?.wxName.toString()})"
                }else{
                    //没绑定
                    isBandWx=false
                    tv_wx_bind.text="提现到微信(未绑定)"
                }
                if (data?.zfbRemake!="-1"){
                    //已绑定
                    isBandAli=true
                    tv_zfb_bind.text="提现到支付宝(${data?.aliName})"
                }else{
                    //没绑定
                    isBandAli=false
                    tv_zfb_bind.text="提现到支付宝(未绑定)"
                }
                // Redraws both icons after the binding flags change and keeps any earlier
                // selectMethod.
                changeSelect()
            }
            onError {
                if (it.errorMsg!=""){
                    showToast(it.errorMsg)
                }
            }
        }
        wxorzfbData.observeState(this@withdrawalActivity){
            onSuccess {
                val data= it.toString().goonToBean(xzUserModel::class.java)
                if (data?.wxRemake!="-1"){
                    //已绑定
                    isBandWx=true
                    tv_wx_bind.text="提现到微信(${data?.wxName.toString()})"
                }else{
                    //没绑定
                    isBandWx=false
                    tv_wx_bind.text="提现到微信(未绑定)"
                }
                if (data?.zfbRemake!="-1"){
                    //已绑定
                    isBandAli=true
                    tv_zfb_bind.text="提现到支付宝(${data?.aliName})"
                }else{
                    //没绑定
                    isBandAli=false
                    tv_zfb_bind.text="提现到支付宝(未绑定)"
                }
                changeSelect()
            }
            onError {
                if (it.errorMsg!=""){
                    showToast(it.errorMsg)
                }
            }
        }
        // After a bind succeeds, the same userType-based request as in initData runs again, so the
        // row labels and flags show the new binding.
        onLineBindThirdData.observe(this@withdrawalActivity, vmObserverLoading(this@withdrawalActivity) {
            onSuccess {
                //绑定后刷新绑定状态
                if (app.userType=="1"){
                    viewModel.wxorzfb()
                }else{
                    viewModel.wxRecruitment()
                }
            }
        })
        //其他数据
        userData.observeState(this@withdrawalActivity){
            onSuccess {
                val data=it
                // Gson returns untyped JSON objects as LinkedTreeMap. Any other result shape is
                // ignored, and the flag keeps its value.
                if (data is LinkedTreeMap<*, *>) {
                    //获取用户信息成功
                    val name=(data as Map<String, Any>)["user_autonym"].toString()
                    userCertification=name
                    if (name=="-1.0"){
                        //弹出提示弹窗实名认证弹窗
                        nameDialog?.showDialog()
                    }
                }
            }
            onError {
                if (it.errorMsg!=""){
                    showToast(it.errorMsg)
                }
            }
        }
        // Success of withAccount ends the flow by closing the screen; a failure leaves the user on
        // it.
        withdrawalData.observe(this@withdrawalActivity, vmObserverLoading(this@withdrawalActivity) {
            onSuccess {
                finish()
            }
        })
    }
    /**
     * Each row shows one of three icons: "more" when unbound, the normal icon when bound but not
     * chosen, and a select icon when bound and chosen. The select icon is the blue or red variant
     * depending on app.userType.
     */
    private fun changeSelect(){
        if(isBandAli){
            //绑定了支付宝
            if (selectMethod==1){
                //选择了支付宝
                if (app.userType=="1"){   
                    img_select_zfb.setImageResource(R.mipmap.with_select)
                }else{
                    img_select_zfb.setImageResource(R.mipmap.with_select_red)
                }
            }else{
                img_select_zfb.setImageResource(R.mipmap.with_normal)
            }
        }else{
            img_select_zfb.setImageResource(R.mipmap.more)
        }
        if (isBandWx){
            //绑定了微信
            if (selectMethod==2){
                //选择了微信
                if (app.userType=="1"){
                    img_select_wx.setImageResource(R.mipmap.with_select)
                }else{
                    img_select_wx.setImageResource(R.mipmap.with_select_red)
                }
            }else{
                img_select_wx.setImageResource(R.mipmap.with_normal)
            }
        }else{
            img_select_wx.setImageResource(R.mipmap.more)
        }
    }
    override fun initListener() {
        tv_open_member.click {
            startActivity<openUserPriceActivity>()
        }
        tv_all_drawal.click{
            // Fills the field with userBalance; the TextWatcher then checks that text against
            // priceTotal and minWithAmount just like typed input.
            price.setText(userBalance)
            }
        image_clear.click {
            price.setText("")
        }
        // Tapping a bound row selects it. Tapping an unbound row starts authorization instead, and
        // selection waits until the refreshed binding arrives.
        ll_zfb.click {
            if (isBandAli){
                selectMethod=1
                changeSelect()
            }else{
                //绑定支付宝
                bindAli()
            }
        }
        ll_wx.click {
            if (isBandWx){
                selectMethod=2
                changeSelect()
            }else{
                //绑定微信
                bindWx()
            }
        }


        //文字改变事件
        price.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit, including setText from the fill-all and clear buttons. It
            // updates the warning text, the button colours and canClick together.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString()=="") {
                    canClick=true
                    tv_show_warn.gone()
                    tv_can_drawal.visible()
                    tv_all_drawal.visible()
                    with_ok.setBackgroundColor(Color.WHITE)
                    if (app.userType=="1"){
                        with_ok.setBorderColor(Color.parseColor("#FF2191EF"))
                        tv_ok.setTextColor(Color.parseColor("#FF2191EF"))
                    }else{
                        with_ok.setBorderColor(Color.parseColor("#FFFF5D4C"))
                        tv_ok.setTextColor(Color.parseColor("#FFFF5D4C"))
                    }
                    return
                }
                // Text that isn't a number, such as ".", returns here and leaves the previous
                // warning and canClick unchanged.
                val input = s.toString().toDoubleOrNull() ?: return
                val total = priceTotal.toDoubleOrNull()
                // With priceTotal "100", an input of "150" fails here and greys out the button. If
                // priceTotal doesn't parse, this check is skipped.
                if (total != null && input > total){
                    //大于剩余金额
                    tv_show_warn.visible()
                    tv_show_warn.text="金额不能大于可提现金额"
                    tv_can_drawal.gone()
                    tv_all_drawal.gone()
                    with_ok.setBackgroundColor(Color.parseColor("#FFEFEFEF"))
                    with_ok.setBorderColor(Color.parseColor("#FFEFEFEF"))
                    tv_ok.setTextColor(Color.parseColor("#FFB8B8B8"))
                    canClick=false
                    return
                }
                //小于用户设置最小提现额度
                if (s.toString().toDouble()<minWithAmount.toDouble()){
                    //小于最小提现额度
                    tv_show_warn.visible()
                    // Reached when the input is within priceTotal but below minWithAmount, e.g.
                    // "5" with minimum "10"; an input equal to the minimum passes.
                    tv_show_warn.text="金额不能低于最低额度"
                    tv_can_drawal.gone()
                    tv_all_drawal.gone()
                    with_ok.setBackgroundColor(Color.parseColor("#FFEFEFEF"))
                    with_ok.setBorderColor(Color.parseColor("#FFEFEFEF"))
                    tv_ok.setTextColor(Color.parseColor("#FFB8B8B8"))
                    canClick=false
                    return
                }
                canClick=true
                tv_show_warn.gone()
                tv_can_drawal.visible()
                tv_all_drawal.visible()
                with_ok.setBackgroundColor(Color.WHITE)
                if (app.userType=="1"){
                    with_ok.setBorderColor(Color.parseColor("#FF2191EF"))
                    tv_ok.setTextColor(Color.parseColor("#FF2191EF"))
                }else{
                    with_ok.setBorderColor(Color.parseColor("#FFFF5D4C"))
                    tv_ok.setTextColor(Color.parseColor("#FFFF5D4C"))
                }
            }

        })

        // Picks Alipay directly; the confirm tap still needs at least one binding.
        select_zfb.click {
            selectMethod=1
            changeSelect()
        }
        with_ok.click {
            // Each guard below returns after a toast or dialog; the face check starts only when
            // all of them pass.
            if (!canClick){
                //若果不能点击直接返回
                return@click
            }
            // Uses the same "-1.0" test as the userData observer, so a user who closed that dialog
            // sees it again here.
            if (userCertification=="-1.0"){
                //未实名认证

                nameDialog?.showDialog()
                return@click
            }
            //前置验证
            if (price.text.toString().trim().toDoubleOrNull() == null){
                showToast("请输入提现金额")
                return@click
            }
            // An amount over priceTotal is rejected again here. If priceTotal doesn't parse, the
            // limit is 0.0, so any positive amount is refused.
            if (price.text.toString().trim().toDouble()>(priceTotal.toDoubleOrNull() ?: 0.0)){
                showToast("当前提现金额大于可提现金额")
                return@click
            }
            if (!isBandWx&&!isBandAli){
                showToast("请绑定提现方式")
                return@click
            }
            // Once every guard passes, the flow goes to facePermissionCheck, then faceCertificate,
            // then inputPassport.
            if (selectMethod==-1){
                showToast("请选择提现方式")
                return@click
            }
            //验证
            facePermissionCheck()
        }

    }

     /**
      * Shows the PayDialog and sets a fresh listener on each call. The amount is read from the
      * field when the password is complete, not when the dialog opens.
      */
     fun inputPassport(){
        mayDialog.onShow()
         mayDialog.setPasswordListener(object : PayDialog.PasswordListener {
             // selectMethod 1 sends channel "2" to withAccount and any other value sends "1", the
             // same numbers onLineBindThird uses for Alipay and WeChat.
             override fun fullPwd(password: String) {
                 //回调，含有一个String参数，表示输入的密码
                 if (selectMethod==1){
                     //支付宝
                     viewModel.withAccount(password,price.text.toString().trim(),"2")
                 }else{
                     //微信
                     viewModel.withAccount(password,price.text.toString().trim(),"1")
                 }
             }
             override fun forgetPwdClick() {
                 startActivity<eidtPayPassActivity>()
             }

             override fun onCancel() {
                 super.onCancel()
             }
         })
    }

    /**
     * If XXPermissions reports the camera as granted, this goes straight to faceCertificate;
     * otherwise it asks first in a DialogX message dialog.
     */
    private fun facePermissionCheck(){
        //相机权限
		val permissionsLess = listOf("android.permission.CAMERA")
        if (XXPermissions.isGranted(this, permissionsLess)) {
            //已通过
            faceCertificate()
        }else{
            //未通过
		MessageDialog.build()
                            .setTitle("相机权限")
                            .setMessage("提现需要人脸识别，是否开启相机权限？")
                            .setOkButton("确定",OnDialogButtonClickListener{ _, _ ->
                                //开启权限
                                getRuntimeAuthResult(this.applicationContext,{
                                    //已同意
                                    faceCertificate()
                                },{})
                                // Returning false lets DialogX close the dialog after the click,
                                // while the permission request carries on.
                                false
                            })
                            .setCancelButton("取消",OnDialogButtonClickListener{ _, _ ->
                                false
                            })
                            .show()
        }
    }
    //运行时申请相机权限：同意回调 onGranted，拒绝回调 onDenied
    private fun getRuntimeAuthResult(context: Context, onGranted: () -> Unit, onDenied: () -> Unit) {
        // The request uses blankj PermissionUtils while the check above uses XXPermissions. Only
        // onGranted leads on, since the caller passes an empty denial handler.
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = onGranted.invoke()
                override fun onDenied() = onDenied.invoke()
            })
            .request()
    }
    //人脸识别
    fun faceCertificate() {
        //启动人脸识别页面，返回后输入支付密码
        startActivityForResult<FacePersonActivity> {
            // Only a non-null result from FacePersonActivity opens the password dialog; a null
            // result ends the flow without a message.
            if (it != null) {
                inputPassport()
            }
        }
    }
    //绑定支付宝
    private fun bindAli(){
        // authV2 blocks while Alipay runs, so the work goes in a Runnable on a new thread rather
        // than on the main thread.
        var runnable =
            Runnable {
                var payInfo = ZFBLoginUtils.buildAuthInfoMap(
                    "YOUR_ALIPAY_PID",  "YOUR_ALIPAY_APP_ID");
                var auth_code = "";
                if (payInfo != "") {
                    val aliPayAuth = AuthTask(this@withdrawalActivity)
                    val aliResult = aliPayAuth.authV2(payInfo, true);

                    // The "result" entry holds &-separated key=value pairs; the loop below picks
                    // the auth_code pair.
                    val authResultMap = aliResult["result"]

                    // 解析 auth code
                    var result = authResultMap?.split("&");
                    // For example, "success=true&auth_code=ab12&result_code=200" yields auth_code
                    // "ab12". A null result skips the upload entirely.
                    if (result != null) {
                        result.forEach { s: String ->
                            if (s.startsWith("auth_code")) {
                                try {
                                    // A part with no "=" throws IndexOutOfBounds, which is caught
                                    // here and leaves auth_code as it was.
                                    auth_code=s.split("=")[1]
                                } catch (e:Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                        //上传到服务器

                        viewModel.onLineBindThird(auth_code,2)
                    }

                }
            }

        // The thread starts only when the Alipay app is installed; otherwise the user just sees a
        // toast.
        if (ZFBLoginUtils.checkAliPayInstalled()) {
            //获取授权认证码
            var threadAuth=Thread(runnable)
            threadAuth.start();
        }else{
            showToast("请先安装支付宝")
        }
    }
    //绑定微信
    private fun bindWx(){
        WeChatLoginUtil.doLogin(this, object : OnWXLoginListener {
            // The WeChat code is sent with type 1; errors and cancels show nothing and leave the
            // binding state unchanged.
            override fun onSuccess(code:String) {
                //上传到服务器
                viewModel.onLineBindThird(code,1)
            }

            override fun onError(errorType: Int) {
                //登录错误
            }

            override fun onCancel() {
                //登录取消
            }

            override fun returnCode(code: String): Boolean {
                return false
            }
        })

    }
}
