/*
 * Shows a menu of six rows, and each row opens its own screen. Every row first checks
 * app.isLogin(), and a logged-out user is sent to loginActivity instead of the row's target.
 * initData, initViewModel and initMonitor are empty, so the screen loads and observes nothing.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.RelativeLayout
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.reportComplaint.ReportComplaintListActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity

class otherActivity : myBaseActivity() {
    override fun getLayoutID():Int{
        return R.layout.other_activity
    }

    override fun initView() {
        setWhiteTitle("其他功能")
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }

    /**
     * Each handler follows the same pattern, so a new row should copy the login check before its
     * startActivity.
     */
    override fun initListener() {
        findViewById<RelativeLayout>(R.id.user_pl_view).click {
            // return@click leaves only this lambda, so the target screen is never started for a
            // logged-out user.
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity,evaluateQzListActivity::class.java).putExtras())
        }

        findViewById<RelativeLayout>(R.id.user_td_view).click {
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity,SendResumeListActivity::class.java).putExtras())
        }

        findViewById<RelativeLayout>(R.id.user_sc_view).click {
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity,CollectGwListActivity::class.java).putExtras())
        }

        findViewById<RelativeLayout>(R.id.user_kf_view).click {
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity,CustomCenterActivity::class.java).putExtras())
        }

        findViewById<RelativeLayout>(R.id.user_yj_view).click {
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity,feedbackActivity::class.java).putExtras())
        }

        // The report and complaint list comes from the reportComplaint package, while the other
        // targets are in this package.
        findViewById<RelativeLayout>(R.id.rr_jbts).click {
            if (!app.isLogin()){
                startActivity(Intent(this@otherActivity,loginActivity::class.java).putExtras())
                return@click
            }
            startActivity(Intent(this@otherActivity, ReportComplaintListActivity::class.java).putExtras())
        }
    }


}
