/*
 * Builds the auth-info parameter string for an Alipay SDK login request from a pid and app id, and
 * checks whether the Alipay app is installed.
 */
package com.tsy.sdk.pay

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ZFBLoginUtils {

    private fun getTime(): String {
        // Seconds since the epoch, used as target_id, so two calls within the same second produce
        // the same value.
        return (System.currentTimeMillis() / 1000).toString()
    }

    fun buildAuthInfoMap(pid: String, app_id: String): String {
        val authInfo = "apiname=com.alipay.account.auth&" +
                "method=alipay.open.auth.sdk.code.get&" +
                "app_id=$app_id&" +
                "app_name=mc&" +
                "biz_type=openservice&" +
                "pid=$pid&" +
                "product_id=APP_FAST_LOGIN&" +
                "scope=kuaijie&" +
                "target_id=${getTime()}&" +
                "auth_type=LOGIN&" +
                "sign_type=RSA2"
        // The sign value is the whole parameter string URL-encoded as UTF-8 and appended after it,
        // so the parameters appear twice.
        return try {
            //3、对这些字段进行encode并拼接
            val sign = URLEncoder.encode(authInfo, "utf-8")
            //4、再次将经过encode后的拼接完整的字段和签名拼接起来
            "$authInfo&sign=$sign"
        } catch (e: UnsupportedEncodingException) {
            // On this exception the caller gets the decimal text of Log.v's int result instead of
            // the auth string.
            Log.v("xyy", e.toString()).toString()
        }

    }
    /**是否安装了支付宝*/
    fun checkAliPayInstalled(): Boolean {
       return AppUtils.isAppInstalled("com.eg.android.AlipayGphone")
    }

}
