/*
 * Screen for editing a skill entry. On start it loads the existing detail. The user then picks an
 * industry and tags, writes an introduction and attaches images, and everything is submitted
 * through userViewModel.addBankOrModify. LiveData results are observed in initMonitor, and their
 * handling is handed to closure classes. Picked images come back in onActivityResult under request
 * code 188. uploadImage then sends them to the server one at a time, adding each returned path to
 * upImageList. viewModel is lateinit, so initViewModel has to run before any other hook touches
 * it.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.click
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.showToast
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.layout.XUILinearLayout

import java.io.File

import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.SelectedTipsFlowAdapter
import uni.UNIAF9CAB0.adapter.imgAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.model.SkillLabelModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.FlowLayoutManager
import uni.UNIAF9CAB0.view.flowlayout.SpaceItemDecoration
import uni.UNIAF9CAB0.viewModel.userViewModel

class editSkillActivity : myBaseActivity() {
    internal var gridAdapter: GridImageAdapter? = null

    /**
     * Position in imgList of the upload in progress; it is reset to 0 before each new batch so the
     * upload chain starts from the first path.
     */
    private var imgNum = 0

    /**
     * Set to 1 just before the industry list is requested.
     */
    var index = 0

    internal lateinit var viewModel: userViewModel

    /**
     * An empty mSelectHyId means no industry is chosen, and the submit handler refuses to continue
     * in that case.
     */
    var mSelectHyId = ""
    var mSelectHyName = ""

    internal var mHyList: MutableList<HyTypeModel> = ArrayList()

    internal var mTipList: MutableList<HyTypeModel> = ArrayList()

    /**
     * Backs mTipAdapter; at submit time its ids become the comma-separated tag list and its
     * workYear values feed the SkillLabelModel list.
     */
    var mSelectTipsList: MutableList<HyTypeModel> = ArrayList()
    val mTipAdapter: SelectedTipsFlowAdapter by lazy {
        SelectedTipsFlowAdapter(mSelectTipsList);
    }

    /**
     * Rebuilt from upImageList on every submit, so a stale value never reaches the request.
     */
    var url = ""


    val img_adapter: imgAdapter by lazy {
        imgAdapter(upImageList);
    }
    private var mList: MutableList<LocalMedia> = mutableListOf<LocalMedia>()

    /**
     * Server paths returned by uploadImage, in upload order; when imageType is 2 the list may end
     * with one "" entry while it holds fewer than 9 images.
     */
    internal var upImageList: MutableList<String> = ArrayList()

    /**
     * Local compressed paths of the current picker result, without duplicates; uploadImage walks
     * this list by imgNum.
     */
    internal var imgList: MutableList<String> = ArrayList()

    /**
     * A value of 1 sends picker results to the grid adapter and replaces upImageList; any other
     * value keeps upImageList and refreshes img_adapter after uploading.
     */
    var imageType = 1

    /**
     * Passed unchanged as the last id argument to addBankOrModify.
     */
    var id_2 = ""

    override fun initMonitor() {
        viewModel.industryListOneData.observe(this, EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.labelListTwoData.observe(this, EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.addBankOrModifyData.observe(this, EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        viewModel.skillDetailData.observe(this, EditSkillActivityInitMonitorInlinedVmObserverLoadingClosure4(this, this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)

        val manager5 = FlowLayoutManager()

        findViewById<RecyclerView>(R.id.rv_tips).addItemDecoration(SpaceItemDecoration(dp2px(4f)));
        findViewById<RecyclerView>(R.id.rv_tips).layoutManager = manager5;
        findViewById<RecyclerView>(R.id.rv_tips).adapter = mTipAdapter;

        // The second lambda opens a full-screen preview at the tapped position over the adapter's
        // current media list.
        gridAdapter = GridImageAdapter(this, EditSkillActivityInitViewClosure(this), { pos ->
            val list = gridAdapter?.data
            if (list?.isNotEmpty()!!) {
                PictureSelector.create(this@editSkillActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    )
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .isWebp(false)
                    .isBmp(false)
                    .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(
                        pos,
                        list
                    )
            }
        })

        // Both grids use four columns, one for picked media and one for uploaded paths.
        var manager = FullyGridLayoutManager(
            this,
            4,
            1,
            false
        )
        val managerList = FullyGridLayoutManager(
            this,
            4,
            1,
            false
        )
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        findViewById<RecyclerView>(R.id.img_list).layoutManager = managerList
        // The adapter receives mList itself, which onActivityResult later clears and refills
        // before calling setList again.
        gridAdapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler).adapter = gridAdapter
        img_adapter.setList(upImageList)
        findViewById<RecyclerView>(R.id.img_list).adapter = img_adapter
    }

    override fun initData() {
        viewModel.skillDetail()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.back).click {
            finish()
        }

        findViewById<RelativeLayout>(R.id.select_lm).click {
            index=1
            viewModel.industryListOne()
        }

        findViewById<TextView>(R.id.tv_select_more).click(EditSkillActivityInitListenerClosure3(this))

        findViewById<XUILinearLayout>(R.id.ok_on).click {
            // The name is read but not checked, so an empty name is still submitted.
            val name = findViewById<EditText>(R.id.name).text.toString().trim()
            if (mSelectHyId == "") {
                showToast("请选择行业");
                return@click;
            }
            // With selected tags whose ids are 3 and 7, this loop builds ids = "3,7" and tipids
            // with two SkillLabelModel entries; the comma is left off after the last item.
            val tipids: MutableList<SkillLabelModel> = ArrayList();
            var ids = "";
            mSelectTipsList.forEachIndexed { index, hyTypeModel ->
                tipids.add(
                    SkillLabelModel(
                        hyTypeModel.id.toString(),
                        hyTypeModel.workYear.toString()
                    )
                );
                ids +=
                    if (index == mSelectTipsList.size - 1) {
                        hyTypeModel.id.toString();
                    } else {
                        hyTypeModel.id.toString() + ",";
                    }
            }

            // ids stays empty only when mSelectTipsList is empty.
            if (ids == "") {
                showToast("请选择标签")
                return@click;
            }
            val content = findViewById<EditText>(R.id.edit_txt).text.toString().trim()
            if (content == "") {
                showToast("请输入自我介绍")
                return@click;
            }

            // The first entry is always taken, and later empty placeholders are skipped; for
            // example ["a", "", "b"] gives "a,b".
            url = ""
            upImageList.forEachIndexed { index, s ->
                if (index == 0) {
                    url = s
                } else if (s != "") {
                    url = "$url,$s"
                }
            }

            viewModel.addBankOrModify(name, mSelectHyId, ids, content, url, id_2,tipids)
        }

        //标签点击
        mTipAdapter.setOnItemClickListener(EditSkillActivityInitListenerClosure5)
        img_adapter.addChildClickViewIds(R.id.img_del, com.zbhlw.zyxsg.R.id.add_view)
        img_adapter.setOnItemChildClickListener(EditSkillActivityInitListenerInlinedApplyLambda1(this))
        img_adapter.addChildClickViewIds(R.id.img_del, com.zbhlw.zyxsg.R.id.add_view)
        img_adapter.setOnItemChildClickListener(EditSkillActivityInitListenerInlinedApplyLambda2(this))

    }


    /**
     * Only a successful result with request code 188 is processed; every other combination falls
     * through without effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {  // 图片选择结果回调
                    // obtainMultipleResult reads the picked media out of the returned intent.
                    val localMedias = PictureSelector.obtainMultipleResult(
                        data
                    )

                    if (imageType == 1) {
                        imgList.clear()
                        for (i in localMedias.indices) {
                            // A single webp image cancels the whole result: the toast is shown and
                            // the method returns before mList changes and before any upload
                            // starts.
                            if (localMedias[i].mimeType == "image/webp") {
                                showToast("不支持webp格式的图片，请重新选择")
                                return
                            } else {
                                // compressPath is the path that gets uploaded, so duplicates are
                                // filtered by that path.
                                if (!imgList.contains(localMedias[i].compressPath)) {
                                    imgList.add(localMedias[i].compressPath)
                                }
                            }
                        }
                        // The grid shows every picked item, including entries whose compressPath
                        // was a duplicate and is uploaded only once.
                        mList.clear()
                        mList.addAll(localMedias)
                        gridAdapter?.setList(mList)

                        if (imgList.size > 0) {
                            imgNum = 0
                            // Only this branch clears upImageList; the other branch appends the
                            // new uploads to the images already there.
                            upImageList.clear()
                            showLoadingDialog("上传中")
                            uploadImage(imgList[0])
                        }
                        gridAdapter?.notifyDataSetChanged()
                    } else {
                        imgList.clear()
                        for (i in localMedias.indices) {
                            if (localMedias[i].mimeType == "image/webp") {
                                showToast("不支持webp格式的图片，请重新选择")
                                return
                            } else {
                                if (!imgList.contains(localMedias[i].compressPath)) {
                                    imgList.add(localMedias[i].compressPath)
                                }
                            }
                        }
                        // No loading dialog is shown when nothing was collected, so an empty
                        // result leaves the screen unchanged.
                        if (imgList.size > 0) {
                            imgNum = 0
                            showLoadingDialog("上传中")
                            uploadImage(imgList[0])
                        }
                    }
                }
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            val model = PictureSelector.create(this)
                .openGallery(
                    PictureMimeType.ofImage()
                )
                .isEnableCrop(true)
                .maxSelectNum(9)
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(
                    GlideEngine.createGlideEngine()
                )
            model
                .selectionData(gridAdapter?.data)
                .forResult(188)
        }
    }


    /**
     * Uploads one file and, on success, starts the next one from inside the coroutine, so uploads
     * run strictly one after another. For three paths, imgNum goes 0, 1, 2 and then the dialog is
     * dismissed.
     */
    private fun uploadImage(path: String) {

        // rxLifeScope ties the request to the activity lifecycle.
        rxLifeScope.launch {

            // The file is sent as the form field "file", and the response is parsed by the
            // closure's parser.
            val data = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toParser(EditSkillActivityUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            // tryAwait yields null when the request or parsing fails, so a null result takes the
            // failure branch just like a non-200 code.
            if (data?.code == 200) {
                upImageList.add(data.data as String)
                // Recursion continues while a later path remains; the last success falls through
                // to finish the batch.
                if (imgNum + 1 < imgList.size) {
                    val nextIndex = imgNum + 1
                    imgNum = nextIndex
                    val url = imgList[nextIndex]
                    uploadImage(url)
                } else {
                    dismissLoadingDialog()
                    if (imageType == 2) {
                        // Blanks are removed first, then one "" placeholder is added if there is
                        // room. For example, ["a", ""] plus the upload "b" becomes ["a", "", "b"],
                        // then ["a", "b"], then ["a", "b", ""].
                        val ataList = upImageList.filter { item -> item != "" }
                        upImageList.clear()
                        upImageList.addAll(ataList)
                        if (upImageList.size < 9 && upImageList[upImageList.size - 1] != "") {
                            upImageList.add(upImageList.size, "")
                        }
                        img_adapter.notifyDataSetChanged()
                    }
                }
            } else {
                // A failure stops the chain; images uploaded earlier stay in upImageList and later
                // ones are not tried.
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }

        }
    }

    override fun initViewModel() {
        // The view model is scoped to this activity, so all of its LiveData observed in
        // initMonitor belongs to this screen.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID() = R.layout.edit_skill_activity

}
