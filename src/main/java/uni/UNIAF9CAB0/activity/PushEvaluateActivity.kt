/*
 * Collects a review for one order: four star bars write scores into a shared request model, a text
 * field supplies the content, and up to three gallery images can be attached. On submit, the
 * chosen images are uploaded one at a time, and each returned string is kept in order. After the
 * last upload, the strings are joined with commas and sent with the review through the view model.
 * viewModel is lateinit, so initViewModel must run before initMonitor and initData use it.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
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
import kotlinx.android.synthetic.main.push_evaluate_activity.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.PushEvaluateRecruiterModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.userViewModel

class PushEvaluateActivity : myBaseActivity() {


    /**
     * Empty when the "orderId" extra is missing; it is used both to fetch the evaluee info and as
     * the order id of the submitted review.
     */
    private var orderId = ""

    override fun getBundleExtras(extras: Bundle?) {
        orderId = extras?.getString("orderId") ?: ""
    }




    private lateinit var viewModel: userViewModel

    override fun initMonitor() {
        // Observes the result of sendEvaluate, which pullOk triggers.
        viewModel.sendEvaluateData.observe(this, PushEvaluateActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

    }


    override fun initView() {
        setWhiteTitle("发表评论")
        val manager= FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager=manager
        // onAdd opens a multi-select gallery limited to three cropped, compressed images,
        // preselecting current items, and returns under request code 188; onSuccess previews the
        // tapped position only when the grid has items.
        adapter= GridImageAdapter(this,
            onAdd = {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true).maxSelectNum(3)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(adapter?.data)
                    .forResult(188)
            },
            onSuccess = {position ->
                if (adapter?.data?.isNotEmpty()!!) {

                    PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .isCompress(true)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, adapter?.data!!)

                }
            })
        //       选择照片最大数
        adapter?.selectMax = 3
        // The grid starts empty and shares this list object, which onActivityResult refills.
        adapter?.setList(mList)
        recycler.adapter = adapter
    }

    override fun initData() {
        viewModel.getEvaluateUserInfo(orderId)
        viewModel.getEvaluateUserInfoData.observe(this, PushEvaluateActivityInitDataInlinedVmObserverLoadingClosure(this, this))

    }

    private val requestModel by lazy {
        PushEvaluateRecruiterModel()
    }
    /**
     * mList is the picked media shown in the grid, imgList is the distinct compressed local paths
     * to upload, and upImageList is the server strings in upload order.
     */
    private var mList: MutableList<LocalMedia> = ArrayList()
    private var imgList: MutableList<String> = ArrayList()
    private var upImageList: MutableList<String> = ArrayList()
    override fun initListener() {
        work_attitude_bar.setOnStarTouchListener{
            requestModel.work_attitude=it
        }
        work_efficiency_bar.setOnStarTouchListener{
            requestModel.work_efficiency=it
        }
        work_quality_bar.setOnStarTouchListener{
            requestModel.work_quality=it
        }
        ability_learn_bar.setOnStarTouchListener{
            requestModel.ability_learn=it
        }
        ok_on.click {
            // With images, uploading starts at index 0 and pullOk runs only after the last one
            // succeeds; without images, the review is sent with an empty image string.
            if(imgList.size>0){
                // Resetting here means a retry after a failed upload starts over and does not
                // duplicate strings from the earlier attempt.
                imgNum=0
                upImageList.clear()
                showLoadingDialog("上传中")
                uploadImage(imgList[0])
            }else{
                pullOk()
            }

        }
    }


    /**
     * Index into imgList of the image being uploaded.
     */
    private var imgNum=0
    val mPositionList: MutableList<String> = ArrayList()

    private fun pullOk(){
        val hint=hint.editText.text.toString().trim()
        var imageListString=""
        // Joins without a trailing comma, so ["a","b","c"] gives "a,b,c" and an empty list gives
        // "".
        upImageList.forEachIndexed { index, s ->
            imageListString += if (index==upImageList.size-1) s else "$s,"
        }
        // The star scores were already set by the listeners; untouched bars keep the model's
        // initial values.
        with(requestModel){
            image=imageListString
            content=hint
            this.orderId=this@PushEvaluateActivity.orderId
        }
        viewModel.sendEvaluate(requestModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val images = PictureSelector.obtainMultipleResult(data)
            // Each pick replaces the previous selection rather than adding to it; the picker was
            // opened with the current items preselected.
            mList.clear()
            imgList.clear()
            mList.addAll(images)
            adapter?.setList(mList)
            adapter?.notifyDataSetChanged()
            // Paths are deduplicated by compressPath, so two entries with the same compressed file
            // upload once.
            images.forEach { media ->
                if (!imgList.contains(media.compressPath)){
                    imgList.add(media.compressPath)
                }

            }
        }
    }
    // 逐张上传图片，全部上传完成后提交评价
    private fun uploadImage(path:String) {

        rxLifeScope.launch {
            val response1 = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toParser(PushEvaluateActivityUploadImageInvokeSuspendInlinedToClassClosure1x1()).tryAwait()
            // Only code 200 counts as success; a null response from tryAwait takes the else
            // branch.
            if (response1?.code == 200) {
                upImageList.add(response1?.data as String)
                // With three paths, imgNum goes 0, 1, 2; at 2 the check 3<3 fails, so the dialog
                // closes and the review is submitted.
                if (imgNum+1<imgList.size){
                    val nextPath = imgList[imgNum+1]
                    imgNum++
                    uploadImage(nextPath)
                }else{
                    dismissLoadingDialog()
                    pullOk()
                }

            } else {
                // Strings already uploaded stay in upImageList until the next submit clears them.
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }

        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    private var adapter: GridImageAdapter? =null

    override fun getLayoutID(): Int {
        return R.layout.push_evaluate_activity
    }

}
