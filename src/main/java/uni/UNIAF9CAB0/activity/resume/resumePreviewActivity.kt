/*
 * Shows a read-only preview of a resume that is requested through userViewModel and rendered into
 * the resume_preview layout. initViewModel must assign viewModel before initMonitor subscribes to
 * getResumeDalisData and before initData calls getResumeDalis with type. When the request
 * succeeds, the observer fills the header, the part-time and full-time expectation sections, and
 * the two RecyclerViews. The RecyclerViews are refreshed by refilling mList and mList2, which the
 * adapters hold by reference.
 */
package uni.UNIAF9CAB0.activity.resume

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.observeState
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible

import kotlinx.android.synthetic.main.resume_preview.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.resume.adapter.resumeListAdapter
import uni.UNIAF9CAB0.activity.resume.adapter.workListAdapter
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.EducationalModel
import uni.UNIAF9CAB0.model.mworkModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class resumePreviewActivity : myBaseActivity() {
    /**
     * Backing list for resumeAdapter; it is cleared and refilled in place on each result so the
     * adapter keeps the same list instance.
     */
    private var mList: MutableList<EducationalModel> = arrayListOf()
    private var mList2: MutableList<mworkModel> = arrayListOf()
    /**
     * Both adapters are created on first access in initView, which binds them to the current mList
     * and mList2 instances; reassigning either var later would detach it from its adapter.
     */
    private val resumeAdapter by lazy { resumeListAdapter(mList,false) }
    private val resumeAdapter2 by lazy { workListAdapter(mList2,false) }

    /**
     * Passed to getResumeDalis and also used to choose the part-time pay unit; in the shown code
     * it stays 5, so the per-day unit is picked.
     */
    private var type = 5

    override fun getLayoutID(): Int {
        return R.layout.resume_preview
    }

    /**
     * Assigned only in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: userViewModel

    override fun initListener() {

    }

    override fun initMonitor() {
        // Every field update runs inside one try block, so an exception such as a failed toInt or
        // an out-of-range index stops the remaining updates for that result and only prints the
        // stack trace.
        viewModel.getResumeDalisData.observeState(this, {
            onSuccess = {
                try {
                    // The name and avatar are updated only when user_name is present; a null
                    // head_portrait leaves the previous avatar in place.
                    if (null!=it?.user_name){
                        if (null!=it?.head_portrait){
                            user_logo.loadImg(it?.head_portrait, R.mipmap.jl_user_v_icon, blur = true)
                        }
                        user_name.text= it?.user_name ?:""
                    }
                    // A work_years of "0" or null gives the fixed under-one-year label; "3" gives
                    // "3年经验".
                    val work_yearslastStr = if (it?.work_years == "0" || it?.work_years ==null){
                        "1年以内经验"
                    }else{
                        "${it?.work_years}年经验"
                    }

                    // Any sex other than 2, including null, shows the nan_icon image.
                    if (it?.sex!=2){
                        sex_icon.setImageResource(R.mipmap.nan_icon)
                    }else{
                        sex_icon.setImageResource(R.mipmap.nv_icon)
                    }
                    user_hint.text=it?.expect_post?:""
                    work_year.text=work_yearslastStr
                    // degree is turned into a string before the lookup, so a null degree is passed
                    // as "null".
                    work_xl.text=app.getEducation(it?.degree.toString())
                    work_age.text="${it?.age?:0}岁"
                    advantage.text=it?.my_advantage ?:"无"

                    // A value of 4 hides both expectation sections and skips every expectation
                    // field, leaving their previous text in place.
                    if (it?.isResumeOpen == 4){
                        jz_view.gone()
                        qz_view.gone()
                    }else{
                        jz_view.visible()
                        qz_view.visible()
                        if (null!=it?.expectPartTimeJob?.expect_specialty){
                            // The comma test is made on expect_specialty, but the values that are
                            // split and shown come from expect_specialty_String and
                            // expect_post_String, which are paired by index.
                            if (it?.expectPartTimeJob?.expect_specialty?.contains(",") == true){
                                val specialtyS= it?.expectPartTimeJob?.expect_specialty_String?.split(",")
                                val postS= it?.expectPartTimeJob?.expect_post_String!!.split(",")
                                var postacData=""
                                // Each non-empty, non-"null" specialty is joined to the post at
                                // the same index, for example "A,B" with "X,Y" gives "A-X\nB-Y";
                                // no newline follows the last index.
                                specialtyS!!.forEachIndexed { index, data ->
                                    if (data!="null"&&data!="") {
                                        postacData = if (index == specialtyS.size - 1)
                                            postacData + data + "-" + postS?.get(index)
                                        else
                                            postacData + data + "-" + postS?.get(index) + "\n"
                                    }
                                }

                                user_title.text=postacData
                            }else{
                                // Without a comma, the single specialty and post are shown as
                                // "specialty-post", or as an empty string if either one is null.
                                val specialtyS= it?.expectPartTimeJob?.expect_specialty_String
                                val postS= it?.expectPartTimeJob?.expect_post_String
                                user_title.text = if (null!=specialtyS&&null!=postS) specialtyS+"-"+postS else ""
                            }
                        }

                        // Builds the full-time title in the same way as the part-time one, but
                        // writes it to user_title2.
                        if (null!=it?.expectFullTime?.expect_specialty){
                            if (it?.expectFullTime?.expect_specialty?.contains(",") == true){
                                val specialtyS= it?.expectFullTime?.expect_specialty_String!!.split(",")
                                val postS= it?.expectFullTime?.expect_post_String!!.split(",")

                                var postacData=""
                                specialtyS?.forEachIndexed { index, data ->
                                    if (data!="null"&&data!="") {
                                        postacData = if (index == specialtyS.size - 1)
                                            postacData + data + "-" + postS?.get(index)
                                        else
                                            postacData + data + "-" + postS?.get(index) + "\n"
                                    }
                                }
                                user_title2.text=postacData
                            }else{
                                val specialtyS= it?.expectFullTime?.expect_specialty_String
                                val postS= it?.expectFullTime?.expect_post_String
                                user_title2.text = if (specialtyS!=null&&null!=postS) specialtyS+"-"+postS else ""
                            }
                        }


                        // 1 shows only the part-time section, 2 shows only the full-time section,
                        // and any other value fills both.
                        when(it?.isResumeOpen){
                            1->{
                                jz_view.visible()
                                qz_view.gone()

                                if (null==it?.expectPartTimeJob?.expect_pay){
                                    user_price.text=""
                                }else{
                                    // When expect_pay is present, it is formatted by
                                    // priceUtils.subZeroAndDot2 and followed by a unit chosen from
                                    // type: hours for 1, days otherwise.
                                    val ystr=if (type==1) "小时" else "天"

                                    user_price.text=priceUtils.subZeroAndDot2(it?.expectPartTimeJob?.expect_pay)+"元/"+ystr
                                }

                                user_city_hint.text=it?.expectPartTimeJob?.city?:""
                            }
                            2->{
                                qz_view.visible()
                                jz_view.gone()
                                // A min_salary of "0" is shown as the negotiable label, whatever
                                // max_salary holds.
                                if (it?.expectFullTime?.min_salary=="0"){
                                    user_price2.text="面议"
                                }else{
                                    if (null!=it?.expectFullTime?.min_salary&&null!=it?.expectFullTime?.max_salary) {
                                        // Integer division drops anything below a thousand, so
                                        // "8500" and "12000" give "8k-12k"; a non-numeric value
                                        // throws and ends the update.
                                        val data1 =
                                            (it?.expectFullTime?.min_salary!!.toInt() / 1000).toString() + "k"
                                        val data2 =
                                            (it?.expectFullTime?.max_salary!!.toInt() / 1000).toString() + "k"

                                        user_price2.text = data1 + "-" + data2
                                    }else{
                                        user_price2.text = ""
                                    }
                                }
                                user_city_hint2.text=it?.expectFullTime?.city?:""
                            }
                            else->{
                                jz_view.visible()
                                qz_view.visible()
                                if (null==it?.expectPartTimeJob?.expect_pay){
                                    user_price.text=""
                                }else{
                                    val ystr=if (type==1) "小时" else "天"

                                    user_price.text=priceUtils.subZeroAndDot2(it?.expectPartTimeJob?.expect_pay)+"元/"+ystr
                                }

                                // Logs the part-time city at verbose level under the "xxx" tag
                                // before it is shown.
                                LogUtils.v("xxx",it?.expectPartTimeJob?.city)
                                user_city_hint.text=it?.expectPartTimeJob?.city?:""

                                if (it?.expectFullTime?.min_salary=="0"){
                                    user_price2.text="面议"
                                }else{
                                    if (null!=it?.expectFullTime?.min_salary&&null!=it?.expectFullTime?.max_salary) {
                                        val data1 =
                                            (it?.expectFullTime?.min_salary!!.toInt() / 1000).toString() + "k"
                                        val data2 =
                                            (it?.expectFullTime?.max_salary!!.toInt() / 1000).toString() + "k"

                                        user_price2.text = data1 + "-" + data2
                                    }else{
                                        user_price2.text = ""
                                    }
                                }

                                LogUtils.v("xxx",it?.expectFullTime?.city)
                                user_city_hint2.text=it?.expectFullTime?.city?:""

                            }
                        }

                    }

                    // Runs after the isResumeOpen branches, so whatever visibility they set,
                    // qz_view ends up hidden.
                    qz_view.gone()
                    // A null list from the result becomes empty, which clears the education rows
                    // rather than keeping old ones.
                    mList.clear()
                    mList.addAll(it?.educationalList ?: arrayListOf())
                    resumeAdapter.notifyDataSetChanged()

                    mList2.clear()
                    mList2.addAll(it?.workList ?: arrayListOf())
                    resumeAdapter2.notifyDataSetChanged()

                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            onError = {
                if (it.errorMsg!="") {
                    showToast(it.errorMsg)
                }
            }
        })
    }

    override fun initView() {
        setWhiteTitle("简历预览")

        // Accessing the adapters here creates them, bound to the current mList and mList2.
        school_rv.adapter=resumeAdapter
        work_rv.adapter=resumeAdapter2
    }

    override fun initData() {
        // Starts the request whose result or error reaches the observer registered in initMonitor.
        viewModel.getResumeDalis(type)
    }

    override fun initViewModel() {
        // The ViewModel is scoped to this activity, so the provider returns the same instance for
        // as long as this activity's ViewModelStore is kept.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
