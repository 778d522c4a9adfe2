/*
 * Lets the user record one work entry: a work type, a shift size or hour count, a category, a
 * price, a note, a date and optional photos, then submits it through the view model's addOrModify.
 * Bundle extras supply an id and an optional preset date, which initView turns into the submitted
 * addTime and the shown date, and initView also builds the two shift dialogs and the two image
 * grids. The listeners act as radio groups that write workType, workShift and durationUnit, which
 * the ok button reads on submit. Photos returned by the picker go through onActivityResult, then
 * uploadImage sends them one at a time, and each returned server path lands in upImageList, which
 * the submit joins with commas. initMonitor observes the submit result.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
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
import com.xuexiang.xui.widget.layout.XUILinearLayout

import java.io.File
import java.util.Date

import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.GridImageAdapter
import uni.UNIAF9CAB0.adapter.imgAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.view.FullyGridLayoutManager
import uni.UNIAF9CAB0.view.bookkeepingDayDialog
import uni.UNIAF9CAB0.view.bookkeepingDialog
import uni.UNIAF9CAB0.viewModel.userViewModel

class bookkeepingActivity : myBaseActivity() {
    internal var adapter: GridImageAdapter? = null
    internal lateinit var viewModel: userViewModel
    /**
     * Read from the "id" extra, "" when absent, and sent as the last argument of addOrModify.
     */
    internal var id = ""
    /**
     * Sent as the category argument on submit, while the submit check only looks at the lm_txt
     * label.
     */
    var categoryId = ""
    internal var isValid = "1"
    /**
     * The default "2" matches the select_bg button, which is why select_bgg starts hidden in
     * initView; select_dg sets "1" and select_jb sets "3".
     */
    private var workType = "2"
    private var durationUnit = "1"//工时单位(1:工日 2:工时)
    /**
     * Holds "1" or "0.5" from the day buttons or the day dialog, or an hour count string from the
     * hours dialog when durationUnit is "2".
     */
    private var workShift = "1"//班次(1.1个工 2.0.5个工 3.小时数)
    /**
     * Hours dialog, shown from select_time; its callback writes the shift state.
     */
    internal var keepDialog: bookkeepingDialog? = null
    private var keeDayDialog: bookkeepingDayDialog? = null
    /**
     * Comma-joined list of uploaded paths, rebuilt from upImageList on every submit.
     */
    private var url: String = ""
    override fun getLayoutID(): Int {
        return R.layout.bookkeeping_activity
    }

    override fun initData() {

    }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    override fun initView() {

        // An empty currentTime means no date was passed, so today is used, formatted once for
        // submission and once in year-month-day form for display. Otherwise both values come from
        // the extras as given, so the caller must keep currentTime and formatDateYear describing
        // the same day.
        if (currentTime==""){
            addTime = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            findViewById<TextView>(R.id.day).text = TimeUtils.getSafeDateFormat("yyyy年MM月dd日").format(Date(System.currentTimeMillis()))
        }else{
            addTime=currentTime
            findViewById<TextView>(R.id.day).text =formatDateYear
        }
        Log.e("syy", "syy===addtime${addTime}")
        setHeadVisibility(View.GONE)
        // The half-day option stays hidden until select_dg or select_jb is chosen.
        findViewById<LinearLayout>(R.id.select_bgg).gone()
        // The null checks keep a single instance of each dialog even if initView runs again.
        if (keepDialog == null) {
            // The callback receives the chosen hour count as a string, switches to unit "2",
            // highlights select_time, clears both day buttons and shows the value with an hour
            // suffix, e.g. "3" shows "3小时" and stores workShift "3".
            keepDialog = bookkeepingDialog(
                this
            ) {
                durationUnit = "2"
                findViewById<LinearLayout>(R.id.select_ygg).setBackgroundResource(R.drawable.accept_select27)
                findViewById<LinearLayout>(R.id.select_bgg).setBackgroundResource(R.drawable.accept_select27)
                findViewById<LinearLayout>(R.id.select_time).setBackgroundResource(R.drawable.accept_select26)
                findViewById<TextView>(R.id.time_txt).text = "$it" + "小时"
                findViewById<TextView>(R.id.time_txt).setTextColor(color(R.color.black0F76FF))
                findViewById<TextView>(R.id.ygg_txt).setTextColor(color(R.color.black636666))
                findViewById<TextView>(R.id.bgg_txt).setTextColor(color(R.color.black636666))
                workShift=it
            }
        }
        if (keeDayDialog == null) {
            // Keeps unit "1". The value "0.5" highlights the half-day button; any other value
            // highlights the full-day button and relabels it, e.g. "2" becomes "2个工". Either way
            // the value goes into workShift.
            keeDayDialog = bookkeepingDayDialog(this) {
                durationUnit = "1"
                if (it == "0.5") {
                    findViewById<LinearLayout>(R.id.select_bgg).setBackgroundResource(R.drawable.accept_select26)
                    findViewById<LinearLayout>(R.id.select_ygg).setBackgroundResource(R.drawable.accept_select27)
                    findViewById<TextView>(R.id.ygg_txt).setTextColor(color(R.color.black636666))
                    findViewById<TextView>(R.id.bgg_txt).setTextColor(color(R.color.black0F76FF))
                } else {
                    findViewById<LinearLayout>(R.id.select_ygg).setBackgroundResource(R.drawable.accept_select26)
                    findViewById<LinearLayout>(R.id.select_bgg).setBackgroundResource(R.drawable.accept_select27)
                    findViewById<TextView>(R.id.ygg_txt).text = "$it" + "个工"
                    findViewById<TextView>(R.id.ygg_txt).setTextColor(color(R.color.black0F76FF))
                    findViewById<TextView>(R.id.bgg_txt).setTextColor(color(R.color.black636666))
                }
                workShift=it
            }
        }
        // Backed by mList; its item lambda opens a full-screen preview at the tapped position over
        // the current selection, and only when that selection is non-empty.
        adapter = GridImageAdapter(this, BookkeepingActivityInitViewClosure3(this)){
            val selectList: List<LocalMedia>? = adapter?.data
            if (selectList?.isNotEmpty()!!) {
                PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .isWebp(false)
                    .isBmp(false)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(it, selectList)
            }

        }
        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        val manager = FullyGridLayoutManager(
            this,
            3,
            GridLayoutManager.VERTICAL, false
        )
        val manager1 = FullyGridLayoutManager(
            this,
            3,
            GridLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        findViewById<RecyclerView>(R.id.img_list).layoutManager = manager1
        // Both grids are bound to the same list objects that onActivityResult and uploadImage
        // later change in place, so a notifyDataSetChanged call is enough to refresh them.
        adapter?.setList(mList)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        img_adapter.setList(upImageList)
        findViewById<RecyclerView>(R.id.img_list).adapter = img_adapter


    }

    override fun initMonitor() {
        // Receives the outcome of the addOrModify call made by the ok button.
        viewModel.addOrModifyData.observe(this, BookkeepingActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))

    }

    override fun initListener() {
        // Total-price mode: highlights itself, resets the other two work-type buttons, hides the
        // half-day option and labels the price field as the total.
        findViewById<LinearLayout>(R.id.select_bg).click {
            findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.accept_select_boss_jz)
            findViewById<LinearLayout>(R.id.select_dg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<LinearLayout>(R.id.select_jb).setBackgroundResource(R.drawable.accept_select27)
            findViewById<TextView>(R.id.bg_txt).setTextColor(color(R.color.FA6400))
            findViewById<TextView>(R.id.dg_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.jb_txt).setTextColor(color(R.color.black636666))
            findViewById<LinearLayout>(R.id.select_bgg).gone()
            workType = "2"
            findViewById<TextView>(R.id.price_hint).text = "总       价:"
        }
        // Daily mode: shows the half-day option and labels the price field as the unit labor
        // price.
        findViewById<LinearLayout>(R.id.select_dg).click {
            findViewById<LinearLayout>(R.id.select_dg).setBackgroundResource(R.drawable.accept_select_boss_jz)
            findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<LinearLayout>(R.id.select_jb).setBackgroundResource(R.drawable.accept_select27)
            findViewById<TextView>(R.id.bg_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.dg_txt).setTextColor(color(R.color.FA6400))
            findViewById<TextView>(R.id.jb_txt).setTextColor(color(R.color.black636666))
            findViewById<LinearLayout>(R.id.select_bgg).visible()
            workType = "1"
            findViewById<TextView>(R.id.price_hint).text = "工       价:"
        }
        // Third mode: same layout changes as the daily button, with workType "3".
        findViewById<LinearLayout>(R.id.select_jb).click {
            findViewById<LinearLayout>(R.id.select_bg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<LinearLayout>(R.id.select_dg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<LinearLayout>(R.id.select_jb).setBackgroundResource(R.drawable.accept_select_boss_jz)
            findViewById<LinearLayout>(R.id.select_bgg).visible()
            findViewById<TextView>(R.id.bg_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.dg_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.jb_txt).setTextColor(color(R.color.FA6400))
            workType = "3"
            findViewById<TextView>(R.id.price_hint).text = "工       价:"
        }
        findViewById<ImageView>(R.id.img_back).click {
            finish()
        }

        // Price and category label must both be non-empty; each failed check shows a toast and
        // returns without submitting.
        findViewById<XUILinearLayout>(R.id.ok_on).click {
            val price = findViewById<EditText>(R.id.price).text.toString().trim()
            if (price == "") {
                showToast("请输入价格")
                return@click
            }
            val lm = findViewById<TextView>(R.id.lm_txt).text.toString()
            if (lm.trim()==""){
                showToast("请选择类目")
                return@click
            }
            // Cleared first so repeated taps do not append to the previous string. For example
            // ["a","b","c"] gives "a,b,c", and an empty list gives "".
            url=""
            upImageList.forEachIndexed { index, it ->
                url="$url${if (index == upImageList.size - 1) it else "$it,"}"
                //图片url 逗号拼接
            }
            val message=findViewById<EditText>(R.id.bz_eit).text.toString().trim()

            // All arguments are strings in the order addOrModify declares them, so a new field
            // must be inserted at the matching position.
            viewModel.addOrModify(price,categoryId,durationUnit,isValid,message,url,workShift,addTime,workType,id)

        }
        findViewById<LinearLayout>(R.id.select_time).click {

            keepDialog?.show()
        }
        // Full-day choice: workShift "1" in day units, and the hours button is reset to its
        // unselected look.
        findViewById<LinearLayout>(R.id.select_ygg).click {
            findViewById<LinearLayout>(R.id.select_ygg).setBackgroundResource(R.drawable.accept_select_boss_jz)
            findViewById<LinearLayout>(R.id.select_bgg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<TextView>(R.id.ygg_txt).setTextColor(color(R.color.FA6400))
            findViewById<TextView>(R.id.bgg_txt).setTextColor(color(R.color.black636666))
            findViewById<LinearLayout>(R.id.select_time).setBackgroundResource(R.drawable.accept_select27)
            findViewById<TextView>(R.id.time_txt).setTextColor(color(R.color.black636666))
            workShift="1"
            durationUnit = "1"
        }
        // Half-day choice: workShift "0.5", still in day units.
        findViewById<LinearLayout>(R.id.select_bgg).click {
            findViewById<LinearLayout>(R.id.select_bgg).setBackgroundResource(R.drawable.accept_select_boss_jz)
            findViewById<LinearLayout>(R.id.select_ygg).setBackgroundResource(R.drawable.accept_select27)
            findViewById<LinearLayout>(R.id.select_time).setBackgroundResource(R.drawable.accept_select27)
            findViewById<TextView>(R.id.time_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.ygg_txt).setTextColor(color(R.color.black636666))
            findViewById<TextView>(R.id.bgg_txt).setTextColor(color(R.color.FA6400))
            workShift="0.5"
            durationUnit = "1"


        }
        // These three rows get their click handlers from separate listener classes that receive
        // this activity.
        findViewById<LinearLayout>(R.id.ll_input_time).click(BookkeepingActivityInitListenerClosure9(this))
        findViewById<LinearLayout>(R.id.select_xm).click(BookkeepingActivityInitListenerClosure10(this))
        findViewById<RelativeLayout>(R.id.select_txt).click(BookkeepingActivityInitListenerClosure11(this))
        // The add_view id comes from another package's R class, unlike the other ids here.
        img_adapter.addChildClickViewIds(R.id.img_del, com.zbhlw.zyxsg.R.id.add_view)
        img_adapter.setOnItemChildClickListener(BookkeepingActivityInitListenerInlinedApplyLambda1(this))

   }

    /**
     * Date sent on submit, in yyyy-MM-dd form, set in initView.
     */
    var addTime=""
    /**
     * Lazy creation defers the constructor until first use in initView. By then upImageList,
     * declared further down, has been initialized; an eager initializer here would run first and
     * get null.
     */
    val img_adapter: imgAdapter by lazy { imgAdapter(upImageList) }
    /**
     * Chooses which branch of onActivityResult and of uploadImage's final step handles picked
     * photos: 1 uses the mList grid, 2 uses the img_adapter grid.
     */
    var imageType = 1
    private var mList: MutableList<LocalMedia> = ArrayList()
    internal var upImageList: MutableList<String> = ArrayList()
    private var currentTime:String=""
    private var formatDateYear:String=""
    /**
     * Each missing extra falls back to "".
     */
    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")?:""
        currentTime=extras?.getString("currentTime","")?:""
        formatDateYear=extras?.getString("formatDateYear","")?:""
    }
    /**
     * 处理回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

       // Request code 188 is the one passed to forResult when the gallery is opened.
       if (resultCode== RESULT_OK ) {
           when (requestCode) {
               188 -> {
                   // Rebuilds imgList from compressed paths without duplicates. A webp item
                   // returns before mList is touched, so the grid keeps its previous selection.
                   val result: List<LocalMedia> =PictureSelector.obtainMultipleResult(data)
                   if (imageType==1){
                       imgList.clear()
                       for (item in result) {
                           if (item.mimeType == "image/webp") {
                               showToast("不支持webp格式的图片，请重新选择")
                               return
                           }
                           if (!imgList.contains(item.compressPath)){
                               imgList.add(item.compressPath)
                           }
                       }
                       // mList takes the full result, so the preview grid mirrors the picker even
                       // where imgList dropped a duplicate path.
                       mList.clear()
                       mList.addAll(result)
                       adapter?.setList(mList)
                       // Uploads restart at index 0 and upImageList is cleared, so server paths
                       // from an earlier selection are replaced rather than kept.
                       if (imgList.size > 0) {
                           imgNum=0
                           upImageList.clear()
                           showLoadingDialog("上传中")
                           uploadImage(imgList[imgNum])
                       }
                       adapter?.notifyDataSetChanged()
                   }else{
                       // Unlike mode 1, upImageList is not cleared here, so new uploads are
                       // appended after the paths already in the list.
                       imgList.clear()
                       for (item in result) {
                           if (item.mimeType == "image/webp") {
                               showToast("不支持webp格式的图片，请重新选择")
                               return
                           }
                           if (!imgList.contains(item.compressPath)){
                               imgList.add(item.compressPath)

                           }

                       }
                       if (imgList.size > 0) {
                           imgNum=0
                           showLoadingDialog("上传中")
                           uploadImage(imgList[imgNum])
                       }

                   }
               }
           }
       }else{
           when(requestCode){
               188->{
                   if (resultCode == RESULT_OK) {
                       val modle = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                       modle.isEnableCrop(true) // 是否裁剪
                           .maxSelectNum(9)
                           .isCompress(true)
                           .selectionMode(PictureConfig.MULTIPLE)
                           .imageEngine(GlideEngine.createGlideEngine()) // 载入图片
                           .selectionData(adapter?.data).forResult(188)
                   }
               }
           }
       }
    }
    /**
     * Index in imgList of the file currently being uploaded.
     */
    private var imgNum=0
    internal var imgList: MutableList<String> = ArrayList()
    /**
     * Posts one file as the multipart field "file". On code 200 it appends the returned path and
     * calls itself for the next index, so the uploads run one after another and upImageList keeps
     * the selection order. For three images it uploads indexes 0, 1 and 2 and appends three paths.
     */
    private fun uploadImage(path: String) {
        rxLifeScope.launch {
            val result = RxHttp.postForm("release/recruit/uploadFile")
                .addFile("file", File(path))
                .toParser(BookkeepingActivityUploadImageInvokeSuspendInlinedToClassClosure1x1())
                .tryAwait()
            // tryAwait yields null on failure. Any failed upload stops the chain, and the paths
            // already uploaded stay in upImageList.
            if (result != null && result.code == 200) {
                upImageList.add(result.data as String)
                when{
                    imgNum + 1 < imgList.size -> uploadImage(imgList[++imgNum])
                    else -> {
                        dismissLoadingDialog()
                        // Mode 2 strips the empty placeholder entries, then appends one "" if
                        // fewer than 9 remain, so the grid keeps a single add slot at the end. For
                        // example ["a",""] plus upload "b" gives ["a","","b"], then ["a","b"],
                        // then ["a","b",""].
                        if (imageType==2){
                            val newList = ArrayList<String>()
                            if (upImageList.size>0) {
                                upImageList.forEach {item->
                                    if (item!=""){
                                        newList.add(item)
                                    }
                                }
                            }
                            upImageList.clear()
                            upImageList.addAll(newList)
                            if (upImageList.size< 9&&upImageList[upImageList.size-1]!=""){
                                upImageList.add(upImageList.size,"")
                            }
                            // Only mode 2 refreshes img_adapter here; the mode-1 grid was already
                            // refreshed in onActivityResult.
                            img_adapter.notifyDataSetChanged()
                        }
                    }

                }
            } else {
                dismissLoadingDialog()
                showToast("图片上传失败，请重新提交")
            }
        }
    }

}
