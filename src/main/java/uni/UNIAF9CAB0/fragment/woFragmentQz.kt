/*
 * Drives a profile screen that shows the logged-in user's account figures, or placeholder values
 * when nobody is logged in, together with two three-column grids of function entries and a
 * pull-to-refresh container. getUserData sends requests through userViewModel, and the LiveData
 * observers registered in initData and initListener fill the views and write user fields into
 * SPUtils and app. getUserData runs on resume, on refresh and on the logout bus message. isWallet,
 * isMember and userCertification are set by the user-data observer and read later by click
 * handlers, so those handlers see the defaults until a response arrives.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import android.view.ViewGroup

import cody.bus.ElegantBus
import cody.bus.ObserverWrapper

import com.blankj.utilcode.util.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.*

import kotlinx.android.synthetic.main.wo_fragment_qz.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CollectGwListActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.editSkillActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.ginsengListActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.otherActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CustomItemModel
import uni.UNIAF9CAB0.view.DevelopingDialog
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.view.shareHelp.bonusDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The fragment is its own OnRefreshListener, so srl_content calls onRefresh on this instance.
 */
class woFragmentQz: MyBaseFragment(), OnRefreshListener {
    /**
     * lateinit, so any access before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    /**
     * Replaced by result.isMember, or 0 when that is null, and handed to app.setQzMember as a
     * string.
     */
    private var isMember = 0
    /**
     * 1 means the balance is shown and select_qb opens walletActivity; any other value shows "0"
     * and opens openWalletActivity.
     */
    private var isWallet = 0
    //用户个人认证
    private var userCertification = -1

    internal var currentJs = ""
    /**
     * Built by the closure once, on first access in initView; the binder reads the same instance
     * by position.
     */
    private val itemFunList: List<CustomItemModel> by lazy(WoFragmentQzItemFunListClosure2)
    private val itemFunList2: List<CustomItemModel> by lazy(WoFragmentQzItemFunList2Closure2)

    /**
     * The activity query is sent every time; the user and finance requests are sent only when
     * logged in. Their results reach the views asynchronously through the observers, while the
     * logged-out branch updates the views at once.
     */
    private fun getUserData() {
        viewModel.activityQueryIsOpen()

        if (app.isLogin()) {
            viewModel.getMyUser()
            viewModel.financeManage()
        } else {
            // Switches the header to its logged-out layout and writes placeholder values into the
            // balance, badge, card coin and point fields that the user-data observer otherwise
            // fills.
            login_ok.gone()
            login_on.visible()
            sex_icon.gone()


            user_price.text = "0"
            user_logo.setImageResource(R.mipmap.user_white_head)

            yh_time.text = ""
            user_hint_view.setBackgroundResource(R.drawable.wo_fhy)
            user_hint.setTextColor(color(R.color.FF272727))
            user_hint.text = "非会员"

            je_hint_bj.setBackgroundResource(R.mipmap.wo_up_bj)
            je_hint.text = "开通VIP，接单赚工资"
            je_hint.setTextColor(color(R.color.FF7A4700))

            go_kt_txt.setTextColor(color(R.color.white))

            user_card_coin.text = "0"

            user_point.text = "0"
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume makes changes made in the launched activities show when the
        // user returns.
        getUserData()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the activity query is repeated when the fragment becomes visible again; the user
        // data is not refetched here.
        if (!hidden){
            viewModel.activityQueryIsOpen()
        }
    }

    override fun initData() {
        // Only the first element of whereActivityIsOpen is checked. For example, ["1"] shows the
        // remote banner and hides the Lottie view, ["0"] hides the banner and starts the
        // animation, and an empty list hides both.
        viewModel.getActivityQueryIsOpenData().observe(this, vmObserverDefault {
            success = { result,errorMsg ->
                if (result.whereActivityIsOpen.size>0){
                    if (result.whereActivityIsOpen[0] == "1"){
                        img_share_help.loadImg("https://assets.example/activity-001-mine-banner.png",R.mipmap.hd_view2)
                        img_share_help.visible()

                        loading_lottie.gone()

                    }else{
                        img_share_help.gone()

                        playActivityAnimal()
                    }
                }else{
                    img_share_help.gone()

                    loading_lottie.gone()
                }
                if (result.teamIsOpen == "1" && app.isLogin()){
                    // The bonus dialog opens only when teamIsOpen is "1", the user is logged in,
                    // MainActivity's currentSelectPosition is 3 and app.isShow is false.
                    // bonus_dialog is null if initView had no context.
                    if ((mContext as MainActivity).currentSelectPosition == 3 && !app.isShow) bonus_dialog?.show()
                }
            }
        })
        viewModel.getMyUserData().observe(this, vmObserverDefault {
            // Besides filling the views, this copies the user fields into SPUtils and into app
            // setters. A null nick_name becomes "新用户" in both places, and a null user_autonym
            // leaves userCertification at -1.
            success = { result,errorMsg ->

                login_ok.visible()
                login_on.gone()
                sex_icon.visible()

                isWallet = result.isWallet
                user_card_coin.text = result.cardCurrency
                user_point.text = result.integral
                user_logo.loadImg(result.user_head_portrait, R.mipmap.user_white_head, isCircle = true)
                user_name.text = result.nick_name ?: "新用户"

                isMember = result.isMember ?: 0
                if (result.sex != null) {
                    // A sex of 1 selects one icon and any other non-null value selects the other;
                    // null hides the icon.
                    if (result.sex == 1) {
                        sex_icon.setImageResource(R.mipmap.nan_icon)
                    }else{
                        sex_icon.setImageResource(R.mipmap.nv_icon)
                    }
                } else {
                    sex_icon.gone()
                }
                rating_bar.rating = result.score
                SPUtils.getInstance().put("user_id", result.userId)
                app.setUser_enterprise_state(result.user_enterprise_state)
                app.setUser_autonym(result.user_autonym.toString())
                app.setQzMember(isMember.toString())
                userCertification = result.user_autonym ?: -1
                SPUtils.getInstance().put("user_autonym", userCertification)
                SPUtils.getInstance().put("user_enterprise_state", result.user_enterprise_state)
                SPUtils.getInstance().put("userImg", result.user_head_portrait)
                SPUtils.getInstance().put("nick_name", result.nick_name ?: "新用户")
                SPUtils.getInstance().put("user_phone_encryption", result.user_phone_encryption)
                SPUtils.getInstance().put("user_phone", result.user_phone)
                app.setUserRegistType(result.userJs)
                customPhone = result.customerTelephone.toString()
                app.setCustomPhone(customPhone)
                tv_phone_call.text = "客服电话：$customPhone"

                app.setGetNewPerson(result.user_first)

                if (isWallet == 1){
                    // For example, isWallet 1 with user_balance 12.50 shows "￥12.50"; without a
                    // wallet the label shows "0" whatever the balance.
                    user_price.text = "￥${result.user_balance}"
                }else{
                    user_price.text = "0"
                }
                user_count.text = result.couponQuantity?.toString()
            }
        })
        // These results are handled by observer objects; this fragment is passed to the first two,
        // while the finance observer gets no reference to it.
        viewModel.getInformationData().observe(this, WoFragmentQzInitDataInlinedVmObserverLoadingClosure(this, this))
        viewModel.getSwitchJsData().observe(this, WoFragmentQzInitDataInlinedVmObserverLoadingClosure2(this, this))
        viewModel.getFinanceManageData().observe(this, WoFragmentQzInitDataInlinedVmObserverDefaultClosure3())

    }

    internal var complainOrderDialog: SwitchUserDialog? = null

    override fun initListener() {
        // The login check runs before the title switch, so every title in this grid requires
        // login.
        wo_rv.itemClick<CustomItemModel> { list, view, position ->
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@itemClick
            }
            when (list[position].title) {
                "个人认证" -> {
                    if (!app.isLogin()) {
                        startActivity<loginActivity>()
                        return@itemClick
                    }
                    // -1 means no certification status has been received, so the user is sent to
                    // the entry screen; any other value is passed as a string with type 1.
                    if (userCertification != -1) {
                        startActivity<certificationStatusActivity>("status" to userCertification.toString(),"type" to 1)
                        return@itemClick
                    }
                    startActivity<nikeNameCertificationActivity>()
                }
                "团队管理" -> {
                    if (!app.isLogin()) {
                        startActivity<loginActivity>()
                        return@itemClick
                    }
                    startActivity<teamUserActivity>()
                }
                "技能简介" -> {
                    startActivity<editSkillActivity>()
                }
                "收藏记录" -> {
                    if (!app.isLogin()) {
                        startActivity<loginActivity>()
                        return@itemClick
                    }
                    startActivity<CollectGwListActivity>()
                }
                "缴纳保险" -> {
                    if (!app.isLogin()) {
                        startActivity<loginActivity>()
                        return@itemClick
                    }
                    startActivity<ginsengListActivity>()
                }
            }
        }
        // Entries in this grid open without a login check.
        set_rv.itemClick<CustomItemModel> { list, view, position ->
            when (list[position].title) {
                "其他功能" -> {
                    startActivity<otherActivity>()
                }
                "设置" -> {
                    startActivity<setActivity>()
                }
            }
        }
        // Only the String message "退出登录" on the "wo" channel is handled. getUserData then resets
        // the views if app.isLogin is false. isShow is cleared so the bonus dialog can appear
        // again after the next login.
        ElegantBus.getDefault("wo").observe(this, object: ObserverWrapper<Any>() {
            override fun onChanged(t: Any) {
                if (t is String) {
                    if (t == "退出登录") {
                        getUserData()
                        app.isShow = false
                        bonus_dialog?.dismiss()
                    }
                }
            }
        })
        // The Lottie view is only visible while the activity query reports a first value other
        // than "1".
        loading_lottie.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<ShareHelpTwoActivity>()
        }

        select_card_coin.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<CardCoinCenterActivity>("isGoCardUse" to 1)
        }
        select_point.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            startActivity<MyIntegralActivity>()
        }
        select_qb.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }
            if (isWallet == 1) {
                startActivity<walletActivity>()
            } else {
                startActivity<openWalletActivity>()
            }
        }
        select_user_count.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
                return@click
            }

            // Created on first click and reused on later clicks.
            if (developingDialog == null) {
                developingDialog = DevelopingDialog(mContext)
            }
            developingDialog?.show()
        }
        login_on.click {
            startActivity<loginActivity>()
        }
        user_logo.click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                startActivity<editUserQzActivity>()
            }
        }
        img_share_help.click {
            if (!app.isLogin()){
                startActivity<loginActivity>()
            }else{
                startActivity<ShareHelpActivity>()
            }
        }
        // The team-work result observer is registered here rather than in initData.
        viewModel.getJudgeTeamWorkData().observe(this, WoFragmentQzInitListenerInlinedVmObserverLoadingClosure(this, this))

        // The call handling lives in a closure that receives this fragment.
        tv_phone_call.click(WoFragmentQzInitListenerClosure13(this))
    }

    override fun initViewModel() {
        // Has to run before initData, initListener, initView or onResume touch viewModel.
        viewModel = getViewModel<userViewModel>()
    }

    override fun getLayoutID(): Int {
        return R.layout.wo_fragment_qz
    }


    override fun initView() {
        // Clearing isShow whenever the view is built lets the bonus dialog show again under the
        // conditions checked in initData.
        app.isShow = false
        context?.let {
            // The dialog is created only when a context is attached; its link opens login or
            // teamUserActivity, depending on login state.
            bonus_dialog = bonusDialog(it, onLink = {
                if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<teamUserActivity>()
                }
            })
        }
        srl_content.setOnRefreshListener(this@woFragmentQz)
        // Only pull-to-refresh is used; loading more is switched off.
        srl_content.setEnableLoadMore(false)
        // Three columns per row, and each cell is forced to a third of the screen width. For
        // example, a width of 1080 px gives 360 px cells, and integer division drops any
        // remainder.
        wo_rv.vertical(3).bindData(
            itemFunList,
            R.layout.my_fun_grid_rv_item
        ) { holder, _, position ->
            holder.getView<View>(R.id.item_view).widthAndHeight(
                getScreenWidth() / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.setText(R.id.title, itemFunList[position].title)
            holder.setImageResource(R.id.img, itemFunList[position].image)
        }
        // Same three-column layout as wo_rv, bound to the second list.
        set_rv.vertical(3).bindData(
            itemFunList2,
            R.layout.my_fun_grid_rv_item
        ) { holder, _, position ->
            holder.getView<View>(R.id.item_view).widthAndHeight(
                getScreenWidth() / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            holder.setText(R.id.title, itemFunList2[position].title)
            holder.setImageResource(R.id.img, itemFunList2[position].image)
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The indicator closes after 200 ms whether or not the requests triggered next have
        // finished.
        refreshLayout.finishRefresh(200)
        getUserData()
    }

    private var developingDialog: DevelopingDialog? = null

    /**
     * Shared by initView, the activity-query observer and the logout bus handler.
     */
    internal var bonus_dialog: bonusDialog? = null
    /**
     * Shown until the user-data observer replaces it with customerTelephone.toString().
     */
    var customPhone = "400-000-0000"

    fun playActivityAnimal(){
        // Skipping a view that is already visible keeps repeated query results from restarting the
        // animation.
        if (loading_lottie.visibility != View.VISIBLE){
            loading_lottie.visible()
            // The image folder is set before setAnimation so that images referenced by the JSON
            // are looked up under "images/" in assets.
            loading_lottie.imageAssetsFolder = "images/"
            loading_lottie.setAnimation("wo_activity1.json")
            loading_lottie.playAnimation()
        }
    }
}
