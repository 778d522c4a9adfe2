/*
 * Shows a payment success or failure screen chosen by the boolean "type" extra, with initView
 * setting the title, message and image from that one flag.
 */
package uni.UNIAF9CAB0.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity

class payStautsActivity :myBaseActivity() {
    private var type=false

    override fun getLayoutID(): Int {
      return R.layout.pay_ok_activity
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing Bundle or key yields false, so the screen defaults to the failure state.
        type = extras?.getBoolean("type") ?: false
    }

    override fun initView() {
        setWhiteTitle(if(type)"支付成功" else "支付失败")
        findViewById<TextView>(R.id.pay_hint).text=if(type)"恭喜您\n" +
                "本次交易支付成功" else "很抱歉\n" +
                "本次交易支付失败"
        findViewById<ImageView>(R.id.pay_img).setImageResource(if(type)R.mipmap.pay_ok else R.mipmap.pay_error)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {

    }
}
