/*
 * Turns each view-model state of the suggested-resume screen into UI updates on that screen. A
 * loading state only opens the loading dialog. A success state fills the recruitment header, tip
 * labels and status badge, then replaces or extends the resume list depending on the activity's
 * current page. An error state rolls the page counter back and shows the message. Both success and
 * error close the dialog and end with the activity's stopLoad, which reads the list and adapter
 * that were just updated.
 */
package uni.UNIAF9CAB0.activity

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.SuggestResumeModel

/**
 * Dialog calls go through baseActivity, while views, paging fields (pageNum, pageSize, hasMore),
 * mList and adapter are read and written on suggestActivity, so the observer mutates that
 * activity's shared list state directly.
 */
class SuggestResumeListActivityInitMonitorInlinedVmObserverLoadingClosure<T>(private val baseActivity: BaseActivity, private val suggestActivity: SuggestResumeListActivity, activity2: SuggestResumeListActivity) :
    Observer<T> {


    /**
     * The state is tested with is-checks, so T can be any type; only VmState.Loading, Success and
     * Error do anything.
     */
    override fun onChanged(state: T) {
        when (state) {
            is VmState.Loading -> {
                baseActivity.showLoadingDialog()
                // Loading only shows the dialog; the list state is not stopped here
                return
            }
            is VmState.Success<*> -> {
                // A null payload skips every view update and only sets hasMore to false, but still
                // closes the dialog and reaches stopLoad.
                val response = state.data as SuggestResumeModel?
                if (response != null) {
                    suggestActivity.findViewById<LinearLayout>(R.id.ll_all).visible()
                    suggestActivity.findViewById<TextView>(R.id.tv_recruit_title).text =
                        response.recruitTitle




                    suggestActivity.findViewById<TextView>(R.id.tv_price).text =
                        response.wageTotal

                    // Recruit types "1" and "2" show only the wage in the first tip and hide the
                    // other three. Type "3" fills each tip from its own field. Any other type
                    // leaves all four tips as they were.
                    when (response.recruitType) {
                        "1", "2" -> {
                            suggestActivity.findViewById<TextView>(R.id.tv_tip1).text =
                                response.wage
                            suggestActivity.findViewById<TextView>(R.id.tv_tip2).gone()
                            suggestActivity.findViewById<TextView>(R.id.tv_tip3).gone()
                            suggestActivity.findViewById<TextView>(R.id.tv_tip4).gone()
                        }
                        "3" -> {
                            if (response.experience == null) {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip1).gone()
                            } else {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip1).text =
                                    app.getExperience(response.experience)
                                suggestActivity.findViewById<TextView>(R.id.tv_tip1).visible()
                            }
                            if (response.sex == null) {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip2).gone()
                            } else {
                                // A sex code outside "1", "2" and "3" keeps the label's previous
                                // text, but the label is still made visible below.
                                when (response.sex) {
                                    "1" -> {
                                        suggestActivity.findViewById<TextView>(R.id.tv_tip2).text =
                                            "不限"
                                    }
                                    "2" -> {
                                        suggestActivity.findViewById<TextView>(R.id.tv_tip2).text =
                                            "男"
                                    }
                                    "3" -> {
                                        suggestActivity.findViewById<TextView>(R.id.tv_tip2).text =
                                            "女"
                                    }

                                }

                                suggestActivity.findViewById<TextView>(R.id.tv_tip2).visible()
                            }
                            if (response.educationType == null) {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip3).gone()
                            } else {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip3).text =
                                    app.getEducation(response.educationType)
                                suggestActivity.findViewById<TextView>(R.id.tv_tip3).visible()
                            }
                            // Null and empty age ranges both hide the label. "不限" is shown
                            // unchanged, and any other value gets "岁" appended, so "18-45" becomes
                            // "18-45岁".
                            if (response.ageScope == null || response.ageScope == "") {
                                suggestActivity.findViewById<TextView>(R.id.tv_tip4).gone()
                            } else {
                                val ageScope = if (response.ageScope == "不限") {
                                    "不限"
                                } else {
                                    response.ageScope + "岁"
                                }
                                suggestActivity.findViewById<TextView>(R.id.tv_tip4).text =
                                    ageScope
                                suggestActivity.findViewById<TextView>(R.id.tv_tip4).visible()
                            }

                        }
                    }

                    // A null auditTime leaves just the prefix, so the label never shows the text
                    // "null".
                    suggestActivity.findViewById<TextView>(R.id.tv_audit_Time).text =
                        "审核时间：" + (response.auditTime ?: "")
                    suggestActivity.findViewById<TextView>(R.id.tv_work_address).text =
                        "工作地址：" + response.detailed
                    // Each known audit status sets the badge background, label and text colour
                    // together. Codes "4" and "3" share colours but differ in label. An unknown
                    // code leaves the previous badge untouched.
                    when (response.auditStruts) {
                        "1" -> {
                            suggestActivity.findViewById<XUIRelativeLayout>(R.id.rr_status)
                                .setBackgroundColor(
                                    Color.parseColor("#330F76FF")
                                )
                            suggestActivity.findViewById<TextView>(R.id.tv_status).text = "已通过"
                            suggestActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(Color.parseColor("#0F76FF"))
                        }
                        "9" -> {
                            suggestActivity.findViewById<XUIRelativeLayout>(R.id.rr_status)
                                .setBackgroundColor(
                                    Color.parseColor("#33999999")
                                )
                            suggestActivity.findViewById<TextView>(R.id.tv_status).text = "已完成"
                            suggestActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(Color.parseColor("#636666"))
                        }
                        "4" -> {
                            suggestActivity.findViewById<XUIRelativeLayout>(R.id.rr_status)
                                .setBackgroundColor(
                                    Color.parseColor("#330EB45F")
                                )
                            suggestActivity.findViewById<TextView>(R.id.tv_status).text = "工作中"
                            suggestActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(Color.parseColor("#0EB45F"))
                        }

                        "5" -> {
                            suggestActivity.findViewById<XUIRelativeLayout>(R.id.rr_status)
                                .setBackgroundColor(
                                    Color.parseColor("#33FF7200")
                                )
                            suggestActivity.findViewById<TextView>(R.id.tv_status).text = "结算中"
                            suggestActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(Color.parseColor("#FF7200"))
                        }
                        "3" -> {
                            suggestActivity.findViewById<XUIRelativeLayout>(R.id.rr_status)
                                .setBackgroundColor(
                                    Color.parseColor("#330EB45F")
                                )
                            suggestActivity.findViewById<TextView>(R.id.tv_status).text = "招募中"
                            suggestActivity.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(Color.parseColor("#0EB45F"))
                        }
                    }
                    // Page 1 means a fresh load or refresh, so the no-more-data flag is reset and
                    // the list is cleared before new items are added. Later pages append to the
                    // items already held.
                    if (suggestActivity.pageNum == 1) {
                        suggestActivity.findViewById<SmartRefreshLayout>(R.id.srl_content)
                            .setNoMoreData(
                                false
                            )
                        suggestActivity.mList.clear()
                       // A missing resumes object or list adds nothing, so page 1 then ends with
                       // an empty list.
                       response.resumes?.list?.let { suggestActivity.mList.addAll(it) }
                        suggestActivity.adapter.setList(suggestActivity.mList)
                    } else {
                        response.resumes?.list?.let { suggestActivity.mList.addAll(it) }
                        suggestActivity.adapter.setList(suggestActivity.mList)
                    }
                    // A full page suggests another one may exist. With pageSize 10, a page of 10
                    // items gives true and a page of 7 gives false.
                    suggestActivity.hasMore = if (response.resumes != null) {
                        response.resumes.list.size >= suggestActivity.pageSize
                    } else {
                        false
                    }
                } else {
                    suggestActivity.hasMore = false
                }
                // The dialog is closed before stopLoad runs, so it is gone whatever stopLoad does
                // to the refresh layout.
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // This undoes the page advance for a failed load-more. A failure on page 3 leaves
                // pageNum at 2, and page 1 is never lowered to 0.
                if (suggestActivity.pageNum > 1) suggestActivity.pageNum--
                LogUtils.v("xxx", state.error.errorMsg)
                // An empty message is still logged above but produces no toast.
                if (state.error.errorMsg != "") {
                    showToast(state.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
            else -> return
        }

        // Only Success and Error reach this point, because Loading and any unknown state return
        // early. The state layout and refresh layout are looked up by id and handed over along
        // with the current mList and adapter.
        suggestActivity.stopLoad(suggestActivity.mList,
            suggestActivity.adapter,
            suggestActivity.findViewById(R.id.stateLayout),
            suggestActivity.findViewById(R.id.srl_content)
        )
    }
}
