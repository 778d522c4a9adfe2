/*
 * Observes the resume request's VmState and maps a HomeResumeModel onto homeUserDataActivity's
 * views. Loading shows the shared loading dialog, and both Success and Error dismiss it. Success
 * also stores phone, callPhone, isCompanyMember and toleration on the activity. The call button
 * and the collect observer later read these fields, so they only hold real values after a
 * successful load. Error shows the server message as a toast unless that message is empty.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.HomeResumeModel

/**
 * The two constructor arguments are expected to be the same screen. baseActivity drives the
 * loading dialog, and homeActivity owns the views and fields being written.
 */
class HomeUserDataActivityInitMonitorInlinedVmObserverLoadingClosure<T> (
    private val baseActivity: BaseActivity,
    private val homeActivity: homeUserDataActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A Success whose data is null still runs the block: text views get null or the
                // fallback texts, the fields guarded by data != null keep their old values, and
                // phone becomes "".
                val data = value.data as HomeResumeModel?

                val title = homeActivity.findViewById<TextView>(R.id.tv_jl_title)
                title.text = data?.resumeName
                homeActivity.phone = data?.contactNumber ?: ""
                // Only resumeType 3 reveals the work-experience and education sections and fills
                // their adapters; for other types these views keep whatever visibility the layout
                // gives them.
                if (data?.resumeType == 3) {
                    // 工作经验
                    (homeActivity.findViewById<View>(R.id.work_rv_mview)).visible()
                    (homeActivity.findViewById<RelativeLayout>(R.id.work_rv_hint)).visible()
                    (homeActivity.findViewById<RecyclerView>(R.id.work_rv)).visible()
                    (homeActivity.findViewById<View>(R.id.work_rv_view)).visible()

                    (homeActivity.findViewById<RelativeLayout>(R.id.education_rv_hint)).visible()
                    (homeActivity.findViewById<RecyclerView>(R.id.education_rv)).visible()
                    (homeActivity.findViewById<View>(R.id.education_rv_view)).visible()
                    homeActivity.mPositionAdapter2.setList(data.tworkExperiences)
                    homeActivity.mProfessionAdapter3.setList(data.educationals)

                }

                //头像
                val image = homeActivity.findViewById<RadiusImageView>(R.id.user_logo)
                image.loadImg(data?.portrait, R.mipmap.tx)

                //用户名
                val name = homeActivity.findViewById<TextView>(R.id.user_name)
                name.text = data?.nickName
                //学历
                val degree = homeActivity.findViewById<TextView>(R.id.user_degree)
                degree.text = app.getEducation(data?.degree)
                //年龄
                if (data?.age !=null){
                    val year = homeActivity.findViewById<TextView>(R.id.user_year)
                    // Inside this branch age is non-null, so the elvis fallback never applies; an
                    // age of 25 shows "25岁".
                    year.text = (data.age ?: 0.toString()) .toString() + "岁"
                }else{
                    val year = homeActivity.findViewById<TextView>(R.id.user_year)
                    year.text = "暂无"
                }

                //电话
                val phone = homeActivity.findViewById<TextView>(R.id.tv_tel_phone)
                phone.text = data?.userName

                //性别
                val sex = homeActivity.findViewById<TextView>(R.id.user_sex)
                // A null sex counts as 0, so 1 shows "男", 2 shows "女", and null or any other value
                // shows "保密".
                sex.text =
                    if (data?.sex ?: 0 == 1) {
                        "男"
                    } else if (data?.sex ?: 0 == 2) {
                        "女"
                    } else {
                        "保密"
                    }

                val service = homeActivity.findViewById<TextView>(R.id.user_service)
                if (data?.workYears == null) {
                    service.text = "暂无工作经验"
                } else {
                    // workYears is a string: "0" shows "1年以下工作经验", and "5" shows "5年工作经验".
                    if (data?.workYears == "0") {
                        service.text = "1年以下工作经验"
                    } else {
                        service.text = data?.workYears + "年工作经验"
                    }
                }


                if (data != null) {
                    // Stored unmasked, because the call button dials this number while the label
                    // below may show a masked form.
                    homeActivity.callPhone = data.userPhone ?: ""
                    homeActivity.isCompanyMember = data.isCompanyMember ?: ""
                    // 是企业会员
                    if (data.isCompanyMember == "1") {
                        // 隐藏中间部分手机号码
                        var desensitize = data.userPhone
                        // Numbers longer than 7 characters keep their first 3 and everything from
                        // index 7. For example, "13812345678" becomes "138****5678" and "12345678"
                        // becomes "123****8". Shorter numbers are shown as they are.
                        if (data.userPhone != null && data.userPhone!!.length > 7) {
                            val phone1 = data.userPhone!!.substring(0, 3)
                            val phone2 = data.userPhone!!.substring(7, data.userPhone!!.length)
                            desensitize = "$phone1****$phone2"
                        }
                        // 设置手机号
                        homeActivity.findViewById<TextView>(R.id.user_phone).text = desensitize
                    } else {
                        //手机号
                        homeActivity.findViewById<TextView>(R.id.user_phone).text =
                            data.userPhone
                    }
                }



                // A null email also passes this check, so the view is made visible and then shows
                // "暂无". An empty string leaves the view's visibility untouched but sets its text
                // to "".
                if (data?.email != "") {
                    (homeActivity.findViewById<TextView>(R.id.user_email)).visible()
                }
                val email = homeActivity.findViewById<TextView>(R.id.user_email)
                email.text = data?.email ?: "暂无"

                val advantage = homeActivity.findViewById<TextView>(R.id.myAdvantage)
                advantage.text = data?.myAdvantage ?: "无"

                val gwTitle = app.getGwTitle(data?.resumeType.toString())
                val qzName = homeActivity.findViewById<TextView>(R.id.qz_name)
                // With a city of "A", area "B" and expectPost "C", this gives "title | A-B-C", and
                // each missing part becomes an empty segment.
                qzName.text =
                    "$gwTitle | ${data?.city ?: ""}-${data?.area ?: ""}-${data?.expectPost ?: ""}"

                val price = homeActivity.findViewById<TextView>(R.id.zp_price)
                price.text = data?.splitPriceShow

                val content = homeActivity.findViewById<TextView>(R.id.content)
                content.text = data?.expectSpecialty

                if (data != null) {
                    // toleration holds the collect state that the collect-status observer later
                    // overwrites; "1" means collected, so the button offers to cancel.
                    homeActivity.toleration = data.tcollection
                    if ((data.tcollection == "1")) {
                        (homeActivity.findViewById<TextView>(R.id.go_sc)).text = "取消收藏"
                    } else {
                        (homeActivity.findViewById<TextView>(R.id.go_sc)).text = "收藏简历"
                    }
                }


                // The certificate rows show the certificatePic values as text and stay hidden
                // while the value is null.
                if (data?.certificatePicOne != null) {
                    (homeActivity.findViewById<RelativeLayout>(R.id.view1)).visible()
                    val title1 = homeActivity.findViewById<TextView>(R.id.title1)
                    title1.text = data.certificatePicOne
                }

                if (data?.certificatePicTwo != null) {
                    (homeActivity.findViewById<RelativeLayout>(R.id.view2)).visible()
                    val title2 = homeActivity.findViewById<TextView>(R.id.title2)
                    title2.text = data.certificatePicTwo
                }


                // The dialog is dismissed only after every view has been filled.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                val error = value
                if (error.error.errorMsg != "") {
                    showToast(error.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
