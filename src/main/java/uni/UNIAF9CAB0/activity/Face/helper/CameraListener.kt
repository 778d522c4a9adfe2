package uni.UNIAF9CAB0.activity.Face.helper

import android.hardware.camera2.CameraDevice
import android.util.Size

/**
 * 相机状态回调
 */
interface CameraListener {
    /** 相机打开，预览尺寸和显示方向已确定 */
    fun onCameraOpened(cameraDevice: CameraDevice, cameraId: String, previewSize: Size, displayOrientation: Int, isMirror: Boolean)

    /** 预览帧（NV21），isUpdate 为 true 表示这一帧里检测到人脸或刚点了拍照，可以上传 */
    fun onPreview(byteArray: ByteArray, isUpdate: Boolean)

    fun onCameraClosed()

    fun onCameraError(e: Exception)
}
