/*
 * Click handler that binds an AliPay account on the withdrawal screen. When the AliPay client is
 * installed and the screen's type is 0, it builds auth info and runs AliPay authorization on a
 * background thread. It then pulls user_id out of the result, saves it through the screen's view
 * model, and updates the type_name and type_hint labels on the main thread.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.AuthTask
import com.drake.net.utils.runMain
import com.tsy.sdk.pay.ZFBLoginUtils
import com.zensatra.base.ext.showToast
import uni.UNIAF9CAB0.R

internal class AliPayClickListener(private val outer: withdrawalActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
    if (ZFBLoginUtils.checkAliPayInstalled()) {
        if (outer.type == 0) {
            // authV2 blocks until the user finishes in AliPay, so the whole flow runs on a worker
            // thread.
            Thread {
                val authInfo = ZFBLoginUtils.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID")
                // An empty authInfo ends the thread with no message or view change.
                if (authInfo != "") {
                    // Setting type to 1 before authorizing makes later clicks skip the type 0
                    // check, so only one authorization is started.
                    outer.type = 1
                    val authTask = AuthTask(outer)
                    val result = authTask.authV2(authInfo, true)
                    var list: List<String>? = null
                    // The result string is a list of key=value pairs joined by &; for example
                    // "success=true&user_id=123" splits into two items.
                    result["result"]?.let { napas ->
                        list = napas.split("&")
                    }
                    // runMain posts the label updates to the main thread, because views cannot be
                    // changed from this worker thread.
                    if (list?.any { it.startsWith("user_id") } == true) runMain {
                        val icon: TextView? = outer.findViewById(R.id.type_name)
                        icon!!.text = "支付宝"
                        val type_hint: TextView? = outer.findViewById(R.id.type_hint)
                        type_hint!!.text = "绑定成功"
                    }
                    if (list != null) {
                        for (item in list!!) {
                            if (item.startsWith("user_id")) {
                                try {
                                    // Takes the text after the first '='. For "user_id=123" the
                                    // code is 123, while an item with no '=' throws, and the catch
                                    // below swallows that so the loop goes on.
                                    val code = item.split("=")[1]
                                    outer.viewModel.savePayUserId( code)
                                    runMain {
                                        val icon: TextView? = outer.findViewById(R.id.type_name)
                                        icon!!.text = "支付宝"
                                        val type_hint: TextView? = outer.findViewById(R.id.type_hint)
                                        type_hint!!.text = "绑定成功"
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }.start()
        }
    } else {
        showToast("请先安装支付宝客户端")
    }
}
}
