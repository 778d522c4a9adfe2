/*
 * Lets the user edit a personal profile and submit it through userViewModel. Each input (the sex
 * list, the birth and work-date pickers, the region picker, the avatar upload and the text fields)
 * writes into the one shared requestModel, which the confirm button sends with updatePersonalQz.
 * The view model must be created in initViewModel before the observers in initMonitor and
 * initListener and the getUser load in initData use it. Avatar picking returns through
 * onActivityResult, where the chosen image is uploaded and the path the server returns is stored
 * on the model.
 */
package uni.UNIAF9CAB0.activity

import android.Manifest
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.edit_user_qz_activity.*
import rxhttp.tryAwait
import rxhttp.toParser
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

class editUserQzActivity :myBaseActivity(){
    /**
     * Declared lateinit, so it must be assigned in initViewModel before any observer, listener or
     * getUser call reads it.
     */
    internal lateinit var viewModel: userViewModel

    /**
     * These four names seed the region picker each time it opens and are replaced by whatever the
     * user chooses.
     */
    private var provinceName = "浙江省"
    private var cityName = "嘉兴市"
    private var areaName = "南湖区"
    private var townName = "大桥镇"

    private val showProbincePickviewUtil: CitySelectUtils by lazy {
        CitySelectUtils(this)
    }

    /**
     * Single request object shared by every editor on the screen; nothing is sent until ok_on
     * submits it.
     */
    internal val requestModel: EditUserInfoRuqestModel by lazy(EditUserQzActivityRequestModelClosure2)
    override fun getLayoutID() = R.layout.edit_user_qz_activity

    private var pvTime: TimePickerView? = null

    private var workTimeView: TimePickerView? = null

    override fun initMonitor() {
        viewModel.userData.observe(this, EditUserQzActivityInitMonitorInlinedVmObserverLoadingClosure(this, this))
        viewModel.updatePersonalQzData.observe(this, EditUserQzActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this))
    }

    /**
     * Starts with the first entry selected; selection state lives on these items, so the adapter
     * reads and updates it in place.
     */
    internal val mlist: MutableList<selectModel> = mutableListOf(selectModel("男", select = true), selectModel("女"))
    val adapter: sexAdapter by lazy {
        sexAdapter(mlist)
    }
    override fun initView() {
        setWhiteTitle("修改个人信息")


        var manager =  LinearLayoutManager(mContext)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        sex_rv.layoutManager = manager
        sex_rv.adapter = adapter
        // A null province or city leaves both the local name and the request field unchanged. A
        // null district or town clears only the local name used to reseed the picker, so the
        // request keeps its earlier value.
        showProbincePickviewUtil.setOnAddressChoosedListener(object : CitySelectUtils.OnAddressChoosedListener {
            override fun onChoosed(provinceBean: ProvincesData?, cityBean: CityData?, districtBean: DistrictData?, townData: TownData?) {
                if (provinceBean != null){
                    provinceName = provinceBean.name
                    requestModel.province = provinceName
                }
                if (cityBean != null) {
                    cityName = cityBean.name
                    requestModel.city = cityName
                }
                if (districtBean != null) {
                    areaName = districtBean.name
                    requestModel.district = areaName
                } else {
                    areaName = ""
                }

                if (townData != null) {
                    townName = townData.name
                    if (townName != "") {
                        // The request stores the town code, not its name.
                        requestModel.street = townData.code

                    } else {
                        requestModel.street = townData.code

                    }
                } else {
                    townName = ""
                }

            }

            override fun onAddressChoosed(address: String) {
                user_address.setText(address)
            }

        })
        // Called once with the default names; later openings go through showDialog with whatever
        // was last chosen.
        showProbincePickviewUtil.startShowChooseDialog(provinceName, cityName, areaName, townName)
    }

    override fun initData() {
        viewModel.getUser()
    }

    override fun initListener() {
        adapter.setOnItemClickListener { baseAdapter, view, i ->
            if (app.user_autonym == "2" || app.user_autonym == "2.0"){
                showToast("已实名不能更改性别")
            }else{
                // The label is mapped to the code sent to the server. For example, tapping index 1
                // (女) sets sex to "2", and the loop below leaves only item 1 selected.
                val sex = if(adapter.getItem(i).name == "男") "1" else "2"
                requestModel.sex = sex
                repeat(adapter.itemCount) {
                    adapter.getItem(it).select = i == it
                }
                adapter.notifyDataSetChanged()
            }


        }

        select_user_year.click {
            initTimePicker()
        }


        select_work_time.click {
            initWorkTimePicker()
        }

        user_icon.click(EditUserQzActivityInitListenerClosure4(this))

        user_address.click {
            showProbincePickviewUtil.showDialog(provinceName, cityName, areaName, townName)
        }

        //详细地址
        go_addrss.click(EditUserQzActivityInitListenerClosure6(this))

        ok_on.click {
            requestModel.userName = user_name.text.toString().trim()
            requestModel.addressDetail = user_d_address.text.toString().trim()

            // An empty email passes and is sent as an empty string. A non-empty one only needs an
            // "@"; without one, the click returns before anything is submitted.
            if (user_email.text.toString().trim() != ""){
                if (!(user_email.text.toString().trim().contains("@"))){
                    showToast("请输入正确的邮箱格式")
                    return@click
                }
            }
            requestModel.email =  user_email.text.toString().trim()

            viewModel.updatePersonalQz(requestModel)
        }

        viewModel.queryRegionData.observe(this, EditUserQzActivityInitListenerInlinedVmObserverLoadingClosure(this, this))

    }
    /**
     * 选择时间
     */
    private fun initTimePicker() {
        //控制时间范围
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the birth date range runs from 1 February 1952 to 31
        // December 2004.
        startDate.set(1952, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2004, 11, 31)

        //时间选择器
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            //选中事件回调
            showTime(date)
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("日期选择")
                .build()
        pvTime?.show()
    }

    private fun initWorkTimePicker() {
        //控制时间范围
        val startDate = Calendar.getInstance()
        startDate.set(1952, 1, 1)
        // Left at the current time, so work dates can be picked from 1 February 1952 up to now.
        val endDate = Calendar.getInstance()

        //时间选择器
        workTimeView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            //选中事件回调
            showWorkTime(date)
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("日期选择")
                .build()
        workTimeView?.show()
    }



    private fun showTime(date: Date) {
        requestModel.birthDate = getYMDTime(date)
        // Drops the day and switches to Chinese units. For example, 17 May 1990 formats as
        // "1990-05-17", is cut to "1990-05", and becomes "1990年05月". The full yyyy-MM-dd value is
        // still what goes into the request.
        var time = getYMDTime(date).substring(0, getYMDTime(date).length - 3).replace("-","年") + "月"
        user_year.text = time
    }

    private fun showWorkTime(date: Date) {
        requestModel.jobWorkTime = getYMDTime(date)
        var time = getYMDTime(date).substring(0, getYMDTime(date).length - 3).replace("-","年") + "月"
        user_work_time.text = time
    }


    private fun getYMDTime(date: Date): String {
        // Formats with the device's default locale and time zone. A new formatter is made on each
        // call.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(date)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 188 is the request code that the gallery launch below passes to forResult.
            188 -> {
                if (resultCode == RESULT_OK) {
                    user_icon.visible()
                    // 图片选择结果回调
                    mSelectPath = PictureSelector.obtainMultipleResult(data) as java.util.ArrayList<LocalMedia>
                    user_icon.loadImg(mSelectPath[0].compressPath, isCircle = true)
                    // 上传头像
                    rxLifeScope.launch {
                        showLoadingDialog("上传中")
                        // Runs in the activity's rxLifeScope while a loading dialog is shown. The
                        // compressed file is posted as the form field "file".
                        RxHttp.postForm("release/recruit/uploadFile")
                                .addFile("file", File(mSelectPath[0].compressPath))
                                .toParser(EditUserQzActivityOnActivityResultInvokeSuspendInlinedToClassClosure1x1())
                                .tryAwait().let { it ->
                                    if (it?.code == 200) {
                                        // On code 200 the server's data string becomes both the
                                        // stored avatar path and the image shown; any other result
                                        // only shows an upload-failed toast.
                                        requestModel.userHeadPortrait = it?.data as String
                                        user_icon.loadImg(it?.data as String, R.mipmap.jl_user_v_icon, isCircle = true)
                                    } else {
                                        showToast("上传失败，请重新上传")
                                    }
                                }
                        // Runs after either branch, so the loading dialog is closed whether the
                        // upload succeeded or failed.
                        dismissLoadingDialog()
                    }
                }
            }

            // The gallery opens only if camera permission has been granted. Cropping and
            // compression are on, so the 188 branch can read compressPath.
            1025 -> {
                if (XXPermissions.isGranted(this,Manifest.permission.CAMERA)) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .isEnableCrop(true)
                            .isCompress(true)
                            .hideBottomControls(false)
                            .selectionMode(PictureConfig.SINGLE)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(188);
                }

            }
        }
    }

    override fun initViewModel() {
        // Scoped to this activity, so the observers registered in initMonitor and initListener all
        // watch the same instance.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
