/*
 * Collects a real-name certification: a name, a region picked in a cascading address dialog, a
 * detail address, and front and back ID card photos. On start it asks the view model for existing
 * auth data, tints the controls by app.userType, seeds the region from the app's stored location
 * and opens the address dialog. Each photo is picked with request code 99 (front) or 98 (back),
 * previewed and uploaded. The returned string is written into the shared requestUserModel. Submit
 * checks the text fields and hands that same model to putCardAuth.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vmObserverLoading
import com.zensatra.base.ui.CircleRelativeLayout
import com.zensatra.base.ui.clearableEditText
import com.zensatra.base.utils.GlideEngine

import java.io.File

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CityData
import uni.UNIAF9CAB0.model.DistrictData
import uni.UNIAF9CAB0.model.ProvincesData
import uni.UNIAF9CAB0.model.TownData
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel
import uni.UNIAF9CAB0.utils.CitySelectUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class nikeNameCertificationActivity : myBaseActivity() {
    /**
     * Gates only the address and photo click handlers. The submit button ignores it.
     */
    var canEdit = true
    /**
     * These four defaults are replaced by the app's location fields in initData before the dialog
     * first opens.
     */
    private var provinceName = "浙江省"
    private var cityName = "嘉兴市"
    private var areaName = "南湖区"
    private var townName = "大桥镇"
    private val showProbincePickviewUtil by lazy { CitySelectUtils(this) }
    private lateinit var viewModel: userViewModel
    var couponId:String = ""
    override fun getBundleExtras(extras: Bundle?) {
        // A missing bundle or a missing key both yield an empty string.
        couponId =extras?.getString("couponId")?:""
    }
    override fun getLayoutID() = R.layout.nike_name_certification
    /**
     * One request object is filled step by step by the address callback, the upload callbacks and
     * the submit handler, then sent as a whole.
     */
    val model by lazy { requestUserModel() }
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    /**
     * userType "1" selects qzColor. Any other value, including an empty one, selects zpColor for
     * the button and both add-photo circles.
     */
    private fun changeStatus() {
        if (app.userType=="1") {
            findViewById<RelativeLayout>(R.id.pull_ok).setBackgroundResource(R.color.qzColor)
            findViewById<CircleRelativeLayout>(R.id.add_zm).setColor(color(R.color.qzColor))
            findViewById<CircleRelativeLayout>(R.id.add_fm).setColor(color(R.color.qzColor))
        } else {
            findViewById<RelativeLayout>(R.id.pull_ok).setBackgroundResource(R.color.zpColor)
            findViewById<CircleRelativeLayout>(R.id.add_zm).setColor(color(R.color.zpColor))
            findViewById<CircleRelativeLayout>(R.id.add_fm).setColor(color(R.color.zpColor))
        }
    }

    override fun initMonitor() {
        // Both auth results go through the base loading observer, so loading and error display
        // come from vmObserverLoading rather than from this screen.
        viewModel.idAuthData.observe(this, vmObserverLoading(this, this))
        viewModel.cardAuthData.observe(this, vmObserverLoading(this, this))
    }

    override fun initView() {
        setWhiteTitle("实名认证")

    }

    /**
     * The region fields must be assigned before startShowChooseDialog, because the dialog is
     * opened with whatever names they hold at that moment.
     */
    override fun initData() {
        viewModel.getIdAuth()
        changeStatus()
        provinceName = app.province
        cityName = app.city
        areaName = app.district
        townName = app.street
        showProbincePickviewUtil.setOnAddressChoosedListener(object :
            CitySelectUtils.OnAddressChoosedListener {
            override fun onChoosed(
                provinceBean: ProvincesData?,
                cityBean: CityData?,
                districtBean: DistrictData?,
                townData: TownData?
            ) {
                // A null province or city keeps the previous name. A null district or town clears
                // that part to an empty string.
                if (provinceBean != null) {
                    provinceName = provinceBean.name
                }
                if (cityBean != null) {
                    cityName = cityBean.name
                }
                areaName = districtBean?.name ?: ""
                // When a town is given, its code goes into model.town whatever its name is.
                if (townData != null) {
                    townName = townData.name
                    if (townName != "") {
                        model.town = townData.code
                    } else {
                        model.town = townData.code
                    }
                } else {
                    townName = ""
                }
            }

            override fun onAddressChoosed(address: String) {
                // Joins the four names with single spaces, for example "浙江省 嘉兴市 南湖区 大桥镇". An empty
                // district gives "浙江省 嘉兴市  大桥镇" with a double space. The submit handler's
                // empty-area check reads this value.
                model.area = (provinceName + " " + cityName + " " + areaName + " " + townName)
                val city = findViewById<TextView>(R.id.user_city)
                city.text = model.area
            }
        })
        showProbincePickviewUtil.startShowChooseDialog(
            provinceName,
            cityName,
            areaName,
            townName
        )
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.select_address).click {
            if (!canEdit) return@click
            showProbincePickviewUtil.showDialog(
                provinceName,
                cityName,
                areaName,
                townName
            )
        }
        // Request code 99 marks the front of the card. onActivityResult uses it to choose the
        // preview and the model field.
        findViewById<RelativeLayout>(R.id.select_user_zm).click {
            if (!canEdit) return@click
            // 进入相册
            PictureSelector.create(this@nikeNameCertificationActivity)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isEnableCrop(true) // 是否裁剪
                .isCompress(true) // 是否压缩
                .hideBottomControls(false) // 隐藏uCrop工具栏0、1
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                .forResult(99)
        }
        // Request code 98 marks the back of the card.
        findViewById<RelativeLayout>(R.id.select_user_fm).click {
            if (!canEdit) return@click
            // 进入相册
            PictureSelector.create(this@nikeNameCertificationActivity)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isEnableCrop(true) // 是否裁剪
                .hideBottomControls(false) // 隐藏uCrop工具栏0、1
                .isCompress(true) // 是否压缩
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                .forResult(98)
        }
        findViewById<RelativeLayout>(R.id.pull_ok).click {
            // Name and detail address are trimmed, so input of only spaces counts as empty.
            model.name = findViewById<clearableEditText>(R.id.user_name).text.toString().trim()
            model.detailSite = findViewById<clearableEditText>(R.id.nk_address).text.toString().trim()
            // Checks run in the order name, area, detail address. The first one that fails shows
            // its toast and stops the submit.
            if (model.name == "") {
                showToast("姓名不能为空")
                return@click
            }
            if (model.area== "") {
                showToast("现居地址不能为空")
                return@click
            }
            if (model.detailSite== "") {
                showToast("详细地址不能为空")
                return@click
            }
            viewModel.putCardAuth(model)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the previews and the
        // model untouched.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            mSelectPath =
                PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>

            when (requestCode) {
                99 -> {
                    findViewById<CircleRelativeLayout>(R.id.add_zm).gone()
                    findViewById<TextView>(R.id.add_zm_hint).gone()
                    findViewById<ImageView>(R.id.user_zm_img).loadImg(mSelectPath[0].compressPath)
                }
                98 -> {
                    findViewById<CircleRelativeLayout>(R.id.add_fm).gone()
                    findViewById<TextView>(R.id.add_fm_hint).gone()
                    findViewById<ImageView>(R.id.user_fm_img).loadImg(mSelectPath[0].compressPath)
                }
            }
            // The upload runs for every successful result, so a request code other than 98 or 99
            // would still upload and, through the else branch, set idCardBack.
            rxLifeScope.launch {
                showLoadingDialog(content = "上传中")
                // Sends a multipart form with the picked file under the field name "file".
                RxHttp.postForm("release/recruit/uploadFile")
                    .addFile("file", File(mSelectPath[0].compressPath))
                    .toClass<BaseData<Any>>()
                    .tryAwait()
                    ?.apply {
                        // Only code 200 stores the response data, cast to String. Any other code
                        // shows the failure toast.
                        if (code == 200) {
                            when (requestCode) {
                                99 -> {
                                    model.idCardFront = this.data as String
                                }
                                else -> {
                                    model.idCardBack = this.data as String
                                }
                            }
                        } else {
                            showToast("上传失败，请重新上传")
                        }
                    } ?: showToast("上传失败，请重新上传")
                // Reached after success and after both failure paths, so the loading dialog is
                // always closed once the upload ends.
                dismissLoadingDialog()
            }
        }
    }
}
