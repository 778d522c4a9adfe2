package uni.UNIAF9CAB0.activity.zpManager

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.wechatsdkhelper.WeChatShareUtil
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.api
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 招聘管理-岗位详情
 */
class GwZpManageDetailActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    val mPositionList = ArrayList<String>()
    var recruitId = ""
    var shareDesc = ""
    var vip = 0
    var userPhone = ""
    var orderId: String? = ""
    var jobSeekersId = ""
    var eLat = 0.0
    var eLng = 0.0
    var link: WeChatShareUtil.Link? = null
    private val hints = arrayOf("高德地图", "百度地图")

    override fun getLayoutID(): Int = R.layout.gw_zp_manage_detail_activity

    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        viewModel.homeRecruitDetailData.observe(this, GwZpManageDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
    }

    override fun initView() {
        setWhiteTitle("招聘详情")
        setRightImg(R.mipmap.share_friend)
    }

    override fun initData() {
    }

    override fun initListener() {
        //导航到工作地址
        findViewById<TextView>(R.id.tv_address_detail).click {
            val address = it.text.toString()
            BottomMenu.show(hints).setOnMenuItemClickListener(OnMenuItemClickListener<BottomMenu> { _, _, index ->
                if (index == 0) {
                    if (!MapNanciUtils.isInstallGdMap(this)) {
                        showToast("尚未安装高德地图")
                    } else {
                        MapNanciUtils.openGaoDeNani(this, app.latitude, app.longitude, "起点", eLat, eLng, address)
                    }
                } else {
                    if (!MapNanciUtils.isInstallBaiduMap(this)) {
                        showToast("尚未安装百度地图")
                    } else {
                        MapNanciUtils.openBaiDuNavi(this, app.latitude, app.longitude, "起点", eLat, eLng, address)
                    }
                }
                false
            })
        }
        //联系电话
        findViewById<TextView>(R.id.tv_name).click {
            callPhone(userPhone)
        }
    }

    //分享
    override fun rightClick() {
        if (link == null) {
            link = WeChatShareUtil.Link(
                mContext,
                "智运小时工",
                api.shareGwUrl + recruitId, R.mipmap.ic_launcher_round, shareDesc
            )
        }
        BottomMenu.show(arrayOf("微信", "朋友圈"))
            .setOnIconChangeCallBack(GwZpManageDetailActivityRightClickClosure())
            .setOnMenuItemClickListener(GwZpManageDetailActivityRightClickClosure2<BottomMenu>(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.homeRecruitDetail(recruitId)
    }
}
