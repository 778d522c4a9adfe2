package uni.UNIAF9CAB0.activity.Face.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView

/**
 * Camera2 预览：在 TextureView 上显示预览，同时用 ImageReader 取帧（NV21）回调给 CameraListener；
 * 打开相机自带的人脸检测，检测到人脸的帧标记为可上传
 */
class CameraHelper private constructor(builder: Builder) {
    private val context: Context = builder.context!!
    private val listener: CameraListener? = builder.listener
    private val specificCameraId: String? = builder.cameraId
    private val previewView: TextureView = builder.previewView!!
    private val previewViewSize: Point? = builder.previewViewSize
    private val rotation: Int = builder.rotation

    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var previewSize: Size? = null
    private var faceDetectMode = CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF

    @Volatile
    private var faceDetected = false

    @Volatile
    private var takePhotoRequested = false

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /** 打开相机开始预览 */
    @Synchronized
    fun start() {
        if (cameraDevice != null) return
        startBackgroundThread()
        if (previewView.isAvailable) {
            openCamera()
        } else {
            previewView.surfaceTextureListener = surfaceTextureListener
        }
    }

    /** 关闭相机 */
    @Synchronized
    fun stop() {
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
        stopBackgroundThread()
        listener?.onCameraClosed()
    }

    /** 释放 */
    fun release() {
        stop()
        previewView.surfaceTextureListener = null
    }

    /** 拍照：下一帧预览标记为可上传 */
    fun takePhoto() {
        takePhotoRequested = true
    }

    private fun startBackgroundThread() {
        if (backgroundThread != null) return
        backgroundThread = HandlerThread("CameraBackground").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraId = specificCameraId?.takeIf { manager.cameraIdList.contains(it) }
                ?: manager.cameraIdList.firstOrNull()
                ?: throw IllegalStateException("没有可用的相机")
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: throw IllegalStateException("相机不支持预览")
            val size = choosePreviewSize(map.getOutputSizes(SurfaceTexture::class.java))
            previewSize = size
            val modes = characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
            faceDetectMode = modes?.maxOrNull() ?: CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF
            val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
            val isFront = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
            val displayOrientation = displayOrientation(sensorOrientation, isFront)

            imageReader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2).apply {
                setOnImageAvailableListener({ reader ->
                    val image = reader.acquireLatestImage() ?: return@setOnImageAvailableListener
                    val nv21 = toNv21(image)
                    image.close()
                    val isUpdate = takePhotoRequested || faceDetected ||
                            faceDetectMode == CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF
                    takePhotoRequested = false
                    listener?.onPreview(nv21, isUpdate)
                }, backgroundHandler)
            }

            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    listener?.onCameraOpened(camera, cameraId, size, displayOrientation, isFront)
                    createPreviewSession(camera, size)
                }

                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                    listener?.onCameraClosed()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                    listener?.onCameraError(Exception("相机错误：$error"))
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            listener?.onCameraError(e)
        }
    }

    private fun createPreviewSession(camera: CameraDevice, size: Size) {
        try {
            val texture = previewView.surfaceTexture ?: return
            texture.setDefaultBufferSize(size.width, size.height)
            val previewSurface = Surface(texture)
            val readerSurface = imageReader?.surface ?: return
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(previewSurface)
                addTarget(readerSurface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, faceDetectMode)
            }
            @Suppress("DEPRECATION")
            camera.createCaptureSession(listOf(previewSurface, readerSurface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    if (cameraDevice == null) return
                    captureSession = session
                    try {
                        session.setRepeatingRequest(request.build(), object : CameraCaptureSession.CaptureCallback() {
                            override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                                faceDetected = (result.get(CaptureResult.STATISTICS_FACES)?.size ?: 0) > 0
                            }
                        }, backgroundHandler)
                    } catch (e: Exception) {
                        listener?.onCameraError(e)
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    listener?.onCameraError(Exception("预览配置失败"))
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            listener?.onCameraError(e)
        }
    }

    // 选一个不小于取景框、又不超过 1920x1080 的最小预览尺寸
    private fun choosePreviewSize(sizes: Array<Size>): Size {
        val need = maxOf(previewViewSize?.x ?: 0, previewViewSize?.y ?: 0)
        val usable = sizes.filter { it.width <= 1920 && it.height <= 1080 }.ifEmpty { sizes.toList() }
        return usable.filter { maxOf(it.width, it.height) >= need }.minByOrNull { it.width * it.height }
            ?: usable.maxByOrNull { it.width * it.height }!!
    }

    // 预览画面需要旋转的角度
    private fun displayOrientation(sensorOrientation: Int, isFront: Boolean): Int {
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (isFront) {
            (360 - (sensorOrientation + degrees) % 360) % 360
        } else {
            (sensorOrientation - degrees + 360) % 360
        }
    }

    // YUV_420_888 转 NV21
    private fun toNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val yPlane = image.planes[0]
        var pos = 0
        for (row in 0 until height) {
            val yBuffer = yPlane.buffer
            for (col in 0 until width) {
                nv21[pos++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[pos++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[pos++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }

    companion object {
        class Builder {
            internal var context: Context? = null
            internal var listener: CameraListener? = null
            internal var cameraId: String? = null
            internal var previewView: TextureView? = null
            internal var previewViewSize: Point? = null
            internal var rotation = 0

            fun cameraListener(listener: CameraListener) = apply { this.listener = listener }

            fun specificCameraId(cameraId: String) = apply { this.cameraId = cameraId }

            fun mContext(context: Context) = apply { this.context = context }

            fun previewOn(view: TextureView) = apply { this.previewView = view }

            fun previewViewSize(size: Point) = apply { this.previewViewSize = size }

            fun rotation(rotation: Int) = apply { this.rotation = rotation }

            fun build(): CameraHelper = CameraHelper(this)
        }
    }
}
