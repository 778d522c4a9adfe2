/*
 * Shows and submits the user's basic resume profile: name, sex, birth month, education, work
 * experience, phone, region, detailed address, email and avatar. After the view is set up,
 * initData asks the view model for saved details, and the getResumeEditDalisData observer fills
 * both the widgets and the shared editUserDataBean `model`. Pickers, the sex list, the region
 * listener and the avatar upload each write their own fields into `model` as the user acts. On
 * submit, the typed fields are copied in and validated, and `model` is sent with `type` through
 * putUser. The cached region names are kept in step with the picker so that it reopens on the last
 * choice.
 */
package uni.UNIAF9CAB0.activity.resume

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.utils.GlideEngine
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.resume_user.*
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.sexAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CityData
import uni.UNIAF9CAB0.model.DistrictData
import uni.UNIAF9CAB0.model.ProvincesData
import uni.UNIAF9CAB0.model.TownData
import uni.UNIAF9CAB0.model.editUserDataBean
import uni.UNIAF9CAB0.model.resumeEditUserModel
import uni.UNIAF9CAB0.model.selectModel
import uni.UNIAF9CAB0.model.woUserModel
import uni.UNIAF9CAB0.utils.CitySelectUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumeUserActivity:myBaseActivity(){
    internal lateinit var viewModel: userViewModel
    /**
     * Defaults to 1, but getBundleExtras overwrites it, and Bundle.getInt yields 0 when the key is
     * missing, so an intent without "type" ends up with 0.
     */
    internal var type: Int = 1

    internal var source:Int=0
    internal var userAutonym: Int = 0
    override fun getLayoutID(): Int = R.layout.resume_user
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }
    override fun getBundleExtras(extras: Bundle?) {
        type = extras?.getInt("type") ?: 0
        source = extras?.getInt("source") ?: 0
    }
    /**
     * The first entry starts selected, which matches the initial `sex` of 1. The click handler and
     * the resume echo both flip these `select` flags in place.
     */
    private val mlist =mutableListOf(selectModel("男", select = true),selectModel("女"))
    private val adapter by lazy {     sexAdapter(this.mlist)  }
    private var sex = 1
    /**
     * Built on first access by the initializer handed to lazy; initView's first line forces that
     * creation.
     */
    internal val model: editUserDataBean by lazy(ResumeUserActivityModelClosure2)
    private var provinceName:String = "浙江省"
    private var cityName:String = "嘉兴市"
    private var areaName:String = "南湖区"
    private var townName:String = "大桥镇"
    override fun initView() {
        // Seeds the bean with the default sex so that a user who never taps the list still submits
        // 1.
        model.user_sex=sex
        // The listener writes province, city and district as names, but `street` gets the town's
        // code. A null district or town only clears the cached name, and the bean keeps its
        // earlier area or street.
        showProbincePickviewUtil.setOnAddressChoosedListener ( object: CitySelectUtils.OnAddressChoosedListener {
            override fun onChoosed(provinceBean: ProvincesData?, cityBean: CityData?, districtBean: DistrictData?,townData:TownData?) {
                provinceBean?.let {
                    provinceName =  it.name
                    model.province = provinceName
                }
                cityBean?.let {
                    cityName =  it.name
                    model.expect_city = cityName
                }
                districtBean?.let { areaName =  it.name;  model.area =areaName }?: kotlin.run {
                    areaName = ""
                }
                townData?.let {  townName = it.name
                if(townName!=""){
                    model.street = it.code
                }else{
                    model.street = it.code
                }
                }?: kotlin.run {
                    townName = ""
                }
            }
            // Changing the region clears the detailed address, so the submit check forces it to be
            // typed again for the new place.
            override fun onAddressChoosed(address: String) {
                user_myCity_text.text=address
                user_address_hint.setText("")
            }

        })
        // Hands the four cached names to the picker helper at start-up; the city row later reopens
        // it with whatever onChoosed last stored.
        showProbincePickviewUtil.startShowChooseDialog(provinceName,cityName,areaName,townName)
        val manager = LinearLayoutManager(mContext).apply { orientation=LinearLayoutManager.HORIZONTAL }
        sex_rv.layoutManager=manager
        sex_rv.adapter=adapter
        // TimeUtils.getNowString uses this same "yyyy-MM-dd HH:mm:ss" pattern by default, so the
        // parse loads the current moment into the lazy `calendar`. A ParseException is only
        // printed.
        var format = SimpleDateFormat( "yyyy-MM-dd HH:mm:ss",Locale.getDefault())
        try {
            val date = format.parse(TimeUtils.getNowString())
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        setWhiteTitle("")
    }
    /**
     * The reply does not come back here; it arrives through getResumeEditDalisData, which
     * initMonitor observes.
     */
    override fun initData() {
        viewModel.getResumeDalis2(type)
    }

    override fun initListener() {
        // A single choice: the tapped row becomes selected and every other row is cleared. Any
        // name other than "男" maps to 2.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i) as selectModel
            sex = if (item.name == "男") 1 else 2
            model.user_sex= sex
            (0 until adapter.itemCount).forEach {
                (adapter.getItem(it) as selectModel).select = i == it
            }
            adapter.notifyDataSetChanged()
        }
        select_user_myCity_text.click {
            showProbincePickviewUtil.showDialog(provinceName,cityName,areaName,townName)
        }
        select_user_schooling_name.click (ResumeUserActivityInitListenerClosure3(this))
        user_logo.click (ResumeUserActivityInitListenerClosure4(this))
        select_user_year.click {
            initTimePicker()
        }
        select_user_city.click(ResumeUserActivityInitListenerClosure6(this))
        // The checks run in order and stop at the first failure with a toast, so only one message
        // shows per tap. Degree 0 counts as "not chosen".
        ok_tj.click {
            model.user_name = user_name_hint.text.toString().trim()
            if (model.user_name == ""){
                showToast("请输入用户名")
                return@click
            }
            if (model.birth_date == ""){
                showToast("请选择出生年月")
                return@click
            }
            if (model.work_date == ""){
                showToast("请选择工作经验")
                return@click
            }
            if (model.degree == 0) {
                showToast("请选择学历")
                return@click
            }else{
                if (user_phone_hint.text.toString().trim()==""){
                    showToast("请输入你的手机号")
                    return@click
                }
                model.phone = user_phone_hint.text.toString().trim()
                // The phone must be exactly 11 characters and also pass RegexUtils.isMobileSimple.
                // For example, "1381234567" (10 digits) is rejected here.
                if (model.phone != null) {
                    if (model.phone!!.length != 11 || !RegexUtils.isMobileSimple(model.phone)) {
                        showToast("请输入正确格式的手机号")
                        return@click
                    }
                }
                if (user_myCity_text.text.toString().trim()==""){
                    showToast("请选择你的城市")
                    return@click
                }
                if (user_address_hint.text.toString().trim()==""){
                    showToast("请输入你的详细地址")
                    return@click
                }
                // Email is optional; when filled in, the only format rule is that it contains "@".
                if (email.text.toString().trim()!=""){
                    if (!email.text.toString().trim().contains("@")){
                        showToast("请输入正确的邮箱格式")
                        return@click
                    }
                }
                model.uaddressDetail = user_address_hint.text.toString().trim()
                model.user_email = email.text.toString().trim()
                // The elvis binds tighter than ==, so this reads (length ?: 0) == 11.
                if (model.phone?.length ?: 0 ==11){
                     viewModel.putUser(model,type)
                }else{
                    showToast("请输入正确的手机号码")
                }
            }
        }
        go_addrss.click(ResumeUserActivityInitListenerClosure8(this))
        viewModel.queryRegionData.observe(this,ResumeUserActivityInitListenerInlinedVmObserverLoadingClosure(this,this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code passed to forResult by the gallery launch in the 1025 branch
        // below.
        if (requestCode == 188 ) {
            // 图片选择结果回调
            if (resultCode == Activity.RESULT_OK){
                mSelectPath = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    // Shows the compressed file right away as a circle, before the upload
                    // finishes, so a failed upload still leaves the new picture on screen.
                    user_logo.loadImg(mSelectPath[0].compressPath, isCircle = true)
                rxLifeScope.launch {
                    showLoadingDialog("上传中")
                    val awaitResult = RxHttp.postForm("release/recruit/uploadFile") //使用Post表单提交
                        .addFile("file",  File(mSelectPath[0].compressPath) ) //最终是multipart/form-data提交
                        .toParser(ResumeUserActivityOnActivityResultInvokeSuspendInlinedToClassClosure1x1()).tryAwait()
                    // On a null result or a code other than 200, the bean keeps its previous head
                    // portrait. The loading dialog is dismissed on both paths.
                    if (awaitResult == null || awaitResult.code != 200){
                        showToast("上传失败，请重新上传")
                    }else{
                        model.user_head_portrait = awaitResult.data as String
                    }
                    dismissLoadingDialog()
                }
            }
        }else if (requestCode == 1025) {
            // The gallery opens only if camera permission is granted. It allows a single image,
            // cropped and compressed, and its result returns as request 188.
            if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
                PictureSelector
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isEnableCrop(true)//是否裁剪
                        .isCompress(true)// 是否压缩
                        .hideBottomControls(false)
                        .selectionMode(1)// 多选 or 单选
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .forResult(188)
            }
        }
    }

    /**
     * A new picker is built on each tap. Calendar.set(year, month, date) uses zero-based months,
     * so the range runs from 1 February 1952 to 31 December 2004. Only the year and month wheels
     * are enabled, and the picker opens at the start date.
     */
    private fun initTimePicker() {//时间选择器
        val startDate = Calendar.getInstance()
        startDate[1952, 1] = 1
        val endDate = Calendar.getInstance()
        endDate[2004, 11] = 31
        //时间选择器
        pvTime = TimePickerBuilder(this@resumeUserActivity, OnTimeSelectListener { date, v ->
            showTime(date)
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(true,true,false,false, false, false )
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("日期选择")
                .build()
        pvTime?.show()
    }
    /**
     * Stores the full "yyyy-MM-dd" date but displays only year and month. For example,
     * "1990-05-17" has length 10, so substring(0, 7) shows "1990-05".
     */
    private fun showTime(date: Date){
        model.birth_date = getYMDTime(date)
        val year = getYMDTime(date).substring(0,getYMDTime(date).length-3)
        user_year.text=year
    }
    private fun getYMDTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
    private var pvTime: TimePickerView? = null
    /**
     * Three observers are registered: the account phone, the submit result, and the saved resume
     * used for echoing. Error toasts appear only when the message is non-empty.
     */
    override fun initMonitor() {
        viewModel.myUserData.observe(this, object :Observer<VmState<woUserModel>>{
            override fun onChanged(t: VmState<woUserModel>) {
                when(t){
                    is VmState.Loading ->{}
                    is VmState.Success ->{
                        t.data?.let {
                            // Reached only when the saved resume had no contact number, because
                            // that is the one case that calls getMyUser.
                            user_phone_hint.setText(it.user_phone?:"")
                        }
                    }
                    is VmState.Error ->{
                        if (t.error.errorMsg!="") {
                            showToast(t.error.errorMsg)
                        }
                    }
                }
            }
        })
        viewModel.putUserData.observe(this,ResumeUserActivityInitMonitorInlinedVmObserverLoadingClosure(this,this))
        viewModel.getResumeEditDalisData.observe(this, object :Observer<VmState<resumeEditUserModel>>{
            override fun onChanged(t: VmState<resumeEditUserModel>) {
                when(t){
                    is VmState.Loading ->{}
                    is VmState.Success ->{
                        // `let` on a nullable value still runs with a null `it`, which is why
                        // every access below is null-safe.
                        t.data.let {
                            app.user_id = it?.user_id?:""
                            //回显
                            if (it?.head_portrait != null){
                                user_logo.loadImg(it.head_portrait,R.mipmap.jl_user_v_icon, isCircle = true)
                            }
                            userAutonym = it?.userAutonym ?:0
                            user_name_hint.setText(it?.user_name?:"")
                            model.user_head_portrait = it?.head_portrait?:""
                            // A missing sex becomes 0. The list then falls into the else branch
                            // and shows male, while the bean keeps 0.
                            sex = it?.sex ?: 0
                            model.user_sex = it?.sex ?: 0
                            if (sex == 2){
                                mlist[0].select=false
                                mlist[1].select=true
                            }else{
                                mlist[0].select=true
                                mlist[1].select=false
                            }
                            adapter.notifyDataSetChanged()
                            model.birth_date = it?.birth_date?:""
                            // Trims the day in the same way as showTime: "1990-05-17" becomes
                            // "1990-05".
                            val year = it?.birth_date?.dropLast(3)
                            user_year.text=year
                            // "0" is displayed as "一年以内"; any other value gets "年" appended, so
                            // "3" becomes "3年". A null value shows an empty label.
                            user_city.text = if (it?.work_years == null) "" else if (it.work_years == "0") "一年以内" else "${it.work_years}年"
                            model.degree = it?.degree?:0
                            if (it?.degree != null){user_schooling_name.text = app.getEducation(it.degree.toString())}
                            model.work_date = it?.workDate?:""
                            // With no saved contact number, the account phone is fetched and the
                            // region is queried from the stored location, formatted as
                            // "longitude,latitude".
                            if (!it?.contact_number.isNullOrEmpty()){
                                user_phone_hint.setText(it?.contact_number)
                            }else{
                                viewModel.getMyUser()
                                viewModel.queryRegion("${app.longitude},${app.latitude}")

                            }
                            if (it?.uprovince == null){
                                user_myCity_text.text=""
                            }else{
                                user_myCity_text.text="${it.uprovince} ${it.ucity} ${it.udistrict} ${it.utown}"
                            }
                            model.province = it?.uprovince?:""
                            model.expect_city = it?.ucity?:""
                            model.area = it?.udistrict?:""
                            // Echoes the saved `town` into `street`, matching the code-based
                            // street written by the region picker, while the label above shows
                            // `utown`.
                            model.street = it?.town?:""
                            user_address_hint.setText(it?.uaddressDetail?:"")
                            email.setText(it?.email?:"")
                            ok_tj.setBackgroundColor(color(R.color.qzOkColor))

                        }
                    }
                    is VmState.Error ->{
                        if (t.error.errorMsg!="") {
                            showToast(t.error.errorMsg)
                        }
                    }
                }
            }
        })
    }
    /**
     * Created lazily so it is bound to this activity; initView touches it first, when it registers
     * the listener.
     */
    private val showProbincePickviewUtil:CitySelectUtils by lazy { CitySelectUtils(this) }
    internal val calendar: Calendar by lazy(ResumeUserActivityCalendarClosure2)
}
