/*
 * Builds the job-seeker "mine" screen: a profile header with membership, wallet balance, card
 * coins, points and coupon count, two grids of feature tiles, and an activity banner. Data flows
 * one way. onResume and pull-to-refresh call getUserData, which asks userViewModel for the
 * activity status and, when logged in, for the user and finance data. The LiveData observers
 * registered in initData then repaint the views and copy user fields into app fields and SPUtils.
 * The fields isWallet, isMember and userCertification are written only by the user-data observer
 * and read by click handlers, so they keep their defaults until the first success. viewModel is
 * lateinit, so initViewModel must assign it before initData, onResume or onHiddenChanged touch it.
 */
package uni.UNIAF9CAB0.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.color
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CollectGwListActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.MessageChatActivity
import uni.UNIAF9CAB0.activity.SendResumeListActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.editSkillActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.feedbackActivity
import uni.UNIAF9CAB0.activity.ginsengListActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.otherActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.activity.teamUserActivity
import uni.UNIAF9CAB0.activity.userMembersActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.adapter.CommonGridViewAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.itemModel
import uni.UNIAF9CAB0.view.DevelopingDialog
import uni.UNIAF9CAB0.view.shareHelp.bonusDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Registers itself as the pull-to-refresh listener of srl_content, so a swipe down on the page
 * ends up in onRefresh below.
 */
class woNewQZFragment : MyBaseFragment(), OnRefreshListener {

    /**
     * Stays null until the coupon row is first tapped by a logged-in user; after that the same
     * dialog instance is shown again on each tap.
     */
    private var developingDialog: DevelopingDialog? = null

    private lateinit var viewModel: userViewModel
    /**
     * Holds 1 for a member and anything else for a non-member. The user-data observer sets it from
     * isMember, treating null as 0.
     */
    private var isMember: Int = 0
    /**
     * Holds 1 when the wallet is opened. It decides both the balance text in the header and
     * whether the wallet row opens the wallet page or the page for opening one.
     */
    private var isWallet: Int = 0

    /**
     * The backing list of topAdapter. getQzTopList refills this same instance rather than creating
     * a new list.
     */
    private var itemTopList: MutableList<itemModel> = arrayListOf()
    private var itemTopList2: MutableList<itemModel> = arrayListOf()

    /**
     * Built lazily over itemTopList. The first access, in initView, creates it before the list is
     * filled, and setList then passes it the refilled list.
     */
    private val topAdapter by lazy {
        CommonGridViewAdapter(itemTopList)
    }

    /**
     * Clears before adding, so repeated calls always leave exactly five tiles and never ten. The
     * titles here must match the string cases in initListener's when, because taps are dispatched
     * on the title text alone; a tile whose title has no case does nothing.
     */
    private fun getQzTopList(): List<itemModel> {
        itemTopList.clear()
        itemTopList.add(itemModel("个人认证", R.mipmap.wo_rz_icon_view))
        itemTopList.add(itemModel("技能简介", R.mipmap.wo_jn_icon_view))
        itemTopList.add(itemModel("意见反馈", R.mipmap.wo_feedback))
        itemTopList.add(itemModel("设置", R.mipmap.qz_set_icon))
        itemTopList.add(itemModel("其他功能", R.mipmap.qz_qt_icon))
        return itemTopList
    }

    private fun getQzTopList2(): List<itemModel> {
        itemTopList2.clear()
        itemTopList2.add(itemModel("团队管理", R.mipmap.wo_tu_icon_view))
        itemTopList2.add(itemModel("缴纳保险", R.mipmap.wo_bx_icon_view))
        itemTopList2.add(itemModel("个人认证", R.mipmap.wo_rz_icon_view))
        itemTopList2.add(itemModel("技能简介", R.mipmap.wo_jn_icon_view))
        return itemTopList2
    }

    private var itemBottomList: MutableList<itemModel> = arrayListOf()

    private val bottomAdapter by lazy {
        CommonGridViewAdapter(itemBottomList)
    }

    /**
     *  底部功能块
     */
    private fun getQzBottomList(): List<itemModel> {
        itemBottomList.clear()
        itemBottomList.add(itemModel("设置", R.mipmap.qz_set_icon))
        itemBottomList.add(itemModel("其他功能", R.mipmap.qz_qt_icon))
        return itemBottomList
    }

    /**
     * -1 means no certification value is known. The user-data observer replaces it with
     * user_autonym, or with -1 when that is null. Any other value makes the certification tile
     * open the status page instead of the certification flow.
     */
    private var userCertification = -1

    /**
     * Overwritten by customerTelephone on each successful user load, and mirrored into
     * app.customPhone.
     */
    private var customPhone = "400-000-0000"
    /**
     * Created in initView only when a context is available. Its callback sends a logged-out user
     * to login and a logged-in user to team management.
     */
    private var bonus_dialog: bonusDialog? = null

    /**
     * Wires the refresh layout with load-more disabled, so only pull-down is active. Each grid
     * gets its adapter before its list is filled, so the tiles appear as soon as setList runs.
     */
    override fun initView() {
        app.show = false
        context?.let {
            bonus_dialog = bonusDialog(it, {
                if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<teamUserActivity>()
                }
            })
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content)
            .setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.rv_top).vertical(3)
            .adapter = topAdapter
        topAdapter.setList(getQzTopList())

        requireView().findViewById<RecyclerView>(R.id.rv_bottom).vertical(3)
            .adapter = bottomAdapter
        bottomAdapter.setList(getQzBottomList())
    }

    /**
     * Every observer is bound to this fragment as LifecycleOwner, so it only delivers while the
     * fragment is started. States other than Success and Error are ignored.
     */
    override fun initData() {
        // 活动是否开启
        viewModel.activityQueryIsOpenData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> resultState.data?.let {
                    // Only the first entry of whereActivityIsOpen is checked. For ["1"], the
                    // banner image loads and the Lottie view is hidden. For ["0"], only the banner
                    // is hidden. An empty list hides both.
                    if (it.whereActivityIsOpen.size > 0) {
                        if (it.whereActivityIsOpen[0] == "1") {
                            requireView().findViewById<ImageView>(R.id.img_share_help)
                                .loadImg("https://assets.example/activity-001-mine-banner.png",
                                    R.mipmap.hd_view2
                                )
                            requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).gone()
                        } else {
                            requireView().findViewById<ImageView>(R.id.img_share_help).gone()
                        }
                    } else {
                        requireView().findViewById<ImageView>(R.id.img_share_help).gone()
                        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).gone()
                    }
                }
                is VmState.Error -> {
                    // An empty error message produces no toast, so failures without text pass
                    // silently.
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.myUserData.observe(this, Observer { resultState ->
            when (resultState) {
                is VmState.Success -> resultState.data?.let {
                    // A successful load always switches the header to the logged-in layout,
                    // reversing what getUserData does for guests.
                    requireView().findViewById<RelativeLayout>(R.id.login_ok).visible()
                    requireView().findViewById<RelativeLayout>(R.id.login_on).gone()
                    // 钱包状态
                    isWallet = it.isWallet
                    requireView().findViewById<TextView>(R.id.user_card_coin).text = it.cardCurrency
                    requireView().findViewById<TextView>(R.id.user_point).text = it.integral
                    requireView().findViewById<RadiusImageView>(R.id.user_logo)
                        .loadImg(it.user_head_portrait, R.mipmap.user_white_head, isCircle = true)
                    requireView().findViewById<TextView>(R.id.user_name).text =
                        it.nick_name ?: "新用户"

                    isMember = it.isMember ?: 0
                    // This first text is overwritten in both branches below. A member ends with
                    // "VIP会员" and a non-member with "非会员".
                    requireView().findViewById<TextView>(R.id.user_hint).text =
                        if (isMember == 1) "会员" else "非会员"

                    // The member branch sets go_kt_txt to "立即使用". The click handler in
                    // initListener reads that exact text to choose between buying a membership and
                    // switching to the home tab.
                    if (isMember == 1) {
                        requireView().findViewById<TextView>(R.id.user_hint)
                            .setTextColor(color(R.color.FFFDC895))

                        requireView().findViewById<TextView>(R.id.user_hint).text =
                            "VIP会员"
                        requireView().findViewById<ImageView>(R.id.yh_icon)
                            .setImageResource(R.mipmap.yh_icon2)
                        requireView().findViewById<TextView>(R.id.je_hint).text = "尊敬的VIP会员"

                        requireView().findViewById<TextView>(R.id.je_hint)
                            .setTextColor(color(R.color.FF6236FF))
                        requireView().findViewById<TextView>(R.id.go_kt_txt).text =
                            "立即使用"
                        requireView().findViewById<TextView>(R.id.go_kt_txt)
                            .setTextColor(color(R.color.FF6236FF))
                    } else {
                        // Only the non-member branch clears yh_time. The member branch leaves
                        // whatever it already shows.
                        requireView().findViewById<TextView>(R.id.yh_time).text = ""

                        requireView().findViewById<ImageView>(R.id.yh_icon)
                            .setImageResource(R.mipmap.wo_yh_vicon)
                        requireView().findViewById<TextView>(R.id.user_hint)
                            .setTextColor(color(R.color.FF272727))
                        requireView().findViewById<TextView>(R.id.user_hint).text = "非会员"
                        requireView().findViewById<TextView>(R.id.je_hint).text =
                            "开通VIP立享优惠"

                        requireView().findViewById<TextView>(R.id.je_hint)
                            .setTextColor(color(R.color.FFAD640A))
                        requireView().findViewById<TextView>(R.id.go_kt_txt).text =
                            "立即开通"
                        requireView().findViewById<TextView>(R.id.go_kt_txt)
                            .setTextColor(color(R.color.FFAD640A))
                    }

                    requireView().findViewById<RatingBar>(R.id.rating_bar).rating =
                        it.score
                    // These writes keep the user id, certification, enterprise state, avatar,
                    // nickname and phone fields in SPUtils and the app object, so the values
                    // outlive this view. A null nick_name is stored as "新用户", the same fallback
                    // shown on screen.
                    SPUtils.getInstance().put("user_id", it.userId)
                    app.user_enterprise_state = it.user_enterprise_state
                    app.user_autonym = it.user_autonym.toString()
                    app.qzMember = isMember.toString()
                    // The same user_autonym value feeds app.user_autonym as a string and
                    // userCertification as an Int with a -1 fallback. The certification tile reads
                    // userCertification.
                    userCertification = it.user_autonym ?: -1
                    SPUtils.getInstance().put("user_autonym", userCertification)
                    SPUtils.getInstance().put("user_enterprise_state", it.user_enterprise_state)
                    //保存用户头像
                    SPUtils.getInstance().put("userImg", it.user_head_portrait)
                    //保存用户昵称
                    SPUtils.getInstance().put("nick_name", it.nick_name ?: "新用户")
                    SPUtils.getInstance().put("user_phone_encryption", it.user_phone_encryption)
                    // 用户电话
                    SPUtils.getInstance().put("user_phone", it.user_phone)
                    // 用户类型
                    app.userRegistType = it.userJs
                    // 客服电话
                    customPhone = it.customerTelephone.toString()
                    app.customPhone = customPhone
                    requireView().findViewById<TextView>(R.id.tv_phone_call).text = "客服电话：$customPhone"
                    app.getNewPerson = it.user_first
                    // 用户价格
                    if (isWallet == 1) {
                        requireView().findViewById<AutoFitTextView>(R.id.user_price).text =
                            "￥" + (it.user_balance)
                    } else {
                        requireView().findViewById<AutoFitTextView>(R.id.user_price).text = "0"
                    }
                    //用戶优惠券数量
                    requireView().findViewById<TextView>(R.id.user_count).text =
                        it.couponQuantity?.toString()
                }
                is VmState.Error -> {
                    if (resultState.error.errorMsg != "") {
                        showToast(resultState.error.errorMsg)
                    }
                }
                else -> {
                }
            }
        })

        viewModel.judgeTeamWorkData.observe(this, WoNewQZFragmentInitDataInlinedVmObserverLoadingClosure(this, this))

        viewModel.informationData.observe(this, WoNewQZFragmentInitDataInlinedVmObserverLoadingClosure2(this, this))

        // Opens login from the guest header. This row is only visible while logged out.
        requireView().findViewById<RelativeLayout>(R.id.login_on).click {
            startActivity<loginActivity>()
        }
    }

    /**
     * Reloads on every resume. Returning from any activity started here, such as login or profile
     * editing, therefore refreshes the header.
     */
    override fun onResume() {
        super.onResume()
        getUserData()
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume. Only the activity
     * status is re-queried here, and the user data is left as it is.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {

            viewModel.activityQueryIsOpen()
        }
    }


    /**
     * The activity status is requested whether or not the user is logged in. For a logged-in user
     * the answers arrive later through the observers in initData. For a guest the header is reset
     * at once to the defaults below, with no network call.
     */
    private fun getUserData() {
        viewModel.activityQueryIsOpen()
        if (app.isLogin()) {

            viewModel.getMyUser()
            viewModel.financeManage()
        } else {
            // 未登录
            requireView().findViewById<RelativeLayout>(R.id.login_ok).gone()
            requireView().findViewById<RelativeLayout>(R.id.login_on).visible()
            requireView().findViewById<AutoFitTextView>(R.id.user_price).text = "0"
            requireView().findViewById<RadiusImageView>(R.id.user_logo)
                .setImageResource(R.mipmap.user_white_head)

            requireView().findViewById<TextView>(R.id.yh_time).text = ""

            requireView().findViewById<TextView>(R.id.user_hint)
                .setTextColor(color(R.color.FF272727))
            requireView().findViewById<TextView>(R.id.user_hint).text = "非会员"
            requireView().findViewById<TextView>(R.id.je_hint).text =
                "开通VIP立享优惠"
            requireView().findViewById<TextView>(R.id.je_hint)
                .setTextColor(color(R.color.FF7A4700))
            requireView().findViewById<TextView>(R.id.go_kt_txt).text = "立即开通"
            requireView().findViewById<TextView>(R.id.go_kt_txt)
                .setTextColor(color(R.color.FFAD640A))
            // Card coins and points are reset to "0" for guests, matching the "0" balance set
            // above.
            requireView().findViewById<TextView>(R.id.user_card_coin).text = "0"
            requireView().findViewById<TextView>(R.id.user_point).text = "0"
        }
    }

    /**
     * Tile taps are resolved by comparing the tile title with fixed strings. Most cases first
     * check app.isLogin and send a guest to the login page instead.
     */
    override fun initListener() {
        topAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as itemModel
            when (data.title) {
                "消息" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<MessageChatActivity>()
                }
                "设置" -> startActivity<setActivity>()
                "个人认证" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else if (userCertification != -1) startActivity<certificationStatusActivity>("status" to userCertification.toString(),"type" to 1)
                else startActivity<nikeNameCertificationActivity>()
                "会员管理" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<userMembersActivity>()
                }
                "其他功能" -> startActivity<otherActivity>()
                "团队管理" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    startActivity<teamUserActivity>()
                }
                "意见反馈" -> startActivity<feedbackActivity>()
                "技能简介" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<editSkillActivity>()
                "投递简介" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<SendResumeListActivity>()
                "收藏记录" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<CollectGwListActivity>()
                "申请入驻" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else {
                    // This case starts a request instead of navigating; its answer is delivered
                    // through judgeTeamWorkData.
                    viewModel.judgeTeamWork()
                }
                "缴纳保险" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<ginsengListActivity>()
            }
        }

        // The bottom grid handles the same kinds of titles as the top grid. Only its settings and
        // other-features cases correspond to tiles that getQzBottomList adds.
        bottomAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as itemModel
            when (data.title) {
                "设置" -> startActivity<setActivity>()
                "其他功能" -> startActivity<otherActivity>()
                "投递简介" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<SendResumeListActivity>()
                "收藏记录" -> if (!app.isLogin()) {
                    startActivity<loginActivity>()
                } else startActivity<CollectGwListActivity>()
            }
        }

        requireView().findViewById<ImageView>(R.id.go_set).click {
            startActivity<setActivity>()
        }

        // The branch depends on the button's current text. "立即开通", set for guests and non-members,
        // opens the membership purchase page. Any other text, such as the members' "立即使用",
        // switches MainActivity to its home tab. This cast only succeeds when the host activity is
        // MainActivity.
        requireView().findViewById<TextView>(R.id.go_kt_txt).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                val isPay = requireView().findViewById<TextView>(R.id.go_kt_txt).text.toString()
                if (isPay.trim() == "立即开通") {
                    startActivity<openUserPriceActivity>()
                } else {
                    if (activity != null) (activity as MainActivity).selectQzHome()
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.login_on).click {
            startActivity<loginActivity>()
        }

        requireView().findViewById<RadiusImageView>(R.id.user_logo).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else startActivity<editUserQzActivity>()
        }

        // isWallet comes from the last successful user load. Before one arrives it is 0, so a
        // logged-in user is sent to the page for opening a wallet.
        requireView().findViewById<RelativeLayout>(R.id.select_qb).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                // 查看钱包是否开通
                if (isWallet == 1) {
                    startActivity<walletActivity>()
                } else {
                    startActivity<openWalletActivity>()
                }
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.select_card_coin).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                // Passes isGoCardUse = 1 as an extra to the card coin centre.
                startActivity<CardCoinCenterActivity>(Pair("isGoCardUse" ,1))
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.select_point).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else startActivity<MyIntegralActivity>()
        }

        // The coupon row does not open a page. A logged-in user gets the developing dialog, built
        // once with mContext and then reused.
        requireView().findViewById<RelativeLayout>(R.id.select_user_count).click {
            if (!app.isLogin()) {
                startActivity<loginActivity>()
            } else {
                if (developingDialog == null) {
                    developingDialog = DevelopingDialog(mContext)
                }
                developingDialog?.show()
            }
        }

        // The Lottie entry leads to the share-help page, or to login for a guest.
        requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).click {
                if (!app.isLogin()) {
                    startActivity<loginActivity>()
                }else{
                    startActivity<ShareHelpTwoActivity>()
                }
        }
    }

    /**
     * Sets up and plays the Lottie animation only when the view is not already visible, so
     * repeated calls do not restart it.
     */
    private fun playActivityAnimal() {
        if (requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).visibility != View.VISIBLE) {
            requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).visible()
            requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)
                .imageAssetsFolder = "images/"
            requireView().findViewById<LottieAnimationView>(R.id.loading_lottie)
                .setAnimation("wo_activity1.json")
            requireView().findViewById<LottieAnimationView>(R.id.loading_lottie).playAnimation()
        }
    }

    /**
     * finishRefresh(200) ends the refresh indicator after 200 ms, whatever the outcome of the
     * requests that getUserData then sends.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(200)
        getUserData()
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
     * changes but is not shared with the host activity.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * Supplies the layout that contains every view id looked up with requireView() in this class.
     */
    override fun getLayoutID(): Int {
        return R.layout.wo_new_qz_fragment
    }

}
