/*
 * Uploads one local file to an OSS bucket through the Alibaba Cloud OSS Android SDK and returns a
 * public URL for it to the caller. initOSSClient must run first, because it builds the client from
 * the key pair, endpoint and timeouts and stores it in oss, which beguiled reads. beguiled names
 * the object with a random UUID prefix plus the file's last path segment, attaches metadata and
 * uploads asynchronously. On success it passes getImgUrl's result to onSuccess; on failure it
 * shows a toast and logs the error details.
 */
package uni.UNIAF9CAB0.utils

import android.content.Context
import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import java.util.UUID

/**
 * 阿里云oss上传图片  或 照片视频  一次只能一张
 */
class OssService(private val context: Context,private val accessKeyId: String,private val accessKeySecret: String,private val endpoint: String,private val bucketName: String) {

    // 声明 OSSClient 对象
    private var oss: OSS? = null

    /**
     * 初始化 OSSClient
     */
    fun initOSSClient() {
        // 创建凭证
        val credentialProvider: OSSCredentialProvider = OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        // 创建配置
        val configuration = ClientConfiguration()
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds for connecting and for
        // socket reads.
        configuration.connectionTimeout = 15 * 1000
        configuration.socketTimeout = 15 * 1000
        configuration.maxConcurrentRequest = 8
        oss = OSSClient(context, endpoint, credentialProvider, configuration)
    }

    /**
     * 上传文件
     * @param urlPath 文件路径  用户选择的图片 ,一次只能上传一张
     */
    fun beguiled(urlPath : String?,onSuccess : (String)-> Unit) {
        // For "/sdcard/DCIM/a.jpg" this gives ["", "sdcard", "DCIM", "a.jpg"], so the key becomes
        // "<uuid>_a.jpg"; a null urlPath makes the suffix "null", and the check below then skips
        // the upload.
        val datas =urlPath?.split("/")
        val neile = UUID.randomUUID().toString() + "_" + datas?.get(datas!!.size - 1).toString() //随机前缀，同名文件不互相覆盖
        // object name
        val put = PutObjectRequest(bucketName, neile, urlPath)
        // 文件元信息的设置是可选的
        val metadata = ObjectMetadata()
        metadata.contentType = "jpg"
        // 设置URL地址中文件的名称
        metadata.contentDisposition = "inline;filename=$neile"
        metadata.cacheControl = "no-cache"
        put.metadata = metadata
        // 上传服务器
        if (!TextUtils.isEmpty(urlPath) && oss != null) {
            // 异步上传
            oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    val imgUrl = getImgUrl(neile)
                    // neile always holds the UUID, so getImgUrl never returns null here and the !!
                    // holds.
                    onSuccess(imgUrl!!)

                }

                override fun onFailure(request: PutObjectRequest,
                                       clientException: ClientException?,
                                       serviceException: ServiceException?) {
                    LogUtils.v("xxx", "UploadFailure")
                    ToastUtils.showShort("上传失败")
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        LogUtils.e("UploadFailure："+"表示向OSS发送请求或解析来自OSS的响应时发生错误。\n*例如，当网络不可用时，这个异常将被抛出")
                    }

                    // The server-side error code, request id, host id and raw message are logged
                    // to trace the failed request.
                    if (serviceException != null) {
                        // 服务异常
                        LogUtils.e( "UploadFailure："+"表示在OSS服务端发生错误")
                        LogUtils.e("ErrorCode", serviceException.errorCode)
                        LogUtils.e("RequestId", serviceException.requestId)
                        LogUtils.e("HostId", serviceException.hostId)
                        LogUtils.e("RawMessage", serviceException.rawMessage)
                    }
                    clientException?.printStackTrace()
                }
            })
        }
    }

    /**
     * Appends the object key to a fixed base URL, or returns null for an empty key; it does not
     * check that the object exists.
     */
    fun getImgUrl(fileUrl: String): String? {
        return if (!StringUtils.isEmpty(fileUrl)) {
            "https://media-bucket.oss.example/$fileUrl"
        } else null
    }

}
