package uni.UNIAF9CAB0.fragment

import com.bytedance.sdk.openadsdk.TTAppDownloadListener

//下载类广告的下载回调，不做处理
internal class HomeQzFragmentBindAdListenerClosure2 : TTAppDownloadListener {
    override fun onIdle() {}

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {}

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {}

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {}

    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {}

    override fun onInstalled(fileName: String, appName: String) {}
}
