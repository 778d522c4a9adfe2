/*
 * Shows a menu screen whose five rows each open a member-only screen. Each row's tap handler calls
 * app.isLogin() and starts either that row's target activity or loginActivity. The inherited hooks
 * supply the layout, set the title, wire the taps and fetch a userViewModel.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.click
import kotlinx.android.synthetic.main.other_zp_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.reportComplaint.ReportComplaintListActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * 描述　:其他_招聘
 */
class OtherZpActivity: myBaseActivity() {
    /**
     * Being lateinit, reading this before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int=R.layout.other_zp_activity

    override fun initView() {
        setWhiteTitle("其他功能")
    }

    override fun initData() {

    }

    override fun initMonitor() {

    }

    /**
     * Login is checked when a row is tapped, not when the listener is set, so a user who logs in
     * and comes back reaches the target screen on the next tap.
     */
    override fun initListener() {
        rr_communicate.click {
            if(app.isLogin()){
                startActivity(Intent(this, CommunicateListActivity::class.java).putExtras())
            }else{
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }

        }

        rr_pj.click {
            if(app.isLogin()){
                startActivity(Intent(this, evaluateListActivity::class.java).putExtras())
            }else{
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }
        }

        rr_kfzx.click {
            if(app.isLogin()){
                startActivity(Intent(this, CustomCenterActivity::class.java).putExtras())
            }else{
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }
        }

        rr_yjfk.click {
            if(app.isLogin()){
                startActivity(Intent(this, feedbackActivity::class.java).putExtras())
            }else{
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }
        }

        rr_jbts.click {
            if(app.isLogin()){
                startActivity(Intent(this, ReportComplaintListActivity::class.java).putExtras())
            }else{
                startActivity(Intent(this, loginActivity::class.java).putExtras())
            }
        }
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so the same instance survives
        // configuration changes such as rotation.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }

}
