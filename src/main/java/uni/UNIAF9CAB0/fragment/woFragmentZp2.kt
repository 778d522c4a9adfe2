/*
 * Runs the logged-in user's account page: a pull-to-refresh screen with the profile header,
 * membership badge, balance, coupons, card coins, points, six order-status counters and two grids
 * of shortcuts that open other activities. Data flows one way. onResume, pull-to-refresh and a
 * "退出登录" message on the "wo" bus all call getUserData. When logged in, getUserData sends requests
 * through userViewModel. When logged out, it resets the views to a guest state. Observers
 * registered in initData and initListener write each successful result into the views, the shared
 * app object and SPUtils. The lateinit viewModel must be assigned by initViewModel before initData
 * or initListener run.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.blankj.utilcode.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.itemClick
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CouponManagerActivity
import uni.UNIAF9CAB0.activity.CouponZpActivity
import uni.UNIAF9CAB0.activity.MyCollectListActivity
import uni.UNIAF9CAB0.activity.OtherZpActivity
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity
import uni.UNIAF9CAB0.activity.UserCertificationActivity
import uni.UNIAF9CAB0.activity.WaitDetailActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.editUserActivity
import uni.UNIAF9CAB0.activity.feedbackActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceZpActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.MyBaseFragment
import uni.UNIAF9CAB0.model.CustomItemModel
import uni.UNIAF9CAB0.view.SwitchUserDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class woFragmentZp2 : MyBaseFragment(), OnRefreshListener {
    /**
     * Every view!!.findViewById below looks up an id in this layout; an id missing from it yields
     * null, and the first call on that view throws.
     */
    override fun getLayoutID(): Int = R.layout.wo_fragment_zp2

    /**
     * Built by the lazy initializer on first access. The first grid's adapter reads each cell's
     * title and icon from it by position. The click handler matches those titles against fixed
     * strings, so a title that changes here silently stops matching its branch.
     */
    private val itemFunList: List<CustomItemModel> by lazy(WoFragmentZp2ItemFunListClosure2)
    /**
     * Same role for the second grid: its titles must match the three strings its click handler
     * checks, or the tap does nothing.
     */
    private val itemTwoFunList: List<CustomItemModel> by lazy(WoFragmentZp2ItemTwoFunListClosure2)

    internal var complainOrderDialog: SwitchUserDialog? = null
    /**
     * Assigned in initViewModel; every observer and every request call in this class go through
     * this one instance.
     */
    internal lateinit var viewModel: userViewModel
    /**
     * 1 means member; set from isCompanyMember in the last successful user load, with null treated
     * as 0. It picks the badge style and text.
     */
    private var isCompanyMember = 0
    /**
     * 1 means the wallet is open. Copied from each successful user load. The wallet grid item and
     * select_qb both read it to choose walletActivity over openWalletActivity, so before the first
     * load both go to openWalletActivity.
     */
    private var isWallet = 0
    /**
     * -1 until a user load supplies user_autonym, with null also mapping to -1; the value is then
     * saved under "user_autonym" in SPUtils.
     */
    private var userCertification = -1
    /**
     * Shown value until a user load replaces it with customerTelephone; it is also copied to
     * app.customPhone and shown in tv_phone_call.
     */
    var customPhone = "400-000-0000"
    internal var currentJs = ""

    /**
     * Sets up the refresh layout and both shortcut grids. It only wires views and handlers; no
     * data is requested here.
     */
    override fun initView() {

        // Pull-to-refresh calls onRefresh on this fragment.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_content).setOnRefreshListener(this)
        // The page has no paging, so only the pull-down refresh gesture is enabled.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)

        //常用功能
        view!!.findViewById<RecyclerView>(R.id.my_fun_grid_rv).vertical(3).bindData(itemFunList, R.layout.my_fun_grid_rv_item) { binding, _, position ->
            binding.getView<View>(R.id.item_view).widthAndHeight(getScreenWidth() / 3, -2)
            // The cell width set just above is a third of the screen to match the three columns,
            // for example 360 px on a 1080 px wide screen. -2 is Android's WRAP_CONTENT value for
            // the height. Title and icon come from the list item at the same position.
            binding.setText(
                R.id.title,
                itemFunList[position].title
            )
            binding.setImageResource(
                R.id.img,
                itemFunList[position].image
            )
        }
        // Guests are sent to the login screen and the handler stops. A logged-in user is routed by
        // the exact title of the tapped item, and a title with no branch does nothing.
        view!!.findViewById<RecyclerView>(R.id.my_fun_grid_rv).itemClick<CustomItemModel> { data, _, position ->

            if (!app.isLogin()) {
                // activity is null once the fragment is detached, in which case run is skipped and
                // nothing starts.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@itemClick
            } else {
                // Each branch below starts one activity, except "申请入驻", which only sends a
                // request, and "钱包管理", which picks its target from isWallet.
                when (data[position].title) {
                    "会员管理" -> {
                        activity?.run { startActivity(Intent(this, userTeamActivity::class.java).putExtras()) }
                    }
                    "钱包管理" -> {
                        // isWallet holds whatever the last successful myUserData delivered; a
                        // stale value is only corrected by the next getUserData.
                        if (isWallet == 1) {
                            activity?.run {
                                startActivity(
                                    Intent(
                                        this,
                                        walletActivity::class.java
                                    ).putExtras()
                                )
                            }
                        } else {
                            activity?.run {
                                startActivity(
                                    Intent(
                                        this,
                                        openWalletActivity::class.java
                                    ).putExtras()
                                )
                            }
                        }
                    }
                    "优惠券" -> {
                        // The grid's coupon entry opens CouponZpActivity, while the
                        // select_yhj_count header row opens CouponManagerActivity.
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    CouponZpActivity::class.java
                                ).putExtras()
                            )
                        }
                    }
                    "我的收藏" -> {
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    MyCollectListActivity::class.java
                                ).putExtras()
                            )
                        }
                    }
                    "申请入驻" -> {
                        // Nothing opens here. The answer arrives on judgeTeamWorkData, whose
                        // observer is registered in initListener and decides what happens next.
                        viewModel.judgeTeamWork()
                    }
                    "意见反馈" -> {
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    feedbackActivity::class.java
                                ).putExtras()
                            )
                        }
                    }
                    "开票管理" -> {
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    InvoiceZpActivity::class.java
                                ).putExtras()
                            )
                        }
                    }
                    "其他功能" -> {
                        // The "其他功能" and "设置" titles are also handled by the second grid, so
                        // either grid can hold them.
                        activity?.run {
                            startActivity(
                                Intent(
                                    this,
                                    OtherZpActivity::class.java
                                ).putExtras()
                            )
                        }
                    }
                    "设置" -> {
                        // Requires login like every other branch here, because the guest check
                        // above runs first.
                        activity?.run { startActivity(Intent(this, setActivity::class.java).putExtras()) }
                    }
                    "我要认证" -> {
                        activity?.run { startActivity(Intent(this, UserCertificationActivity::class.java).putExtras()) }
                    }
                }
            }

        }

        //第二组功能
        view!!.findViewById<RecyclerView>(R.id.my_fun_grid_rv2).vertical(3).bindData(itemTwoFunList, R.layout.my_fun_grid_rv_item) { binding, _, position ->
            binding.getView<View>(R.id.item_view).widthAndHeight(getScreenWidth() / 3, -2)
            // Cells are sized and bound the same way as the first grid, but read from
            // itemTwoFunList.
            binding.setText(R.id.title, itemTwoFunList[position].title)
            binding.setImageResource(R.id.img, itemTwoFunList[position].image)
        }
        // This uses the same guest check as the first grid. The when expression sits directly in
        // the else, so unmatched titles fall through silently.
        view!!.findViewById<RecyclerView>(R.id.my_fun_grid_rv2).itemClick<CustomItemModel> { data, _, position ->

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@itemClick
            } else when (data[position].title) {
                "收到简历" -> {
                    // The request is sent and ReceiveResumeListActivity starts at once, without
                    // waiting. The result is handled by the getSeeResumeData observer registered
                    // in initData.
                    viewModel.getSeeResume()
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                ReceiveResumeListActivity::class.java
                            ).putExtras()
                        )
                    }
                }
                "其他功能" -> {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                OtherZpActivity::class.java
                            ).putExtras()
                        )
                    }
                }
                "设置" -> {
                    activity?.run { startActivity(Intent(this, setActivity::class.java).putExtras()) }
                }
            }

        }
    }

    /**
     * This is the single refresh path for the page. When logged in, it fires three requests whose
     * results reach the views only through observers. When logged out, no request is made and the
     * header is reset directly, so no stale user data remains visible.
     */
    private fun getUserData() {
        if (app.isLogin()) {
            // Its result drives the whole header through the myUserData observer in initData.
            viewModel.getMyUser()
            //查询机构信息
            viewModel.queryAgency()
            //获取收到简历条数
            viewModel.getResumeNumber()
        } else {

            // The header containers are swapped: login_ok holds the user details and login_on
            // holds the guest prompt that opens the login screen.
            view!!.findViewById<RelativeLayout>(R.id.login_ok).gone()
            view!!.findViewById<RelativeLayout>(R.id.login_on).visible()
            view!!.findViewById<ImageView>(R.id.sex_icon).gone()
            // Balance, avatar and expiry text are cleared to the same defaults a non-wallet,
            // non-member user would see.
            view!!.findViewById<AutoFitTextView>(R.id.user_price).text = "0"
            view!!.findViewById<RadiusImageView>(R.id.user_logo).setImageResource(R.mipmap.user_white_head)
            view!!.findViewById<TextView>(R.id.yh_time).text = ""
            // The badge is restyled exactly as in the non-member branch of the myUserData
            // observer, so guests and non-members look the same.
            view!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_fhy)
            view!!.findViewById<TextView>(R.id.user_hint).setTextColor(
                color(
                    R.color.FF272727
                )
            )
            view!!.findViewById<TextView>(R.id.user_hint).text = "非会员"
            view!!.findViewById<ImageView>(R.id.img_member).setImageResource(R.mipmap.wo_zp_no_member)
            view!!.findViewById<ImageView>(R.id.img_couple_gq).gone()

            // These status counters are hidden outright, because no agency data is requested for a
            // guest.
            view!!.findViewById<TextView>(R.id.tv_yjd_num).gone()
            view!!.findViewById<TextView>(R.id.tv_ydd_num).gone()
            view!!.findViewById<TextView>(R.id.tv_gzz_num).gone()
            view!!.findViewById<TextView>(R.id.tv_djs_num).gone()
            view!!.findViewById<TextView>(R.id.tv_dpj_num).gone()
            // Card coins and points show "0" rather than keeping the last user's values.
            view!!.findViewById<TextView>(R.id.user_card_coin).text = "0"
            view!!.findViewById<TextView>(R.id.user_point).text = "0"
        }
    }

    /**
     * Because the data reloads on each resume, returning from login, profile editing or a purchase
     * shows fresh values without a manual refresh.
     */
    override fun onResume() {
        super.onResume()
        // Runs after super.onResume so the base class's own resume handling finishes first.
        getUserData()
    }

    /**
     * Registers the observers that turn ViewModel results into view updates. They must exist
     * before getUserData's requests complete, or those results are only seen on later emissions.
     */
    override fun initData() {

        // Handles the result of getMyUser. Each success rewrites the header, caches several values
        // in fields and persists them to the app object and SPUtils for other screens.
        viewModel.myUserData.observe(
            this,
            Observer {
                // Loading needs no handling; the previous values stay on screen until Success or
                // Error arrives.
                when (it) {

                    is VmState.Loading -> {

                    }
                    is VmState.Success -> {

                        // A success with null data changes nothing, so the header keeps its
                        // earlier state.
                        it.data?.let { data ->

                            view!!.findViewById<RelativeLayout>(R.id.login_ok).visible()
                            // Reverses the guest swap done in getUserData.
                            view!!.findViewById<RelativeLayout>(R.id.login_on).gone()
                            view!!.findViewById<ImageView>(R.id.sex_icon).visible()
                            // The texts are taken as delivered, with no formatting or unit added.
                            view!!.findViewById<TextView>(R.id.user_card_coin).text = data.cardCurrency
                            view!!.findViewById<TextView>(R.id.user_point).text = data.integral
                            // Cached so that the wallet click handlers can choose their target
                            // without another request.
                            isWallet = data.isWallet
                            // While loading or on failure, the placeholder avatar is shown,
                            // cropped to a circle.
                            view!!.findViewById<RadiusImageView>(R.id.user_logo).loadImg(
                                data.user_head_portrait,
                                R.mipmap.user_white_head,
                                isCircle = true
                            )
                            // A missing nickname shows "新用户", and the same fallback is saved under
                            // "nick_name" below.
                            view!!.findViewById<TextView>(R.id.user_name).text = data.nick_name ?: "新用户"
                            isCompanyMember = data.isCompanyMember ?: 0

                            // sex 1 shows the nan icon, any other non-null value shows the nv
                            // icon, and null hides the icon.
                            if (data.sex != null) {
                                if (data.sex == 1) {
                                    view!!.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nan_icon)
                                } else {
                                    view!!.findViewById<ImageView>(R.id.sex_icon).setImageResource(R.mipmap.nv_icon)
                                }
                            } else {
                                view!!.findViewById<ImageView>(R.id.sex_icon).gone()
                            }


                            view!!.findViewById<TextView>(R.id.user_hint).text =
                                if (isCompanyMember == 1) "会员" else "非会员"

                            // Members get the VIP badge style and an expiry line built as "会员" +
                            // recruitMemberOverdueTime + "到期". Everything else takes the
                            // non-member style used for guests.
                            if (isCompanyMember == 1) {
                                view!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_shy)
                                view!!.findViewById<TextView>(R.id.user_hint).setTextColor(
                                    color(
                                        R.color.FFFDC895
                                    )
                                )
                                view!!.findViewById<TextView>(R.id.user_hint).text = "VIP会员"
                                view!!.findViewById<TextView>(R.id.yh_time).text =
                                    "会员" + data.recruitMemberOverdueTime + "到期"
                                view!!.findViewById<ImageView>(R.id.img_member).setImageResource(R.mipmap.wo_zp_members)
                            } else {
                                // The non-member branch clears the expiry line and restores the
                                // guest badge style.
                                view!!.findViewById<TextView>(R.id.yh_time).text = ""
                                view!!.findViewById<LinearLayout>(R.id.user_hint_view).setBackgroundResource(R.drawable.wo_fhy)
                                view!!.findViewById<TextView>(R.id.user_hint).setTextColor(
                                    color(
                                        R.color.FF272727
                                    )
                                )
                                view!!.findViewById<TextView>(R.id.user_hint).text = "非会员"
                                view!!.findViewById<ImageView>(R.id.img_member).setImageResource(R.mipmap.wo_zp_no_member)
                            }

                            // The rating bar shows recruitScore as delivered.
                            view!!.findViewById<RatingBar>(R.id.rating_bar).rating = data.recruitScore

                            // The values below are persisted so other screens can read them from
                            // SPUtils by these keys without another request.
                            SPUtils.getInstance().put("user_id", data.userId)
                            app.user_enterprise_state = data.user_enterprise_state
                            // If user_autonym is null, toString gives the text "null" here, while
                            // userCertification two lines down falls back to -1.
                            app.user_autonym = data.user_autonym.toString()
                            // Stored as text. The img_member click handler compares it with "1" to
                            // choose between the membership page and PushWorkActivityNew.
                            app.isZpMember = isCompanyMember.toString()
                            userCertification = data.user_autonym ?: -1
                            SPUtils.getInstance().put("user_autonym", userCertification)
                            SPUtils.getInstance().put(
                                "user_enterprise_state",
                                data.user_enterprise_state
                            )
                            SPUtils.getInstance().put("userImg", data.user_head_portrait)
                            SPUtils.getInstance().put("nick_name", data.nick_name ?: "新用户")
                            SPUtils.getInstance().put(
                                "user_phone_encryption",
                                data.user_phone_encryption
                            )
                            SPUtils.getInstance().put("user_phone", data.user_phone)

                            // The values below are handed to the shared app object, where code
                            // outside this fragment reads them.
                            app.userRegistType = data.userJs
                            // Overwrites the initial customPhone value, and the same text is shown
                            // in tv_phone_call as "客服电话：" followed by the number.
                            customPhone = data.customerTelephone.toString()
                            app.customPhone = customPhone
                            view!!.findViewById<TextView>(R.id.tv_phone_call).text =
                                "客服电话：" + customPhone


                            app.getNewPerson = data.user_first

                            // The balance appears only for an opened wallet; for example,
                            // user_balance 12.5 shows "￥12.5", and a closed wallet shows "0"
                            // whatever the balance is.
                            if (isWallet == 1) {
                                view!!.findViewById<AutoFitTextView>(R.id.user_price).text =
                                    "￥" + data.user_balance
                            } else {
                                view!!.findViewById<AutoFitTextView>(R.id.user_price).text = "0"
                            }

                            // A count of 0 shows "0" without a unit and hides the img_couple_gq
                            // badge. A count of 3 shows "3张" and shows the badge.
                            if (data.recruitCouponQuantity == 0) {
                                view!!.findViewById<ImageView>(R.id.img_couple_gq).gone()
                                view!!.findViewById<TextView>(R.id.user_count).text =
                                    data.recruitCouponQuantity.toString()
                            } else {
                                view!!.findViewById<TextView>(R.id.user_count).text =
                                    data.recruitCouponQuantity.toString() + "张"
                                view!!.findViewById<ImageView>(R.id.img_couple_gq).visible()
                            }
                        }

                    }
                    is VmState.Error -> {
                        // An error with an empty message is ignored, so no blank toast appears.
                        if (it.error.errorMsg != "") {
                            showToast(it.error.errorMsg)
                        }
                    }
                }

            })

        // Fills the six order-status counters from queryAgency. Every counter follows one rule: 0
        // hides it, 1 to 9 shows the number on the narrow background, 10 to 99 uses the wide
        // background, and anything above 99 shows "99+" on the wide background.
        viewModel.queryAgencyData.observe(this, Observer {

            when (it) {
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    val data = it.data
                    if (data != null) {


                        // The narrow background is restored first, so a count that falls from 42
                        // to 7 does not keep the wide background from the earlier load.
                        view!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.registered == 0) {
                            view!!.findViewById<TextView>(R.id.tv_ybm_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_ybm_num).visible()
                            // For example, 150 shows "99+", so the badge never needs room for
                            // three digits.
                            if (data.registered > 99) {
                                view!!.findViewById<TextView>(R.id.tv_ybm_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                // Two-digit values such as 42 get the wider background; the number
                                // itself is always written below.
                                if (data.registered >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_ybm_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_ybm_num).text =
                                    data.registered.toString()
                            }

                        }


                        // receivedOrders is shown in tv_yjd_num with the same reset, hide, clamp
                        // and widen steps.
                        view!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.receivedOrders == 0) {
                            view!!.findViewById<TextView>(R.id.tv_yjd_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_yjd_num).visible()
                            if (data.receivedOrders > 99) {
                                view!!.findViewById<TextView>(R.id.tv_yjd_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                if (data.receivedOrders >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_yjd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_yjd_num).text =
                                    data.receivedOrders.toString()
                            }

                        }


                        // arrived is shown in tv_ydd_num with the same rule.
                        view!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.arrived == 0) {
                            view!!.findViewById<TextView>(R.id.tv_ydd_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_ydd_num).visible()
                            if (data.arrived > 99) {
                                view!!.findViewById<TextView>(R.id.tv_ydd_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                if (data.arrived >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_ydd_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_ydd_num).text =
                                    data.arrived.toString()
                            }

                        }


                        // atWork is shown in tv_gzz_num with the same rule.
                        view!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.atWork == 0) {
                            view!!.findViewById<TextView>(R.id.tv_gzz_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_gzz_num).visible()
                            if (data.atWork > 99) {
                                view!!.findViewById<TextView>(R.id.tv_gzz_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                if (data.atWork >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_gzz_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_gzz_num).text =
                                    data.atWork.toString()
                            }

                        }


                        // toBeSettled is shown in tv_djs_num with the same rule.
                        view!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.toBeSettled == 0) {
                            view!!.findViewById<TextView>(R.id.tv_djs_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_djs_num).visible()
                            if (data.toBeSettled > 99) {
                                view!!.findViewById<TextView>(R.id.tv_djs_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                if (data.toBeSettled >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_djs_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_djs_num).text =
                                    data.toBeSettled.toString()
                            }

                        }


                        // toBeEvaluated is shown in tv_dpj_num with the same rule; a null data
                        // object above skips all six counters.
                        view!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_nums)
                        if (data.toBeEvaluated == 0) {
                            view!!.findViewById<TextView>(R.id.tv_dpj_num).gone()
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_dpj_num).visible()
                            if (data.toBeEvaluated > 99) {
                                view!!.findViewById<TextView>(R.id.tv_dpj_num).text = "99+"
                                view!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_num_more)
                            } else {
                                if (data.toBeEvaluated >= 10) {
                                    view!!.findViewById<TextView>(R.id.tv_dpj_num).setBackgroundResource(R.mipmap.home_message_num_more)
                                }
                                view!!.findViewById<TextView>(R.id.tv_dpj_num).text =
                                    data.toBeEvaluated.toString()
                            }

                        }


                    }
                }
                is VmState.Error -> {
                    // As with user data, only non-empty error messages are toasted.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
            }

        })

        //切换角色
        viewModel.switchJsData.observe(this, WoFragmentZp2InitDataInlinedVmObserverLoadingClosure(this, this))

        //收到简历
        viewModel.getSeeResumeData.observe(this, WoFragmentZp2InitDataInlinedVmObserverLoadingClosure2(this, this))
    }

    /**
     * Attaches click and scroll handlers and the bus subscription. Most targets first check
     * app.isLogin() and send guests to loginActivity.
     */
    override fun initListener() {

        // Opens the card-coin centre with isGoCardUse = 1 as an extra.
        view!!.findViewById<RelativeLayout>(R.id.select_card_coin).click {
            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            CardCoinCenterActivity::class.java
                        ).putExtras("isGoCardUse" to 1)
                    )
                }
            }
        }

        // Opens the points page with no extras.
        view!!.findViewById<RelativeLayout>(R.id.select_point).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            MyIntegralActivity::class.java
                        ).putExtras()
                    )
                }
            }
        }

        // Swaps the arrow icon to show where the horizontal tip strip is scrolled. The end test
        // runs first. With content 1500 px wide and a 1000 px viewport, scrollX 500 or more shows
        // the right icon, 0 shows the left icon, and anything between shows the middle icon.
        // Content that fits entirely also shows the right icon, even at 0.
        view!!.findViewById<HorizontalScrollView>(R.id.sv_tip).setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            val contentView = (view as HorizontalScrollView).getChildAt(0)
            //内容宽度 <= 滚动距离 + 可见宽度，即已滑到末尾
            if (contentView.measuredWidth <= view.getScrollX() + view.getWidth()) {
                this@woFragmentZp2.view!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_right)
            } else if (view.getScrollX() == 0) {
                //初始状态 或 滑到头
                this@woFragmentZp2.view!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_left)
            } else {
                this@woFragmentZp2.view!!.findViewById<ImageView>(R.id.img_scroll_status).setImageResource(R.mipmap.wo_scroll_middle)
            }


        }

        // Tied to this fragment's lifecycle. Only the String "退出登录" posted on the "wo" channel
        // triggers a reload, and getUserData then takes whichever branch app.isLogin() reports at
        // that moment.
        ElegantBus.getDefault("wo").observe(
            this,
            object : ObserverWrapper<Any?>() {
                override fun onChanged(any: Any?) {
                    // Any other payload, or a non-String, is ignored.
                    if (any is String && any == "退出登录") {
                        getUserData()
                    }
                }

            })

        // Tapping the avatar opens the login screen for guests and profile editing for logged-in
        // users.
        view!!.findViewById<RadiusImageView>(R.id.user_logo).click {
            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
            } else {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            editUserActivity::class.java
                        ).putExtras()
                    )
                }
            }
        }

        // No login check is needed, because login_on is only made visible in the guest branch of
        // getUserData and is hidden once user data loads.
        view!!.findViewById<RelativeLayout>(R.id.login_on).click {
            activity?.run {
                startActivity(
                    Intent(
                        this,
                        loginActivity::class.java
                    ).putExtras()
                )
            }
        }

        // This header wallet row repeats the wallet grid item's choice between opening and
        // managing the wallet, driven by the cached isWallet.
        view!!.findViewById<RelativeLayout>(R.id.select_qb).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
            } else {
                if (isWallet == 1) {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                walletActivity::class.java
                            ).putExtras()
                        )
                    }
                } else {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                openWalletActivity::class.java
                            ).putExtras()
                        )
                    }
                }
            }


        }

        // Opens CouponManagerActivity, not the CouponZpActivity that the grid's coupon item opens.
        view!!.findViewById<RelativeLayout>(R.id.select_yhj_count).click {
            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
            } else {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            CouponManagerActivity::class.java
                        ).putExtras()
                    )
                }
            }
        }

        // The membership image sends non-members, meaning any app.isZpMember other than "1", to
        // openUserPriceXmlActivity, and members to PushWorkActivityNew.
        view!!.findViewById<ImageView>(R.id.img_member).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }

            } else {
                // Reads the shared app value rather than isCompanyMember, so it reflects whatever
                // was last stored there.
                if (app.isZpMember != "1") {
                    activity?.run { startActivity(Intent(this, openUserPriceXmlActivity::class.java).putExtras()) }
                } else {
                    activity?.run {
                        startActivity(
                            Intent(
                                this,
                                PushWorkActivityNew::class.java
                            ).putExtras()
                        )
                    }
                }
            }
        }

        //判断是否入驻
        viewModel.judgeTeamWorkData.observe(this, WoFragmentZp2InitListenerInlinedVmObserverLoadingClosure(this, this))

        // The six status rows below differ only in the type extra passed to WaitDetailActivity:
        // rr_ybm 10, rr_yjd 1, rr_ydd 2, rr_gzz 3, rr_djs 4 and rr_dpj 5. Each row first applies
        // the same guest check.
        view!!.findViewById<RelativeLayout>(R.id.rr_ybm).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 10 is what WaitDetailActivity receives for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 10)
                    )
                }

            }

        }

        view!!.findViewById<RelativeLayout>(R.id.rr_yjd).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 1 for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 1)
                    )
                }

            }

        }

        view!!.findViewById<RelativeLayout>(R.id.rr_ydd).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 2 for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 2)
                    )
                }

            }

        }

        view!!.findViewById<RelativeLayout>(R.id.rr_gzz).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 3 for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 3)
                    )
                }

            }

        }

        view!!.findViewById<RelativeLayout>(R.id.rr_djs).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 4 for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 4)
                    )
                }

            }

        }

        view!!.findViewById<RelativeLayout>(R.id.rr_dpj).click {

            if (!app.isLogin()) {
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            loginActivity::class.java
                        ).putExtras()
                    )
                }
                return@click
            } else {

                // type 5 for this row.
                activity?.run {
                    startActivity(
                        Intent(
                            this,
                            WaitDetailActivity::class.java
                        ).putExtras("type" to 5)
                    )
                }

            }

        }


        // Attaches the handler built by WoFragmentZp2InitListenerClosure17 to the label that shows
        // the number held in customPhone.
        view!!.findViewById<TextView>(R.id.tv_phone_call).click(WoFragmentZp2InitListenerClosure17(this))


    }

    /**
     * Reloads the page on a pull-down gesture.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner closes after a fixed 200 ms whether or not the requests have finished; the
        // data arrives later through the observers.
        refreshLayout.finishRefresh(200)
        // A guest refresh only re-applies the guest reset, because getUserData sends no request
        // without login.
        getUserData()
    }


    /**
     * Must run before initData and initListener, since both touch the lateinit viewModel.
     */
    override fun initViewModel() {
        // Scoped to this fragment, so the instance, and the LiveData observed above, is kept
        // across configuration changes and released with the fragment.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
