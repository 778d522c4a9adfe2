/*
 * Shows a read-only résumé screen and links to the screens that edit each section. Each time the
 * screen resumes, the view model is asked for fresh résumé data, so changes made on an edit screen
 * appear on return. The observer in initMonitor fills the header, the advantage text, the
 * job-expectation blocks and the two adapter-backed lists. The layout depends on isResumeOpen.
 * Every edit screen is started with the same type value that is used for loading, and list rows
 * pass their position as index.
 */
package uni.UNIAF9CAB0.activity.resume

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.startActivity
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.resume.adapter.resumeListAdapter2
import uni.UNIAF9CAB0.activity.resume.adapter.workListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EducationalModel
import uni.UNIAF9CAB0.model.mworkModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 * The screen follows the base class's hook methods: getLayoutID, initView, initListener,
 * initViewModel and initMonitor. It also overrides onResume, which reads viewModel, so
 * initViewModel must already have run.
 */
class resumeDetailsActivity : myBaseActivity() {
    /**
     * lateinit: this is assigned only in initViewModel. Both onResume and initMonitor read it, so
     * touching it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel
    override fun getLayoutID(): Int {
        return R.layout.resume_details
    }

    override fun initData() {

    }
    //学历
    private var mlist: MutableList<EducationalModel> = mutableListOf()
    /**
     * The adapter is created on first access through mAdapter, from the same mlist instance that
     * the success handler later clears and refills.
     */
    private val resumeAdapterDelegate: Lazy<resumeListAdapter2> = lazy {
        resumeListAdapter2(mlist)
    }
    //工作
    private var mList2: MutableList<mworkModel> = mutableListOf()
    /**
     * The work-history adapter is built lazily from mList2, in the same way as the education
     * adapter.
     */
    private val resumeAdapter2Delegate: Lazy<workListAdapter> = lazy {
        workListAdapter(mList2)
    }
    /**
     * These getters force the lazy delegates. The first read happens in initView, when the adapter
     * is attached to its RecyclerView.
     */
    private val mAdapter: resumeListAdapter2 get() = resumeAdapterDelegate.value
    private val mAdapter2: workListAdapter get() = resumeAdapter2Delegate.value
    /**
     * Attaching the adapters here creates both of them, while their lists are still empty. Rows
     * appear only after the first successful load refills the lists.
     */
    override fun initView() {
        setWhiteTitle("个人简历")

        // The bottom button's background is tinted in code rather than taken from the layout.
        findViewById<XUIRelativeLayout>(R.id.down_btn).setBackgroundColor(color(R.color.qzOkColor))
        findViewById<RecyclerView>(R.id.school_rv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.work_rv).adapter = mAdapter2
    }

    override fun initListener() {
        // Each section's entry point opens its own edit screen and forwards type, so that screen
        // works on the same résumé kind that onResume loads.
        findViewById<ImageView>(R.id.go_edit_user).click{
            startActivity<resumeUserActivity>("type" to type)
        }
        findViewById<RelativeLayout>(R.id.go_expect).click {
            startActivity<resumeExpectActivity>("type" to type)
        }
        findViewById<RelativeLayout>(R.id.select_advantage).click {
            startActivity<resumeAdvantageActivity>("type" to type)
        }
        findViewById<ImageView>(R.id.go_school).click {
            startActivity<resumeSchoolActivity>("type" to type)
        }
        findViewById<ImageView>(R.id.go_work).click {
            startActivity<resumeWorkActivity>("type" to type)
        }
        findViewById<XUIRelativeLayout>(R.id.down_btn).click {
            startActivity<resumePreviewActivity>("type" to type)
        }
        // go_more is registered as a child view whose clicks go to the listener below. The id
        // comes from com.zbhlw.zyxsg.R, not from the R that this screen's layout uses.
        mAdapter2.addChildClickViewIds(com.zbhlw.zyxsg.R.id.go_more)
        // Tapping a work row's go_more opens resumeWorkActivity in edit mode. The row position is
        // passed as index, with is_delete = 1 and isEdit = true. For example, the third row sends
        // index 2.
        mAdapter2.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                com.zbhlw.zyxsg.R.id.go_more ->{
                    startActivity<resumeWorkActivity>("type" to type, "index" to position,"is_delete" to 1,"isEdit" to true)
                }
            }
        }
        // This matches the work list, but for education rows, which open resumeSchoolActivity with
        // the row position as index.
        mAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.go_more)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                com.zbhlw.zyxsg.R.id.go_more ->{
                    startActivity<resumeSchoolActivity>("type" to type, "index" to position,"is_delete" to 1,"isEdit" to true)
                }
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)


    }

    /**
     * This value is sent to getResumeDalis and to every edit screen that is started from here. It
     * is never changed in this class.
     */
    private var type = 5;

    /**
     * Reloading in onResume makes returning from any edit screen refresh the page. getResume is
     * also called here, but its result is not observed in this class.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getResumeDalis(type)
        viewModel.getResume()
    }
    private var my_advantage: String = ""
    @SuppressLint("SetTextI18n")
    override fun initMonitor() {
        // Loading states are ignored. Success renders the whole page inside one try block, and
        // Error may show a toast.
        viewModel.getResumeDalisData.observe(this){
            when(it){
                is VmState.Loading -> {

                }
                is VmState.Success ->{
                    val data = it.data
                    // Any exception while rendering is caught and printed. Views set before the
                    // throw keep their new values, and views set after it keep the old ones. For
                    // example, a non-numeric salary makes toInt throw, and the lists are then not
                    // refreshed.
                    try {
                        // The avatar and name are updated only when user_name is present. The
                        // avatar is loaded only if head_portrait is also present, with
                        // jl_user_v_icon given to loadImg as the placeholder.
                        if (data.user_name != null){
                            if (data.head_portrait != null){
                                findViewById<RadiusImageView>(R.id.user_logo).loadImg(data.head_portrait,R.mipmap.jl_user_v_icon,center = true)
                            }
                            findViewById<TextView>(R.id.user_name).text = (data.user_name ?: "")
                        }
                        // When work_years is "0" or null, the text is the under-one-year wording.
                        // Otherwise the number is used as-is, for example "3" gives "3年经验·".
                        val txt =  if ((data.work_years == "0") || (data.work_years == null )){
                            "1年以内经验·"
                        }else {
                            data.work_years+"年经验·"
                        }


                        // The address parts are joined with no separators, and a null part becomes
                        // empty. Province "A", city "B", district null and detail "C" give
                        // "现居地：ABC".
                        findViewById<TextView>(R.id.address_hint).text = "现居地：" + (data.uprovince ?: "") + (data.ucity ?: "") + (data.udistrict ?: "") + (data.uaddressDetail ?: "")

                        // A null age shows as 0. The degree is passed to app.getEducation as a
                        // string, so a null degree becomes the text "null" before lookup.
                        findViewById<TextView>(R.id.user_hint).text = txt + (data.age ?: 0)+"岁·" + app.getEducation("${data.degree}")

                        this.my_advantage = data.my_advantage ?: "";
                        findViewById<TextView>(R.id.advantage).text = (data.my_advantage ?: "无")


                        // isResumeOpen picks which expectation blocks show. With 4, both are
                        // hidden. With 2, only the full-time block (qz_view) shows. With 1, only
                        // the part-time block (jz_view) shows. Any other value shows both, and
                        // fills each one exactly as branches 1 and 2 do.
                        when (data.isResumeOpen) {
                            4 ->{
                                gone(findViewById<RelativeLayout>(R.id.jz_view))
                                gone(findViewById<RelativeLayout>(R.id.qz_view))
                            }
                            2 -> {
                                // The comma test is made on expect_specialty, but the lists are
                                // split from expect_specialty_String and expect_post_String and
                                // then paired by index.
                                if (data.expectFullTime?.expect_specialty?.contains(",") == true){
                                    val specialty = data.expectFullTime?.expect_specialty_String?.split(",")
                                    val posts = data.expectFullTime?.expect_post_String?.split(",")
                                    var si = 0
                                    var binding_expect_specialty_String = ""
                                    // Each specialty is paired with the post at the same index and
                                    // joined as "specialty-post". Lines are separated by newlines,
                                    // and the last index gets none. Entries that are empty or the
                                    // text "null" are skipped, but si still advances, so pairing
                                    // stays aligned. For example, "A,B" and "X,Y" give "A-X\nB-Y".
                                    // If there are fewer posts than specialties, get throws and
                                    // the outer catch ends rendering.
                                    specialty?.forEach {
                                        if (it != "null" && it != ""){
                                            if (si == (specialty.size - 1)){
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}"
                                            }else{
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}\n"
                                            }
                                        }
                                        si ++
                                    }
                                    findViewById<TextView>(R.id.user_title2).text = binding_expect_specialty_String
                                }else{
                                    // With no comma, the two strings are joined once as
                                    // "specialty-post". If either one is null, the title is
                                    // cleared.
                                    if (data.expectFullTime?.expect_specialty_String != null && data.expectFullTime?.expect_post_String != null){
                                        findViewById<TextView>(R.id.user_title2).text = "${data.expectFullTime?.expect_specialty_String}-${data.expectFullTime?.expect_post_String}"
                                    }else{
                                        findViewById<TextView>(R.id.user_title2).text = ""
                                    }
                                }
                                visible(findViewById<RelativeLayout>(R.id.qz_view))
                                gone(findViewById<RelativeLayout>(R.id.jz_view))
                                // A min_salary of "0" shows the negotiable label, whatever
                                // max_salary is. Otherwise, if either bound is missing, the price
                                // is blank.
                                if (data.expectFullTime?.min_salary == "0"){
                                    findViewById<TextView>(R.id.user_price2).text = "面议"
                                }else{
                                    if (data.expectFullTime?.min_salary == null || data.expectFullTime?.max_salary == null){
                                        findViewById<TextView>(R.id.user_price2).text = ""
                                    }else{
                                        // The salary is converted with integer division by 1000,
                                        // so the remainder is dropped. For example, "8500" and
                                        // "12000" give "8k-12k/月".
                                        val min_salary = (((data.expectFullTime?.min_salary?.toInt() ?: 0)) / 1000).toString()+"k"
                                        val max_salary = (((data.expectFullTime?.max_salary?.toInt() ?: 0)) / 1000).toString()+"k"
                                        findViewById<TextView>(R.id.user_price2).text = "$min_salary-$max_salary/月"
                                    }
                                }

                                findViewById<TextView>(R.id.user_city_hint2).text = data.expectFullTime?.city ?: ""
                            }
                            1->{
                                visible(findViewById<RelativeLayout>(R.id.jz_view))
                                gone(findViewById<RelativeLayout>(R.id.qz_view))

                                // The part-time title uses the same split-and-pair rules as the
                                // full-time one, but fills user_title instead of user_title2.
                                if (data.expectPartTimeJob?.expect_specialty?.contains(",") == true){
                                    val specialty = data.expectPartTimeJob?.expect_specialty_String?.split(",")
                                    val posts = data.expectPartTimeJob?.expect_post_String?.split(",")
                                    var si = 0
                                    var binding_expect_specialty_String = ""
                                    specialty?.forEach {
                                        if (it != "null" && it != ""){
                                            if (si == (specialty.size - 1)){
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}"
                                            }else{
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}\n"
                                            }
                                        }
                                        si ++
                                    }
                                    findViewById<TextView>(R.id.user_title).text = binding_expect_specialty_String
                                }else{
                                    if (data.expectPartTimeJob?.expect_specialty_String != null && data.expectPartTimeJob?.expect_post_String != null){
                                        findViewById<TextView>(R.id.user_title).text = "${data.expectPartTimeJob?.expect_specialty_String}-${data.expectPartTimeJob?.expect_post_String}"
                                    }else{
                                        findViewById<TextView>(R.id.user_title).text = ""
                                    }
                                }
                                // Part-time pay is shown only when expect_pay is present. It is
                                // formatted by priceUtils.subZeroAndDot2 and followed by "元/" and
                                // salary_company.
                                if (data.expectPartTimeJob?.expect_pay == null){
                                    findViewById<TextView>(R.id.user_price).text = ""
                                }else{
                                    val fileJianzhi = data.expectPartTimeJob
                                    val subKm = fileJianzhi?.salary_company
                                    findViewById<TextView>(R.id.user_price).text = "${priceUtils.subZeroAndDot2(data?.expectPartTimeJob?.expect_pay)}元/${subKm}"
                                }
                                // The city falls back to empty text, so a value left from an
                                // earlier load is cleared.
                                findViewById<TextView>(R.id.user_city_hint).text = data.expectPartTimeJob?.city ?: ""
                            }
                            else ->{
                                visible(findViewById<RelativeLayout>(R.id.jz_view))
                                visible(findViewById<RelativeLayout>(R.id.qz_view))

                                // This default branch renders both blocks, part-time first and
                                // then full-time. The code repeats the bodies of branches 1 and 2
                                // rather than calling shared code, so a change to one of them must
                                // be copied here.
                                if (data.expectPartTimeJob?.expect_specialty?.contains(",") == true){
                                    val specialty = data.expectPartTimeJob?.expect_specialty_String?.split(",")
                                    val posts = data.expectPartTimeJob?.expect_post_String?.split(",")
                                    var si = 0
                                    var binding_expect_specialty_String = ""
                                    specialty?.forEach {
                                        if (it != "null" && it != ""){
                                            if (si == (specialty.size - 1)){
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}"
                                            }else{
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}\n"
                                            }
                                        }
                                        si ++
                                    }
                                    findViewById<TextView>(R.id.user_title).text = binding_expect_specialty_String
                                }else{
                                    if (data.expectPartTimeJob?.expect_specialty_String != null && data.expectPartTimeJob?.expect_post_String != null){
                                        findViewById<TextView>(R.id.user_title).text = "${data.expectPartTimeJob?.expect_specialty_String}-${data.expectPartTimeJob?.expect_post_String}"
                                    }else{
                                        findViewById<TextView>(R.id.user_title).text = ""
                                    }
                                }

                                if (data.expectFullTime?.expect_specialty?.contains(",") == true){
                                    val specialty = data.expectFullTime?.expect_specialty_String?.split(",")
                                    val posts = data.expectFullTime?.expect_post_String?.split(",")
                                    var si = 0
                                    var binding_expect_specialty_String = ""
                                    specialty?.forEach {
                                        if (it != "null" && it != ""){
                                            if (si == (specialty.size - 1)){
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}"
                                            }else{
                                                binding_expect_specialty_String += "$it-${posts?.get(si)}\n"
                                            }
                                        }
                                        si ++
                                    }
                                    findViewById<TextView>(R.id.user_title2).text = binding_expect_specialty_String
                                }else{
                                    if (data.expectFullTime?.expect_specialty_String != null && data.expectFullTime?.expect_post_String != null){
                                        findViewById<TextView>(R.id.user_title2).text = "${data.expectFullTime?.expect_specialty_String}-${data.expectFullTime?.expect_post_String}"
                                    }else{
                                        findViewById<TextView>(R.id.user_title2).text = ""
                                    }
                                }
                                if (data.expectPartTimeJob?.expect_pay == null){
                                    findViewById<TextView>(R.id.user_price).text = ""
                                }else{
                                    val fileJianzhi = data.expectPartTimeJob
                                    val subKm = fileJianzhi?.salary_company
                                    findViewById<TextView>(R.id.user_price).text = "${priceUtils.subZeroAndDot2(data?.expectPartTimeJob?.expect_pay)}元/${subKm}"
                                }
                                findViewById<TextView>(R.id.user_city_hint).text = data.expectPartTimeJob?.city ?: ""

                                // Full-time salary here follows the same "0" → negotiable, missing
                                // → blank, and divide-by-1000 rules as branch 2.
                                if (data.expectFullTime?.min_salary == "0"){
                                    findViewById<TextView>(R.id.user_price2).text = "面议"
                                }else{
                                    if (data.expectFullTime?.min_salary == null || data.expectFullTime?.max_salary == null){
                                        findViewById<TextView>(R.id.user_price2).text = ""
                                    }else{
                                        val min_salary = (((data.expectFullTime?.min_salary?.toInt() ?: 0)) / 1000).toString()+"k"
                                        val max_salary = (((data.expectFullTime?.max_salary?.toInt() ?: 0)) / 1000).toString()+"k"
                                        findViewById<TextView>(R.id.user_price2).text = "$min_salary-$max_salary/月"
                                    }
                                }
                                findViewById<TextView>(R.id.user_city_hint2).text = data.expectFullTime?.city ?: ""
                            }
                        }
                        gone(findViewById<RelativeLayout>(R.id.qz_view))
                        // Each list is cleared and refilled in place, and its adapter is then
                        // notified. A null list from the response leaves that section empty.
                        mlist.clear()
                        mlist.addAll(data.educationalList ?: emptyList())
                        mAdapter.notifyDataSetChanged()
                        mList2.clear()
                        mList2.addAll(data.workList ?: emptyList())
                        mAdapter2.notifyDataSetChanged()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
                is VmState.Error ->{
                    // A failed load shows its message as a toast unless the message is empty. The
                    // views keep whatever the last successful load put in them.
                    if (it.error.errorMsg != ""){
                        showToast(it.error.errorMsg)
                    }
                }
            }
        }
    }

}
