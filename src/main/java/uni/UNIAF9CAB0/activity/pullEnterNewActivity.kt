/*
 * Drives a screen for applying for a regional contract: the user picks towns in a province-to-town
 * picker, fills in personal fields and a questionnaire, ticks an agreement checkbox, and submits
 * one AnswerQuestModel through userViewModel.addTeamWork. The lifecycle overrides split the work:
 * initViewModel creates the view model, initMonitor subscribes to its data, initView binds two
 * RecyclerViews, initData wires the picker and starts loading, and initListener attaches the tap
 * handlers. Two mutable lists are shared with their adapters: itemAnswerList holds the questions
 * and mList holds the chosen areas, and the submit handler reads both. The picker callback writes
 * the province, city, area and town fields that the next picker opening starts from.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.putExtras
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import com.xuexiang.xui.widget.layout.XUILinearLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.AnswerMultileAdapter
import uni.UNIAF9CAB0.adapter.AnswerMultipleItem
import uni.UNIAF9CAB0.adapter.AreaListAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AnswerQuestModel
import uni.UNIAF9CAB0.model.AreaSelectModel
import uni.UNIAF9CAB0.model.CityData
import uni.UNIAF9CAB0.model.DistrictData
import uni.UNIAF9CAB0.model.ProvincesData
import uni.UNIAF9CAB0.model.TownData
import uni.UNIAF9CAB0.utils.CitySelectUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class pullEnterNewActivity : myBaseActivity() {

    /**
     * Set only by the agreement checkbox; the submit handler does nothing but show a toast while
     * it is false.
     */
    private var isCheckBox: Boolean = false
    internal lateinit var viewModel: userViewModel
    /**
     * Answer positions copied by index into the rebuilt question list whenever questions arrive;
     * entry i goes to item i, so it must not be longer than that list.
     */
    private var ids:MutableList<Int> = mutableListOf()
    /**
     * Text answers placed into the ninth and tenth questions (indices 8 and 9) when the question
     * list is rebuilt, if those items exist.
     */
    var answer1:String=""
    var answer2:String=""
    /**
     * Set to the start of today in initData; if parsing fails it keeps the moment the instance was
     * created.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }
    /**
     * Same list instance the answer adapter is built on, so clearing and refilling it changes what
     * the adapter holds even before setList is called.
     */
    private var itemAnswerList: MutableList<AnswerMultipleItem> =mutableListOf()
    private val answerAdapter by lazy {
        AnswerMultileAdapter(itemAnswerList)
    }
    /**
     * One request object reused across submit taps; fields are overwritten on each attempt, and
     * fields set before a failed check stay set.
     */
    private val requestModel: AnswerQuestModel by lazy {
        AnswerQuestModel()
    }

    /**
     * Areas chosen for the contract; the duplicate check in onChoosed and the submit join both
     * read it, and tapping a row removes that entry.
     */
    val mList: MutableList<AreaSelectModel> = ArrayList()
    internal val areaAdapter by lazy {
        AreaListAdapter(mList)
    }
    private val showProbincePickviewUtil: CitySelectUtils by lazy {
        CitySelectUtils(this)
    }
    /**
     * Starting selection handed to the picker; onChoosed overwrites these so the next opening
     * starts from the last choice.
     */
    var provinceName = "浙江省"
    var cityName = "嘉兴市"
    var areaName = "南湖区"
    var townName = "大桥镇"
    var townCode = ""

    override fun initMonitor() {
        with(viewModel) {

            addTeamWorkData.observe(this@pullEnterNewActivity, VmObserverLoading1(this@pullEnterNewActivity,this@pullEnterNewActivity))
            queryTeamWorkDetailData.observe(this@pullEnterNewActivity,VmObserverLoading2(this@pullEnterNewActivity,this@pullEnterNewActivity))
            // On success the question list is rebuilt: each returned entry becomes an
            // AnswerMultipleItem keyed by its q_topic_type, then the earlier answers from ids,
            // answer1 and answer2 are laid back on before the adapter is refreshed. Loading does
            // nothing, and a null data payload leaves the list unchanged.
            queryQuestData.observe(this@pullEnterNewActivity) {
                when (it) {
                    is VmState.Loading -> {

                    }
                    is VmState.Success -> {
                        it.data?.let { m1 ->
                            itemAnswerList.clear()
                            for (j in m1){
                                itemAnswerList.add(AnswerMultipleItem(j.q_topic_type,j))
                            }
                            if (ids.size>0){
                                // ids[0] goes to item 0, ids[1] to item 1, and so on.
                                ids.forEachIndexed{i, s ->
                                    itemAnswerList[i].answer.singleIndex=s
                                }
                            }
                            // The size checks keep indices 8 and 9 from throwing when fewer
                            // questions come back.
                            if (itemAnswerList.size>8){
                                itemAnswerList[8].answer.userAnswer=answer1
                            }
                            if (itemAnswerList.size>9){
                                itemAnswerList[9].answer.userAnswer=answer2
                            }
                            answerAdapter.setList(itemAnswerList)

                        }
                    }
                    is VmState.Error -> {
                        // Errors with an empty message are silent.
                        if (it.error.errorMsg != "")
                            showToast(it.error.errorMsg)
                    }
                }
            }
            isContractData.observe(this@pullEnterNewActivity,VmObserverLoading3(this@pullEnterNewActivity,this@pullEnterNewActivity))
        }
    }

    override fun initView() {
        setWhiteTitle("申请区域承包")
        val hzfs_rv = findViewById<RecyclerView>(R.id.hzfs_rv)
        hzfs_rv.adapter = answerAdapter
        val rv_list = findViewById<RecyclerView>(R.id.rv_list)
        rv_list.adapter = areaAdapter
    }

    override fun initData() {
        // The picker callback both records the chosen names and decides whether to ask the view
        // model about the chosen town.
        showProbincePickviewUtil.setOnAddressChoosedListener(object :
            CitySelectUtils.OnAddressChoosedListener {
            override fun onAddressChoosed(address: String) {

            }

            override fun onChoosed(
                provinceBean: ProvincesData?,
                cityBean: CityData?,
                districtBean: DistrictData?,
                townData: TownData?
            ) {
                provinceBean?.let {
                    provinceName = it.name

                }
                cityBean?.let {
                    cityName = it.name
                }
                // Unlike province and city, a missing district clears areaName to an empty string
                // instead of keeping the old value.
                areaName = districtBean?.name ?: ""
                // code stays empty unless a town with a non-null code is chosen; townCode is only
                // updated in that case, so it can still hold an earlier town's code.
                var code = ""
                townData?.let {
                    townName = it.name
                    townData.code?.let {it1->
                        code=it1
                        this@pullEnterNewActivity.townCode=code
                    }

                }
                // With no town chosen, the stored town name is cleared so the next opening does
                // not preselect a stale town.
                if (townData == null){
                    this@pullEnterNewActivity.townName=""
                }
                // A town already in mList, matched by streetNumber, is rejected with a toast; with
                // mList holding streetNumber "101", choosing town code "101" shows the toast,
                // while "102" goes on to viewModel.isContract("102").
                var isHas=false
                mList.forEach {if (it.streetNumber==code){
                    isHas=true
                } }
                if (isHas){
                    showToast("已经添加过承包区域")
                }else{
                    // An empty code never reaches isContract.
                    if (code!=""){
                        viewModel.isContract(code)
                    }

                }

            }
        })
        // The picker is opened once at start with the default names.
        showProbincePickviewUtil.startShowChooseDialog(provinceName,cityName,areaName,townName)
        viewModel.queryTeamWorkDetail()
        try {
            // SimpleDateFormat.parse reads only as much of the string as the pattern needs, so any
            // time of day after the date is dropped and dt is midnight of today in the default
            // time zone.
            val dt =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                    TimeUtils.millis2String(
                        TimeUtils.getNowMills()
                    )
                )
            calendar.time = dt

        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun initListener() {

        // Reopens the picker at the last chosen names.
        findViewById<TextView>(R.id.tv_area).click {
            showProbincePickviewUtil.showDialog(provinceName,cityName,areaName,townName)
        }

        // Removing by adapter position and then refreshing every row keeps mList and the rows in
        // step; the submit join reads mList, so removed areas are not sent.
        areaAdapter.setOnItemClickListener { _, _, position->
            mList.removeAt(position)
            areaAdapter.notifyDataSetChanged()
        }
        //授权选择
        findViewById<CheckBox>(R.id.pull_check).setOnCheckedChangeListener{ _, b->
            isCheckBox = b
        }
        //选择现居地址
        findViewById<LinearLayout>(R.id.select_city_view).click {
            // The popup is capped at 60% of the screen height and anchored to the tapped view; the
            // chosen label becomes the current_address read at submit.
            XPopup.Builder(this)
                .maxHeight((XPopupUtils.getScreenHeight(this) * 0.6f).toInt())
                .atView(it)
                .asAttachList(arrayOf("省事业部", "事业部", "服务中心"), null
                ) { _: Int, text: String ->
                    findViewById<TextView>(R.id.select_city).text= text
                }
                .show()
        }

        //用户相关协议
        findViewById<LinearLayout>(R.id.go_xy).click {
            startActivity(Intent(this, webViewActivity::class.java).putExtras(
                "link" to "https://www.shop.example/protocol/user-agreement.html",
                "title" to "用户服务协议"))
        }
        //提交承包申请
        findViewById<XUILinearLayout>(R.id.pull_ok).click {
            // Checks run in a fixed order, and the first failing one shows its toast and leaves
            // the handler through return@click, which also exits from inside the inline forEach
            // further down.
            if (isCheckBox) {
                // These four fields are copied without any check.
                requestModel.identity=findViewById<clearableEditText>(R.id.et_zzmm).text.toString()
                requestModel.identity_card_number=findViewById<clearableEditText>(R.id.et_sfz).text.toString()
                requestModel.postcode=findViewById<clearableEditText>(R.id.et_yb).text.toString()
                requestModel.email=findViewById<clearableEditText>(R.id.et_email).text.toString()
                if (mList.size==0){
                    showToast("请添加承包区域")
                    return@click
                }else {
                    // Joins street numbers with commas and no trailing comma: areas "101" and
                    // "102" give "101,102", and a single area gives "101".
                    var streetNumber=""
                    mList.forEachIndexed { i, it ->
                        if (i==mList.size-1){
                            streetNumber+=it.streetNumber
                        }else{
                            streetNumber+=it.streetNumber+","
                        }

                    }
                    requestModel.town_list=streetNumber
                }
                if (findViewById<clearableEditText>(R.id.et_name).text.toString() == "") {
                    showToast("请输入用户名称")
                    return@click
                } else {
                    requestModel.user_name = findViewById<clearableEditText>(R.id.et_name).text.toString()
                }
                if (findViewById<clearableEditText>(R.id.et_age).text.toString() == "") {
                    showToast("请输入年龄")
                    return@click
                } else {
                    requestModel.age = findViewById<clearableEditText>(R.id.et_age).text.toString()
                }
                if (findViewById<clearableEditText>(R.id.pull_user_phone).text.toString() == "") {
                    showToast("请输入手机号码")
                    return@click
                }else if( findViewById<clearableEditText>(R.id.pull_user_phone).text.toString().length!=11 || !RegexUtils.isMobileSimple(findViewById<clearableEditText>(R.id.pull_user_phone).text.toString()) ){
                    showToast("请输入正确格式的手机号码")
                    return@click
                }else{
                    requestModel.user_phone = findViewById<clearableEditText>(R.id.pull_user_phone).text.toString()
                }
                if (findViewById<TextView>(R.id.select_city).text.toString() == "") {
                    showToast("请选择现居地址")
                    return@click
                } else {
                    requestModel.current_address = findViewById<TextView>(R.id.select_city).text.toString()
                }
                if (findViewById<clearableEditText>(R.id.pull_detailed_address).text.toString() == "") {
                    showToast("请输入详细地址")
                    return@click
                } else {
                    requestModel.address_detail = findViewById<clearableEditText>(R.id.pull_detailed_address).text.toString()
                }
                if (findViewById<clearableEditText>(R.id.et_zysy).text.toString() == "") {
                    showToast("请输入从事事业")
                    return@click
                } else {
                    requestModel.job_detail = findViewById<clearableEditText>(R.id.et_zysy).text.toString()
                }
                if (findViewById<clearableEditText>(R.id.et_ljtj).text.toString() == "") {
                    showToast("请输入了解途径")
                    return@click
                } else {
                    requestModel.user_source = findViewById<clearableEditText>(R.id.et_ljtj).text.toString()
                }
                // Cleared first so entries from an earlier attempt that stopped mid-loop are not
                // sent twice.
                requestModel.questDetail.clear()
                if (itemAnswerList.size > 0) {
                    itemAnswerList.forEach {
                        // Each question adds one map of its q_id to the answer text; any other
                        // topic type adds nothing and is not checked.
                        when (it.answer.q_topic_type) {
                            1 -> {
                                // A singleIndex of 0 counts as unanswered, so any nonzero value is
                                // accepted as a choice.
                                if (it.answer.singleIndex == 0 ) {
                                    showToast("请选择 "+it.answer.q_topic)
                                    return@click
                                } else {
                                   requestModel.questDetail.add(mutableMapOf(it.answer.q_id.toString() to it.answer.singleIndex.toString()))
                                }

                            }
                            2 -> {
                                if (it.answer.mutileIndex==null || it.answer.mutileIndex.size == 0 ) {
                                    showToast("请选择 "+it.answer.q_topic)
                                    return@click
                                } else {
                                    // Chosen indices [2, 5] become "2,5".
                                    var str = ""
                                    it.answer.mutileIndex.forEachIndexed { i, s ->
                                        str += if (i == (it.answer.mutileIndex.size-1)) {
                                            s
                                        } else {
                                            "$s,"
                                        }
                                    }
                                    requestModel.questDetail.add(mutableMapOf(it.answer.q_id.toString() to str))
                                }

                            }
                            3 -> {
                                if (it.answer.userAnswer == null || it.answer.userAnswer == ""  ) {
                                    showToast("请输入 "+it.answer.q_topic)
                                    return@click
                                } else {
                                    requestModel.questDetail.add(mutableMapOf(it.answer.q_id.toString() to it.answer.userAnswer))
                                }

                            }
                        }
                    }

                }
                // Reached only when every check has passed; the outcome is delivered through
                // addTeamWorkData.
                viewModel.addTeamWork(requestModel)
            } else {
                showToast("请勾选协议")
            }
        }
        // sex is "1" for sex_nan and "2" for sex_nv; only the text colours swap, and both views
        // keep the same background.
        findViewById<TextView>(R.id.sex_nan).click {
            requestModel.sex = "1"
            findViewById<TextView>(R.id.sex_nan).setTextColor(color(R.color.zpColor))
            findViewById<TextView>(R.id.sex_nv).setTextColor(color(R.color.bank))
            findViewById<TextView>(R.id.sex_nan).setBackgroundResource(R.drawable.accept_select101)
            findViewById<TextView>(R.id.sex_nv).setBackgroundResource(R.drawable.accept_select101)
        }
        findViewById<TextView>(R.id.sex_nv).click {
            requestModel.sex = "2"

            findViewById<TextView>(R.id.sex_nan).setTextColor(color(R.color.bank))
            findViewById<TextView>(R.id.sex_nv).setTextColor(color(R.color.zpColor))
            findViewById<TextView>(R.id.sex_nan).setBackgroundResource(R.drawable.accept_select101)
            findViewById<TextView>(R.id.sex_nv).setBackgroundResource(R.drawable.accept_select101)
        }
    }

    override fun initViewModel() {
        // viewModel is lateinit, so this must run before initMonitor or any handler reads it; the
        // provider scopes the instance to this activity.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun getLayoutID(): Int {
        return R.layout.pull_enter_new
    }

}
