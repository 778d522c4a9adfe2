/*
 * Turns each VmState emitted for a CommentQzGwInfoModel into updates on PushEvaluateQzActivity.
 * Loading shows the loading dialog, and Error toasts any non-empty message and then dismisses the
 * dialog. Success fills the avatar, name and company views, rebuilds the activity's shared
 * mPositionList as labelled text rows and binds them into a two-column RecyclerView. It also
 * writes recruitId onto the activity. Dialog calls go through activity, while views and list state
 * come from pushActivity.
 */
package uni.UNIAF9CAB0.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.dp2px
import com.zensatra.base.ext.getScreenWidth
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.ext.widthAndHeight
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.CommentQzGwInfoModel

class PushEvaluateQzActivityInitDataInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushActivity: PushEvaluateQzActivity
) : Observer<T> {
    override fun onChanged(t: T) {

        // The unchecked cast assumes every emitted value is a VmState<CommentQzGwInfoModel?>; any
        // other value throws ClassCastException here, outside the try block.
        when (val result: VmState<CommentQzGwInfoModel?> = (t as VmState<CommentQzGwInfoModel?>)) {
            is VmState.Success -> {
                val data = result.data
                // A Success with null data binds nothing but still reaches the dialog dismissal
                // below.
                if (data != null) {
                    // Any exception while binding views is printed and swallowed, so the loading
                    // dialog is still dismissed afterwards.
                    try {
                        pushActivity.recruitId = data.recruitId
                        // A null or empty avatar falls back to the bundled mipmap image; only a
                        // non-empty value gets the circular crop before loading.
                        if (data.headPortrait == "" || data.headPortrait == null) {
                            pushActivity.findViewById<RadiusImageView>(R.id.user_icon)
                                .loadImg(R.mipmap.tx)
                        } else {
                            pushActivity.findViewById<RadiusImageView>(R.id.user_icon).setCircle(true)
                            pushActivity.findViewById<RadiusImageView>(R.id.user_icon)
                                .loadImg(data.headPortrait)
                        }
                        // Only state "1" shows the enterprise name; every other value, null
                        // included, shows the fixed label "个人" instead.
                        if (data.userEnterpriseState == "1") {

                            pushActivity.findViewById<TextView>(R.id.user_name).text =
                                data.userName
                            pushActivity.findViewById<TextView>(R.id.tv_company_name).text =
                                data.enterpriseName
                        } else {
                            pushActivity.findViewById<TextView>(R.id.user_name).text =
                                data.userName
                            pushActivity.findViewById<TextView>(R.id.tv_company_name).text =
                                "个人"
                        }


                        // An empty or unrestricted age range is shown as "不限"
                        var ageScope =data.ageScope
                        // A null ageScope matches neither test and becomes "null岁"; the age row
                        // below filters that case by checking the raw data.ageScope field.
                        if(ageScope=="不限" || ageScope==""){
                            ageScope = "不限"
                        }else{
                            // Any other value gets the 岁 suffix, e.g. "18-35" becomes "18-35岁".
                            ageScope = "${ageScope}岁"
                        }
                        // Codes outside "1" to "3" map to an empty string, which keeps the sex row
                        // out of the list.
                        var sexString = when (data.sex) {
                            "1" -> {
                                "不限"
                            }
                            "2" -> {
                                "男"
                            }
                            "3" -> {
                                "女"
                            }
                            else -> {
                                ""
                            }
                        }
                        var education = app.getEducation(data.educationType)
                        // Same scheme as sex: unknown experience codes yield "" so the work-years
                        // row is skipped.
                        val experienceString: String =
                            when (data.experience) {
                                "1" -> {
                                    "不限"
                                }
                                "2" -> {
                                    "1年以下"
                                }
                                "3" -> {
                                    "1-3年"
                                }
                                "4" -> {
                                    "3-5年"
                                }
                                "5" -> {
                                    "5年以上"
                                }
                                else -> {
                                    ""
                                }
                            }
                        // Cleared first because every Success runs this block again; without it,
                        // rows would repeat on each emission.
                        pushActivity.mPositionList.clear()
                        // The first two rows are always added, falling back to "暂无" when the field
                        // is null.
                        pushActivity.mPositionList.add("招聘职位:${data.positionName ?: "暂无"}")
                        pushActivity.mPositionList.add("招聘类型：${data.recruitType ?: "暂无"}")
                        if (data.positionInfoName != null) {
                            pushActivity.mPositionList.add("工种职位：${data.positionInfoName}")
                        }
                        if (data.salary != null && data.salary != "") {
                            pushActivity.mPositionList.add("薪资：${data.salary}")
                        }
                        // Tests the raw field because the formatted ageScope is never null or
                        // empty at this point: an empty value has already become "不限".
                        if (data.ageScope != null && ageScope != "") {
                            pushActivity.mPositionList.add("年龄：${ageScope}")
                        }
                        if (data.sex != null && sexString != "") {
                            pushActivity.mPositionList.add("性别：${sexString}")
                        }
                        if (data.educationType != null && education != "") {
                            pushActivity.mPositionList.add("学历：${education}")
                        }
                        if (data.experience != null && experienceString != "") {
                            pushActivity.mPositionList.add("工作年限：${experienceString}")
                        }
                        // The settlement and both date rows have no null check; the dates drop
                        // every ".0" substring, so "12:30:00.0" shows as "12:30:00".
                        pushActivity.mPositionList.add("结算方式：${data.recruitStyle}")
                        pushActivity.mPositionList.add("发布日期：${data.releaseTime?.replace(".0", "")}")
                        pushActivity.mPositionList.add("截止日期：${data.endTime?.replace(".0", "")}")


                        //显示招聘详情
                        pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).vertical(2)
                            .bindData(
                                pushActivity.mPositionList,
                                R.layout.jd_desc_item
                            ) { holder, _, position ->
                                val width = (getScreenWidth(pushActivity) - pushActivity.dp2px(32f)) / 2
                                holder.getView<View>(R.id.item_view)
                                    .widthAndHeight(width, -2)
                                holder.setText(
                                    R.id.tv_item_name,
                                    pushActivity.mPositionList[position]
                                )
                            }
                        // Forces a full refresh of whatever adapter is attached after the list was
                        // refilled; the ?. skips the call when no adapter is set.
                        pushActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                // Runs after both the bound path and the null-data path, so the dialog closes on
                // every Success.
                activity.dismissLoadingDialog()
            }

            is VmState.Error -> {
                // An empty message closes the dialog without showing a toast.
                if (result.error.errorMsg != "") {
                    showToast(result.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
        }
    }

}
