/*
 * Runs the signed-in user's profile page: it fills three icon grids, asks userViewModel for user
 * and wallet data, and writes the answers into views, SPUtils and fields on app. updateUserInfo is
 * the hub, and onResume, pull-to-refresh and any String posted on the "wo" ElegantBus channel all
 * call it. When app.isLogin() is true it calls getUser and isWallet, and their LiveData results
 * are handled later by the observers registered in initView. The share button starts a chain:
 * getMyTeam fills teamModelData, whose observer stores proportion and calls shareInfo, and that
 * result reaches shareInfoData. viewModel is lateinit, so initViewModel must run before any other
 * method here touches it.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.internal.LinkedTreeMap
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.invisible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import java.math.BigDecimal

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CollectGwListActivity
import uni.UNIAF9CAB0.activity.CommunicateGwListActivity
import uni.UNIAF9CAB0.activity.SendResumeListActivity
import uni.UNIAF9CAB0.activity.editUserActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.singActivity
import uni.UNIAF9CAB0.activity.userMembersActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.itemModel
import uni.UNIAF9CAB0.view.MoveImageView
import uni.UNIAF9CAB0.viewModel.userViewModel

class woFragment : MyBaseFragment() {
    /**
     * Holds the wallet flag from isWalletData. The user_price click opens walletActivity only when
     * this equals 1.0 and openWalletActivity for any other value, including the starting 0.0
     * before the first answer arrives.
     */
    var isWallet = 0.0
    internal lateinit var viewModel: userViewModel
    /**
     * These three lists back the lazy adapters below. The get*List builders clear and refill them
     * in place, so each adapter and its field keep the same instance; reassigning a field would
     * leave its adapter bound to the old list.
     */
    internal var itemCommonList: MutableList<itemModel> = mutableListOf()
    internal var itemPriceList: MutableList<itemModel> = mutableListOf()
    internal var itemOtherList: MutableList<itemModel> = mutableListOf()
    /**
     * Built only once, on the first successful user load, from app.mauserId as it is at that
     * moment; later loads keep this instance even if the id changes.
     */
    var link: WeChatShareUtil.Link? = null
    var currentJs: String = ""
    /**
     * Holds the raw "user_autonym" value as text. Gson parses JSON numbers into Double, so a
     * server value 2 arrives as "2.0", which is why comparisons below use that form; a missing key
     * becomes "null".
     */
    var userCertification: String = "-1"

    private var companyCertification: String = "-1"
    internal var teamNeedCount = 0
    internal var teamHaveCount = 0
    internal var teamGapCount = 0
    var team_type: String = "-1"
    private var isMember = "0"
    /**
     * Each adapter is created on first access, which happens when initView or initData attaches it
     * to its RecyclerView.
     */
    private val priceAdapter by lazy {
        CommonGridViewAdapter(itemPriceList)
    }
    private val commAdapter by lazy {
        CommonGridViewAdapter(itemCommonList)
    }
    private val commOtherAdapter by lazy {
        CommonGridViewAdapter(itemOtherList)
    }

    /**
     * Clears and refills itemPriceList with two entries and returns that same list, so repeated
     * calls never duplicate entries.
     */
    private fun getPriceList(): List<itemModel> {
        itemPriceList.clear()
        itemPriceList.add(itemModel("会员中心", R.mipmap.members_icon))
        itemPriceList.add(itemModel("我的钱包", R.mipmap.wo_wallet))
        return itemPriceList
    }

    /**
     * updateUserInfo calls this on every refresh, and the clear() keeps the grid at four entries
     * instead of letting it grow by four each time.
     */
    private fun getQzCommonList(): List<itemModel> {
        itemCommonList.clear()
        itemCommonList.add(itemModel("接单记录", R.mipmap.dk))
        itemCommonList.add(itemModel("我的简历", R.mipmap.wo_pj))
        itemCommonList.add(itemModel("团队管理", R.mipmap.wo_td_icon))
        itemCommonList.add(itemModel("社保", R.mipmap.wo_sb))
        return itemCommonList
    }

    /**
     * The same clear-and-refill pattern, with six entries, for the bottom grid.
     */
    private fun getQzOtherList(): List<itemModel> {
        itemOtherList.clear()
        itemOtherList.add(itemModel("实名认证", R.mipmap.sm))
        itemOtherList.add(itemModel("评论", R.mipmap.user_lt))
        itemOtherList.add(itemModel("客服中心", R.mipmap.kf))
        itemOtherList.add(itemModel("合作入驻", R.mipmap.hz))
        itemOtherList.add(itemModel("意见反馈", R.mipmap.yj))
        itemOtherList.add(itemModel("举报投诉", R.mipmap.jb))
        return itemOtherList
    }

    /**
     * Attaches the price grid and registers four LiveData observers with the fragment as lifecycle
     * owner, so their callbacks stop once the fragment is destroyed.
     */
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.price_rv).vertical(4).adapter = priceAdapter
        priceAdapter.setList(getPriceList())
        //关闭底部加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
            .setEnableLoadMore(false)
        viewModel.userData.observe(this) {
            when (it) {
                is VmState.Success -> {
                    val backInfo = it.data
                    if (backInfo is LinkedTreeMap<*, *>) {
                        // Gson stores a numeric id as Double, whose text can be in exponent form.
                        // Passing it through BigDecimal and toPlainString removes the exponent:
                        // 1.23456789E8 becomes "123456789", while a small id such as 5.0 stays
                        // "5.0".
                        backInfo["userId"]?.let { value ->
                            val num = BigDecimal(value.toString())
                            SPUtils.getInstance().put("user_id", num.toPlainString())
                        }
                        if (link == null) {
                            link = WeChatShareUtil.Link(
                                mContext,
                                "智运小时工",
                                "http://www.share-site.example/h5/share?id=${app.mauserId}",
                                R.mipmap.icon,
                                "分享内容"
                            )
                        }
                        userCertification = backInfo["user_autonym"].toString()
                        team_type = backInfo["team_type"].toString()
                        // Counts arrive as Double text such as "3.0". Kotlin's split(String)
                        // treats "." literally, so element 0 is "3", and toInt gives 3.
                        teamGapCount =
                            backInfo["teamGapCount"].toString().split(".")[0].toInt()
                        teamNeedCount =
                            backInfo["teamNeedCount"].toString().split(".")[0].toInt()
                        teamHaveCount =
                            backInfo["teamHaveCount"].toString().split(".")[0].toInt()
                        companyCertification = backInfo["user_enterprise_state"].toString()
                        // These values are copied into app fields so other screens can read them
                        // without fetching the user again.
                        app.user_enterprise_state = backInfo["user_enterprise_state"].toString()
                        app.user_autonym = backInfo["user_autonym"].toString()
                        isMember = backInfo["isMember"].toString()
                        app.qzMember = isMember
                        // isMember holds the Double text, so only "1.0" shows the member label;
                        // any other value, including "null", shows the non-member label.
                        if (isMember == "1.0") {
                            requireView().findViewById<TextView>(R.id.user_hint).text = "会员"
                        } else {
                            requireView().findViewById<TextView>(R.id.user_hint).text = "非会员"

                        }
                        // Certification states, avatar, nickname and phone values are persisted to
                        // SPUtils so they are available outside this fragment.
                        SPUtils.getInstance().put("user_autonym", userCertification)
                        SPUtils.getInstance()
                            .put("user_enterprise_state", companyCertification)
                        requireView().findViewById<RadiusImageView>(R.id.user_icon).loadImg(
                            backInfo["user_head_portrait"],
                            R.mipmap.logo
                        )
                        SPUtils.getInstance()
                            .put("userImg", backInfo["user_head_portrait"].toString())
                        // When nick_name is absent or null, "新用户" is used both on screen and in
                        // SPUtils.
                        requireView().findViewById<TextView>(R.id.user_name).text =
                            (backInfo["nick_name"] as String?) ?: "新用户"
                        SPUtils.getInstance().put(
                            "nick_name",
                            (backInfo["nick_name"] as String?) ?: "新用户"
                        )
                        requireView().findViewById<TextView>(R.id.user_phone).text =
                            backInfo["user_phone_encryption"].toString()
                        SPUtils.getInstance()
                            .put("user_phone_encryption", backInfo["user_phone_encryption"].toString())
                        SPUtils.getInstance().put("user_phone", backInfo["user_phone"].toString())
                        // The address is shown only when province, city and district are all
                        // present. townName is optional and appended when present, so values A, B
                        // and C with no townName give the text "ABC".
                        if (backInfo["province"] == null || backInfo["city"] == null || backInfo["district"] == null) {
                            requireView().findViewById<TextView>(R.id.user_address).text =
                                ""
                        } else {
                            requireView().findViewById<TextView>(R.id.user_address).text =
                                backInfo["province"].toString() + backInfo["city"].toString() + backInfo["district"].toString() + (backInfo["townName"]
                                    ?: "")
                        }
                        // A null user_balance shows "0元". Otherwise the value's own text is
                        // followed by "元", so a Double 10 shows as "10.0元".
                        if (backInfo["user_balance"] == null) {
                            requireView().findViewById<TextView>(R.id.user_price).text =
                                "0元"
                        } else {
                            requireView().findViewById<TextView>(R.id.user_price).text =
                                "${backInfo["user_balance"]}元"
                        }

                        // userJs is stored in app.userRegistType, and MoveImageView is visible
                        // only when that text is exactly "3.0".
                        app.userRegistType = backInfo["userJs"].toString()
                        if (app.userRegistType != "3.0") {
                            requireView().findViewById<MoveImageView>(R.id.MoveImageView).gone()
                        } else {
                            requireView().findViewById<MoveImageView>(R.id.MoveImageView).visible()
                        }
                        app.getNewPerson = backInfo["user_first"].toString()
                        // app.userType becomes "2" only when userNowJs is "2.0"; every other
                        // value, including a missing key ("null"), maps to "1". The edit-profile
                        // clicks branch on this value.
                        if (backInfo["userNowJs"].toString() == "2.0") {
                            app.userType = "2"
                        } else {
                            app.userType = "1"
                        }

                        // For userType "1", each counter is first reset to "0" and then
                        // overwritten if its key exists, so an absent key cannot leave a count
                        // from an earlier load on screen. For example, communicated 12.0 becomes
                        // "12".
                        if (app.userType == "1") {
                            requireView().findViewById<TextView>(R.id.tv_communicate_num).text = "0"
                            backInfo["communicated"]?.let {
                                requireView().findViewById<TextView>(R.id.tv_communicate_num).text =
                                    "${it.toString().toFloat().toInt()}"
                            }
                            requireView().findViewById<TextView>(R.id.tv_ytjl_num).text = "0"
                            backInfo["submitResume"]?.let {
                                requireView().findViewById<TextView>(R.id.tv_ytjl_num).text =
                                    "${it.toString().toFloat().toInt()}"
                            }
                            requireView().findViewById<TextView>(R.id.tv_sc_num).text = "0"
                            backInfo["numberOfCollect"]?.let {
                                requireView().findViewById<TextView>(R.id.tv_sc_num).text =
                                    "${it.toString().toFloat().toInt()}"
                            }
                            // Only the "2.0" case changes the status view; for other values it
                            // keeps whatever text and visibility it already had.
                            if (userCertification == "2.0") {
                                requireView().findViewById<TextView>(R.id.user_in_status).text =
                                    "已认证"
                                requireView().findViewById<XUIRelativeLayout>(R.id.user_status_view)
                                    .visible()
                            }
                        } else {
                            requireView().findViewById<XUIRelativeLayout>(R.id.user_status_view).gone()
                        }
                    }
                }
                is VmState.Error -> {
                    // Errors show a toast only when errorMsg is non-empty; an empty message fails
                    // silently.
                    val error = it.error
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }
                }
                else -> {}
            }
        }
        viewModel.isWalletData.observe(this) {
            when (it) {
                is VmState.Success -> {
                    // The success payload is cast to Double and also saved to SPUtils as text such
                    // as "1.0".
                    isWallet = it.data as Double
                    SPUtils.getInstance().put("isWallet", isWallet.toString())

                }
                is VmState.Error -> {
                    val error = it.error
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }
                }
                else -> {}
            }
        }
        viewModel.teamModelData.observe(this) {
            when (it) {
                is VmState.Success -> {
                    // Falls back to "20%" when data or its proportion is null, then requests share
                    // info; this is the middle step of the select_share chain.
                    proportion = it.data?.proportion ?: "20%"
                    viewModel.shareInfo()
                }
                is VmState.Error -> {
                    val error = it.error
                    if (error.errorMsg != "") {
                        showToast(error.errorMsg)
                    }
                }
                else -> {}
            }
        }
        // shareInfoData receives the last step of the chain that select_share starts.
        viewModel.shareInfoData.observe(this, WoFragmentInitViewInlinedVmObserverDefaultClosure4(this))
    }

    /**
     * Attaches the two remaining grids and sets their first visibility; updateUserInfo repeats the
     * same visibility settings each time it runs.
     */
    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.commonly_rv).vertical(4).adapter = commAdapter
        commAdapter.setList(getQzCommonList())
        requireView().findViewById<ImageView>(R.id.go_edit_view).gone()
        requireView().findViewById<LinearLayout>(R.id.go_edit_view2).visible()
        requireView().findViewById<RecyclerView>(R.id.grid_rv).vertical(4).adapter = commOtherAdapter
        commOtherAdapter.setList(getQzOtherList())
        requireView().findViewById<XUIRelativeLayout>(R.id.price_item).visible()
        requireView().findViewById<LinearLayout>(R.id.user_hy_view).visible()

    }

    /**
     * When logged in, it shows the profile areas and starts the two requests, whose results arrive
     * later in the initView observers. When logged out, it zeroes the counters, loads an empty
     * image so the logo placeholder shows, and hides the profile, price and status areas.
     */
    fun updateUserInfo() {
        // Any exception, such as the IllegalStateException that requireView throws when the
        // fragment has no view, is printed here instead of crashing.
        try {
            if (app.isLogin()) {
                requireView().findViewById<XUIRelativeLayout>(R.id.login_on).gone()
                requireView().findViewById<LinearLayout>(R.id.name_view).visible()
                requireView().findViewById<LinearLayout>(R.id.price_view).visible()
                viewModel.getUser()
                viewModel.isWallet()
            } else {
                requireView().findViewById<TextView>(R.id.tv_communicate_num).text = "0"
                requireView().findViewById<TextView>(R.id.tv_ytjl_num).text = "0"
                requireView().findViewById<TextView>(R.id.tv_sc_num).text = "0"
                requireView().findViewById<RadiusImageView>(R.id.user_icon).loadImg(
                    "",
                    R.mipmap.logo
                )
                requireView().findViewById<XUIRelativeLayout>(R.id.login_on).visible()
                requireView().findViewById<LinearLayout>(R.id.name_view).gone()
                requireView().findViewById<LinearLayout>(R.id.price_view).gone()
                requireView().findViewById<XUIRelativeLayout>(R.id.user_status_view).gone()
            }
            // Everything from here on runs in both login states, so these backgrounds, icons and
            // visibilities are reapplied on every refresh.
            requireView().findViewById<RelativeLayout>(R.id.rr_bg)
                .setBackgroundResource(R.mipmap.wo_bule_bg)

            requireView().findViewById<ImageView>(R.id.img_xsfl)
                .setImageResource(R.mipmap.wo_xs_bule)
            requireView().findViewById<ImageView>(R.id.img_mrqd)
                .setImageResource(R.mipmap.qd_bule)
            requireView().findViewById<ImageView>(R.id.img_share)
                .setImageResource(R.mipmap.share_bule)
            requireView().findViewById<ImageView>(R.id.img_gl)
                .setImageResource(R.mipmap.jf_s)

            // Phone and address are made invisible, keeping their space, on every refresh, even
            // though the user observer writes text into them.
            requireView().findViewById<TextView>(R.id.user_phone).invisible()
            requireView().findViewById<TextView>(R.id.user_address).invisible()
            requireView().findViewById<ImageView>(R.id.go_edit_view).gone()
            requireView().findViewById<LinearLayout>(R.id.go_edit_view2).visible()
            requireView().findViewById<XUIRelativeLayout>(R.id.price_item).visible()
            requireView().findViewById<LinearLayout>(R.id.user_hy_view).visible()
            requireView().findViewById<RelativeLayout>(R.id.rr_qz_info).visible()
            requireView().findViewById<XUIRelativeLayout>(R.id.price_item).visible()

            // Rebuilds both grid lists in place and hands the same instances back to their
            // adapters.
            commAdapter.setList(getQzCommonList())
            commOtherAdapter.setList(getQzOtherList())

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Data is requested again each time the fragment resumes, so returning from the edit, wallet
     * or member screens shows fresh values.
     */
    override fun onResume() {
        updateUserInfo()
        super.onResume()
    }

    /**
     * Most entries below check app.isLogin() first and send a signed-out user to loginActivity.
     */
    override fun initListener() {
        requireView().findViewById<TextView>(R.id.user_price).click {
            if(isWallet==1.0){
                startActivity<walletActivity>()
            }else{
                startActivity<openWalletActivity>()
            }

        }

        requireView().findViewById<LinearLayout>(R.id.user_hy_view).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<userMembersActivity>()
            }

        }
        requireView().findViewById<TextView>(R.id.login).click {
            startActivity<loginActivity>()
        }
        requireView().findViewById<LinearLayout>(R.id.go_gl).click {
            showToast("开发中")
        }
        // Posts three tasks to the UI thread, one per grid adapter, each given its adapter and
        // this fragment.
        ThreadUtils.runOnUiThread(WoFragmentInitListenerInlinedApplyLambda1(commOtherAdapter, this))
        ThreadUtils.runOnUiThread(WoFragmentInitListenerInlinedApplyLambda2(priceAdapter, this))
        ThreadUtils.runOnUiThread(WoFragmentInitListenerInlinedApplyLambda3(commAdapter, this))

        viewModel.informationData.observe(this, WoFragmentInitListenerInlinedVmObserverLoadingClosure(this, this))

        requireView().findViewById<ImageView>(R.id.go_edit_view).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                if (app.userType == "1") {
                    startActivity<editUserQzActivity>()
                } else {
                    startActivity<editUserActivity>()
                }
            }

        }

        requireView().findViewById<LinearLayout>(R.id.go_edit_view2).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                if (app.userType == "1") {
                    startActivity<editUserQzActivity>()
                } else {
                    startActivity<editUserActivity>()
                }
            }

        }
        requireView().findViewById<ImageView>(R.id.goSet).click {
            startActivity<setActivity>()
        }
        // Any String posted on the "wo" channel triggers a full refresh; payloads of other types
        // are ignored.
        ElegantBus.getDefault("wo").observe(this, object : ObserverWrapper<Any?>() {
            override fun onChanged(t: Any?) {
                if (t is String) {
                    updateUserInfo()
                }
            }
        })
        // A signed-in tap here does nothing; only signed-out users are redirected.
        requireView().findViewById<LinearLayout>(R.id.go_people).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.go_sign).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<singActivity>()
            }
        }
        // Starts the share chain: getMyTeam, then teamModelData, then shareInfo, then
        // shareInfoData.
        requireView().findViewById<LinearLayout>(R.id.select_share).setOnClickListener {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                viewModel.getMyTeam()
            }
        }
        // finishRefresh runs as soon as updateUserInfo returns, so the spinner stops before the
        // requested data arrives through the observers.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
            .setOnRefreshListener(object :
                OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    updateUserInfo()
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
                        .finishRefresh()
                }
            })
        requireView().findViewById<LinearLayout>(R.id.ll_gt).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<CommunicateGwListActivity>()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_ytjl).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<SendResumeListActivity>()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_sc).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<CollectGwListActivity>()
            }
        }
        requireView().findViewById<MoveImageView>(R.id.MoveImageView).click(WoFragmentInitListenerClosure20(this))
        viewModel.switchJsData.observe(this, WoFragmentInitListenerInlinedVmObserverLoadingClosure2(this, this))

    }

    /**
     * The loading dialog is dismissed before the view is torn down.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

    var proportion: String = ""

    /**
     * Reacts only to requestCode 1025. If CALL_PHONE is not granted, nothing happens; if it is
     * granted but the SIM is not ready, a toast is shown; otherwise a one-entry bottom menu is
     * shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(mContext, "android.permission.CALL_PHONE")) {
                if (PhoneUtils.isSimCardReady()) {
                    BottomMenu.show(arrayOf("智帮客服"))
                        .setOnMenuItemClickListener(object :
                            OnMenuItemClickListener<BottomMenu> {
                            override fun onClick(
                                dialog: BottomMenu,
                                text: CharSequence,
                                which: Int
                            ): Boolean {
                                // The entry's text is matched, and choosing the only entry calls
                                // callPhone with the fixed number.
                                when (text) {
                                    "智帮客服" -> {
                                        callPhone("0000-00000000")
                                    }
                                }
                                return false
                            }
                        })
                } else {
                    showToast("sim尚未准备好")
                }
            }
        }
    }

    /**
     * The ViewModel is scoped to this fragment and is shared by every observer and click handler
     * in it.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun getLayoutID() = R.layout.wo_fragment
}
