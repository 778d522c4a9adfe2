/*
 * Shows and edits the signed-in user's profile: avatar, name, job title, detailed address, sex and
 * a province/city/district/town region. initData asks the view model for the user, and the
 * userData observer copies the returned map into both the views and the shared requestModel. The
 * sex list, the region dialog and the avatar upload each update requestModel as the user acts. The
 * Save button copies the free-text fields in last and sends requestModel through viewModel.upUser.
 */
package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.internal.LinkedTreeMap
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.entity.BaseData
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.getViewModel
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import java.io.File
import kotlinx.android.synthetic.main.edit_user_activity.*
import rxhttp.toClass
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.sexAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CityData
import uni.UNIAF9CAB0.model.DistrictData
import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel
import uni.UNIAF9CAB0.model.ProvincesData
import uni.UNIAF9CAB0.model.TownData
import uni.UNIAF9CAB0.model.selectModel
import uni.UNIAF9CAB0.utils.CitySelectUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class editUserActivity : myBaseActivity() {

    /**
     * Index 0 is "男" and index 1 is "女". The load path and the click handler both depend on this
     * order. "男" starts selected until loaded data says otherwise.
     */
    private val mlist = mutableListOf(selectModel("男", select = true), selectModel("女"))
    private val adapter by lazy {
        sexAdapter(mlist,true)
    }
    /**
     * This is the one request object that every edit path writes to. Fields the user never touches
     * keep whatever the load step put there.
     */
    internal val requestModel by lazy {
        EditUserInfoRuqestModel()
    }

    override fun initMonitor() {
        // Success data is only handled when it arrives as a Gson LinkedTreeMap. Any other payload
        // type is ignored silently.
        viewModel.userData.observe(this){
            when(it){
                is VmState.Loading->{
                }
                is VmState.Success -> {
                    when (val data = it.data){
                        is LinkedTreeMap<*,*>->{
                            user_logo.visible()
                            user_logo.loadImg(data["user_head_portrait"],R.mipmap.jl_user_v_icon,isCircle = true)
                            requestModel.userHeadPortrait = data["user_head_portrait"].toString()
                            // The same "2" or "2.0" check appears at Save and on sex clicks. It
                            // switches the name to the read-only tv_user_name and blocks sex
                            // changes.
                            if (app.user_autonym == "2"||app.user_autonym == "2.0"){
                                tv_user_name.visible()
                                user_name.gone()
                                tv_user_name.text = (data["nick_name"] as String?) ?: "新用户"
                            }else{
                                user_name.visible()
                                tv_user_name.gone()
                                user_name.setText((data["nick_name"] as String?) ?: "新用户")
                            }
                            // hrName and addressDetail are copied only when present, so missing
                            // keys leave the inputs and requestModel as they were.
                            if (data["hrName"]!=null){
                                user_zw.setText(data["hrName"].toString())
                                requestModel.hrName = data["hrName"].toString()
                            }
                            if (data["addressDetail"]!=null){
                                user_d_address.setText(data["addressDetail"].toString())
                                requestModel.addressDetail = data["addressDetail"].toString()
                            }
                            // Gson reads untyped numbers as doubles, so a raw 2.0 becomes "2.0".
                            // toFloat gives 2.0, toInt gives 2, and the stored value is "2". That
                            // normalises it to the "1"/"2" form used by the click handler.
                            requestModel.sex = (data["sex"].toString().toFloat().toInt()).toString()
                            if (requestModel.sex == "2"){
                                mlist[0].select = false
                                mlist[1].select = true
                            }else{
                                mlist[0].select = true
                                mlist[1].select = false
                            }
                            adapter.notifyDataSetChanged()
                            data["province"]?.let { it1 -> requestModel.province = it1.toString() }
                            data["city"]?.let { it1 -> requestModel.city = it1.toString() }
                            data["district"]?.let { it1 -> requestModel.district = it1.toString() }
                            // The label is built only when all three main levels exist. The town
                            // code goes to requestModel.street, while the shown town text comes
                            // from the separate "townName" key, which falls back to "".
                            if (data["province"]!=null&&data["city"]!=null&&data["district"]!=null){
                                data["town"]?.let { requestModel.street = it.toString() }
                                // Loading the profile never changes provinceName, cityName,
                                // areaName or townName. The region dialog therefore still opens at
                                // the default preselection until the user picks a region.
                                user_address.text = "${data["province"].toString()} ${data["city"].toString()} ${data["district"].toString()} ${data["townName"] ?: ""}"
                            }
                        }
                    }
                }
                is VmState.Error->{
                    // An error with an empty message produces no toast.
                    if (it.error.errorMsg!=""){
                        showToast(it.error.errorMsg)
                    }

                }
            }
        }

        // Save results are handed to upUserLoadingObserver, with this activity passed as both
        // owner and context.
        viewModel.upUserData.observe(this,upUserLoadingObserver(this,this))
    }

    override fun getLayoutID(): Int {
        return R.layout.edit_user_activity

    }
    /**
     * lateinit means any access before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel : userViewModel
    override fun initViewModel() {
        viewModel = getViewModel()
    }


    override fun initView() {
        setWhiteTitle("修改个人信息")
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        sex_rv.layoutManager = linearLayoutManager
        sex_rv.adapter = adapter

        // The picked names are stored in the activity's fields so the next showDialog call opens
        // at the last choice. A null district or town clears only the name field, and the previous
        // requestModel district or street stays in place.
        showProbincePickviewUtil.setOnAddressChoosedListener(object : CitySelectUtils.OnAddressChoosedListener{
            override fun onChoosed(provinceBean: ProvincesData?, cityBean: CityData?, districtBean: DistrictData?, townData: TownData?) {
                provinceBean?.run {
                    provinceName = provinceBean.name
                    requestModel.province = provinceName
                }
                cityBean?.run {
                    cityName = cityBean.name
                    requestModel.city = cityName
                }
                districtBean?.run {
                    areaName = districtBean.name
                    requestModel.district = areaName
                }?:run {
                    areaName = ""
                }
                townData?.run {
                    townName = townData.name
                    if (townName!=""){
                        requestModel.street = townData.code
                    }else{
                        requestModel.street = townData.code
                    }
                }?:run {
                    townName = ""
                }

            }

            // Only the label is updated here. requestModel was already filled in onChoosed.
            override fun onAddressChoosed(address: String) {
                user_address.text = address
            }
        })

        // This is called once during setup with the default region names, before any profile data
        // has loaded.
        showProbincePickviewUtil.startShowChooseDialog(provinceName, cityName, areaName, townName)


    }

    /**
     * These are the default preselection values passed to the region dialog. They are overwritten
     * only by onChoosed.
     */
    private var provinceName = "浙江省"
    private var cityName = "嘉兴市"
    private var areaName = "南湖区"
    private var townName = "大桥镇"
    /**
     * 选择地址的对话框
     */
    private val showProbincePickviewUtil by lazy {
        CitySelectUtils(this)
    }


    override fun initData() {
        viewModel.getUser()
    }

    override fun initListener() {
        user_logo.click(userLogoClickListener(this))
        select_user_myCity_text.click {
            showProbincePickviewUtil.showDialog(provinceName, cityName, areaName, townName)
        }
        // The typed fields are read only at save time, so edits override the values loaded
        // earlier. Sex, region and avatar come from requestModel as it stands. Which name view is
        // read depends on the same autonym check used during loading.
        ok_on.click {
            if (app.user_autonym == "2"||app.user_autonym == "2.0"){
                requestModel.userName =  tv_user_name.text.toString().trim()
            }else{
                requestModel.userName =  user_name.text.toString().trim()
            }
            requestModel.hrName = user_zw.text.toString().trim()
            requestModel.addressDetail = user_d_address.text.toString().trim()
            viewModel.upUser(requestModel)
        }

        adapter.setOnItemClickListener { _, _, position ->
            if (app.user_autonym == "2"||app.user_autonym == "2.0"){
                showToast("已实名不能更改性别")
            }else{
                // The label is mapped back to a code: "男" becomes "1", and anything else becomes
                // "2".
                requestModel.sex = adapter.getItem(position).run {
                    if (name == "男"){
                        "1"
                    }else{
                        "2"
                    }
                }
                // Selection is exclusive. Only the clicked row stays selected, so tapping the
                // current row just reselects it.
                for (index in 0 until adapter.itemCount) {
                    adapter.getItem(index).select = position == index
                }
                adapter.notifyDataSetChanged()
            }
        }
        go_addrss.click(goAddrssClickListener(this))
        // Region query results are routed to queryRegionLoadingObserver, again with this activity
        // as both arguments.
        viewModel.queryRegionData.observe(this,queryRegionLoadingObserver(this,this))
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // The gallery opens only if CAMERA permission is granted, otherwise nothing happens.
            // The picker is single-select with crop and compression, and its result comes back
            // under 188.
            1025 -> {
                if (XXPermissions.isGranted(
                        this,
                        Permission.CAMERA
                    )
                ) {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isEnableCrop(true)
                        .isCompress(true)
                        .hideBottomControls(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(188)
                }
            }

            188 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // In single mode only the first entry is used. The compressed file is
                    // previewed at once, before the upload finishes.
                    mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    user_logo.loadImg(mSelectPath[0].compressPath)
                    // 开始上传
                    rxLifeScope.launch {
                        showLoadingDialog("上传中")
                        RxHttp.postForm("release/recruit/uploadFile")
                            .addFile("file",File(mSelectPath[0].compressPath))
                            .toClass<BaseData<Any>>()
                            .tryAwait()
                            .apply {
                                // If tryAwait returns null, this?.code is null and falls into the
                                // else branch. The user then sees the failure toast and the
                                // loading dialog is dismissed.
                                when(this?.code){
                                    200->{
                                        // On code 200 the returned string replaces
                                        // userHeadPortrait and is redrawn as a circle. It is sent
                                        // to the server only when the user next presses Save.
                                        requestModel.userHeadPortrait = this?.data as String
                                        user_logo.loadImg(
                                            url = this?.data as String,
                                            errorRes = R.mipmap.jl_user_v_icon,
                                            isCircle = true
                                        )
                                        dismissLoadingDialog()
                                    }
                                    else->{
                                        showToast("上传失败，请重新上传")
                                        dismissLoadingDialog()
                                    }
                                }
                            }
                    }


                }
            }

        }
    }
}
