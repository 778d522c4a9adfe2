/*
 * Shows a recruitment order before it is published, lets the user pick a settlement mode and a
 * payment method, and submits the order. The PushReleaseModel from the intent (commitModel) seeds
 * a PushQueryMoneyRequestModel (requestModel). Each settlement change goes through
 * changePayTypeUi, which writes the online/offline flags into both models and asks
 * userViewModel.pushQueryMoney for a new price. Results arrive through the LiveData observers set
 * up in initMonitor. Either pay button runs commitOrderData, which fills commitModel and sends it
 * to pushRecruitRelease. viewModel must be assigned before initData runs, because initData already
 * issues the first price query.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.setDrawables
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import cody.bus.ElegantBus
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.PushMoneyListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushMoneyModel
import uni.UNIAF9CAB0.model.PushQueryMoneyRequestModel
import uni.UNIAF9CAB0.model.PushQueryMoneyResponseModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushOrderDetailActivity : myBaseActivity() {

    /**
     * Assigned in initViewModel; any earlier access throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel

    /**
     * True only when commitModel.recruitType is "3". It makes every settlement click handler
     * return early, and it keeps rr_offLine_hide hidden in mode 3.
     */
    internal var isFullOrder = false

    /**
     * Tracks whether rr_price_detail_view is shown; flipped on each ll_money_detail click after
     * the views are updated.
     */
    private var isExpandDetail = false

    /**
     * Read by checkOpenMemberUI to choose between the single rr_pay_all button and the rr_open_hy
     * plus rr_pay pair.
     */
    internal var isOpenMember = false

    /**
     * Created in initData with this activity and true.
     */
    internal lateinit var mayDialog: PayDialog

    var pushQueryResponseModel: PushQueryMoneyResponseModel? = null

    /**
     * Backing list shared with listAdapter, so the adapter renders whatever this list holds.
     */
    val mList: MutableList<PushMoneyModel> = mutableListOf()

    /**
     * Built on first access, which happens in initData when it is attached to advert_grid_rv.
     */
    internal val listAdapter: PushMoneyListAdapter by lazy { PushMoneyListAdapter(mList) }

    /**
     * Gates the non-balance payment options. A value of 0 or below makes changePayUi dim them and
     * force balance, and makes their click handlers do nothing. The starting value 1.0 keeps them
     * selectable.
     */
    var mPayMoney: Double = 1.0

    /**
     * Mapped to commitModel.payType in commitOrderData: 0 becomes "1", 1 becomes "3", and anything
     * else becomes "2".
     */
    var mSelectType: Int = 0 //选中的支付方式 0 余额支付 1 微信支付 2支付宝支付

    /**
     * Also drives the recruitKnot text written in changePayTypeUi and commitOrderData.
     */
    private var mPayType: Int = 0 //0 现结 1日结 2周结 3月结

    /**
     * True when the extra is absent; false means an existing order is being edited and its coupon
     * and settlement are restored in initData.
     */
    private var isPush = true

    /**
     * Request body for the price query; changePayTypeUi and pushQueryMoney update it before each
     * call.
     */
    internal var requestModel = PushQueryMoneyRequestModel()

    /**
     * Order sent to pushRecruitRelease; it starts as the intent's model and is mutated in place.
     */
    internal var commitModel = PushReleaseModel()

    /**
     * Empty means a new order. A non-empty id is copied into recruitId for both the query and the
     * commit, and is returned to the caller on back.
     */
    var mOrderId: String = ""

    /**
     * When false while balance is selected, commitOrderData shows a dialog instead of submitting.
     */
    var isOpenWallet: Boolean = true

    /**
     * Empty means no coupon; this decides the coupon flag "1" or "2" at commit time.
     */
    var mCouponId: String = ""

    override fun getLayoutID(): Int = R.layout.activity_push_order_detail

    /**
     * A null bundle falls back to every default, and a missing commitModel yields an empty
     * PushReleaseModel, whose null fields initData then replaces with defaults.
     */
    override fun getBundleExtras(extras: Bundle?) {
        isPush = extras?.getBoolean("isPush", true) ?: true
        commitModel = extras?.getParcelable<PushReleaseModel>("commitModel") ?: PushReleaseModel()
        mOrderId = extras?.getString("orderId", "") ?: ""
    }

    override fun initView() {
        setWhiteTitle("发布订单")

    }

    override fun initData() {
        // A new order starts without a coupon id but with requestModel.coupon "1". mPayType stays
        // 0 unless the recruitType or appointmentType branches below override it.
        if (isPush) {
            mCouponId = ""
            requestModel.coupon = "1"
        } else {
            // For an edited order, a stored couponId is kept (coupon "1"), while a null or empty
            // one gives coupon "2".
            if (commitModel.couponId == null || commitModel.couponId == "") {
                mCouponId = ""
                requestModel.coupon = "2"
            } else {
                mCouponId = commitModel.couponId!!
                requestModel.coupon = "1"
            }
            // recruitOffline "0" restores the online mode. Otherwise the saved recruitKnot text
            // picks 1, 2 or 3, and unrecognised text leaves mPayType at its current value.
            if (commitModel.recruitOffline == "0") {
                mPayType = 0
            } else {
                val tempSettleType = commitModel.recruitKnot
                when (tempSettleType) {
                    "日结" -> {
                        mPayType = 1
                    }
                    "周结" -> {
                        mPayType = 2
                    }
                    "月结" -> {
                        mPayType = 3
                    }
                }
            }
        }
        // Null fields get defaults: urgent "1", recruitOffline "0", recruitType "1", and empty
        // strings for the rest; areaType is copied as is.
        requestModel.urgent = commitModel.isUrgent ?: "1"
        requestModel.lengthEmployment = commitModel.lengthEmployment ?: ""
        requestModel.recruitCount = commitModel.recruitCount ?: ""
        requestModel.recruitOffline = commitModel.recruitOffline ?: "0"
        requestModel.recruitType = commitModel.recruitType ?: "1"
        requestModel.positionInfoId = commitModel.positionInfoId ?: ""
        requestModel.positionId = commitModel.positionId ?: ""
        requestModel.salary = commitModel.salary ?: ""
        requestModel.areaType = commitModel.areaType

        // recruitType "3" forces monthly settlement, hides the online card and, through
        // isFullOrder, locks every settlement control.
        if (commitModel.recruitType == "3") {//长期兼职的

            mPayType = 3
            isFullOrder = true
            findViewById<RelativeLayout>(R.id.rr_oneline_pay).gone()
            changePayTypeUi()
            findViewById<TextView>(R.id.tv_apponit_tiem).text = "预约工作时间：长期"

        } else {
            isFullOrder = false
            // appointmentType "2" forces daily settlement and hides the online card. The week and
            // month tabs stay clickable because isFullOrder is false.
            if (commitModel.appointmentType == "2") { //长期的
                mPayType = 1
                findViewById<RelativeLayout>(R.id.rr_oneline_pay).gone()
                changePayTypeUi()
                findViewById<TextView>(R.id.tv_apponit_tiem).text = "预约工作时间：长期"

            } else {

                // Keeps the mPayType chosen above. This call also triggers the first price query
                // through pushQueryMoney.
                changePayTypeUi()

                findViewById<TextView>(R.id.tv_apponit_tiem).text = "预约工作时间：" + commitModel.appointmentTime
            }
        }

        findViewById<TextView>(R.id.tv_work_title).text = commitModel.recruitTitle
        findViewById<TextView>(R.id.tv_contact_name).text = "联系人：" + commitModel.recruitContact + "  " + commitModel.userPhone
        findViewById<TextView>(R.id.tv_work_address).text = "工作地址：" + commitModel.detailed

        mayDialog = PayDialog(this, true)

        val manager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.advert_grid_rv).layoutManager = manager
        findViewById<RecyclerView>(R.id.advert_grid_rv).adapter = listAdapter

        // Draws the previous price struck through; the assignment replaces the paint's whole flag
        // set with this single flag.
        findViewById<TextView>(R.id.tv_old_price).paint!!.flags = Paint.STRIKE_THRU_TEXT_FLAG

    }

    /**
     * Sends recruitId as null for a new order and as the id otherwise. The coupon id is copied on
     * every call, so a changed coupon is included in the next query.
     */
    internal fun pushQueryMoney() {
        if (mOrderId != "") {
            requestModel.recruitId = mOrderId
        } else {
            requestModel.recruitId = null
        }
        requestModel.couponId = mCouponId
        viewModel.pushQueryMoney(requestModel)
    }

    /**
     * Passes the orderId pair to the finish extension, so the caller gets the id back, which is
     * empty for a new order.
     */
    override fun backClick() {
        finish(
            "orderId" to mOrderId,
        )
    }

    /**
     * The system back path mirrors backClick so both exits return the same orderId.
     */
    override fun onBackPressed() {
        finish(
            "orderId" to mOrderId,
        )
    }

    /**
     * Binds five LiveData streams to closure objects that receive this activity. The handling of
     * each response lives in those classes.
     */
    override fun initMonitor() {
        viewModel.pushQueryMoneyData.observe(this, PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.pushRecruitReleaseData.observe(this, PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.rechargepayreleasetypeData.observe(
            this,
            PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingErrorClosure(this, this, this)
        )
        viewModel.memberNotData.observe(this, PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        viewModel.recruitMemberRetrunData.observe(
            this,
            PushOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this)
        )
    }

    override fun initListener() {

        // Online settlement can only be chosen when appointmentType is "1"; in every other case
        // the click changes nothing.
        findViewById<RelativeLayout>(R.id.rr_oneline_pay).click {
            if (isFullOrder) {
                return@click
            }
            if (commitModel.appointmentType == "1") {
                mPayType = 0
                changePayTypeUi()
            }

        }

        // Coming from online mode (0), this defaults to daily (1). From modes 1 to 3 it keeps the
        // current mode and only redraws and re-queries.
        findViewById<RelativeLayout>(R.id.rr_offLine_pay).click {
            if (isFullOrder) {
                return@click
            }
            if (mPayType == 0) {
                mPayType = 1
            }
            changePayTypeUi()

        }

        // Like the week and month tabs below, this sets the mode and calls changePayTypeUi, which
        // also refreshes the price.
        findViewById<TextView>(R.id.tv_day_pay).click {
            if (isFullOrder) {
                return@click
            }
            mPayType = 1
            changePayTypeUi()

        }

        findViewById<TextView>(R.id.tv_week_pay).click {
            if (isFullOrder) {
                return@click
            }
            mPayType = 2
            changePayTypeUi()

        }

        findViewById<TextView>(R.id.tv_month_pay).click {
            if (isFullOrder) {
                return@click
            }
            mPayType = 3
            changePayTypeUi()

        }

        // Coupon selection is handled by the closure, which receives this activity.
        findViewById<LinearLayout>(R.id.ll_go_coupon).click(PushOrderDetailActivityInitListenerClosure6(this))

        findViewById<LinearLayout>(R.id.ll_money_detail).click {
            if (isExpandDetail) {
                findViewById<ImageView>(R.id.img_money_more)
                    .setImageResource(R.mipmap.push_right_more)
                findViewById<XUIRelativeLayout>(R.id.rr_price_detail_view).gone()
            } else {
                findViewById<ImageView>(R.id.img_money_more)
                    .setImageResource(R.mipmap.push_right_more_down)
                findViewById<XUIRelativeLayout>(R.id.rr_price_detail_view).visible()
            }
            isExpandDetail = !isExpandDetail
        }

        // Balance can always be selected, whatever mPayMoney is.
        findViewById<LinearLayout>(R.id.ll_pay_wallet).click {
            mSelectType = 0
            changePayUi()
        }

        findViewById<LinearLayout>(R.id.ll_pay_wx).click {
            // At an amount of 0 or below the click is ignored, so the selection stays on balance
            // as forced by changePayUi.
            if (mPayMoney <= 0) { //0元不让求支付

            } else {
                mSelectType = 1
                changePayUi()
            }

        }

        findViewById<LinearLayout>(R.id.ll_pay_ali).click {
            if (mPayMoney <= 0) { //0元不让求支付

            } else {
                mSelectType = 2
                changePayUi()
            }

        }

        // The member-opening action is delegated to a closure holding this activity.
        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).click(PushOrderDetailActivityInitListenerClosure11(this))

        // Both pay buttons submit the same way; checkOpenMemberUI decides which of them is
        // visible.
        findViewById<XUIRelativeLayout>(R.id.rr_pay).click {
            commitOrderData()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_pay_all).click {
            commitOrderData()
        }

    }

    /**
     * Copies the current screen state into commitModel and submits it. It runs only after the
     * wallet-password check passes.
     */
    private fun commitOrderData() {
        // Balance payment without a wallet password stops here. The dialog cannot be dismissed by
        // cancel, and its button action is a closure.
        if (isOpenWallet == false && mSelectType == 0) {
            MessageDialog.build()
                .setTitle("提示")
                .setMessage("尊敬的用户您好：由于您还未设置账号得 支付密码，请您先设置好支付密码再进行 发布！不便之处，敬请理解。")
                .setCancelable(false)
                .setOkButton("前往设置支付密码", PushOrderDetailActivityCommitOrderDataClosure<MessageDialog>(this))
                .show()
            return
        }

        // With an empty mOrderId, commitModel.recruitId keeps whatever value arrived with the
        // intent.
        if (mOrderId != "") {
            commitModel.recruitId = mOrderId
        }
        // A chosen coupon sends flag "1" with its id; otherwise flag "2" with an empty id.
        if (mCouponId != "") {
            commitModel.couponId = mCouponId
            commitModel.coupon = "1"
        } else {
            commitModel.coupon = "2"
            commitModel.couponId = ""
        }

        // For example, mSelectType 2 reaches the final else and sends payType "2".
        if (mSelectType == 0) {// 0表示余额
            commitModel.payType = "1"
        } else if (mSelectType == 1) { // 1表示微信
            commitModel.payType = "3"
        } else {// 2表示支付宝
            commitModel.payType = "2"
        }

        // An mPayType outside 0 to 3 leaves recruitKnot as it arrived in commitModel.
        when (mPayType) {//结算方式 0 为现结
            0 -> {
                commitModel.recruitKnot = "现结"
            }
            1 -> {
                commitModel.recruitKnot = "日结"
            }
            2 -> {
                commitModel.recruitKnot = "周结"
            }
            3 -> {
                commitModel.recruitKnot = "月结"
            }
        }

        // Long-term part-time orders send no appointment time, matching the "long-term" label set
        // in initData.
        if (commitModel.recruitType == "3") {//预约时间长期
            commitModel.appointmentTime = ""
        }

        viewModel.pushRecruitRelease(commitModel)

    }

    /**
     * Resets both settlement cards and all three sub-tabs to unselected, then highlights the
     * current mode and writes its flags. It ends with a price query, so every settlement change
     * re-prices the order.
     */
    private fun changePayTypeUi() {
        findViewById<RelativeLayout>(R.id.rr_oneline_pay)
            .setBackgroundResource(R.drawable.push_js_unselect)
        findViewById<RelativeLayout>(R.id.rr_offLine_pay)
            .setBackgroundResource(R.drawable.push_js_unselect)
        findViewById<RelativeLayout>(R.id.rr_offLine_hide).gone()
        findViewById<TextView>(R.id.tv_day_pay).setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
        findViewById<TextView>(R.id.tv_week_pay).setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
        findViewById<TextView>(R.id.tv_month_pay).setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
        findViewById<TextView>(R.id.tv_day_pay).run {
            setBackgroundColor(0)
        }
        findViewById<TextView>(R.id.tv_week_pay).run {
            setBackgroundColor(0)
        }
        findViewById<TextView>(R.id.tv_month_pay).run {
            setBackgroundColor(0)
        }
        // For example, mPayType 2 selects rr_offLine_pay, highlights tv_week_pay, sets
        // requestModel.recruitKnot to "周结", and sets recruitOffline to "1" in both models.
        // commitModel.recruitKnot is only written at commit.
        when (mPayType) {
            0 -> {
                findViewById<RelativeLayout>(R.id.rr_oneline_pay)
                    .setBackgroundResource(R.drawable.push_js_selected)
                findViewById<TextView>(R.id.tv_offline_type).text = "日结"
                requestModel.recruitKnot = "现结"
                requestModel.recruitOffline = "0"
                commitModel.recruitOffline = "0"//招聘商品标识 0 线上 1线下
            }
            1 -> {


                findViewById<TextView>(R.id.tv_offline_type).text = "日结"
                requestModel.recruitKnot = "日结"
                findViewById<RelativeLayout>(R.id.rr_offLine_pay)
                    .setBackgroundResource(R.drawable.push_js_selected)
                findViewById<RelativeLayout>(R.id.rr_offLine_hide).visible()
                findViewById<TextView>(R.id.tv_day_pay).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<TextView>(R.id.tv_day_pay).run {
                    setBackgroundColor(ContextCompat.getColor(mContext, R.color.FFF4734))
                }
                requestModel.recruitOffline = "1"
                commitModel.recruitOffline = "1"//招聘商品标识 0 线上 1线下
            }
            2 -> {
                findViewById<TextView>(R.id.tv_offline_type).text = "周结"
                requestModel.recruitKnot = "周结"
                findViewById<RelativeLayout>(R.id.rr_offLine_pay)
                    .setBackgroundResource(R.drawable.push_js_selected)
                findViewById<RelativeLayout>(R.id.rr_offLine_hide).visible()
                findViewById<TextView>(R.id.tv_week_pay).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<TextView>(R.id.tv_week_pay).run {
                    setBackgroundColor(ContextCompat.getColor(mContext, R.color.FFF4734))
                }
                requestModel.recruitOffline = "1"
                commitModel.recruitOffline = "1"//招聘商品标识 0 线上 1线下
            }
            3 -> {
                findViewById<TextView>(R.id.tv_offline_type).text = "月结"
                requestModel.recruitKnot = "月结"
                findViewById<RelativeLayout>(R.id.rr_offLine_pay)
                    .setBackgroundResource(R.drawable.push_js_selected)
                // Full orders keep the sub-tab row hidden, since their monthly mode cannot change.
                if (isFullOrder) {
                    findViewById<RelativeLayout>(R.id.rr_offLine_hide).gone()
                } else {
                    findViewById<RelativeLayout>(R.id.rr_offLine_hide).visible()
                }
                findViewById<TextView>(R.id.tv_month_pay).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                findViewById<TextView>(R.id.tv_month_pay).run {
                    setBackgroundColor(ContextCompat.getColor(mContext, R.color.FFF4734))
                }
                requestModel.recruitOffline = "1"
                commitModel.recruitOffline = "1"//招聘商品标识 0 线上 1线下
            }
        }

        // Runs after the flags are written, so the query reflects the mode that was just selected.
        pushQueryMoney()

    }

    /**
     * Redraws the three payment indicators from mPayMoney and mSelectType.
     */
    internal fun changePayUi() {

        // For example, mPayMoney 0.0 dims both non-balance options, marks the wallet, and resets
        // mSelectType to 0, so commitOrderData then sends payType "1".
        if (mPayMoney <= 0) { //0元不让求支付
            findViewById<TextView>(R.id.tv_ali_pay)
                .setDrawables(getDrawable(R.mipmap.push_pay_ali_dim))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setDrawables(getDrawable(R.mipmap.push_pay_wx_dim))
            findViewById<TextView>(R.id.tv_ali_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF999999))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF999999))
            findViewById<ImageView>(R.id.img_ali)
                .setImageResource(R.mipmap.push_bt_null)
            findViewById<ImageView>(R.id.img_wx)
                .setImageResource(R.mipmap.push_bt_null)

            findViewById<ImageView>(R.id.img_wallet)
                .setImageResource(R.mipmap.push_bt_selected)
            mSelectType = 0

        } else {
            // Restores the normal icons and colours and clears all three indicators before marking
            // one. Any mSelectType other than 0 or 1 marks img_ali.
            findViewById<TextView>(R.id.tv_ali_pay)
                .setDrawables(getDrawable(R.mipmap.push_pay_ali))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setDrawables(getDrawable(R.mipmap.push_pay_wx))
            findViewById<TextView>(R.id.tv_ali_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
            findViewById<TextView>(R.id.tv_wx_pay)
                .setTextColor(ContextCompat.getColor(mContext, R.color.FF272727))
            findViewById<ImageView>(R.id.img_ali)
                .setImageResource(R.mipmap.push_bt_unselect)
            findViewById<ImageView>(R.id.img_wx)
                .setImageResource(R.mipmap.push_bt_unselect)
            findViewById<ImageView>(R.id.img_wallet)
                .setImageResource(R.mipmap.push_bt_unselect)
            when (mSelectType) { // 0表示余额 1表示微信 2表示支付宝
                0 -> {
                    findViewById<ImageView>(R.id.img_wallet)
                        .setImageResource(R.mipmap.push_bt_selected)
                }
                1 -> {
                    findViewById<ImageView>(R.id.img_wx)
                        .setImageResource(R.mipmap.push_bt_selected)
                }
                else -> {
                    findViewById<ImageView>(R.id.img_ali)
                        .setImageResource(R.mipmap.push_bt_selected)
                }
            }
        }
    }

    /**
     * Members see only rr_pay_all; non-members see the membership offer plus rr_pay. Both buttons
     * call commitOrderData.
     */
    internal fun checkOpenMemberUI() {
        if (isOpenMember) {
            findViewById<XUIRelativeLayout>(R.id.rr_open_hy).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_pay).gone()
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).visible()
        } else {
            findViewById<XUIRelativeLayout>(R.id.rr_open_hy).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_pay).visible()
            findViewById<XUIRelativeLayout>(R.id.rr_pay_all).gone()
        }
    }

    /**
     * Posts a string payload on the ElegantBus channel "updatePartFullData"; any subscriber to
     * that key receives it.
     */
    internal fun updateData() {
        ElegantBus.getDefault("updatePartFullData").post("更新数据")
    }

    /**
     * Scoped to this activity, so the same userViewModel instance survives configuration changes.
     */
    override fun  initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
