/*
 * Runs the company certification screen. The address comes from CitySelectUtils or from an
 * AddressPickerSimpleActivity result, and three images are picked with PictureSelector and
 * uploaded one at a time. Each outcome is written into the shared requestUserModel, which the
 * submit button sends through viewModel.putBusinessAuth. viewModel is lateinit, so initViewModel
 * must run before initData or initMonitor use it. canEdit gates the address and image pickers but
 * not submission.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import com.google.gson.internal.LinkedTreeMap
import com.linxz.addresspicker.AddressPickerSimpleActivity
import com.linxz.addresspicker.model.AddressListBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vmObserverLoading
import com.zensatra.base.state.VmState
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
import uni.UNIAF9CAB0.view.goRealNameDialog2
import uni.UNIAF9CAB0.viewModel.userViewModel

class companyCertificationActivity : myBaseActivity(){
    private lateinit var viewModel: userViewModel
    private val model by lazy { requestUserModel() }

    /**
     * A missing "status" extra becomes "", not "-1.0". So only an explicit "-1.0" or "-1" skips
     * the business-auth fetch in initData.
     */
    private var status = "-1.0"

    var canEdit = true

    /**
     * These are starting values only: initData replaces all four from app. The picker receives
     * whichever values are held when it is opened.
     */
    private var provinceName = "浙江省"
    private var cityName = "嘉兴市"
    private var areaName = "南湖区"
    private var townName = "大桥镇"

    private val showProbincePickviewUtil: CitySelectUtils by lazy {
        CitySelectUtils(this)
    }

    private var couponId = ""

    override fun getLayoutID(): Int = R.layout.company_certification

    override fun getBundleExtras(extras: Bundle?) {
        status = extras?.getString("status") ?: ""
        couponId = extras?.getString("couponId") ?: ""
    }

    override fun initView() {
        showProbincePickviewUtil.setOnAddressChoosedListener(object:CitySelectUtils.OnAddressChoosedListener{
            // A null province or city keeps the previous name, while a null district or town
            // clears it to "". townId changes only when a town is given, and its code has to parse
            // as an Int.
            override fun onChoosed(provinceBean: ProvincesData?, cityBean: CityData?, districtBean: DistrictData?, townData: TownData?) {

                if (provinceBean != null) {
                    provinceName = provinceBean.name
                }
                if (cityBean!= null){
                    cityName = cityBean.name
                }
                areaName = if (districtBean != null)districtBean.name else ""

                if (townData != null){
                    townName = townData.name

                    if (townName != ""){
                        model.townId  = townData.code.toInt()
                    }else{
                        model.townId  = townData.code.toInt()
                    }
                }else{
                    townName = ""
                }
            }

            override fun onAddressChoosed(address: String) {
                // The address argument is ignored and the text is rebuilt from the stored names.
                // For example, a null district gives "P C  T", with a double space where the
                // district would be.
                model.area = "$provinceName $cityName $areaName $townName"
                findViewById<TextView>(R.id.user_city).text = model.area
            }
        })

        showProbincePickviewUtil.startShowChooseDialog(provinceName,cityName,areaName,townName)

        setWhiteTitle("企业认证")

        // userType "1" gets one submit-button colour, and every other value gets the other.
        if (app.userType == "1"){
            findViewById<RelativeLayout>(R.id.pull_ok).setBackgroundResource(R.color.qzColor)
        }else{
            findViewById<RelativeLayout>(R.id.pull_ok).setBackgroundResource(R.color.zpColor)
        }

        // The dialog is built once and reused. Its confirm action opens
        // nikeNameCertificationActivity.
        if (dialogName == null){
            dialogName = goRealNameDialog2(this,{
                startActivity(Intent(this, nikeNameCertificationActivity::class.java).putExtras())
            })
        }
    }

    private var dialogName: goRealNameDialog2? = null



    override fun initData() {
        if (status != "-1.0" && status != "-1"){
            viewModel.getBusinessAuth()
        }
        viewModel.getUser()

        provinceName = app.province
        cityName = app.city
        areaName = app.district
        townName = app.street
    }

    override fun initMonitor() {
        viewModel.userData.observe(this,Observer{
            when(it){
                is VmState.Loading -> {

                }
                is VmState.Success -> {
                    // Gson maps untyped JSON numbers to Double, so a server value of -1 reads back
                    // as "-1.0". A missing key yields null and shows no dialog.
                    if ((it.data as? LinkedTreeMap<*, *>)?.get("user_autonym")?.toString() == "-1.0"){
                        dialogName?.showDialog()
                    }
                }
                is VmState.Error -> {
                    // An empty error message is not shown, so such failures stay silent.
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }
            }
        })
        viewModel.businessAuthData.vmObserverLoading(this){
        }
        viewModel.cardAuthData.vmObserverLoading(this){
        }
    }

    override fun initListener() {
        // When canEdit is false, tapping the address row does nothing.
        findViewById<LinearLayout>(R.id.select_address).click {
            if (canEdit){
                showProbincePickviewUtil.showDialog(provinceName,cityName,areaName,townName)
            }
        }

        findViewById<RelativeLayout>(R.id.select_user_zm).click {
            if (!canEdit){
                return@click
            }
            // The request codes are 99 for the front image, 98 for the back and 97 for the company
            // image. onActivityResult uses the same codes both to pick the preview views and to
            // choose which model field gets the uploaded result.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .isCompress(true)
                    .hideBottomControls(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(99)
        }
        findViewById<RelativeLayout>(R.id.select_user_fm).click {
            if (!canEdit){
                return@click
            }
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .isCompress(true)
                    .hideBottomControls(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(98)
        }
        findViewById<RelativeLayout>(R.id.select_company_img).click {
            if (!canEdit){
                return@click
            }
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .isEnableCrop(true)
                    .isCompress(true)
                    .hideBottomControls(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(97)
        }
        findViewById<RelativeLayout>(R.id.pull_ok).click {
            // Only area and detailSite are checked before submitting. The name is sent even when
            // blank, as are any image fields that were never uploaded.
            model.name = findViewById<clearableEditText>(R.id.user_name).text.toString().trim()
            model.detailSite = findViewById<clearableEditText>(R.id.nk_address).text.toString().trim()

            if (model.area == ""){
                showToast("企业地址不能为空")
                return@click
            }
            if (model.detailSite == ""){
                showToast("详细地址不能为空")
                return@click
            }

            viewModel.putBusinessAuth(model)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the address picker leaves out a street, townId becomes 0. A missing bean is rendered
        // as the text "null" inside the area string, because Kotlin templates print null that way.
        if (requestCode == AddressPickerSimpleActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val provinceBean = data?.getSerializableExtra("province") as AddressListBean?
            val cityBean = data?.getSerializableExtra("city") as AddressListBean?
            val countryBean = data?.getSerializableExtra("country") as AddressListBean?
            val streetBean = data?.getSerializableExtra("street") as AddressListBean?
            model.townId = streetBean?.id ?: 0
            model.area = "${provinceBean?.name} ${cityBean?.name} ${countryBean?.name} ${streetBean?.name}"

            findViewById<TextView>(R.id.user_city).text = model.area
        }else if (resultCode == Activity.RESULT_OK) {
            mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>

            // A code other than 97, 98 or 99 updates no preview but still uploads below.
            when(requestCode){
                97 -> {
                    findViewById<ImageView>(R.id.add_zz).gone()
                    findViewById<TextView>(R.id.add_zz_hint).gone()
                    findViewById<ImageView>(R.id.company_img).loadImg(mSelectPath[0].compressPath)
                }
                98 -> {
                    findViewById<ImageView>(R.id.add_fm).gone()
                    findViewById<TextView>(R.id.add_fm_hint).gone()
                    findViewById<ImageView>(R.id.user_fm_img).loadImg(mSelectPath[0].compressPath)
                }
                99 -> {
                    findViewById<ImageView>(R.id.add_zm).gone()
                    findViewById<TextView>(R.id.add_zm_hint).gone()
                    findViewById<ImageView>(R.id.user_zm_img).loadImg(mSelectPath[0].compressPath)
                }

            }

            // tryAwait yields null when the request fails, so network errors fall through to the
            // failure toast just as a non-200 code does. The loading dialog is dismissed on both
            // paths.
            rxLifeScope.launch {
                showLoadingDialog("上传中")
                val result = RxHttp.postForm("release/recruit/uploadFile")
                    .addFile("file", File(mSelectPath[0].compressPath))
                    .toClass<BaseData<out Any>>()
                    .tryAwait()

                if (result?.code == 200){
                    // The else branch covers 97 and stores the returned data into business. An
                    // upload for 98 or 99 overwrites only its own side.
                    when(requestCode){
                        99 -> model.idCardFront = result?.data as String
                        98 -> model.idCardBack = result?.data as String
                        else -> model.business = result?.data as String
                    }
                } else showToast("上传失败，请重新上传")



                dismissLoadingDialog()
            }
        }
    }

    override fun initViewModel() {
        // This has to be set before any observer in initMonitor or any fetch in initData, since
        // the field is lateinit.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
