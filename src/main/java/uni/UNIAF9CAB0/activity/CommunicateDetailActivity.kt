/*
 * Shows one job seeker's resume in detail. It reads the ids from the launching extras, asks
 * userViewModel for the resume by resumeId, and fills the profile, work, education, hope-work and
 * certificate views when the observed resumeUserData reports success. The three RecyclerViews get
 * their adapters in initView, and each adapter is built around its own list, so later updates go
 * through setList. viewModel is lateinit, so initViewModel has to run before initData or
 * initMonitor use it, or the access throws. The chat button only shows a toast.
 */
package uni.UNIAF9CAB0.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.CertificateInfoAdapter
import uni.UNIAF9CAB0.adapter.HopeWorkAdapter
import uni.UNIAF9CAB0.adapter.ProfessionAdapter
import uni.UNIAF9CAB0.adapter.workAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.CommunicateHopeWorkModel
import uni.UNIAF9CAB0.model.Educational
import uni.UNIAF9CAB0.model.TworkExperience
import uni.UNIAF9CAB0.model.resumeUserModel
import uni.UNIAF9CAB0.viewModel.userViewModel
import androidx.lifecycle.ViewModelProvider

class CommunicateDetailActivity :myBaseActivity() {
    private lateinit var viewModel : userViewModel
    private  val mList4: MutableList<CommunicateHopeWorkModel> = ArrayList()
    /**
     * Lazy, so the adapter is built from mList4 on first use. The Success branch refills that same
     * list and passes it back in through setList.
     */
    private val mHopeWorkAdapter: HopeWorkAdapter by lazy { HopeWorkAdapter(mList4) }

    private val mList2: MutableList<TworkExperience> = ArrayList()
    private val mList3: MutableList<Educational> = ArrayList()
    private val mPositionAdapter2: workAdapter by lazy { workAdapter(mList2) }
    private val mProfessionAdapter3: ProfessionAdapter by lazy { ProfessionAdapter(mList3) }
    private val mCertificationList: MutableList<String> = ArrayList()
    private val mCertificationAdapter: CertificateInfoAdapter by lazy { CertificateInfoAdapter(mCertificationList,this) }
    private var mZgList: MutableList<String> = mutableListOf("普通话二级甲等", "普通话3级甲等", "普通话1级甲等")

    override fun getLayoutID(): Int =R.layout.communicate_detail_activity
    private var model: resumeUserModel?=null
    private var jobSeekersId: String = ""
    private var recruitId: String = ""
    private var resumeId: String = ""
    /**
     * Null extras or absent keys leave each id as an empty string, which initData treats as no
     * resume.
     */
    override fun getBundleExtras(extras: Bundle?) {

        jobSeekersId=extras?.getString("jobSeekersId","")?:""
        recruitId=extras?.getString("recruitId","")?:""
        resumeId=extras?.getString("resumeId","")?:""

    }
    private var phone=""
    override fun initView() {
        setWhiteTitle("沟通详情")
        findViewById<RecyclerView>(R.id.education_rv).adapter= mProfessionAdapter3
        findViewById<RecyclerView>(R.id.work_rv).adapter= mPositionAdapter2
        findViewById<RecyclerView>(R.id.hope_work_rv).adapter = mHopeWorkAdapter
    }

    override fun initData() {
        // Without a resume id there is nothing to request, so the screen shows a toast and closes
        // before any call to the view model.
        if(resumeId!=""){
            viewModel.getMyHomeResume(resumeId)
        }else{
            showToast("简历为空")
            finish()
        }
    }
    @SuppressLint("SetTextI18n")
    override fun initMonitor() {
        viewModel.resumeUserData.observe(this,{stateData->
            when(stateData){
                is VmState.Loading ->{}
                is VmState.Success ->{
                    // A null data payload binds nothing. Any exception while binding is printed,
                    // and the views after the failing line stay as they were.
                    stateData.data?.run {
                        try {
                            phone = contactNumber?:""
                            mPositionAdapter2.setList(tworkExperiences)
                            mProfessionAdapter3.setList(educationals)
                            findViewById<RadiusImageView>(R.id.user_logo).loadImg(portrait, R.mipmap.logo)
                            findViewById<TextView>(R.id.user_name).text=nickName
                            findViewById<TextView>(R.id.user_degree).text=degree?:"暂无"
                            // A missing age still renders, for example as "0岁".
                            val age = age?:"0"
                            findViewById<TextView>(R.id.user_year).text= "$age" +"岁"
                            // Sex code 1 and code 2 map to the two labels. Any other value, null
                            // included, falls to the undisclosed label.
                            var sex: String? = when (sex) {
                                1 -> "男"

                                2 -> "女"

                                else -> "保密"
                            }
                            findViewById<TextView>(R.id.user_sex).text=sex
                            val ser=workYears
                            findViewById<TextView>(R.id.user_service).apply {
                                // Null workYears gives "暂无" and "0" gives the under-one-year text.
                                // Any other value is shown with a suffix, so "3" becomes "3年工作经验".
                                when {
                                    ser == null -> text = "暂无"
                                    ser=="0" -> text = "1年以下工作经验"
                                    else->text = "$ser" + "年工作经验"
                                }
                            }
                            findViewById<TextView>(R.id.user_phone).text=contactNumber
                            findViewById<TextView>(R.id.user_email).text=email
                            findViewById<TextView>(R.id.content_list).text= myAdvantage?:"无"
                            // The work and education sections are made visible only for resumeType
                            // 3. Other types leave them as the layout sets them.
                            if(resumeType==3){
                                findViewById<RelativeLayout>(R.id.gz_view).visible()
                                findViewById<RecyclerView>(R.id.work_rv).visible()
                                findViewById<View>(R.id.work_rv_line).visible()
                                findViewById<RelativeLayout>(R.id.education_view).visible()
                                findViewById<RecyclerView>(R.id.education_rv).visible()
                                findViewById<View>(R.id.education_line).visible()
                            }
                            // Clearing first keeps the hope-work list at exactly one entry,
                            // however many times success is delivered. That entry is built from
                            // resumeType, expectPost and splitPriceShow.
                            mList4.clear()
                            mList4.add(CommunicateHopeWorkModel("$resumeType", expectPost, splitPriceShow))
                            mHopeWorkAdapter.setList(mList4)
                            // Each certificate row is made visible only when its value is
                            // non-null, and that value becomes the row's title text.
                            if(certificatePicOne!=null){
                                findViewById<RelativeLayout>(R.id.view1).visible()
                                findViewById<TextView>(R.id.title1).text=certificatePicOne
                            }
                            if(certificatePicTwo!=null){
                                findViewById<RelativeLayout>(R.id.view2).visible()
                                findViewById<TextView>(R.id.title2).text=certificatePicTwo
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                }
                is VmState.Error ->{
                    // Errors with an empty message show no toast.
                    if(stateData.error.errorMsg!="")showToast(stateData.error.errorMsg)
                }
            }
        })
    }

    override fun initListener() {
        // Tapping go_ll only reports that chat is not open yet; no navigation happens.
        findViewById<TextView>(R.id.go_ll).click {
            showToast("聊天功能暂未开放")
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }
}
