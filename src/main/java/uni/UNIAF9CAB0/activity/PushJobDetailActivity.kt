/*
 * Shows one posted recruitment, loaded by the id in the intent extras, and offers cancel,
 * take-down, pay, share and map navigation actions. Every onResume requests the detail through
 * userViewModel, and initMonitor observes the result. initListener observes the cancel and
 * take-down results. Both successful actions post a refresh on the event bus. Cancel then closes
 * the screen, while take-down reloads the detail in place. Sharing does nothing until
 * isRequestData is true.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cody.bus.ElegantBus

import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.pushWork.PushOrderDetailActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushOrderDetailModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushJobDetailActivity : myBaseActivity() {

    val mPositionList = mutableListOf<String>()
    internal var recruitId = ""
    internal var recruitType = ""
    internal var payType = 1
    internal var detailed = ""
    private val hints = arrayOf("高德地图", "百度地图")
    internal var isRequestData = false
    /**
     * Navigation destination; both default to 0.0, which is what gets sent if they are never
     * assigned.
     */
    var eLat = 0.0
    var eLng = 0.0
    var isTakeDown = ""

    internal var recruitTitle = ""
    internal var recruitTitlePosition = ""
    internal var recruitNum = ""
    internal var recruitWage = ""

    internal var link: WeChatShareUtil.Link? = null
    /**
     * Assigned in initViewModel; because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: userViewModel
    /**
     * Passed whole to the payment screen, and its couponId supplies the coupon extra, with null
     * replaced by an empty string.
     */
    var commitModel = PushReleaseModel()

    override fun getLayoutID(): Int {
        return R.layout.push_job_detail_activity
    }

    override fun initData() {}

    override fun getBundleExtras(extras: Bundle?) {
        // Falls back to an empty string when the extras or the key are missing, and that empty id
        // is still sent in the detail request.
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initMonitor() {
        viewModel.recruitDetailData.observe(
            this,
            PushJobDetailActivityInitMonitorInlinedVmObserverLoadingClosure<VmState<PushOrderDetailModel>>(this, this)
        )
    }

    override fun initView() {
        setWhiteTitle("发布详情")
        setRightImg(R.mipmap.share_gw)
    }

    override fun rightClick() {
        // The share text needs the recruit title, position, count and wage, so taps are ignored
        // until isRequestData is true.
        if (!isRequestData) return

        // The description puts a bracketed prefix before the four recruit fields joined by spaces,
        // so blank fields leave runs of spaces.
        link = WeChatShareUtil.Link(
            mContext,
            "智运小时工",
            api.pushShareUrl + recruitId,
            R.mipmap.icon,
            "【智运小时工】" + "${recruitTitle} ${recruitTitlePosition}  ${recruitNum}  ${recruitWage}"
        )
        val menu = BottomMenu.show(arrayOf("微信", "朋友圈"))
            .setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>() {
                // Picks each menu entry's icon by its label; any label other than the two share
                // targets gets 0.
                override fun getIcon(bottomMenu: BottomMenu, index: Int, menuText: String): Int {
                    return when (menuText) {
                        "微信" -> {
                            R.mipmap.wx_login
                        }
                        "朋友圈" -> {
                            R.mipmap.pyq
                        }
                        else -> {
                            0
                        }
                    }
                }
            })
        // Item clicks go to a closure object holding this activity; its share listener reaches
        // back through closure.activity to call the view model.
        menu.setOnMenuItemClickListener(PushJobDetailActivityRightClickClosure2(this))
    }

    override fun onResume() {
        // Requested on every resume, before super, so the page reloads whenever the user comes
        // back, for example from the payment screen.
        viewModel.recruitDetail(recruitId)
        super.onResume()
    }

    override fun initListener() {
        viewModel.pushCancelRecruitData.observe(this) { state ->
            when (state) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("取消成功")
                    // The bus post goes out before finish so that listening screens refresh; the
                    // detail is not reloaded because this screen closes.
                    updateData()
                    finish()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty message leaves nothing to show, so only the loading dialog is
                    // closed.
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        viewModel.takeDownRecruitData.observe(this) { state ->
            when (state) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("下架成功")
                    updateData()
                    // Unlike cancel, the screen stays open and fetches the detail again, so the
                    // page shows the record's new state.
                    viewModel.recruitDetail(recruitId)
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (state.error.errorMsg != "") {
                        showToast(state.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        findViewById<XUIRelativeLayout>(R.id.rr_cancer).click {
            // The same button serves two actions, chosen by its current label; a label matching
            // neither string makes the click do nothing.
            if (findViewById<TextView>(R.id.tv_cancel).text == "取消订单") {
                MessageDialog.build()
                    .setTitle("提示")
                    .setMessage("确定取消吗？")
                    .setOkButton("确认") { dialog, _ ->
                        viewModel.pushCancelRecruit(recruitId)
                        dialog.dismiss()
                        false
                    }
                    .setCancelButton("取消").show()
            } else if (findViewById<TextView>(R.id.tv_cancel).text == "下架订单") {
                MessageDialog.build()
                    .setTitle("提示")
                    .setMessage("确定下架订单吗？")
                    .setOkButton("确认") { dialog, _ ->
                        viewModel.takeDownRecruit(recruitId)
                        dialog.dismiss()
                        false
                    }
                    .setCancelButton("取消").show()
            }
        }
        //支付
        findViewById<XUIRelativeLayout>(R.id.rr_pay).click {
            // Stores the id in the shared app object before launching the payment screen, which
            // receives isPush set to false.
            app.payId = recruitId
            startActivity(
                Intent(this, PushOrderDetailActivity::class.java).putExtras(
                    "isPush" to false, "commitModel" to commitModel,
                    "orderId" to recruitId, "couponId" to (commitModel.couponId ?: "")
                )
            )
        }

        // Menu index 0 checks for and launches the first map app; any other index uses the second.
        findViewById<TextView>(R.id.tv_address_detail).click {
            //地图
            BottomMenu.show(hints).setOnMenuItemClickListener { _, _, index ->
                if (index == 0) {
                    if (!MapNanciUtils.isInstallGdMap(this)) {
                        showToast("尚未安装高德地图")
                    } else {
                        // Navigates from the position stored in app.latitude and app.longitude to
                        // eLat and eLng, with the detailed address as the destination name.
                        MapNanciUtils.openGaoDeNani(
                            this, app.latitude, app.longitude, "起点", eLat, eLng, detailed
                        )
                    }
                } else {
                    if (!MapNanciUtils.isInstallBaiduMap(this)) {
                        showToast("尚未安装百度地图")
                    } else {
                        MapNanciUtils.openBaiDuNavi(
                            this, app.latitude, app.longitude, "起点", eLat, eLng, detailed
                        )
                    }
                }
                false
            }
        }
    }

    internal fun updateData() {
        // Subscribers on the "updatePartFullData" channel get a fixed string payload that only
        // signals a refresh.
        ElegantBus.getDefault("updatePartFullData")
            .post("更新数据")
    }

    override fun initViewModel() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
