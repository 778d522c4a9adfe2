/*
 * Builds a user profile fragment with three grids of shortcut items, a header showing avatar,
 * name, phone, address, balance and certification badges, and click handlers that route to login
 * or other activities. A resume, a pull-to-refresh or a String event on the "wo" bus goes through
 * updateUserInfo. When the user is logged in, that method asks userViewModel for user and wallet
 * data. The observers registered in initView then write the results into the views, into app
 * fields and into SPUtils. viewModel is lateinit, so initViewModel must run before initView or
 * initListener use it.
 */
package uni.UNIAF9CAB0.fragment

import android.Manifest
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.internal.LinkedTreeMap
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState

import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.android.synthetic.main.wo_fragment_zp.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.editUserActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.singActivity
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.itemModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class woFragmentZp : MyBaseFragment() {
    /**
     * Team counts parsed from the user data map in the userData observer. Each stays 0 until a
     * successful response arrives.
     */
    internal var teamNeedCount = 0
    internal var teamHaveCount = 0
    internal var teamGapCount = 0
    internal lateinit var viewModel: userViewModel
    /**
     * Clears and refills itemCommonList in place instead of creating a new list. commAdapter was
     * built around this same list, so it and setList receive the same instance, and repeated calls
     * never duplicate entries.
     */
    private fun getZpCommonList(): MutableList<itemModel> {
        itemCommonList.clear()

        itemCommonList.add(itemModel("待办", R.mipmap.dk))
        itemCommonList.add(itemModel("招聘管理", R.mipmap.qz_zp))
        itemCommonList.add(itemModel("已沟通过", R.mipmap.user_lt_red))
        itemCommonList.add(itemModel("收到简历", R.mipmap.user_j))
        return itemCommonList
    }
    /**
     * Backing list shared by getZpCommonList and commAdapter. It is empty until getZpCommonList
     * has run.
     */
    internal var itemCommonList: MutableList<itemModel> = ArrayList()
    private val commAdapter: CommonGridViewAdapter by lazy { CommonGridViewAdapter(itemCommonList) }


    /**
     * Built lazily by WoFragmentZpItemZpList2Closure2 on first access. commCwAdapter gets a
     * mutable copy made with toMutableList, so changes to the adapter's list don't reach this one.
     */
    private val itemZpList2: List<itemModel> by lazy(WoFragmentZpItemZpList2Closure2)

    private val commCwAdapter: CommonGridViewAdapter by lazy { CommonGridViewAdapter(itemZpList2.toMutableList()) }

    internal var itemOtherList: MutableList<itemModel> = ArrayList()
    private val commOtherAdapter: CommonGridViewAdapter by lazy { CommonGridViewAdapter(itemOtherList) }
    /**
     * Compared against "1.0" rather than "1" because the value comes from a Gson map. Gson holds
     * untyped JSON numbers as Double, so toString yields forms like "1.0".
     */
    private var isCompanyMember = "0"
    /**
     * Uses the same clear-and-refill pattern as getZpCommonList, here for the eight entries that
     * commOtherAdapter shows in grid_rv.
     */
    private fun getZpOtherList(): MutableList<itemModel> {
        itemOtherList.clear()
        itemOtherList.add(itemModel("个人认证", R.mipmap.sm))
        itemOtherList.add(itemModel("企业认证", R.mipmap.qy))
        itemOtherList.add(itemModel("评价", R.mipmap.wo_pj))
        itemOtherList.add(itemModel("我的收藏", R.mipmap.wo_sc))
        itemOtherList.add(itemModel("合作入驻", R.mipmap.hz))
        itemOtherList.add(itemModel("意见反馈", R.mipmap.yj))
        itemOtherList.add(itemModel("举报投诉", R.mipmap.jb))
        itemOtherList.add(itemModel("客服中心", R.mipmap.kf))
        return itemOtherList
    }
    var link: WeChatShareUtil.Link? = null
    /**
     * Wallet flag set from isWalletData. user_price opens walletActivity only when the flag equals
     * 1.0. Any other value opens openWalletActivity, including the initial 0.0 before any
     * response.
     */
    var isWallet: Double = 0.0
    override fun initView() {
        srl_content.setEnableLoadMore(false)
        wallet_rv.run {
            vertical(4)
        }.adapter = commCwAdapter
        // Only a Success whose data is a LinkedTreeMap updates the header. Any other Success
        // payload hides user_status_view, and Loading does nothing.
        viewModel.userData.observe(this@woFragmentZp, {
            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    if (it.data is LinkedTreeMap<*, *>) {
                        val userInfoMap = it.data as MutableMap<String, Any>
                        // Gson stores numbers as Double, so a large id prints in exponent form.
                        // BigDecimal turns it back into digits before it is saved, e.g.
                        // 1.2345678E7 becomes "12345678".
                        userInfoMap["userId"]?.let { v ->
                            SPUtils.getInstance().put("user_id", BigDecimal(v.toString()).toPlainString())

                        }

                        // 创建一个Link对象，包含标题、分享链接、缩略图和描述
                        link = WeChatShareUtil.Link(mContext, "智运小时工","http://share.example/h5/share?id=${app.mauserId}", R.mipmap.icon, "分享内容")
                        userCertification = userInfoMap["user_autonym"].toString()
                        team_type = userInfoMap["team_type"].toString()
                        // Counts arrive as Double strings such as "3.0". Splitting on "." and
                        // taking the first part gives "3", which toInt turns into 3. If the value
                        // has no numeric integer part, toInt throws inside the observer.
                        teamGapCount = userInfoMap["teamGapCount"].toString().split(".").get(0).toInt()
                        teamNeedCount = userInfoMap["teamNeedCount"].toString().split(".").get(0).toInt()
                        teamHaveCount = userInfoMap["teamHaveCount"].toString().split(".").get(0).toInt()

                        companyCertification = userInfoMap["user_enterprise_state"].toString()
                        app.user_enterprise_state = userInfoMap["user_enterprise_state"].toString()
                        app.user_autonym = userInfoMap["user_autonym"].toString()
                        app.qzMember = userInfoMap["isMember"].toString()
                        isCompanyMember = userInfoMap["isCompanyMember"].toString()
                        // "3.0" is the only enterprise state that shows img_is_qz. Any other
                        // value, including "null", makes the badge invisible while it keeps its
                        // space in the layout.
                        if (companyCertification=="3.0"){
                            img_is_qz.visible()
                        }else{
                            img_is_qz.invisible()
                        }
                        if (isCompanyMember=="1.0"){
                            user_hint.text="会员"

                        }else{
                            user_hint.text="非会员"

                        }

                        // Persisted through SPUtils on every successful response, overwriting the
                        // values saved earlier under these keys.
                        SPUtils.getInstance().put("user_autonym", userCertification)
                        SPUtils.getInstance().put("user_enterprise_state", companyCertification)
                        user_icon.loadImg(userInfoMap["user_head_portrait"], R.mipmap.logo)

                        SPUtils.getInstance().put("userImg", userInfoMap["user_head_portrait"].toString())

                        // A missing or JSON-null nick_name falls back to "新用户" for both the label
                        // and the saved value. A non-String value fails the cast.
                        user_name.text = userInfoMap["nick_name"] as String? ?: "新用户"
                        SPUtils.getInstance().put("nick_name", userInfoMap["nick_name"] as String? ?: "新用户")
                        user_phone.text = userInfoMap["user_phone_encryption"].toString()
                        SPUtils.getInstance().put("user_phone_encryption", userInfoMap["user_phone_encryption"].toString())
                        SPUtils.getInstance().put("user_phone", userInfoMap["user_phone"].toString())
                        // The address line appears only when province, city and district are all
                        // present. townName is optional and adds an empty string when absent.
                        if (userInfoMap["province"] == null || userInfoMap["city"] == null || userInfoMap["district"] == null) {
                            user_address.gone()
                            user_address.text = ""
                        } else {
                            user_address.visible()
                            user_address.text = "" + userInfoMap["province"].toString() + userInfoMap["city"].toString() + userInfoMap["district"].toString() + (userInfoMap["townName"] ?: "")
                        }


                        // A missing balance shows "0元". Otherwise the raw value is printed, so a
                        // Double balance of 12.5 shows "12.5元".
                        if (userInfoMap["user_balance"] == null) {
                            user_price.text = "0元"
                        } else {
                            user_price.text = userInfoMap["user_balance"].toString() + "元"
                        }

                        app.userRegistType = userInfoMap["userJs"].toString()

                        app.getNewPerson = userInfoMap["user_first"].toString()
                        // userNowJs "2.0" maps to userType "2", and every other value, including a
                        // missing one, maps to "1". go_edit_view uses this to choose between
                        // editUserActivity and editUserQzActivity.
                        if (userInfoMap["userNowJs"].toString() == "2.0") {
                            app.userType = "2"
                        } else {
                            app.userType = "1"
                        }
                        // This is the only place the certified badge is made visible. For any
                        // other value it keeps its current visibility. It is hidden by
                        // updateUserInfo when the user is logged out, or by a Success whose data
                        // is not a map.
                        if (userCertification == "2.0") {
                            user_in_status.text = "已认证"
                            user_status_view.visible()
                        }

                    } else {
                        user_status_view.gone()
                    }
                }
                is VmState.Error -> {
                    // An empty message suppresses the toast, so errors without text show nothing.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }

        )
        // 观察数据
        viewModel.isWalletData.observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                when (t) {
                    // 加载中
                    is VmState.Loading -> {

                    }
                    // 请求成功
                    is VmState.Success<*> -> {
                        // The Success payload is cast straight to Double and saved as its
                        // toString, e.g. "1.0".
                        isWallet = t.data as Double
                        SPUtils.getInstance().put("isWallet", isWallet.toString())
                    }
                    // 请求失败
                    is VmState.Error -> {
                        if (t.error.errorMsg != "") {
                            showToast(t.error.errorMsg)
                        }
                    }
                }
            }
        })
        // Share responses requested by select_share are handled by
        // WoFragmentZpInitViewInlinedVmObserverDefaultClosure3, which receives the fragment.
        viewModel.shareInfoData.observe(this, WoFragmentZpInitViewInlinedVmObserverDefaultClosure3(this))
    }

    var currentJs = ""
    /**
     * Holds the sentinel "-1" until the first successful user response replaces it with the server
     * value.
     */
    var userCertification = "-1"
    var companyCertification = "-1";
    internal var team_type = "-1";
    override fun initData() {
        // Fills the common and other grids. The wallet grid gets its adapter in initView instead.
        commonly_rv.vertical(4).adapter = commAdapter
        commAdapter.setList(getZpCommonList())


        grid_rv.vertical(4).adapter = commOtherAdapter
        commOtherAdapter.setList(getZpOtherList())
    }

    /**
     * When logged in, shows the name and balance areas and fires the user and wallet requests,
     * whose results arrive through the observers in initView. When logged out, resets the avatar
     * and hides the personal views. Both paths then reset the header images, show phone, address
     * and rr_cw, and refill both grids. Any exception is printed and swallowed, so every step
     * after the failing one is skipped.
     */
    fun updateUserInfo() {
        try {
            if (app.isLogin()) {
                login_on.gone()
                name_view.visible()
                price_view.visible()
                viewModel.getUser()
                viewModel.isWallet()
            } else {
                user_icon.loadImg("",R.mipmap.logo)
                login_on.visible()
                name_view.gone()
                price_view.gone()
                user_status_view.gone()
                img_is_qz.gone()
            }

            rr_bg.setBackgroundResource(R.mipmap.top_bj)
            img_xsfl.setImageResource(R.mipmap.wo_xs)
            img_mrqd.setImageResource(R.mipmap.qd)
            img_share.setImageResource(R.mipmap.share)


            user_phone.visible()
            user_address.visible()
            rr_cw.visible()
            commAdapter.setList(getZpCommonList())
            commOtherAdapter.setList(getZpOtherList())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs updateUserInfo before super.onResume, so data is requested on every resume, not only
     * the first.
     */
    override fun onResume() {
        updateUserInfo()
        super.onResume()
    }


    override fun initListener() {

        go_gl.click {
            showToast("开发中")
        }
        user_price.click {
            if (isWallet == 1.0) {
                activity?.run { startActivity(Intent(this, walletActivity::class.java)) }

            } else {
                activity?.run { startActivity(Intent(this, openWalletActivity::class.java)) }

            }
        }

        user_hy_view.click {
            if (!app.isLogin()) {
                activity?.run { startActivity(Intent(this, loginActivity::class.java)) }
            } else {
                activity?.run { startActivity(Intent(this, userTeamActivity::class.java)) }
            }
        }

        // Three runnables are posted through ThreadUtils.runOnUiThread, each given one grid
        // adapter and the fragment.
        ThreadUtils.runOnUiThread(WoFragmentZpInitListenerInlinedApplyLambda1(commOtherAdapter, this))

        ThreadUtils.runOnUiThread(WoFragmentZpInitListenerInlinedApplyLambda2(commCwAdapter, this))

        ThreadUtils.runOnUiThread(WoFragmentZpInitListenerInlinedApplyLambda3(commAdapter, this))

        go_edit_view.click {
            if (!app.isLogin()) {
                activity?.run { startActivity(Intent(this, loginActivity::class.java)) }
            } else {
                if (app.userType == "1") {
                    activity?.run { startActivity(Intent(this, editUserQzActivity::class.java)) }

                } else {
                    activity?.run { startActivity(Intent(this, editUserActivity::class.java)) }
                }

            }
        }
        //跳转设置
        goSet.click {
            activity?.run { startActivity(Intent(this, setActivity::class.java)) }
        }

        // Any String posted on the "wo" channel triggers a full refresh, and values of other types
        // are ignored. The observation is bound to this fragment as lifecycle owner.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                if (value is String) {
                    updateUserInfo()
                }
            }
        })

        // Acts only when the user is logged out. For a logged-in user this click does nothing.
        go_people.click {
            if (!app.isLogin()) {
                activity?.run { startActivity(Intent(this, loginActivity::class.java)) }
            }
        }

        login.click {
            activity?.run { startActivity(Intent(this, loginActivity::class.java)) }

        }


        go_sign.click {
            if (!app.isLogin()) {
                activity?.run { startActivity(Intent(this, loginActivity::class.java)) }
            } else {
                //进入签到页面
                activity?.run { startActivity(Intent(this, singActivity::class.java)) }

            }
        }

        select_share.setOnClickListener {
            if (!app.isLogin()) {
                activity?.run { startActivity(Intent(this, loginActivity::class.java)) }
            } else {
                viewModel.shareInfo()
            }

        }


        // finishRefresh is called as soon as updateUserInfo returns, without waiting for the
        // observers to receive data.
        srl_content.setOnRefreshListener {
            updateUserInfo()
            srl_content.finishRefresh()

        }
        // MoveImageView's click handling and the switchJsData observer are delegated to separate
        // closure classes that receive the fragment.
        MoveImageView.click(WoFragmentZpInitListenerClosure15(this))

        viewModel.switchJsData.observe(this, WoFragmentZpInitListenerInlinedVmObserverLoadingClosure(this, this))


    }

    /**
     * Closes any loading dialog from the base class before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

    /**
     * Acts only on request code 1025, and only when CALL_PHONE is granted; without the permission
     * nothing happens. If the SIM is ready, a one-item BottomMenu offers the service line, and
     * choosing it calls callPhone. Otherwise a toast reports that the SIM is not ready.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1025) {
            // XXPermissions.isGranted 判断是否有某项权限
            if (XXPermissions.isGranted(
                    mContext,
                    Manifest.permission.CALL_PHONE
                )
            ) {
                if (PhoneUtils.isSimCardReady()) {

                    BottomMenu.show(arrayOf("智帮客服")).setOnMenuItemClickListener { dialog, text, index ->
                        if (text == "智帮客服") {
                            callPhone("0570-00000000")
                        }
                        false
                    }
                } else {
                    showToast("sim尚未准备好")
                }
            }

        }
    }

    /**
     * Creates userViewModel scoped to this fragment. Every observer and request in this class
     * reads the lateinit viewModel, so this must run before them.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int = R.layout.wo_fragment_zp
}
