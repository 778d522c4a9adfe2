/*
 * Runs a form where a boss either records work done (bookkeeping mode) or records an advance
 * payment (advance mode) for a chosen set of workers. Both modes share one layout, and isJizhangUi
 * decides which panel is shown. It also decides where picked images go and which view-model
 * request the confirm button sends. Each mode keeps its own project id, date, worker list, picked
 * media and uploaded-path list. Images come back through onActivityResult and are uploaded one at
 * a time by uploadImage or uploadYzImage, each calling itself for the next file. On confirm,
 * uploaded paths and worker headIds are joined into comma-separated strings and passed with the
 * shared selectors workShift, workType, durationUnit and isValid.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.utils.GlideEngine
import java.io.File
import java.util.Date
import kotlinx.android.synthetic.main.boss_bookkeeping_activity.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BossWorkerModel
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * Fields for bookkeeping mode use the mJz prefix and are declared here; the matching mYz fields
 * for advance mode are declared at the end of the class.
 */
class BossBookkeepingActivity : myBaseActivity() {
    /**
     * Selects the branch in onActivityResult. 1 routes picks by mode and refreshes the grid. Any
     * other value uploads into the bookkeeping lists without touching the grid. 2 additionally
     * makes uploadImage tidy the uploaded list.
     */
    internal var imageType: Int = 1
    internal lateinit var viewModel: userViewModel
    /**
     * The same list instance backs mJzWorkerAdapter, so removing from it and calling setList keeps
     * the list and the adapter in step.
     */
    internal var mJzWorkerList = mutableListOf<BossWorkerModel>()
    internal val mJzWorkerAdapter by lazy { WorkerListAdapter(mJzWorkerList) }
    /**
     * Media shown in the bookkeeping image grid; it is replaced wholesale on every pick in
     * bookkeeping mode.
     */
    private var mJzLocalImgList = mutableListOf<LocalMedia>()
    internal var mJzUpImageList = mutableListOf<String>()//上传后的图片路径
    var mJzAdapter: GridImageAdapter? = null
    /**
     * Compressed file paths waiting to be uploaded, with duplicates removed; mJzImgNum is the
     * index of the file currently being uploaded.
     */
    internal var mJzImgList = mutableListOf<String>()
    private var mJzImgNum = 0

    /**
     * Rebuilt on each confirm from mJzUpImageList; mYzUrl plays the same role for advance mode.
     */
    private var mJzUrl = ""
    private var mYzUrl = ""
    /**
     * An empty value means no project has been chosen, and confirm then stops with a toast; id_2
     * is passed unchanged to both requests.
     */
    var mJzProjectId: String = ""
    internal var id_2: String = ""
    /**
     * Set to "1" by select_ygg and "0.5" by select_bgg; the same value is sent in both modes.
     */
    private var workShift: String = "1"// 1 工日 0.5 半工
    /**
     * Set to "2" by select_bg, "1" by select_dg and "3" by select_jb; the default "2" matches
     * select_bgg starting hidden in initView.
     */
    private var workType: String = "2"// 1 工种 2 工程 3 计件
    var mJzAddTime: String = ""//记账时间
    /**
     * An empty value makes initView fall back to today's date; otherwise it is sent as the entry
     * date for both modes.
     */
    private var currentTime: String = ""//操作时间
    /**
     * Shown as the date text unchanged when currentTime is given; it is not reformatted.
     */
    private var formatDateYear: String = ""//操作时间
    /**
     * True shows the bookkeeping panel, false shows the advance panel; the tab clicks change it at
     * runtime.
     */
    var isJizhangUi = true
    /**
     * A missing bundle or missing keys fall back to "", "" and true through the elvis operators,
     * so the screen opens in bookkeeping mode dated today.
     */
    override fun getBundleExtras(extras: Bundle?) {
        currentTime = extras?.getString("currentTime","")?:""
        formatDateYear = extras?.getString("formatDateYear","")?:""
        isJizhangUi = extras?.getBoolean("isJizhangUi",true)?:true
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initMonitor() {
        // This is the only observer registered here, and it watches bossAddOrModifyData with this
        // activity as lifecycle owner, so delivery stops once the activity is destroyed.
        viewModel.bossAddOrModifyData.observe(this, BossBookkeepingActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

    }

    override fun getLayoutID(): Int {
        return R.layout.boss_bookkeeping_activity
    }

    override fun initData() {
    }

    override fun initView() {
        // Both worker lists are still empty at this point; entries are added later through the
        // listener closures.
        findViewById<RecyclerView>(R.id.rv_list_worker).apply {
            adapter = mJzWorkerAdapter
            mJzWorkerAdapter.setList(mJzWorkerList)
        }
        findViewById<RecyclerView>(R.id.rv_list_worker_yz).apply {
            adapter = mYzWorkerAdapter
            mYzWorkerAdapter.setList(mYzWorkerList)
        }
        var formatCurrentTime: String
        // Request dates use yyyy-MM-dd and display dates use yyyy年MM月dd日, both taken from the same
        // clock reading. Both modes start on the same day either way.
        if (currentTime == ""){
            formatCurrentTime = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            mJzAddTime = formatCurrentTime
            mYzAddTime = formatCurrentTime
            findViewById<TextView>(R.id.day_yz).text = TimeUtils.getSafeDateFormat("yyyy年MM月dd日").format(Date(System.currentTimeMillis()))
            findViewById<TextView>(R.id.day).text = TimeUtils.getSafeDateFormat("yyyy年MM月dd日").format(Date(System.currentTimeMillis()))
        }else{
            formatCurrentTime = currentTime
            mYzAddTime = formatCurrentTime
            mJzAddTime = formatCurrentTime
            findViewById<TextView>(R.id.day_yz).text = formatDateYear
            findViewById<TextView>(R.id.day).text = formatDateYear
        }
        // Repeats what tv_select_yuzhi's click does, except that isJizhangUi is left alone because
        // it is already false here.
        if (!isJizhangUi){
            ll_title_select.setBackgroundResource(R.mipmap.account_bg_yuzhi)
            tv_commit_title.text = "确认"
            ll_yuzhi.visible()
            ll_jizhang.gone()
        }
        // 8 is the value of View.GONE.
        setHeadVisibility(8)
        // The half-shift option starts hidden because the default workType is project work.
        // select_dg and select_jb show it again, and select_bg hides it.
        select_bgg.gone()
        // The second lambda previews the picked images. The preview opens at the tapped position,
        // and only when the grid holds at least one item.
        mJzAdapter =
            GridImageAdapter(this,
                BossBookkeepingActivityInitViewClosure(this),
                { position ->
                    val selectList = mJzAdapter?.data
                    if (selectList?.isNotEmpty()!!) {
                        PictureSelector.create(this@BossBookkeepingActivity)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .isWebp(false)
                            .isBmp(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                })

        // Same as the bookkeeping grid, but this adapter sits in the advance panel and reads its
        // own data for the preview.
        mYzAdapter =
            GridImageAdapter(this,
                BossBookkeepingActivityInitViewClosure3(this),
                { position ->
                    val selectList = mYzAdapter?.data
                    if (selectList?.isNotEmpty()!!) {
                        PictureSelector.create(this@BossBookkeepingActivity)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .isCompress(true)
                            .isWebp(false)
                            .isBmp(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    }
                })

        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        val manager_yz = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager
        mJzAdapter?.setList(mJzLocalImgList)
        recycler.adapter = mJzAdapter
        recycler_yz.layoutManager = manager_yz
        mYzAdapter?.setList(mJzLocalImgList)
        recycler_yz.adapter = mYzAdapter
    }

    override fun initListener() {
        // Switching tabs also changes where the next image pick goes and which request confirm
        // sends. Data entered in the other panel is kept because each mode has its own fields.
        tv_select_jizhang.click {
            isJizhangUi = true
            ll_title_select.setBackgroundResource(R.mipmap.account_bg_jizhang)
            tv_commit_title.text = "确认记账"
            ll_jizhang.visible()
            ll_yuzhi.gone()
        }
        tv_select_yuzhi.click {
            isJizhangUi = false
            ll_title_select.setBackgroundResource(R.mipmap.account_bg_yuzhi)
            tv_commit_title.text = "确认"
            ll_yuzhi.visible()
            ll_jizhang.gone()
        }

        // Each work-type button highlights itself, greys the other two, sets workType and relabels
        // the price field. Only this button hides the half-shift option.
        select_bg.click {
            select_bg.setBackgroundResource(R.drawable.accept_select_boss_jz)
            select_dg.setBackgroundResource(R.drawable.accept_select27)
            select_jb.setBackgroundResource(R.drawable.accept_select27)
            bg_txt.setTextColor(color(R.color.FA6400))
            dg_txt.setTextColor(color(R.color.black636666))
            jb_txt.setTextColor(color(R.color.black636666))
            select_bgg.gone()
            workType = "2"
            price_hint.text = "总       价:"
        }
        select_dg.click {
            select_dg.setBackgroundResource(R.drawable.accept_select_boss_jz)
            select_bg.setBackgroundResource(R.drawable.accept_select27)
            select_jb.setBackgroundResource(R.drawable.accept_select27)
            bg_txt.setTextColor(color(R.color.black636666))
            dg_txt.setTextColor(color(R.color.FA6400))
            jb_txt.setTextColor(color(R.color.black636666))
            select_bgg.visible()
            workType = "1"
            price_hint.text = "工       价:"
        }
        select_jb.click {
            select_bg.setBackgroundResource(R.drawable.accept_select27)
            select_dg.setBackgroundResource(R.drawable.accept_select27)
            select_jb.setBackgroundResource(R.drawable.accept_select_boss_jz)
            select_bgg.visible()
            bg_txt.setTextColor(color(R.color.black636666))
            dg_txt.setTextColor(color(R.color.black636666))
            jb_txt.setTextColor(color(R.color.FA6400))
            workType = "3"
            price_hint.text = "工       价:"
        }
        img_back.click {
            finish()
        }
        // Checks run in this order in both modes: project, then price, then workers. The first
        // failed check shows a toast and returns before any request is sent.
        ok_on.click {
            if(isJizhangUi){
                if (mJzProjectId == "") {
                    showToast("请选择项目名称")
                    return@click
                }
                var price =
                    findViewById<EditText>(R.id.price).text.toString().trim()
                if (price == "") {
                    showToast("请输入价格")
                    return@click
                }

                // Reset first so that repeated confirms do not append to the previous string. For
                // example, uploaded ["a","b","c"] becomes "a,b,c", and an empty list gives "".
                mJzUrl = ""
                // Only paths the server has already returned are joined. If an upload failed
                // part-way, only the images that uploaded before it are included.
                for ((index, value) in mJzUpImageList.withIndex()) {
                    mJzUrl += if (index != mJzUpImageList.size - 1) {
                        "$value,"
                    } else {
                        value
                    }
                }

                var remarkStr =
                    findViewById<EditText>(R.id.bz_eit).text.toString().trim()

                // Joins headIds with commas and no trailing comma. For example, workers with
                // headIds 7 and 9 give "7,9", and an empty list leaves "", which triggers the
                // toast below.
                var mWorkerIdStr = ""
                mJzWorkerList.forEachIndexed { index, bossWorkerModel ->
                    mWorkerIdStr += if (index == mJzWorkerList.size - 1) {
                        bossWorkerModel.headId
                    } else {
                        "${bossWorkerModel.headId},"
                    }
                }
                if (mWorkerIdStr == "") {
                    showToast("请选择记账工人")
                    return@click
                }
                // durationUnit and isValid are shared with advance mode; every other value comes
                // from the bookkeeping fields.
                viewModel.bossAddOrModify(
                    price,
                    mJzProjectId,
                    durationUnit,
                    isValid,
                    remarkStr,
                    mJzUrl,
                    workShift,
                    mJzAddTime,
                    workType,
                    id_2,
                    mWorkerIdStr
                )
            }else {
                // Advance mode runs the same checks on its own fields; here the price is read as
                // the amount per worker.
                if (mYzProjectId == "") {
                    showToast("请选择项目名称")
                    return@click
                }
                var price =
                    findViewById<EditText>(R.id.price_yz).text.toString().trim()
                if (price == "") {
                    showToast("请输入每人金额")
                    return@click
                }

                mYzUrl = ""
                for ((index, value) in mYzUpImageList.withIndex()) {
                    mYzUrl += if (index != mYzUpImageList.size - 1) {
                        "$value,"
                    } else {
                        value
                    }
                }

                var remarkStr =
                    findViewById<EditText>(R.id.bz_eit_yz).text.toString().trim()

                var mWorkerIdStr = ""
                mYzWorkerList.forEachIndexed { index, bossWorkerModel ->
                    mWorkerIdStr += if (index == mYzWorkerList.size - 1) {
                        bossWorkerModel.headId
                    } else {
                        "${bossWorkerModel.headId},"
                    }
                }
                if (mWorkerIdStr == "") {
                    showToast("请选择预支工人")
                    return@click
                }
                // The project, image string, date and workers come from advance-mode fields, while
                // workShift and workType are the shared selectors.
                viewModel.bossYzAddOrModify(
                    price,
                    mYzProjectId,
                    durationUnit,
                    isValid,
                    remarkStr,
                    mYzUrl,
                    workShift,
                    mYzAddTime,
                    workType,
                    id_2,
                    mWorkerIdStr
                )
            }
        }
        // Choosing a full day also greys select_time and sets durationUnit to "1". The half-day
        // button below does the same with workShift "0.5".
        select_ygg.click {
            select_ygg.setBackgroundResource(R.drawable.accept_select_boss_jz)
            select_bgg.setBackgroundResource(R.drawable.accept_select27)

            ygg_txt.setTextColor(color(R.color.FA6400))
            bgg_txt.setTextColor(color(R.color.black636666))

            select_time.setBackgroundResource(R.drawable.accept_select27)
            time_txt.setTextColor(color(R.color.black636666))
            workShift = "1"
            durationUnit = "1"


        }
        select_bgg.click {
            select_bgg.setBackgroundResource(R.drawable.accept_select_boss_jz)
            select_ygg.setBackgroundResource(R.drawable.accept_select27)

            select_time.setBackgroundResource(R.drawable.accept_select27)
            time_txt.setTextColor(color(R.color.black636666))
            ygg_txt.setTextColor(color(R.color.black636666))
            bgg_txt.setTextColor(color(R.color.FA6400))
            workShift = "0.5"
            durationUnit = "1"
        }
        // The time, project and lm_txt handlers come in pairs, one for each mode, and each is
        // built around this activity.
        ll_input_time.click(BossBookkeepingActivityInitListenerClosure10(this))
        ll_input_time_yz.click(BossBookkeepingActivityInitListenerClosure11(this))
        select_xm.click(BossBookkeepingActivityInitListenerClosure12(this))
        select_xm_yz.click(BossBookkeepingActivityInitListenerClosure13(this))
        lm_txt.click(BossBookkeepingActivityInitListenerClosure14(this))
        lm_txt_yz.click(BossBookkeepingActivityInitListenerClosure15(this))
        //记账 删除工人列表
        mJzWorkerAdapter.addChildClickViewIds(R.id.img_delete)
        // Removes the worker at the tapped adapter position and then resubmits the list so the
        // adapter redraws.
        mJzWorkerAdapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.img_delete -> {
                        mJzWorkerList.removeAt(position)
                        mJzWorkerAdapter.setList(mJzWorkerList)
                    }
                }
            }
        })
        //预支 删除工人列表
        mYzWorkerAdapter.addChildClickViewIds(R.id.img_delete)
        mYzWorkerAdapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.img_delete -> {
                        mYzWorkerList.removeAt(position)
                        mYzWorkerAdapter.setList(mYzWorkerList)
                    }
                }
            }
        })
    }

    /**
     * Only RESULT_OK results with request code 188, the code used for the image picker, do any
     * work; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // In both mode branches, a webp anywhere in the selection shows a toast and
                    // returns. By then the path list has been cleared and partly refilled, but the
                    // grid and uploaded lists are left as they were.
                    if (imageType == 1) {
                        if (isJizhangUi){
                            mJzImgList.clear()
                            for (media in selectList) {
                                if (media.mimeType == "image/webp") {
                                    showToast("不支持webp格式的图片，请重新选择")
                                    return
                                }
                                // Media that share a compressPath are uploaded once. For example,
                                // three picks with two equal paths queue two uploads.
                                if (!mJzImgList.contains(media.compressPath)) {
                                    mJzImgList.add(media.compressPath)
                                }
                            }
                            // The grid shows the full new selection, replacing the previous one.
                            mJzLocalImgList.clear()
                            mJzLocalImgList.addAll(selectList)
                            mJzAdapter?.setList(mJzLocalImgList)
                            // The index and uploaded list are reset because the new selection
                            // replaces the old one. The loading dialog is closed by uploadImage
                            // when the chain ends or fails.
                            if (mJzImgList.size > 0) {
                                mJzImgNum = 0
                                mJzUpImageList.clear()
                                showLoadingDialog("上传中")
                                uploadImage(mJzImgList[mJzImgNum])
                            }

                            mJzAdapter?.notifyDataSetChanged()
                        }else{
                            mYzImgList.clear()
                            for (media in selectList) {
                                if (media.mimeType == "image/webp") {
                                    showToast("不支持webp格式的图片，请重新选择")
                                    return
                                }
                                if (!mYzImgList.contains(media.compressPath)) {
                                    mYzImgList.add(media.compressPath)
                                }
                            }
                            mYzLocalImgList.clear()
                            mYzLocalImgList.addAll(selectList)
                            mYzAdapter?.setList(mYzLocalImgList)
                            if (mYzImgList.size > 0) {
                                mYzImgNum = 0
                                mYzUpImageList.clear()
                                showLoadingDialog("上传中")
                                uploadYzImage(mYzImgList[mYzImgNum])
                            }
                            mYzAdapter?.notifyDataSetChanged()
                        }


                    } else {
                        // This branch does not clear mJzUpImageList, so new paths are appended to
                        // earlier ones, and the grid is not refreshed.
                        mJzImgList.clear()
                        for (media in selectList) {
                            if (media.mimeType == "image/webp") {
                                showToast("不支持webp格式的图片，请重新选择")
                                return
                            }
                            if (!mJzImgList.contains(media.compressPath)) {
                                mJzImgList.add(media.compressPath)
                            }
                        }
                        if (mJzImgList.size > 0) {
                            mJzImgNum = 0
                            showLoadingDialog("上传中")
                            uploadImage(mJzImgList[mJzImgNum])
                        }
                    }
                }
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            val pictureSelector =
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .maxSelectNum(9)
                    .isCompress(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageEngine(GlideEngine.createGlideEngine())

            pictureSelector.selectionData(mJzAdapter?.data).forResult(188)
        }
    }

    /**
     * Sends one file as the multipart field "file". The coroutine runs in rxLifeScope, so it ends
     * with the activity. tryAwait yields null on failure, which falls into the error branch. Each
     * success triggers the next upload only after this one finishes, so paths are stored in pick
     * order.
     */
    private fun uploadImage(filePath: String) {
        rxLifeScope.launch {
            val result = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(filePath))
                .toParser(BossBookkeepingActivityUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            if (result != null && result.code == 200) {
                mJzUpImageList.add(result.data as String)
                // With three queued paths, index 0 succeeds and 0+1<3 starts index 1. After index
                // 2 succeeds, 3<3 is false and the chain ends.
                if (mJzImgNum + 1 < mJzImgList.size) {
                    mJzImgNum += 1
                    uploadImage(mJzImgList[mJzImgNum])
                } else {
                    dismissLoadingDialog()
                    // Removes empty paths and then adds one empty slot at the end when there are
                    // fewer than nine entries. For example, ["a","","b"] becomes ["a","b",""].
                    if (imageType == 2) {
                        // 去掉空路径，不足9张时在末尾补一个空位
                        val arrayList = mutableListOf<String>()
                        if (mJzUpImageList.size > 0) {
                            for (item in mJzUpImageList) {
                                if (item != "") {
                                    arrayList.add(item)
                                }
                            }
                        }
                        mJzUpImageList.clear()
                        mJzUpImageList.addAll(arrayList)
                        if (mJzUpImageList.size < 9 && mJzUpImageList[mJzUpImageList.size - 1] != "") {
                            mJzUpImageList.add(mJzUpImageList.size, "")
                        }
                    }
                }
            } else {
                //如果有一张图片失败，直接停止整个上传过程
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }
        }
    }
    /**
     * Same sequential chain as uploadImage, but it fills mYzUpImageList from mYzImgList and does
     * not check imageType.
     */
    private fun uploadYzImage(filePath: String) {
        rxLifeScope.launch {
            val result = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(filePath))
                .toParser(BossBookkeepingActivityUploadYzImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            if (result != null && result.code == 200) {
                mYzUpImageList.add(result.data as String)
                if (mYzImgNum + 1 < mYzImgList.size) {
                    mYzImgNum += 1
                    uploadYzImage(mYzImgList[mYzImgNum])
                } else {
                    dismissLoadingDialog()
                }
            } else {
                //如果有一张图片失败，直接停止整个上传过程
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }
        }
    }

    /**
     * Advance-mode state, matching the bookkeeping fields declared at the top of the class.
     */
    var mYzAddTime: String = ""
    var mYzProjectId: String = ""
    var mYzWorkerList = mutableListOf<BossWorkerModel>()
    internal val mYzWorkerAdapter by lazy { WorkerListAdapter(mYzWorkerList) }
    private var mYzLocalImgList = mutableListOf<LocalMedia>()
    internal var mYzUpImageList = mutableListOf<String>()//上传后的图片路径
    var mYzAdapter: GridImageAdapter? = null
    internal var mYzImgList = mutableListOf<String>()
    private var mYzImgNum = 0
    /**
     * Both shift buttons set this to "1"; it is sent unchanged with both requests, as is isValid.
     */
    private var durationUnit: String = "1"
    internal var isValid: String = "1"
}
