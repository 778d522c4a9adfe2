/*
 * Runs the sign-up form for a home-services merchant. The user fills in company and contact
 * fields, toggles four service-scope chips, picks a licence photo and a store photo, and submits.
 * Each photo is previewed at once, then uploaded in a lifecycle-bound coroutine, and the URL the
 * server returns is kept in mYyxxUrl or mMendianUrl. On submit the fields are checked in a fixed
 * order, stopping with a toast at the first failure, then copied into commitModel and passed to
 * viewModel.addHomeService. Handlers that edit the form do nothing unless mCanEdit is true, and
 * view-model results arrive through the observers registered in initMonitor.
 */
package uni.UNIAF9CAB0.inviteSettled

import android.app.Activity
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope

import com.blankj.utilcode.util.RegexUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.utils.GlideEngine

import java.io.File

import kotlinx.android.synthetic.main.home_economics_service_activity.*

import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AddHomeServiceRequestModel
import uni.UNIAF9CAB0.viewModel.userViewModel

/*
* 家政服务入驻页面
* */
class HomeEconomicsServiceActivity : myBaseActivity() {

    /**
     * The second to fourth scope flags start unselected. The fourth chip stands for a free-text
     * service taken from et_other_service, not from the chip's own label.
     */
    var mSelectService2 = false
    var mSelectService3 = false
    var mSelectService4 = false
    /**
     * This is lateinit, so reading it in initData or initMonitor before initViewModel assigns it
     * throws.
     */
    lateinit var viewModel: userViewModel
    /**
     * These hold server URLs from successful uploads. An empty value means nothing has been
     * uploaded yet, and the submit handler refuses to continue.
     */
    var mYyxxUrl = ""
    var mMendianUrl = ""
    /**
     * This starts true, so a fresh form passes the scope check unless the user deselects this
     * chip.
     */
    var mSelectService1 = true//范围选择
    override fun getLayoutID(): Int {
        return R.layout.home_economics_service_activity
    }

    override fun initView() {
        setWhiteTitle("家政服务入驻")
        changeStatus()
    }

    override fun initData() {
        // The detail is requested with the fixed argument "1". Its result comes back through
        // getHomeServiceDetailData, which is observed in initMonitor.
        viewModel.getHomeServiceDetail("1")
    }

    override fun initListener() {
        //范围
        tv_service1.click {
            // Each tap flips the flag and restyles the chip to match: orange text and the selected
            // background when on, dark text and the unselected background when off.
            if (mCanEdit) {
                mSelectService1 = !mSelectService1
                if (mSelectService1) {
                    tv_service1.setBackgroundResource(R.drawable.economices_selected)
                    tv_service1.setTextColor(ContextCompat.getColor(this, R.color.FA6400))
                } else {
                    tv_service1.setBackgroundResource(R.drawable.economices_unselected)
                    tv_service1.setTextColor(ContextCompat.getColor(this, R.color.black272727))
                }
            }
        }
        tv_service2.click {
            if (mCanEdit) {
                mSelectService2 = !mSelectService2
                if (mSelectService2) {
                    tv_service2.setBackgroundResource(R.drawable.economices_selected)
                    tv_service2.setTextColor(ContextCompat.getColor(this, R.color.FA6400))
                } else {
                    tv_service2.setBackgroundResource(R.drawable.economices_unselected)
                    tv_service2.setTextColor(ContextCompat.getColor(this, R.color.black272727))
                }
            }
        }
        tv_service3.click {
            if (mCanEdit) {
                mSelectService3 = !mSelectService3
                if (mSelectService3) {
                    tv_service3.setBackgroundResource(R.drawable.economices_selected)
                    tv_service3.setTextColor(ContextCompat.getColor(this, R.color.FA6400))
                } else {
                    tv_service3.setBackgroundResource(R.drawable.economices_unselected)
                    tv_service3.setTextColor(ContextCompat.getColor(this, R.color.black272727))
                }
            }
        }
        tv_service4.click {
            if (mCanEdit) {
                mSelectService4 = !mSelectService4
                if (mSelectService4) {
                    tv_service4.setBackgroundResource(R.drawable.economices_selected)
                    tv_service4.setTextColor(ContextCompat.getColor(this, R.color.FA6400))
                    // Selecting the fourth chip reveals the free-text field. Deselecting it clears
                    // the field and hides it, so old text cannot reach the scope string.
                    et_other_service.visible()
                } else {
                    tv_service4.setBackgroundResource(R.drawable.economices_unselected)
                    tv_service4.setTextColor(ContextCompat.getColor(this, R.color.black272727))
                    et_other_service.setText("")
                    et_other_service.gone()
                }
            }
        }
        //营业执照
        rr_yyzz.click {
            if (mCanEdit) {
                // This opens a single-image gallery pick with crop and compression. Request code
                // 11 routes the result to the licence branch in onActivityResult.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
                    .isCompress(true).hideBottomControls(false).selectionMode(1)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(11)
            }
        }
        //门店照片
        rr_mendian.click {
            if (mCanEdit) {
                // Request code 12 routes this pick to the store-photo branch of onActivityResult.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isEnableCrop(true)
                    .isCompress(true).hideBottomControls(false).selectionMode(1)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(12)
            }
        }
        //提交信息
        ll_commit.click {
            // The checks run in order: required text fields, phone format, both uploaded URLs,
            // then at least one scope chip. Only the first failing check shows its toast.
            if (et_company_name.text.toString() == "") {
                showToast("请输入公司名称")
                return@click
            }
            if (et_company_address.text.toString() == "") {
                showToast("请输入公司地址")
                return@click
            }
            if (et_contact_name.text.toString() == "") {
                showToast("请输入联系人")
                return@click
            }
            if (et_work_phone.text.toString() == "") {
                showToast("请输入联系电话")
                return@click
            }
            // The number must be exactly 11 characters and must also pass
            // RegexUtils.isMobileSimple.
            if (et_work_phone.text.toString().length != 11
                || !RegexUtils.isMobileSimple(et_work_phone.text.toString())) {
                showToast("请输入正确格式的手机号")
                return@click
            }
            if (mYyxxUrl == "") {
                showToast("请拍摄/上传营业执照")
                return@click
            }
            if (mMendianUrl == "") {
                showToast("请拍摄/上传门店照片")
                return@click
            }
            if (!mSelectService1 && !mSelectService2 && !mSelectService3 && !mSelectService4) {
                showToast("请选择范围范围")
                return@click
            }
            // Selected labels are joined with commas. Each appended label is preceded by a comma,
            // and one leading comma is removed afterwards. For example, with chips 2 and 4
            // selected: "" becomes ",B", then ",B,D", and finally "B,D". With chips 1 and 3
            // selected the result is "A,C".
            var servieAll=""
            if (mSelectService1)
                servieAll=tv_service1.text.toString()
            if (mSelectService2)
                servieAll=servieAll+","+tv_service2.text.toString()
            if (mSelectService3)
                servieAll=servieAll+","+tv_service3.text.toString()
            if (mSelectService4)
                servieAll=servieAll+","+et_other_service.text.toString()
            servieAll=servieAll.removePrefix(",")
            commitModel.corporateName=et_company_name.text.toString()
            commitModel.corporateAddress=et_company_address.text.toString()
            commitModel.contacts=et_contact_name.text.toString()
            commitModel.contactNumber=et_work_phone.text.toString()
            commitModel.serviceScope=servieAll
            // merchantType is always sent as "1". merchantId is taken from mMerchantId, which
            // stays empty unless something assigns it.
            commitModel.merchantType="1"
            commitModel.businessLicenseUrl=mYyxxUrl
            commitModel.storePhotoUrl=mMendianUrl
            commitModel.merchantId=mMerchantId
            viewModel.addHomeService(commitModel)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
            when (requestCode) {
                11 -> {
                    // Only the first selected item is used, which matches the single-selection
                    // mode used when the gallery was opened. Its compressed file is what gets
                    // previewed and uploaded.
                    img_yyzz.loadImg(mSelectPath[0].compressPath)
                    img_yyzz_photo.gone()
                }
                12 -> {
                    img_mendian.loadImg(mSelectPath[0].compressPath)
                    img_mendian_photo.gone()
                }
            }
            // The upload starts right after the preview is shown, inside rxLifeScope, so it is
            // tied to this activity's lifecycle.
            rxLifeScope.launch {
                showLoadingDialog("上传中")
                val userData = RxHttp.postForm("release/recruit/uploadFile")
                    .addFile("file",File(mSelectPath[0].compressPath))
                    .toClass<BaseData<Any>>().tryAwait()
                // The upload counts as successful only when a response arrived (tryAwait returned
                // non-null) and its code is 200. The data is then cast to String and stored as the
                // URL for that request code.
                if (userData!=null&&userData!!.code==200){
                    when(requestCode){
                        11->{
                            mYyxxUrl=userData.data as String
                        }
                        12->{
                            mMendianUrl=userData.data as String
                        }
                    }
                }else{
                    // When the upload fails, the preview stays in place but the URL field keeps
                    // its previous value. If nothing was uploaded before, the submit check still
                    // blocks.
                    showToast("上传失败，请重新上传")
                }
                // This runs after both branches, so the loading dialog closes whether the upload
                // succeeded or failed.
                dismissLoadingDialog()
            }
        }
    }


    override fun initMonitor() {
        // The two observers are bound to this activity as lifecycle owner, so they stop receiving
        // updates when the activity is destroyed.
        viewModel.addHomeServiceData.observe(this, HomeEconomicsServiceActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.getHomeServiceDetailData.observe(this, HomeEconomicsServiceActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
    }

    override fun initViewModel() {
        // The view model is scoped to this activity through ViewModelProvider, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    private fun changeStatus() {
    }

    /**
     * One request object is reused for every submit. Each submit overwrites all the fields it
     * sets.
     */
    private var commitModel = AddHomeServiceRequestModel()
    /**
     * When false, the chip, photo-pick and gallery handlers ignore taps. The submit handler does
     * not check this flag.
     */
    var mCanEdit=true
    var mMerchantId=""
}
