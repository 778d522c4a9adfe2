package uni.UNIAF9CAB0.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲广告 SDK 持有者：初始化一次，之后取 TTAdManager
 */
object TTAdManagerHolder {
    // 穿山甲应用 ID（占位，上线前替换）
    private const val APP_ID = "YOUR_PANGLE_APP_ID"
    private var sInit = false

    fun get(): TTAdManager = TTAdSdk.getAdManager()

    fun init(context: Context) {
        if (sInit) return
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.applicationInfo.loadLabel(context.packageManager).toString())
                .debug(false)
                .build()
        )
        sInit = true
    }
}
