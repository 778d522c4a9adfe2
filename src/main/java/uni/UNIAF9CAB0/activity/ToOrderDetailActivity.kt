/*
 * Shows the detail of one taken order. The order id comes from the launch extras, every onResume
 * asks userViewModel to load that order, and observers registered in initMonitor react to the
 * loaded detail and to the cancel/delete, status, complaint and collect results. initListener
 * wires click handlers on the address, call, WeChat copy, accept, cancel, phone and chat views.
 * buleUserShow fills the publisher card from a ToOrderDetailModel, choosing plain or blue, blurred
 * rendering from isOnLineOrder, orders and isAgreeEnroll. The fields hold state shared by these
 * callbacks, and viewModel must be assigned in initViewModel before initMonitor, initListener or
 * onResume touch it.
 */
package uni.UNIAF9CAB0.activity

import android.content.ClipboardManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.setBlueText
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.ToOrderScheduleListEnrollAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class ToOrderDetailActivity : myBaseActivity() {

    override fun getLayoutID(): Int {
        return R.layout.to_order_detail_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or key leaves orderId empty, and that empty id is still passed to
        // toOrderDetail on every onResume.
        orderId = extras?.getString("orderId") ?: ""
    }

    override fun initView() {
        setWhiteTitle("接单详情")
    }

    internal var vip = 0
    /**
     * Starts false, so buleUserShow takes the offline branch unless this is set to true before it
     * runs.
     */
    var isOnLineOrder = false

    //是否是取消招聘
    var isCancer = false
    var isDelete = false
    var recruitOffline=0
    val mPositionList = mutableListOf<String>()
    /**
     * buleUserShow reads this only in the offline branch. When it is true, the publisher is shown
     * in plain text with a sharp image.
     */
    var isAgreeEnroll = false
    /**
     * This is lateinit, so reading it before initViewModel runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel
    internal var orderId = ""
    var eLat = 0.0
    var eLng = 0.0
    internal var mList = mutableListOf<ToOrderDetailModel.ToOrderScheduleList>()
    /**
     * The adapter is built on first access, which happens in initData when it is attached to
     * jd_rv. It is handed this same mList instance.
     */
    val adapter: ToOrderScheduleListEnrollAdapter by lazy {
        ToOrderScheduleListEnrollAdapter(mList)
    }
    var orderStatus = ""
    var recruitId = ""
    // 导航可选的地图
    val hints = arrayOf("高德地图", "百度地图")

    override fun initData() {

        findViewById<RecyclerView>(R.id.jd_rv).adapter = adapter

    }

    override fun onResume() {
        // The detail is requested on each resume, so coming back from another screen reloads the
        // order. The result arrives through toOrderDetailData, which initMonitor observes.
        viewModel.toOrderDetail(orderId)
        super.onResume()
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so it survives configuration changes and is
        // shared by every observer and the complaint dialog.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        // Each observer is registered with the activity as lifecycle owner, so results are
        // delivered only while the activity is active and stop when it is destroyed.
        viewModel.cancelDeleteOrderData.observe(
            this, ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this)
        )
        viewModel.toOrderDetailData.observe(
            this, ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this)
        )
        viewModel.updateOrderStatusQzData.observe(
            this, ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this)
        )
        viewModel.complainOrderData.observe(
            this, ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this)
        )
        viewModel.collectJobData.observe(
            this, ToOrderDetailActivityInitMonitorInlinedVmObserverLoadingClosure5(this)
        )
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_address_detail).click(ToOrderDetailActivityInitListenerClosure(this))
        findViewById<TextView>(R.id.tv_call_boss).click(ToOrderDetailActivityInitListenerClosure2(this))
        // The lambda reads wxBossName when the view is clicked, so it copies whatever value the
        // field holds at that moment, or an empty string if it was never set.
        findViewById<TextView>(R.id.tv_copy_wx).click { CopyToClipboard(wxBossName) }
        findViewById<XUIRelativeLayout>(R.id.rr_accept).click(ToOrderDetailActivityInitListenerClosure4(this))
        findViewById<XUIRelativeLayout>(R.id.rr_cancer).click(ToOrderDetailActivityInitListenerClosure5(this))
        findViewById<XUIRelativeLayout>(R.id.phone_view).click(ToOrderDetailActivityInitListenerClosure6(this))
        // aliAxgData is observed here rather than in initMonitor, so it is registered only after
        // initListener has run.
        viewModel.aliAxgData.observe(this, ToOrderDetailActivityInitListenerInlinedVmObserverLoadingClosure(this))
        findViewById<XUIRelativeLayout>(R.id.rr_chat).click {
            // Logged-in users get only a toast saying chat is not yet available. Anyone else is
            // sent to loginActivity.
            if (app.isLogin()){
                showToast("聊天功能暂未开放")
            }else{
              startActivity<loginActivity>()
            }
        }
    }

    var userPhone = ""
    /**
     * The dialog is created once and reused. Later calls show the same instance, so an orderId
     * passed after the first call does not reach the dialog.
     */
    fun complainOrderDialog(orderId: String) {
        if (complainOrderDialog == null) {
            complainOrderDialog = ComplainOrderDialog(this, viewModel, orderId)
        }
        complainOrderDialog?.show()
    }

    internal var complainOrderDialog: ComplainOrderDialog? = null


    internal var orders = "0"
    internal var jobSeekersId = ""
    var endWorkAddress = ""
    var wxBossName = ""
    internal var phoneBoss = ""

    /**
     * 复制到粘贴板
     */
    fun CopyToClipboard(text: String) {
        // Setting text replaces the whole primary clip, and the success toast is shown without any
        // check of the result.
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        cm.text = text
        showToast("复制成功")
    }

    /**
     * Fills tv_js, tv_use_title, tv_name, work_address, the avatar and both badge icons. For
     * example, authStatus "1" with isOnLineOrder true and orders "2" takes the personal plain
     * branch: title = recruitContact, name = changPhoneNumber(userPhone), address = companyAddress
     * or "暂无", and the avatar is loaded sharp.
     */
    fun buleUserShow(it: ToOrderDetailModel) {
        // Only "3" selects the company layout. Any other value, including null, falls through to
        // the personal layout.
        if (it.authStatus == "3") {
            //企业
            findViewById<TextView>(R.id.tv_js).text = "公司介绍"
            if (isOnLineOrder) {
                // A null or "0" orders value renders every field with setBlueText and a blurred
                // avatar. Any other value renders plain text and a sharp image.
                if (it.orders == null || it.orders == "0") {
                    findViewById<TextView>(R.id.tv_use_title).setBlueText(it.companyName)
                    findViewById<TextView>(R.id.tv_name).setBlueText("${it.recruitContact}  ${changPhoneNumber(it.userPhone)}")
                    findViewById<TextView>(R.id.work_address).setBlueText(it.companyAddress ?: "暂无")
                    // setCircle is applied only when a real portrait URL exists. The tx
                    // placeholder is loaded without it, so the view keeps whatever shape it
                    // already had.
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(
                            it.headPortrait, blur = true
                        )
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(
                            R.mipmap.tx, blur = true
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.tv_use_title).text = it.companyName
                    findViewById<TextView>(R.id.tv_name).text = "${it.recruitContact}  ${changPhoneNumber(it.userPhone)}"
                    findViewById<TextView>(R.id.work_address).text = it.companyAddress ?: "暂无"
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                    }
                }

            } else {
                // Offline orders depend on isAgreeEnroll rather than on orders.
                if (isAgreeEnroll) {
                    findViewById<TextView>(R.id.tv_use_title).text = it.companyName
                    findViewById<TextView>(R.id.tv_name).text = "${it.recruitContact}  ${changPhoneNumber(it.userPhone)}"
                    findViewById<TextView>(R.id.work_address).text = it.companyAddress ?: "暂无"
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_use_title).setBlueText(it.companyName)
                    // Without agreement, the title and address are blue, but tv_name is still set
                    // as plain text showing the contact and the changPhoneNumber result.
                    findViewById<TextView>(R.id.tv_name).text = "${it.recruitContact}  ${changPhoneNumber(it.userPhone)}"
                    findViewById<TextView>(R.id.work_address).setBlueText(it.companyAddress ?: "暂无")
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait, blur = true)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx, blur = true)
                    }
                }


            }
            // Both badge icons are set after the text, whichever sub-branch ran.
            findViewById<ImageView>(R.id.img_user_status).setImageResource(R.mipmap.gw_company)
            findViewById<ImageView>(R.id.img_certification).setImageResource(R.mipmap.compayny_certification)
        } else {
            findViewById<TextView>(R.id.tv_js).text = "个人介绍"
            if (isOnLineOrder) {
                if (it.orders == null || it.orders == "0") {
                    findViewById<TextView>(R.id.tv_use_title).setBlueText(it.recruitContact)
                    // In this personal online case, tv_name receives userPhone directly, not
                    // through changPhoneNumber. Every other tv_name assignment passes the phone
                    // through changPhoneNumber.
                    findViewById<TextView>(R.id.tv_name).setBlueText(it.userPhone)
                    findViewById<TextView>(R.id.work_address).setBlueText(it.companyAddress ?: "暂无")
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(
                            it.headPortrait, blur = true
                        )
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(
                            R.mipmap.tx, blur = true
                        )
                    }
                } else {
                    findViewById<TextView>(R.id.tv_use_title).text = it.recruitContact
                    findViewById<TextView>(R.id.tv_name).text = changPhoneNumber(it.userPhone)
                    findViewById<TextView>(R.id.work_address).text = it.companyAddress ?: "暂无"
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                    }
                }

            } else {
                if (isAgreeEnroll) {
                    findViewById<TextView>(R.id.tv_use_title).text = it.recruitContact
                    findViewById<TextView>(R.id.tv_name).text = changPhoneNumber(it.userPhone)
                    findViewById<TextView>(R.id.work_address).text = it.companyAddress ?: "暂无"
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_use_title).setBlueText(it.recruitContact)
                    // As in the company layout, tv_name stays plain here while the title and
                    // address are blue.
                    findViewById<TextView>(R.id.tv_name).text = changPhoneNumber(it.userPhone)
                    findViewById<TextView>(R.id.work_address).setBlueText(it.companyAddress ?: "暂无")
                    if (it.headPortrait != "" && it.headPortrait != null) {
                        findViewById<RadiusImageView>(R.id.work_img).setCircle(true)
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(it.headPortrait, blur = true)
                    } else {
                        findViewById<RadiusImageView>(R.id.work_img).loadImg(R.mipmap.tx, blur = true)
                    }
                }

            }
            // The personal branch uses the user badges instead of the company ones.
            findViewById<ImageView>(R.id.img_user_status).setImageResource(R.mipmap.gw_user)
            findViewById<ImageView>(R.id.img_certification).setImageResource(R.mipmap.user_certification)

        }
    }

    /**
     * The introduction label and the go_address row are always shown or hidden together.
     */
    fun showCompanyInfo(isShow: Boolean) {

        if (isShow) {
            findViewById<TextView>(R.id.tv_js).visible()
            findViewById<RelativeLayout>(R.id.go_address).visible()
        } else {
            findViewById<TextView>(R.id.tv_js).gone()
            findViewById<RelativeLayout>(R.id.go_address).gone()
        }
    }

}
