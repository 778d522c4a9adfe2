/*
 * Lets the user fill in a skill entry (title, industry, tags, self-introduction and pictures) and
 * uploads the picked images to the server one at a time. initData and the industry button both
 * request the industry list through userViewModel, and initMonitor ties the view model's live data
 * to observer objects. Picked media comes back in onActivityResult, which fills imgList and starts
 * uploadImage; each upload then chains to the next. imageType decides whether a pick replaces the
 * media grid (1) or adds to img_adapter's list of uploaded addresses with an add slot (2).
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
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
import kotlinx.android.synthetic.main.edit_skill_activity.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.imgAdapter
import uni.UNIAF9CAB0.adapter.selectSkillAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.HyTypeModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.userViewModel

class editSkillActivityCopy : myBaseActivity() {
    /**
     * Shows mList, the picked media, in the recycler, and opens a full-screen preview when an item
     * is tapped.
     */
    internal var gridAdapter: GridImageAdapter? = null
    /**
     * Index into imgList of the file now uploading; it is reset to 0 before each chain and raised
     * by uploadImage after each success.
     */
    private var imgNum: Int = 0

    /**
     * initData sets 0 and the industry button sets 1 before the same industryListOne request, so
     * whatever consumes industryListOneData can tell which one asked.
     */
    var index: Int = 0  //判断是行业选择还是技能选择
    /**
     * Set in initViewModel; initMonitor, initData and the listeners all use it, so as a lateinit
     * it must be set before any of them runs.
     */
    internal lateinit var viewModel: userViewModel


    var mSelectHyId = "" //选中的行业id
    var mSelectHyName: String = ""  //选中的行业名称
    internal var mHyList: MutableList<HyTypeModel> = mutableListOf()   //行业列表
    internal var newList = mutableListOf<HyTypeModel>()  //选中的标签列表
    internal var mTipList: MutableList<HyTypeModel> = mutableListOf()  //技能列表
    val adapter: selectSkillAdapter by lazy {
        selectSkillAdapter(newList)
    }
    /**
     * Joined into idStr on confirm; an empty list stops the form with a toast.
     */
    var mSelectHyIdList: MutableList<HyTypeModel> = mutableListOf()  //选中的标签
    var url = ""

    /**
     * Bound to upImageList, so changes to that list show after a notify on this adapter.
     */
    val img_adapter: imgAdapter by lazy { imgAdapter(upImageList) }
    private var mList: MutableList<LocalMedia> = arrayListOf()  //选择的图片列表
    /**
     * Filled in upload order; with imageType 2 it also ends in a "" entry used as an add slot
     * while there are fewer than 9 addresses.
     */
    internal var upImageList: MutableList<String> = mutableListOf()  //上传成功后的图片地址
    /**
     * Compressed paths from the last pick, without duplicates; uploadImage walks through it by
     * imgNum.
     */
    internal var imgList: MutableList<String> = mutableListOf()  //上传的本地图片地址

    /**添加图片还是证件图片 1 图片 2 证件照 */
    var imageType = 1
    override fun getLayoutID(): Int = R.layout.edit_skill_activity
    internal var id = ""   //二级id

    override fun initMonitor() {
        // Binds each of the four view model results to its own observer object, built with this
        // activity.
        viewModel.industryListOneData.observe(this, EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.labelListTwoData.observe(this, EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure2(this, this))
        viewModel.addBankOrModifyData.observe(this, EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure3(this, this))
        viewModel.skillDetailData.observe(this, EditSkillActivityCopyInitMonitorInlinedVmObserverLoadingClosure4(this, this))
    }

    override fun initView() {
        setHeadVisibility(View.GONE)

        val layoutManager1 = FullyGridLayoutManager(
            this, 4, GridLayoutManager.VERTICAL, false
        )
        // The trailing lambda handles taps on a picked item by previewing the grid's current data,
        // starting at the tapped position.
        gridAdapter =
            GridImageAdapter(
                this@editSkillActivityCopy,
                EditSkillActivityCopyInitViewClosure(this@editSkillActivityCopy)
            ) { position ->
                val selectList = gridAdapter?.data
                if (selectList?.isNotEmpty()!!) {
                    PictureSelector.create(this@editSkillActivityCopy)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //设置相册Activity方向，不设置默认使用系统
                        .isNotPreviewDownload(true)
                        .isCompress(true)
                        .isWebp(false)
                        .isBmp(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        val manager = FullyGridLayoutManager(
            this, 4, GridLayoutManager.VERTICAL, false
        )
        val manager2 = FullyGridLayoutManager(
            this, 4, GridLayoutManager.VERTICAL, false
        )
        // recycler lists the picked media and img_list lists the uploaded addresses, each in 4
        // columns.
        recycler.layoutManager = manager
        img_list.layoutManager = manager2
        gridAdapter?.setList(mList)
        recycler.adapter = gridAdapter
        img_adapter.setList(upImageList)
        img_list.adapter = img_adapter
    }

    override fun initData() {
        // Marks the first industry request as the initial load, as opposed to the button's index
        // 1.
        index = 0
        viewModel.industryListOne()
    }

    override fun initListener() {
        back.click {
            finish()
        }

        select_lm.click {
            index = 1
            viewModel.industryListOne()
        }

        ok_on.click {
            val title = name.text.toString()
            // Checks run in this order: title, industry, tags, introduction. The first one that
            // fails shows its toast and ends the handler.
            if (title.trim() == "") {
                showToast("请输入标题")
                return@click
            }

            if (mSelectHyId == "") {
                showToast("请选择行业")
                return@click
            }

            var idStr = ""
            // Joins the tag ids with commas and no trailing comma, so ids 3 and 7 give "3,7". With
            // no tags the result is "", which fails the next check.
            for ((index, item) in mSelectHyIdList.withIndex()) {
                idStr += if (index == mSelectHyIdList.size - 1) {
                    item.id.toString()
                } else {
                    item.id.toString() + ","
                }
            }
            if (idStr == "") {
                showToast("请选择标签")
                return@click
            }

            val text = edit_txt.text.toString()
            if (text.trim() == "") {
                showToast("请输入自我介绍")
                return@click
            }

            // Reset first so that repeated taps don't append to the last join; addresses ["a","b"]
            // give "a,b".
            url = ""
            upImageList.forEachIndexed { index, s ->
                url += if (index != upImageList.size - 1) "$s," else s
            }

        }


        adapter.setOnItemClickListener(EditSkillActivityCopyInitListenerClosure4(this))


        // Taps on each item's delete icon and add view are routed to the child click listener.
        img_adapter.addChildClickViewIds(
            R.id.img_del,
            com.zbhlw.zyxsg.R.id.add_view
        )
        img_adapter.setOnItemChildClickListener(EditSkillActivityCopyInitListenerInlinedApplyLambda1(this))
        img_adapter.addChildClickViewIds(
            R.id.img_del,
            com.zbhlw.zyxsg.R.id.add_view
        )
        img_adapter.setOnItemChildClickListener(EditSkillActivityCopyInitListenerInlinedApplyLambda2(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 188 with RESULT_OK is processed here.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (imageType == 1) {

                        imgList.clear()
                        for (media in selectList) {
                            // A webp file ends the whole result at once, leaving imgList with only
                            // the paths read before it and the grid untouched.
                            if (media.mimeType == "image/webp") {
                                showToast("不支持webp格式的图片，请重新选择")
                                return
                            }
                            if (!imgList.contains(media.compressPath)) {
                                imgList.add(media.compressPath)
                            }
                        }
                        // The grid shows the full new pick and replaces the old one, while
                        // duplicates are dropped only from imgList.
                        mList.clear()
                        mList.addAll(selectList)
                        gridAdapter?.setList(mList)

                        if (imgList.size > 0) {
                            imgNum = 0
                            // For imageType 1 the uploaded list is rebuilt from scratch; the
                            // imageType 2 branch below keeps it, so new uploads are appended.
                            upImageList.clear()
                            showLoadingDialog("上传中")
                            uploadImage(imgList[0])
                        }

                        gridAdapter?.notifyDataSetChanged()
                    } else {
                        imgList.clear()
                        for (media in selectList) {
                            if (media.mimeType == "image/webp") {
                                showToast("不支持webp格式的图片，请重新选择")
                                return
                            }
                            if (!imgList.contains(media.compressPath)) {
                                imgList.add(media.compressPath)
                            }
                        }

                        if (imgList.size > 0) {
                            imgNum = 0
                            showLoadingDialog("上传中")
                            uploadImage(imgList[0])
                        }
                    }
                }
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true) //是否裁剪
                .maxSelectNum(9)    //最大选择9投图片
                .isCompress(true)   //是否压缩
                .selectionMode(PictureConfig.MULTIPLE)  //模式，可选择单张还是多张
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionData(gridAdapter?.data)
                .forResult(188)
        }
    }

    /**
     * Uploads one file and, on success, calls itself with the next path, so files go up one after
     * another in imgList order. With three paths it uploads imgList[0], and imgNum then becomes 1
     * and 2 for the next two calls. After the third success, 3 < 3 fails and the dialog closes. A
     * failed response closes the dialog and ends the chain, keeping the addresses already added.
     */
    private fun uploadImage(path: String) {
        rxLifeScope.launch {
            val data = RxHttp
                .postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toParser(EditSkillActivityCopyUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            // tryAwait returns null when the request throws, so both a failed call and a non-200
            // code land here.
            if (data == null || data.code != 200) {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            } else {
                upImageList.add(data.data as String)
                if ((imgNum + 1) < imgList.size) {
                    uploadImage(imgList[++imgNum])
                } else {
                    dismissLoadingDialog()
                    // Removes every "" add slot, then puts one back at the end while fewer than 9
                    // addresses remain. For example, ["a",""] plus an uploaded "b" gives
                    // ["a","","b"], which filters to ["a","b"] and becomes ["a","b",""]. The list
                    // can't be empty here because this call has just added an address.
                    if (imageType == 2) {
                        val list = mutableListOf<String>()
                        if (upImageList.size > 0) {
                            for (s in upImageList) {
                                if (s != "") {
                                    list.add(s)
                                }
                            }
                        }
                        upImageList.clear()
                        upImageList.addAll(list)
                        if (upImageList.size < 9 && upImageList[upImageList.size - 1] != "") {
                            upImageList.add(upImageList.size, "")
                        }
                        img_adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        // Scoped to this activity, so this is the one instance that the observers and requests
        // above share.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)

    }
}
