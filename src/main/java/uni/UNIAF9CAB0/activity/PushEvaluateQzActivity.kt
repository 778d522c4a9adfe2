/*
 * Collects a review of an order: three star bars write ratings into a lazily built request model,
 * a text box supplies the content, and a gallery picker supplies up to three compressed images.
 * The picker result fills mList for the grid and imgList with unique compressed paths. On submit,
 * any images are uploaded one at a time by a chain of coroutines that share imgNum and
 * upImageList. Only after the last upload succeeds does pullOk join the returned strings and pass
 * the model to the view model; with no images, pullOk runs at once.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.utils.GlideEngine
import java.io.File
import kotlinx.android.synthetic.main.push_evaluate_qz_activity.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushEvaluateQzModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushEvaluateQzActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel

    /**
     * Read from the extras in getBundleExtras; it becomes an empty string when the key is missing.
     */
    private var orderId = ""
    private var adapter: GridImageAdapter? = null
    /**
     * mList feeds the grid and is handed back to the picker as the preselection, imgList holds the
     * paths to upload, and upImageList collects the server results in upload order.
     */
    private var mList: MutableList<LocalMedia> = ArrayList()
    private var imgList: MutableList<String> = ArrayList()
    private var upImageList: MutableList<String> = ArrayList()
    /**
     * Index into imgList of the image currently being uploaded.
     */
    private var imgNum = 0

    var recruitId = ""

    val mPositionList: MutableList<String> = ArrayList<String>()

    private val requestModel: PushEvaluateQzModel by lazy(PushEvaluateQzActivityRequestModelClosure2)

    override fun getBundleExtras(extras: Bundle?) {
        orderId = extras?.getString("orderId") ?: ""
    }

    override fun getLayoutID(): Int {
        return R.layout.push_evaluate_qz_activity
    }

    override fun initMonitor() {
        viewModel.sendCommentQzData.observe(
            this, PushEvaluateQzActivityInitMonitorInlinedVmObserverLoadingClosure(
                this,
                this
            )
        )

    }

    override fun initView() {
        setWhiteTitle("发表评论")
        //补充说明上传
        val manager = FullyGridLayoutManager(
            this,
            3, GridLayoutManager.VERTICAL, false
        )
        recycler.layoutManager = manager
        // The first lambda opens the gallery with request code 188, which must match the check in
        // onActivityResult. The second lambda previews the tapped position, and only when the grid
        // has items.
        adapter = GridImageAdapter(this@PushEvaluateQzActivity,
            {
                PictureSelector
                    .create(this@PushEvaluateQzActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .maxSelectNum(3)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(adapter?.data)
                    .forResult(188)
            }
        ) { position ->
            val selectList = adapter?.data
            // 预览图片
            if (selectList?.isNotEmpty()!!) {
                PictureSelector.create(this@PushEvaluateQzActivity)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .isCompress(true)// 是否压缩 true or false
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 自定义屏幕方向
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, selectList)
            }
        }
        // Matches the picker's maxSelectNum of 3.
        adapter?.selectMax = 3
        adapter?.setList(mList)
        recycler.adapter = adapter
    }

    override fun initData() {
        viewModel.getCommentQzUserInfo(orderId)
        viewModel.getCommentQzUserInfoData.observe(
            this, PushEvaluateQzActivityInitDataInlinedVmObserverLoadingClosure(
                this, this))
    }

    override fun initListener() {
        // Each touch overwrites its field, so a bar that is never touched leaves the model's
        // default value.
        info_bar.setOnStarTouchListener { star ->
            requestModel.accurate_information = star
        }
        hot_bar.setOnStarTouchListener { star ->
            requestModel.hospitality = star
        }
        speed_bar.setOnStarTouchListener { star ->
            requestModel.settlement_speed = star
        }
        ok_on.click {
            // Resetting both before the first upload lets a retry after a failed upload start
            // again from the first image without keeping URLs from the earlier attempt.
            if (imgList.size > 0) {
                imgNum = 0
                upImageList.clear()
                showLoadingDialog("上传中")
                uploadImage(imgList[imgNum])
            } else {
                pullOk()
            }
        }
    }

    //提交订单评论
    private fun pullOk() {
        val msg = hint.editText.text.toString()
        val content = msg.trim()
        var imgStr = ""
        // Joins the results with commas and no trailing comma: ["a","b"] becomes "a,b", and an
        // empty list gives an empty string.
        upImageList.forEachIndexed { index, img ->
            imgStr += img
            if (index != upImageList.size - 1) {
                imgStr += ","
            }
        }
        requestModel.image = imgStr
        requestModel.content = content
        requestModel.order_id = orderId
        requestModel.recruit_id = recruitId
        viewModel.sendCommentQz(requestModel)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 188 is handled, so a cancelled pick keeps the
        // previous selection.
        if (resultCode == RESULT_OK && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // The picker was given the current data as its preselection and returns the full set,
            // so the old lists are replaced rather than appended to.
            mList.clear()
            mList.addAll(selectList)
            adapter?.setList(mList)
            adapter?.notifyDataSetChanged()
            imgList.clear()
            // Deduplicates by compressPath, so two entries with the same path are uploaded only
            // once.
            for (i in selectList.indices) {
                if (!imgList.contains(selectList[i].compressPath)) {
                    imgList.add(selectList[i].compressPath)
                }
            }
        }
    }

    // Uploads the images one after another, then submits the comment
    private fun uploadImage(path: String) {
        // Runs in rxLifeScope, which ties the upload to the activity's lifecycle.
        rxLifeScope.launch {
            val await = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toParser(PushEvaluateQzActivityUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            // tryAwait gives null on failure, so either a null or a non-200 code ends the chain
            // and closes the dialog. Results already uploaded stay in upImageList until the next
            // submit clears them.
            if (await == null || await.code != 200) {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
                return@launch
            }
            upImageList.add(await?.data as String)
            // The next upload starts only after this one finishes, which keeps the order. With
            // three images, imgNum goes 0, 1, 2; at 2 the check 3 < 3 fails, so the comment is
            // submitted.
            if (imgNum + 1 < imgList.size) {
                imgNum += 1
                uploadImage(imgList[imgNum])
            } else {
                dismissLoadingDialog()
                pullOk()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}
