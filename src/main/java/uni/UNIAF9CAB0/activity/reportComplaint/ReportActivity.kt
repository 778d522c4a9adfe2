/*
 * Runs a screen for reporting another user. The user picks a reason from a bottom dialog, types a
 * description and can attach images chosen through PictureSelector. On confirm, the compressed
 * paths in imgList are uploaded one at a time by uploadImage, which calls itself for each next
 * image and uses imgNum as the cursor. The string each upload returns is collected in upImageList.
 * Only after the last upload succeeds does pullOk pass the reason, text, type, target ids and
 * those strings to userViewModel.putComplaint. The outcome comes back through complaintData, which
 * drives the loading dialog, the success toast and closing the screen.
 */
package uni.UNIAF9CAB0.activity.reportComplaint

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
import com.zensatra.base.ext.color
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import java.io.File

import kotlinx.android.synthetic.main.report_activity.*

import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.dialogItemModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.userViewModel

class ReportActivity : myBaseActivity() {
    private lateinit var viewModel : userViewModel
    internal var adapter: GridImageAdapter? = null
    /**
     * Mirrors the latest picker result and backs the preview grid; it is replaced as a whole on
     * every pick, not appended to.
     */
    private val mList: MutableList<LocalMedia> = ArrayList()
    /**
     * Compressed file paths to upload, with webp files and repeated paths left out; their order
     * sets the upload order.
     */
    internal var imgList: MutableList<String> = ArrayList()
    /**
     * Strings returned by the upload endpoint, in the same order as imgList; this list is sent
     * with the complaint.
     */
    internal var upImageList: MutableList<String> = ArrayList()
    //底部的数据集合
    private val bottomAdapter:listDialogAdapter by lazy {
        // Choices for the reason dialog; picking one copies its title into proposal_title, which
        // pullOk reads back as the complaint title.
        listDialogAdapter(mutableListOf(dialogItemModel("言语辱骂",0,true),dialogItemModel("违法信息",1), dialogItemModel("涉黄信息",2), dialogItemModel("其它",3)))
    }
    private var toUserId = ""
    private var recruit_id = ""
    private var type = ""
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
    /**
     * A missing toUserId becomes an empty string, and a missing type or recruit_id becomes "1", so
     * pullOk always sends non-null strings.
     */
    override fun getBundleExtras(extras: Bundle?) {
        toUserId = extras?.getString("toUserId") ?: ""
        type = extras?.getString("type") ?: "1"
        recruit_id = extras?.getString("recruit_id") ?: "1"
    }
    override fun getLayoutID(): Int {
        return R.layout.report_activity
    }
    /**
     * 根据用户类型设置提交按钮颜色
     */
    private fun changeStatus() {
        // A userType of "1" gets qzColor; any other value, including empty, gets zpColor.
        if(app.userType == "1"){
            findViewById<XUIRelativeLayout>(R.id.ok_on).setBackgroundColor(color(this, R.color.qzColor))
        }else{
            findViewById<XUIRelativeLayout>(R.id.ok_on).setBackgroundColor(color(this, R.color.zpColor))
        }
    }
    override fun initData() {

    }

    override fun initView() {
        setWhiteTitle("举报投诉")
        changeStatus()
        //多张图片展示
        val manager = FullyGridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        recycler.layoutManager = manager
        // Tapping a thumbnail opens a full-screen preview at that position over the adapter's
        // current items, with downloading turned off.
        adapter = GridImageAdapter(this, ReportActivityInitViewClosure(this)) { position ->
            //预览图片
            val data = adapter?.data
            if (data?.isNotEmpty()!!) {
                PictureSelector.create(this@ReportActivity)
                    .themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(
                        position,data
                    )
            }
        }
        adapter?.setList(mList)
        recycler.adapter = adapter
    }

    override fun initListener() {
        // On Success the screen is finished before the loading dialog is dismissed; on Error a
        // toast is shown only when the message is non-empty.
        viewModel.complaintData.observe(this, {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    showToast("举报成功，后台审核后，将以电话的方式通知您")
                    finish()
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    //异常回调
                    if(it.error.errorMsg != "") showToast(it.error.errorMsg)
                    dismissLoadingDialog()
                }
            }
        })
        //选择举报原因
        select_proposal.click {
            showButtonDialog(bottomAdapter) { proposal_title.text = it?.title }
        }
        //点击确定
        ok_on.click {
            // With images attached, the form is sent only after every image has uploaded; with
            // none, it is sent at once with an empty upImageList.
            if(imgList.size > 0){
                //有图片,先上传图片，在提交表单
                imgNum = 0  //从第一张开始上传
                upImageList.clear()
                showLoadingDialog("上传中")
                uploadImage(imgList[0])
            }else{
                //直接提交表单
                pullOk()
            }
        }
    }
    /**
     * Index into imgList of the image being uploaded; only the confirm click and uploadImage touch
     * it.
     */
    private var imgNum  = 0
    /**
     * 上传图片
     */
    private fun uploadImage(path: String){
        // Runs in rxLifeScope, so the request is tied to this activity's lifecycle. Each next
        // upload starts only after the previous response arrives, so uploads run strictly in
        // order. Example with two images: imgNum 0 succeeds, 0+1<2, so imgNum becomes 1 and the
        // second uploads; then 1+1<2 is false, so pullOk runs.
        rxLifeScope.launch {
            val data = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file",File(path)).toParser(ReportActivityUploadImageInvokeSuspendInlinedToClassClosure1x1()).tryAwait()
            // A null or non-200 response ends the chain with a toast; strings already collected
            // stay in upImageList until the next confirm clears them.
            if(data?.code == 200){
                //判断有无下一张图片需要上传
                upImageList.add(data?.data as String)
                if((imgNum + 1) < imgList.size){
                    //存在其它图片
                    val newPath = imgList[imgNum + 1]
                    imgNum += 1
                    uploadImage(newPath)
                }else{
                    //上传完毕
                    dismissLoadingDialog()
                    pullOk()
                }
            }else{
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }
        }
    }
    /**
     * 最终确定提交
     */
    private fun pullOk() {
        //发起举报
        val title = proposal_title.text.toString().trim()//议题
        val hint = user_hint.text.toString().trim()
        // upImageList holds the uploaded strings, or nothing when no image was attached.
        viewModel.putComplaint("$title",hint,type,toUserId,recruit_id,upImageList)
    }
    //当选择的照片发生变化时，会进入这里
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //多张图片选择回调
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                // 188 is the request code that the picker's forResult uses below.
                188 -> {    //图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The grid shows every picked item, webp included, even though webp files are
                    // never uploaded.
                    mList.clear()
                    mList.addAll(selectList)    //每次都是最新的列表，再添加到集合中
                    adapter?.setList(mList)     //在设置给适配器
                    adapter?.notifyDataSetChanged()     //显示
                    imgList.clear()
                    // imgList is rebuilt from scratch, so it can end up shorter than mList when
                    // webp files or repeated compressed paths are dropped.
                    selectList.forEach {
                        if (it.mimeType == "image/webp") {
                            return@forEach  //不能是webp动画
                        }else if(!imgList.contains(it.compressPath)){
                            //压缩路径
                            imgList.add(it.compressPath)
                        }
                    }

                }
            }
            else -> if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
                val selectedImage = PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())      //图片，相册，一次性多选
                    .isEnableCrop(true)     // 是否裁剪
                    .maxSelectNum(9)    //最多9张
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)      //是否多选
                    .imageEngine(GlideEngine.createGlideEngine())
                selectedImage.selectionData(adapter?.data).forResult(188)
            }
        }
    }

    override fun initMonitor() {
    }

}
