/*
 * Shows one published recruitment, found by the recruitId passed in the launching extras, and lets
 * the publisher cancel it, take it down, delete it, pay for it, add money to it, share it, or
 * navigate to its address. onResume asks userViewModel for the detail every time the screen comes
 * back, and the observers registered in initMonitor turn each request's result into loading
 * dialogs, toasts and navigation. The two action buttons choose what to do by reading the text in
 * their hint labels, so the label text decides which request is sent. The share text, payment,
 * add-money and navigation actions read the recruit fields, commitModel, eLat, eLng and detailed,
 * which all start empty or zero.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import cody.bus.ElegantBus
import kotlinx.android.synthetic.main.publish_details.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.addMoney.OffLineAddMoneyActivity
import uni.UNIAF9CAB0.activity.addMoney.OnLineAddMoneyActivity
import uni.UNIAF9CAB0.activity.pushWork.PushOrderDetailActivity
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class publishDetailsActivity : myBaseActivity() {
    internal lateinit var viewModel: userViewModel
    internal var workerNum = 0

    override fun getBundleExtras(extras: Bundle?) {
        // If the extras are missing, recruitId becomes an empty string and workerNum becomes 0.
        // getInt also returns 0 when the key is absent.
        recruitId = extras?.getString("recruitId") ?: ""
        workerNum = extras?.getInt("workerNum") ?: 0
    }

    override fun initView() {
        setWhiteTitle("发布详情")
        setRightImg(R.mipmap.share_gw)
    }

    internal var isRequestData=false
    override fun rightClick() {
        // The flag starts false, and while it is false a tap on the share icon does nothing, so
        // the empty title, count and wage fields never reach the share text.
        if (!isRequestData)
            return
        // The URL is the share base with recruitId appended, so recruitId "12" gives
        // api.pushShareUrl + "12". The link goes into a field, and the menu listener is given the
        // activity itself.
        link = WeChatShareUtil.Link(
            mContext, "智运小时工", api.pushShareUrl +  recruitId, R.mipmap.icon,
            "【智运小时工】$recruitTitle $recruitTitlePosition  $recruitNum  $recruitWage"
        )
        BottomMenu.show(arrayOf("微信", "朋友圈"))
            .setOnIconChangeCallBack(PublishDetailsActivityRightClickClosure())
            .setOnMenuItemClickListener(PublishDetailsActivityRightClickClosure2<BottomMenu>(this))
    }


    fun updateData() {
        // Posts a fixed text message on the "updatePartFullData" channel so that its subscribers
        // can refresh.
        ElegantBus.getDefault("updatePartFullData").post("更新数据")
    }

    internal var link: WeChatShareUtil.Link? = null


    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }


    override fun initMonitor() {
        // The result of the recruit detail request is handled by a separate observer object, which
        // is given this activity twice.
        viewModel.recruitDetailData.observe(this, PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

        viewModel.pushCancelRecruitData.observe(this) {
            when (it) {
                is VmState.Loading -> showLoadingDialog()
                is VmState.Success -> {
                    it.data
                    // Toast, bus notification and finish come before the dialog is dismissed. This
                    // still works because finish only schedules the activity's destruction.
                    showToast("取消成功")
                    updateData()
                    finish()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    // An empty error message shows no toast, but the loading dialog is still
                    // dismissed.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        }

        viewModel.takeDownRecruitData.observe(this, PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))

        viewModel.pushDeleteRecruitData.observe(this, PublishDetailsActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))
    }


    private val hints = arrayOf("高德地图", "百度地图")
    var eLat=0.0
    var eLng=0.0
    var detailed=""

    override fun initListener() {
        qx_ok.click {
            if (findViewById<TextView>(R.id.qx_ok_hint).text == "取消订单") {
                MessageDialog.build()
                    .setTitle("提示")
                    .setMessage("确定取消吗？")
                    .setOkButton("确认"
                    ) { dialog, _ ->
                        viewModel.pushCancelRecruit(recruitId)
                        dialog.dismiss()
                        // The dialog is dismissed explicitly before the listener returns false.
                        false
                    }
                    .setCancelButton("取消").show()
            } else if (findViewById<TextView>(R.id.qx_ok_hint).text == "下架任务") {
                MessageDialog.build()
                    .setTitle("提示")
                    .setMessage("确定下架任务吗？")
                    .setOkButton("确认"
                    ) { dialog, _ ->
                        viewModel.takeDownRecruit(recruitId)
                        dialog.dismiss()
                        false
                    }
                    .setCancelButton("取消").show()
            }  else if (findViewById<TextView>(R.id.qx_ok_hint).text.toString() == "删除任务") {
                MessageDialog.build()
                    .setTitle("提示")
                    .setMessage("确定删除任务吗？")
                    .setOkButton("确认"
                    ) { dialog, _ ->
                        viewModel.pushDeleteRecruit(recruitId)
                        dialog.dismiss()
                        false
                    }
                    .setCancelButton("取消").show()
            }
        }
        zf_ok.click {
            if (findViewById<TextView>(R.id.zf_ok_hint).text == "立即支付") {
                // The id is stored globally before the payment screen starts. A null couponId is
                // sent as an empty string.
                app.payId = recruitId
                startActivity(
                    Intent(
                        this, PushOrderDetailActivity::class.java
                    ).putExtras("isPush" to false,
                        "commitModel" to commitModel,
                        "orderId" to recruitId,
                        "couponId" to (commitModel.couponId?:""))
                )
            } else {
                // Only a recruitOffline value of exactly "0" opens the online add-money screen.
                // Any other value, including null, opens the offline one.
                if (commitModel.recruitOffline == "0"){
                    startActivity(
                        Intent(
                            this,
                            OnLineAddMoneyActivity::class.java
                        ).putExtras("recruitId" to commitModel.recruitId, "workerNum" to workerNum)
                    )
                }else{
                    startActivity(
                        Intent(
                            this,
                            OffLineAddMoneyActivity::class.java
                        ).putExtras("recruitId" to commitModel.recruitId, "workerNum" to workerNum)
                    )
                }

            }
        }
        tv_address_detail.click {
            // Index 0 is the first hint and uses the Gaode branch. Any other index uses the Baidu
            // branch.
            BottomMenu.show(hints).setOnMenuItemClickListener { _, _, index ->
                if (index == 0) {
                    if (MapNanciUtils.isInstallGdMap(this)) {
                        // Navigation starts at the app's stored latitude and longitude. The
                        // destination uses eLat and eLng, which stay 0.0 until something assigns
                        // them.
                        MapNanciUtils.openGaoDeNani(
                            this, slat=app.latitude,slon=app.longitude,sname="起点",
                            dlat = eLat, dlon = eLng,
                            dname = detailed
                        )
                    } else {
                        showToast("尚未安装高德地图")
                    }
                } else {
                    if (MapNanciUtils.isInstallBaiduMap(this)) {
                        MapNanciUtils.openBaiDuNavi(
                            this, slat=app.latitude,slon=app.longitude,sname="起点",
                            dlat = eLat, dlon = eLng, dname = detailed
                        )
                    } else {
                        showToast("尚未安装百度地图")
                    }
                }
                // The map is launched or a toast is shown first, then the listener returns false.
                false
            }
        }
    }

    override fun onResume() {
        // The detail is requested before super.onResume on every resume, so coming back from the
        // payment or add-money screens reloads it. This relies on viewModel having been assigned
        // in initViewModel beforehand.
        viewModel.recruitDetail(recruitId)
        super.onResume()
    }

    override fun getLayoutID(): Int {
        return R.layout.publish_details
    }

    override fun initData() {
    }

    internal var recruitId =""
    val mPositionList = mutableListOf<String>()

    var isTakeDown=""

    internal var recruitTitle: String=""
    internal var recruitTitlePosition: String=""
    internal var recruitNum =""
    internal var recruitWage =""


    /**
     * This starts as a default model until something replaces it. zf_ok reads its couponId,
     * recruitOffline and recruitId.
     */
    var commitModel = PushReleaseModel()
}
