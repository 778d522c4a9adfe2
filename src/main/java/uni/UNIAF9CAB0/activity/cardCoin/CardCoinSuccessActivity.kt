/*
 * Shows the card coin payment success screen and decides where its button leads. `isGoCardUse`
 * comes from the intent extras. The button either opens `MainActivity` with type "2" or closes
 * `CardCoinCenterActivity` if it is open. In both cases the screen then closes itself. For users
 * whose `app.userType` is "1", the button colour and success image are swapped.
 */
package uni.UNIAF9CAB0.activity.cardCoin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.application.BaseApplication
import com.zensatra.base.ext.click
import com.zensatra.base.ext.putExtras
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class CardCoinSuccessActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    private var isGoCardUse = 0
    override fun getBundleExtras(extras: Bundle?) {
        // Missing extras or a missing key both give 0.
        isGoCardUse = extras?.getInt("isGoCardUse")?:0
    }

    override fun getLayoutID(): Int {
        return R.layout.card_coin_success_activity
    }

    override fun initView() {
        setWhiteTitle("卡币充值中心")
        setLeftDrawable(R.mipmap.card_close)
        // Only user type "1" changes the look; any other type keeps the layout defaults.
        if (app.userType=="1"){
            findViewById<XUIRelativeLayout>(R.id.rr_go_use).setBackgroundColor(Color.parseColor("#0F76FF"))
            findViewById<ImageView>(R.id.img_success).setImageResource(R.mipmap.card_zf_success_qz)
        }
    }

    override fun initData() {

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {

    }

    override fun initListener() {
        findViewById<XUIRelativeLayout>(R.id.rr_go_use).click {
            // A value of 1 sends the user to the main screen with type "2"; any other value
            // returns past the center screen.
            if (isGoCardUse==1){
                startActivity(Intent(this@CardCoinSuccessActivity, MainActivity::class.java).putExtras(
                    "type" to "2"
                ))
                finish()
            }else{
                // The center activity is finished only when it is found in the application's
                // activity list.
                if (BaseApplication.findActivity(CardCoinCenterActivity::class.java) != null) {
                    BaseApplication.finishAct(CardCoinCenterActivity::class.java)
                }
                finish()
            }
        }
    }


}
