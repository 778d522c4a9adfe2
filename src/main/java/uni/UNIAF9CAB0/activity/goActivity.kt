/*
 * Runs the about screen. It picks a title style from app.userType, shows the installed app's
 * version name, and opens webViewActivity with a fixed link and title for each of five agreement
 * rows. It needs no view model or observers, so those overrides are empty.
 */
package uni.UNIAF9CAB0.activity

import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import com.zensatra.base.ext.startActivity
import uni.UNIAF9CAB0.base.myBaseActivity

class goActivity: myBaseActivity(){
    override fun initView() {
        // Only the exact string "1" picks the blue title; any other value, including null, falls
        // through to setTopTitle.
        if (app.userType == "1") {
            setBuleTitle2("关于我们")
        } else {
            setTopTitle("关于我们")
        }
    }

    override fun initData() {
        // AppUtils reads the version name of the running package from the package manager.
        findViewById<TextView>(R.id.versionName).setText(AppUtils.getAppVersionName())
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.select_xy).setOnClickListener {
            // The rows differ only in the page address and heading they pass as the link and title
            // extras.
            startActivity<webViewActivity>("link" to "https://www.mall-host.example/app_protocol/app-user.html","title" to "用户服务协议",)
        }
        findViewById<RelativeLayout>(R.id.select_ys).setOnClickListener {
            startActivity<webViewActivity>("link" to "https://www.mall-host.example/app_protocol/app-yinsi.html","title" to "用户隐私协议",)
        }
        findViewById<RelativeLayout>(R.id.select_zz).setOnClickListener {
            startActivity<webViewActivity>("link" to "https://www.mall-host.example/app/agreement/hourlyValueAddedAgreement","title" to "增值协议")
        }
        findViewById<RelativeLayout>(R.id.select_fb).setOnClickListener {
            startActivity<webViewActivity>("link" to "https://www.mall-host.example/app/agreement/hourlyPublishingRule","title" to "发布规则")
        }
        findViewById<RelativeLayout>(R.id.select_fp).setOnClickListener {
            startActivity<webViewActivity>("link" to "https://www.mall-host.example/app/agreement/hourlyFraudPreventionQuidelines","title" to "防骗指南")
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.go_wo
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }
}
