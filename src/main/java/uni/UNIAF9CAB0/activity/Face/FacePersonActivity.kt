/*
 * Runs a camera face check: frames reaching onPreview are snapshotted from the round preview into
 * a JPEG and uploaded through the view model, and the returned URL is passed to facePerson. A
 * result whose isPass equals "1" closes the activity with isSuccess set to true. An error, null
 * data or a non-pass posts a handler message 1300 ms later that clears isUpdateImg, which lets the
 * next frame through. isUpdateImg works as a one-upload-at-a-time lock, and isCanUpdate stops
 * capture while the activity is paused.
 */
package uni.UNIAF9CAB0.activity.Face

import android.graphics.Bitmap
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.Face.helper.CameraHelper
import uni.UNIAF9CAB0.activity.Face.helper.CameraListener
import uni.UNIAF9CAB0.activity.Face.widget.CircleTextureBorderView
import uni.UNIAF9CAB0.activity.Face.widget.RoundTextureView
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.viewModel.userViewModel

class FacePersonActivity : myBaseActivity(), CameraListener {
    override fun initMonitor() {
        // The upload result arrives here, and a success passes the returned URL, as a string,
        // straight into the face comparison.
        viewModel.uploadFileData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {}
                is VmState.Success -> {
                    val url = it.data
                    Log.e("syy","syy===url "+url)
                    viewModel.facePerson("$url")
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    // Clears isUpdateImg after 1.3 s through the handler, so a failed upload is
                    // retried with a new frame.
                    handler.sendEmptyMessageDelayed(1,1300)
                }
            }
        })
        viewModel.facePersonData.observe(this, {
            when (it) {
                is VmState.Loading -> {}
                is VmState.Success -> {
                    val info = it.data
                    if (info != null) {
                        // Only the exact string "1" counts as a pass; any other value, or null
                        // data, retries after the same 1300 ms delay.
                        if (info.isPass == "1") {
                            showToast("人脸认证成功")
                            finish("isSuccess" to true)
                        } else {
                            handler.sendEmptyMessageDelayed(1,1300)
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(1,1300)
                    }
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    handler.sendEmptyMessageDelayed(1,1300)
                }
            }
        })
    }

    private lateinit var viewModel: userViewModel

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_face_person
    }

    override fun initView() {
        setWhiteTitle("人脸识别")
        mTextureView = findViewById(R.id.round_texture_view)
        mBorderView = findViewById(R.id.border_view)
        mBtnSubmit = findViewById(R.id.btn_submit)
        mBorderView!!.setScanEnabled(true)
        mBtnSubmit.setOnClickListener(View.OnClickListener {
            // While mIsTakingPhoto is set, onPause and onResume leave the camera running.
            mIsTakingPhoto = true
            mBorderView.setTipsText("提交数据中...", true)
            mCameraHelper?.takePhoto()
            mBtnSubmit.setEnabled(false)
        })
        mTextureView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener makes the sizing below run only once, on the first layout
                // pass, when the view's width and height are known.
                mTextureView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // 重新设置取景框的尺寸
                val lp: ViewGroup.LayoutParams = mTextureView.getLayoutParams()
                // The side of the square is the smaller of the width and three quarters of the
                // height; for example, 1080x1200 gives min(1080, 900) = 900.
                val size = Math.min(mTextureView.getWidth(), mTextureView.getHeight() * 3 / 4)
                lp.width = size
                lp.height = size
                mTextureView.setLayoutParams(lp)
                // 把TextureView设置成圆形
                mTextureView.turnRound()
                // 根据宽度动态设置圆形边框的lp
                mBorderView.setCircleTextureWidth(size)
                // 初始化相机
                initCamera()
            }
        })

        // isUpdateImg starts as true, so no frame is uploaded until this one-second delay clears
        // it.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                isUpdateImg = false
            }
        }, 1000)
    }

    fun setResumePreview(){
        // Stopping and then starting the helper restarts the preview after a photo.
        mIsTakingPhoto = false
        mCameraHelper?.stop()
        mCameraHelper?.start()
    }

    private lateinit var mTextureView: RoundTextureView
    private lateinit var mBorderView: CircleTextureBorderView
    private var mCameraHelper: CameraHelper? = null
    private var mIsTakingPhoto = false
    private lateinit var mBtnSubmit: Button
    override fun initData() {

    }

    override fun initListener() {
    }

    override fun onResume() {
        super.onResume()
        // The camera follows the activity lifecycle unless a photo is in progress, and isCanUpdate
        // lets frames be captured only while resumed.
        if (!mIsTakingPhoto) {
            mCameraHelper?.start()
        }
        isCanUpdate = true
    }

    override fun onPause() {
        super.onPause()
        if (!mIsTakingPhoto) {
            mCameraHelper?.stop()
        }
        isCanUpdate = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCameraHelper != null) {
            mCameraHelper!!.release()
        }
        mBorderView!!.stop()
        // Removing pending messages keeps a delayed unlock from arriving after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initCamera() {
        val previewConfigSize = Point(mTextureView.getLayoutParams().width, mTextureView.getLayoutParams().height)
        mCameraHelper = CameraHelper.Companion.Builder()
                .cameraListener(this@FacePersonActivity)
                .specificCameraId(CAMERA_ID)
                .mContext(applicationContext)
                .previewOn(mTextureView)
                .previewViewSize(previewConfigSize)
                .rotation((windowManager?.defaultDisplay?.rotation) ?: 0)
                .build()
        mCameraHelper?.start()
    }


    override fun onCameraOpened(cameraDevice: CameraDevice, cameraId: String, previewSize: Size, displayOrientation: Int, isMirror: Boolean) {
        Log.i(TAG, "onCameraOpened:  previewSize = ${previewSize.width}  x  ${previewSize.height}")
        // 按预览尺寸的宽高比调整取景框高度
        runOnUiThread(Runnable {
            val lp: ViewGroup.LayoutParams = mTextureView!!.getLayoutParams()
            // At 0 or 180 degrees the height scales by the preview's height-to-width ratio;
            // otherwise the two sides are swapped. For example, width 900 with a 640x480 preview
            // at 90 degrees gives 900*640/480 = 1200.
            if (displayOrientation % 180 == 0) {
                lp.height = lp.width * previewSize.height / previewSize.width

            } else {
                lp.height = lp.width * previewSize.width / previewSize.height

            }
            mTextureView!!.setLayoutParams(lp)
        })
    }

    override fun onPreview(byteArray: ByteArray, isUpdate: Boolean) {
        // Three checks must all pass: the activity is resumed, the helper flags the frame, and no
        // upload is in progress. isUpdateImg is set before decoding so that later frames are
        // locked out until the handler or an exception clears it.
        if (isCanUpdate && isUpdate && !isUpdateImg) {
            isUpdateImg = true
            decodeToBitMap()
        }

    }


    private  var isUpdateImg = true
    private var isCanUpdate=true

    /**
     * Any message clears the lock, whatever its what value.
     */
    private var handler= object :Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isUpdateImg = false
        }
    }
    private fun decodeToBitMap() {
        try {
            // The snapshot is taken from the TextureView's rendered content, not from the
            // byteArray passed to onPreview.
            var bitmap = mTextureView.bitmap
            // Each capture overwrites the same file in the app's external files directory.
            var destPath = File(getExternalFilesDir(null), "previewpic.jpg")
            var fos: FileOutputStream
            try {
                fos = FileOutputStream(destPath)
                var bos = BufferedOutputStream(fos)
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
                bos.close()
                bitmap?.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The upload is still requested when writing the file throws an IOException, because
            // that exception is caught by the inner block.
            viewModel.uploadFile(destPath.path)
        } catch (e: Exception) {
            // Other exceptions reopen the lock at once, so the next eligible frame is tried.
            isUpdateImg = false
            e.printStackTrace()
        }
    }


    override fun onCameraClosed() {

    }

    override fun onCameraError(e: Exception) {

    }

    companion object {
        private const val CAMERA_ID = "1"
        private const val TAG = "MainActivity"
    }


    /**
     * 切换圆形边框上的提示文字
     *
     * @param text     文字
     * @param stopAnim 传给边框视图的动画开关
     */
    private fun switchText(text: String, stopAnim: Boolean = false) {
        // Posts to the UI thread, and empty text is skipped, which leaves the current tip on the
        // border.
        runOnUiThread {
            if (text.length > 0) {
                mBorderView.setTipsText(text, stopAnim)

            }
        }
    }

}
