/*
 * Lets the user rate an order and submit the rating. Name, head portrait and order id come from
 * the launch extras. The user sets two star scores, writes text and picks up to nine images. The
 * picked images are uploaded to a form endpoint one after another, and each upload's returned
 * value is collected. Tapping the submit button hands the text, scores, extras and collected
 * upload values to the view model. The view model's state is observed to show or hide loading,
 * report errors, or finish with type 1 on success.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.ratingbar.CBRatingBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import com.xuexiang.xui.widget.imageview.RadiusImageView
import java.io.File
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.dataViewModel

class goEvaluateActivity : myBaseActivity() {
    private lateinit var viewModel: dataViewModel
    private var name = ""
    private var userHeadPortrait = ""
    /**
     * Stays 0 when the extras are null or lack "orderId".
     */
    private var orderId = 0

    private var mList: MutableList<LocalMedia> = ArrayList()
    private var adapter: GridImageAdapter? = null
    /**
     * Cut paths of the current selection, with duplicates removed. They are uploaded in list
     * order, indexed by imgNum.
     */
    private var imgList: MutableList<String> = ArrayList()
    /**
     * Values returned by the server for each successful upload, in upload order. This list is what
     * pullOk submits.
     */
    private var upImageList: MutableList<String> = ArrayList()
    /**
     * Both scores start at 5, so a bar the user never touches is submitted as 5.
     */
    private var server = 5
    private var skill = 5
    /**
     * Index into imgList of the image currently being uploaded.
     */
    private var imgNum = 0

    override fun getBundleExtras(extras: Bundle?) {
        name = extras?.getString("name") ?: ""
        userHeadPortrait = extras?.getString("userHeadPortrait") ?: ""
        orderId = extras?.getInt("orderId") ?: 0
    }

    override fun initMonitor() {
        // Loading opens the dialog. Success shows a toast and finishes the screen with "type" set
        // to 1. Error shows its message only when it is non-empty. Both Success and Error dismiss
        // the dialog.
        viewModel.putEvaluationData.observe(this, object : Observer<VmState<Any?>?> {
            override fun onChanged(result: VmState<Any?>?) {
                if (result is VmState.Loading) {
                    //显示 Loading
                    showLoadingDialog()
                } else if (result is VmState.Success) {
                    //评价提交成功，关闭页面
                    result.data
                    showToast("评价成功")
                    finish("type" to 1)
                    dismissLoadingDialog()
                } else if (result is VmState.Error) {
                    //请求失败，显示错误信息
                    if(result.error.errorMsg != ""){
                        showToast(result.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }

    override fun initView() {
        val serverBar = findViewById<CBRatingBar>(R.id.server_bar)
        serverBar.setCanTouch(true);
        setWhiteTitle("立即评价")

        val manager = FullyGridLayoutManager(
            this,
            3,
            GridLayoutManager.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        // The first callback opens the gallery for up to nine images. It passes the adapter's
        // current data so that earlier picks arrive preselected. Its result comes back to
        // onActivityResult under request code 188. The second callback previews the selection
        // starting at the tapped position.
        adapter = GridImageAdapter(
            this,
            {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)// 是否裁剪 true or false
                    .maxSelectNum(9)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionData(adapter?.data)// 是否传入已选图片
                    .forResult(188)
            },
            { position ->
                val selectList = adapter?.data
                if (selectList?.isNotEmpty()!!) {
                    PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isCompress(true)// 是否压缩图片
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(position, selectList)
                }
            })
        // The adapter is given the same mList instance that onActivityResult later refills.
        adapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun initData() {
        findViewById<RadiusImageView>(R.id.user_icon).loadImg(
            userHeadPortrait,
            R.mipmap.logo
        )
        findViewById<TextView>(R.id.user_name).text = name
    }


    override fun initListener() {
        // Each star touch overwrites the default score for its bar.
        findViewById<CBRatingBar>(R.id.server_bar).setOnStarTouchListener(object : CBRatingBar.OnStarTouchListener{
            override fun onStarTouch(score: Int) {
                server = score
            }
        })
        findViewById<CBRatingBar>(R.id.skill_bar).setOnStarTouchListener(object : CBRatingBar.OnStarTouchListener{
            override fun onStarTouch(score: Int) {
                skill = score
            }
        })

        findViewById<TextView>(R.id.ok_on).click {
            pullOk()
        }
    }

    private fun pullOk(){
        // The review text is trimmed before it is submitted.
        val hint = findViewById<MultiLineEditText>(R.id.hint).editText.text.toString().trim()
        // Images are sent as the upload results held in upImageList, not as local paths.
        viewModel.putEvaluation(hint,server,skill,name,userHeadPortrait,orderId,upImageList)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188->{
                if (resultCode == RESULT_OK) {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // A new selection replaces the old one. All three lists are cleared, so values
                    // from earlier uploads are dropped as well.
                    mList.clear()
                    upImageList.clear()
                    imgList.clear()
                    mList.addAll(selectList)
                    adapter?.setList(mList)
                    adapter?.notifyDataSetChanged()
                    for(item in selectList){
                        // Uses the cropped path of each item. For example, two items with the same
                        // cutPath produce one upload.
                        if(imgList.contains(item.cutPath) ==false){
                            imgList.add(item.cutPath)
                        }
                    }
                    if (imgList.isNotEmpty()) {
                        showLoadingDialog("上传中")
                        // The index is reset so the upload chain starts at the first path.
                        imgNum = 0
                        uploadImage(imgList[imgNum])
                    }
                }
            }
        }
    }

    // 逐张上传图片，上传完一张再上传下一张
    private fun uploadImage(path:String){
        // The request runs in the activity's lifecycle scope. If the request fails, tryAwait
        // yields null, so data?.code is not 200 and the failure branch runs.
        rxLifeScope.launch {
            //此处使用协程，直接发送异步请求，然后在response直接获得data数据，不需要其它操作
            val data = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file",File(path)).toClass<BaseData<Any>>()
                .tryAwait()
            if(data?.code == 200){
                upImageList.add(data?.data as String)
                // Each success starts the next upload from inside this coroutine. For three
                // images, imgNum goes 0, 1, 2. At that point 2 + 1 < 3 is false, so the dialog is
                // dismissed.
                if (imgNum + 1 < imgList.size) {
                    imgNum++
                    uploadImage(imgList[imgNum])
                } else {
                    dismissLoadingDialog()
                }
            }else{
                // The chain stops at the first failure. Images after it are not uploaded, and
                // upImageList keeps only the earlier results.
                showToast("图片上传失败，请重新提交")
                dismissLoadingDialog()
            }
        }
    }
    override fun getLayoutID(): Int {
       return R.layout.go_evaluate_activity
    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(dataViewModel::class.java)
    }
}
