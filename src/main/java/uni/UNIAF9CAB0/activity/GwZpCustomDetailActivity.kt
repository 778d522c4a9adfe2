package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.utils.MapNanciUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 招聘详情（招聘者查看岗位）
 */
class GwZpCustomDetailActivity : myBaseActivity() {

    internal lateinit var viewModel: userViewModel
    val mPositionList = ArrayList<String>()
    var recruitId = ""
    private var type = "3"
    var isSelf = false
    var shareDesc = ""
    var vip = 0
    var userPhone = ""
    var orderId: String? = ""
    var jobSeekersId = ""
    var eLat = 0.0
    var eLng = 0.0
    private val hints = arrayOf("高德地图", "百度地图")

    override fun getLayoutID(): Int = R.layout.gw_zp_custom_detail_activity

    override fun getBundleExtras(extras: Bundle?) {
        recruitId = extras?.getString("recruitId") ?: ""
        type = extras?.getString("type") ?: "3"
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        viewModel.homeRecruitDetailData.observe(this, GwZpCustomDetailActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
    }

    override fun initView() {
        when (type) {
            "1" -> setWhiteTitle("收藏详情")
            "2" -> setWhiteTitle("沟通详情")
            else -> setWhiteTitle("招聘详情")
        }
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

    override fun onResume() {
        super.onResume()
        viewModel.homeRecruitDetail(recruitId)
    }
}
