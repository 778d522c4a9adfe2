/*
 * Binds a resume-detail response to myResumeDetailsActivity's screen by observing a stream of
 * VmState values: Loading opens the host's loading dialog, Success fills the header, expectation
 * panels, salary lines and two adapter-backed lists, and Error shows a toast. The observer writes
 * straight into the activity's public fields (toleration, callPhone, isCompanyMember, mlist,
 * mList2) and looks up each view with findViewById on every emission, so the activity's layout
 * must already be inflated. All Success binding runs inside one try block, and the dialog is
 * closed after it whether the binding finished or threw.
 */
package uni.UNIAF9CAB0.activity

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.LogUtils
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.ResumeDetailsModel
import uni.UNIAF9CAB0.utils.priceUtils

/**
 * activity supplies the loading dialog and resumeActivity receives the data; T is matched at
 * runtime, so a value that is none of the three VmState branches falls through the when and is
 * ignored.
 */
class MyResumeDetailsActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val activity: BaseActivity, private val resumeActivity: myResumeDetailsActivity) : Observer<T> {
    /**
     * The dialog opened on Loading is only closed by the Success or Error branch, so the view
     * model is expected to follow Loading with one of them.
     */
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A null payload gives a null model; the let block below is then skipped, and the
                // code after it sets the salary and city fields to blank or their fallback text
                // and empties both lists.
                val userModel = t.data as ResumeDetailsModel?
                try {
                    userModel?.let {
                        // toleration keeps the raw flag, and only the exact string "1" selects the
                        // sc_y icon; null or any other value shows sc_w.
                        resumeActivity.toleration = it.tcollection
                        if (it.tcollection == "1") {
                            resumeActivity.setRightImg(R.mipmap.sc_y)
                        } else {
                            resumeActivity.setRightImg(R.mipmap.sc_w)
                        }
                        resumeActivity.findViewById<TextView>(R.id.user_name).text = it.resumeName
                        // Stored for later use by the activity rather than shown here;
                        // isCompanyMember falls back to an empty string when the model has none.
                        resumeActivity.callPhone = it.userPhone
                        resumeActivity.isCompanyMember = it.isCompanyMember ?: ""
                        resumeActivity.findViewById<TextView>(R.id.advantage).text = it.myAdvantage ?: "无"
                        it.portrait?.let { i ->
                            resumeActivity.findViewById<RadiusImageView>(R.id.user_logo).loadImg(i, R.mipmap.jl_user_icon,
                                    isCircle = true)
                        }
                        // Example: workYears "3" gives "3年经验", while "0" or null gives the fixed
                        // within-a-year label.
                        val y = if (it.workYears == "0" || it.workYears == null) "一年之内" else it.workYears + "年经验"
                        // The header joins years, age and the education text that app.getEducation
                        // derives from degree, with "·" between them, e.g. "3年经验·25岁·" followed by
                        // that text.
                        resumeActivity.findViewById<TextView>(R.id.user_hint).text = y + "·" + it.age + "岁" + "·" + app.getEducation(it.degree)
                        // Only area is defaulted to empty; province and city are concatenated as
                        // they are.
                        resumeActivity.findViewById<TextView>(R.id.address_hint).text = "现居地：" + it.province + it.city + (it.area?:"")
                        // isResumeOpen picks the panels: 2 shows only the full-time panel qz_view,
                        // 1 shows only the part-time panel jz_view, 4 hides both, and any other
                        // value shows both and fills each.
                        when (it.isResumeOpen) {
                            2 -> {
                                resumeActivity.findViewById<RelativeLayout>(R.id.qz_view).visible()
                                resumeActivity.findViewById<RelativeLayout>(R.id.jz_view).gone()
                                // The multi-entry path is taken when the code field
                                // expect_specialty contains a comma, but the text shown is built
                                // from the parallel _String fields, which are split and paired by
                                // index.
                                if (!it.expectFullTime?.expect_specialty.isNullOrEmpty() && it.expectFullTime?.expect_specialty?.contains(",") == true) {
                                    var zw_lei2 = ""
                                    val firstArr2 = it.expectFullTime?.expect_specialty_String?.split(",")
                                    val threeArr2 = it.expectFullTime?.expect_post_String?.split(",")
                                    // Example: specialty text "A,B" with post text "X,Y" yields
                                    // "A-X" and "B-Y" on separate lines; entries that are empty or
                                    // the literal "null" are skipped.
                                    firstArr2?.forEachIndexed { i, si ->
                                        if (si != "null" && si != "") {
                                            // If the post list has fewer entries than the
                                            // specialty list, get(i) throws; the catch below logs
                                            // it and the rest of the binding for this emission is
                                            // skipped.
                                            zw_lei2 += (if (i == firstArr2.size - 1) {
                                                "$si-${threeArr2?.get(i)}"
                                            } else {
                                                "$si-${threeArr2?.get(i)}" + "\n"
                                            })
                                        }
                                    }
                                    resumeActivity.findViewById<TextView>(R.id.user_title2).text = zw_lei2
                                } else {
                                    // Single-entry case: both texts must be non-null to show
                                    // "specialty-post", otherwise the title is cleared.
                                    if (it.expectFullTime?.expect_specialty_String != null && it.expectFullTime?.expect_post_String != null) {
                                        resumeActivity.findViewById<TextView>(R.id.user_title2).text =
                                                it.expectFullTime?.expect_specialty_String + "-" + it.expectFullTime?.expect_post_String
                                    } else {
                                        resumeActivity.findViewById<TextView>(R.id.user_title2).text = ""
                                    }
                                }
                                // A minimum of "0" shows the fixed negotiable label instead of a
                                // range.
                                if (it.expectFullTime?.min_salary == "0") {
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = "面议"
                                } else if (it.expectFullTime?.min_salary != null && it.expectFullTime?.max_salary != null) {
                                    // Values are whole yuan divided by 1000 with integer division,
                                    // so "8500" and "12000" become "8k-12k/月"; a non-numeric
                                    // string makes toInt throw, which the catch below handles.
                                    val s1 = it.expectFullTime?.min_salary!!.toInt() / 1000
                                    val s2 = it.expectFullTime?.max_salary!!.toInt() / 1000
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = "${s1}k" + "-" + "${s2}k" + "/月"
                                } else {
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = ""
                                }
                                // City falls back to an empty string so a stale value from an
                                // earlier emission is not left on screen.
                                resumeActivity.findViewById<TextView>(R.id.user_city_hint2).text = it.expectFullTime?.city ?: ""
                            }
                            1 -> {
                                resumeActivity.findViewById<RelativeLayout>(R.id.jz_view).visible()
                                resumeActivity.findViewById<RelativeLayout>(R.id.qz_view).gone()
                                // Same pairing rules as the full-time title above, applied to
                                // expectPartTimeJob and written to user_title.
                                if (!it.expectPartTimeJob.expect_specialty.isNullOrEmpty() && it.expectPartTimeJob.expect_specialty!!.contains(",")) {
                                    var zw_lei = ""
                                    val firstArr = it.expectPartTimeJob.expect_specialty_String.split(",")
                                    val threeArr = it.expectPartTimeJob.expect_post_String.split(",")
                                    firstArr.forEachIndexed { i, si ->
                                        if (si != "null" && si != "") {
                                            zw_lei += (if (i == firstArr.size - 1) {
                                                "$si-${threeArr[i]}"
                                            } else {
                                                "$si-${threeArr[i]}" + "\n"
                                            })
                                        }
                                    }
                                    resumeActivity.findViewById<TextView>(R.id.user_title).text = zw_lei
                                } else {
                                    if (it.expectPartTimeJob?.expect_specialty_String != null && it.expectPartTimeJob?.expect_post_String != null) {
                                        resumeActivity.findViewById<TextView>(R.id.user_title).text =
                                                it.expectPartTimeJob.expect_specialty_String + "-" + it.expectPartTimeJob?.expect_post_String
                                    } else {
                                        resumeActivity.findViewById<TextView>(R.id.user_title).text = ""
                                    }
                                }
                                // With an expect_pay, the price reads the value passed through
                                // priceUtils.subZeroAndDot2, then "元/" and salary_company; without
                                // one the field is cleared.
                                it.expectPartTimeJob?.expect_pay?.let { i ->
                                    resumeActivity.findViewById<TextView>(R.id.user_price).text = "${priceUtils.subZeroAndDot2(i)}元/${it.expectPartTimeJob.salary_company}"
                                } ?: run {
                                    resumeActivity.findViewById<TextView>(R.id.user_price).text = ""
                                }
                                resumeActivity.findViewById<TextView>(R.id.user_city_hint).text = it.expectPartTimeJob?.city ?: ""
                            }
                            // Both expectation panels hidden; none of their text fields are
                            // touched in this branch.
                            4 -> {
                                resumeActivity.findViewById<RelativeLayout>(R.id.jz_view).gone()
                                resumeActivity.findViewById<RelativeLayout>(R.id.qz_view).gone()
                            }
                            else -> {
                                // Fallback for any other value: both panels are shown and both the
                                // part-time and the full-time fields are filled, using the same
                                // rules as branches 1 and 2.
                                resumeActivity.findViewById<RelativeLayout>(R.id.jz_view).visible()
                                resumeActivity.findViewById<RelativeLayout>(R.id.qz_view).visible()
                                if (!it.expectPartTimeJob.expect_specialty.isNullOrEmpty() && it.expectPartTimeJob.expect_specialty!!.contains(",")) {
                                    var zw_lei = ""
                                    val firstArr = it.expectPartTimeJob.expect_specialty_String.split(",")
                                    val threeArr = it.expectPartTimeJob.expect_post_String.split(",")
                                    firstArr.forEachIndexed { i, si ->
                                        if (si != "null" && si != "") {
                                            zw_lei += (if (i == firstArr.size - 1) {
                                                "$si-${threeArr[i]}"
                                            } else {
                                                "$si-${threeArr[i]}" + "\n"
                                            })
                                        }
                                    }
                                    resumeActivity.findViewById<TextView>(R.id.user_title).text = zw_lei
                                } else {
                                    if (it.expectPartTimeJob?.expect_specialty_String != null && it.expectPartTimeJob?.expect_post_String != null) {
                                        resumeActivity.findViewById<TextView>(R.id.user_title).text =
                                                it.expectPartTimeJob.expect_specialty_String + "-" + it.expectPartTimeJob?.expect_post_String
                                    } else {
                                        resumeActivity.findViewById<TextView>(R.id.user_title).text = ""
                                    }
                                }
                                // Full-time title for the both-panels case, built exactly as in
                                // branch 2.
                                if (!it.expectFullTime?.expect_specialty.isNullOrEmpty() && it.expectFullTime?.expect_specialty?.contains(",") == true) {
                                    var zw_lei2 = ""
                                    val firstArr2 = it.expectFullTime?.expect_specialty_String?.split(",")
                                    val threeArr2 = it.expectFullTime?.expect_post_String?.split(",")
                                    firstArr2?.forEachIndexed { i, si ->
                                        if (si != "null" && si != "") {
                                            zw_lei2 += (if (i == firstArr2.size - 1) {
                                                "$si-${threeArr2?.get(i)}"
                                            } else {
                                                "$si-${threeArr2?.get(i)}" + "\n"
                                            })
                                        }
                                    }
                                    resumeActivity.findViewById<TextView>(R.id.user_title2).text = zw_lei2
                                } else {
                                    if (it.expectFullTime?.expect_specialty_String != null && it.expectFullTime?.expect_post_String != null) {
                                        resumeActivity.findViewById<TextView>(R.id.user_title2).text =
                                                it.expectFullTime?.expect_specialty_String + "-" + it.expectFullTime?.expect_post_String
                                    } else {
                                        resumeActivity.findViewById<TextView>(R.id.user_title2).text = ""
                                    }
                                }
                                it.expectPartTimeJob?.expect_pay?.let { i ->
                                    resumeActivity.findViewById<TextView>(R.id.user_price).text = "${priceUtils.subZeroAndDot2(i)}元/${it.expectPartTimeJob.salary_company}"
                                } ?: run {
                                    resumeActivity.findViewById<TextView>(R.id.user_price).text = ""
                                }
                                resumeActivity.findViewById<TextView>(R.id.user_city_hint).text = it.expectPartTimeJob?.city ?: ""
                                // Full-time salary for the both-panels case, with the same "0" and
                                // divide-by-1000 rules.
                                if (it.expectFullTime?.min_salary == "0") {
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = "面议"
                                } else if (it.expectFullTime?.min_salary != null && it.expectFullTime?.max_salary != null) {
                                    val s1 = it.expectFullTime?.min_salary!!.toInt() / 1000
                                    val s2 = it.expectFullTime?.max_salary!!.toInt() / 1000
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = "${s1}k" + "-" + "${s2}k" + "/月"
                                } else {
                                    resumeActivity.findViewById<TextView>(R.id.user_price2).text = ""
                                }
                                resumeActivity.findViewById<TextView>(R.id.user_city_hint2).text = it.expectFullTime?.city ?: ""

                            }
                        }
                        // Runs after the when for every non-null model, so qz_view ends up hidden
                        // whichever branch was taken above.
                        resumeActivity.findViewById<RelativeLayout>(R.id.qz_view).gone()
                    }
                    // Runs on every Success, even with a null model, and rewrites the part-time
                    // price from the same fields as the branches, so its result does not depend on
                    // isResumeOpen.
                    userModel?.expectPartTimeJob?.expect_pay?.let {
                        resumeActivity.findViewById<TextView>(R.id.user_price).text = "${priceUtils.subZeroAndDot2(it)}元/${userModel.expectPartTimeJob.salary_company}"
                    } ?: run {
                        resumeActivity.findViewById<TextView>(R.id.user_price).text = ""
                    }
                    resumeActivity.findViewById<TextView>(R.id.user_city_hint).text = userModel?.expectPartTimeJob?.city ?: ""
                    // Full-time salary set again outside the model block; with a null model the
                    // chain yields null and the field is cleared.
                    if (userModel?.expectFullTime?.min_salary == "0") {
                        resumeActivity.findViewById<TextView>(R.id.user_price2).text = "面议"
                    } else if (userModel?.expectFullTime?.min_salary != null && userModel.expectFullTime?.max_salary != null) {
                        val s1 = userModel.expectFullTime?.min_salary!!.toInt() / 1000
                        val s2 = userModel.expectFullTime?.max_salary!!.toInt() / 1000
                        resumeActivity.findViewById<TextView>(R.id.user_price2).text = "${s1}k" + "-" + "${s2}k" + "/月"
                    } else {
                        resumeActivity.findViewById<TextView>(R.id.user_price2).text = ""
                    }
                    resumeActivity.findViewById<TextView>(R.id.user_city_hint2).text = userModel?.expectFullTime?.city ?: ""
                    // The list is cleared before refilling so repeated Success emissions replace
                    // the education entries instead of appending to them; a null model or null
                    // educationals leaves it empty.
                    resumeActivity.mlist.clear()
                    userModel?.let { um ->
                        if (um.educationals != null) {
                            resumeActivity.mlist.addAll(um.educationals!!)
                        }
                    }
                    // The adapter is notified only after the list has been changed, so it redraws
                    // from the new contents.
                    resumeActivity.resumeAdapter.notifyDataSetChanged()

                    // Work experience follows the same clear, refill, notify order for mList2 and
                    // resumeAdapter2.
                    resumeActivity.mList2.clear()
                    userModel?.let { um ->
                        if (um.tworkExperiences != null) {
                            resumeActivity.mList2.addAll(um.tworkExperiences!!)
                        }
                    }
                    resumeActivity.resumeAdapter2.notifyDataSetChanged()
                } catch (e: Exception) {
                    // Any exception during binding is logged and printed, not rethrown, so views
                    // bound before the failing step keep their new values and later ones keep
                    // their old ones.
                    LogUtils.v("xxx", e)
                    e.printStackTrace()
                }
                // Placed after the try/catch so the dialog closes whether binding completed or
                // threw.
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty error message shows no toast, but the dialog is still closed.
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.dismissLoadingDialog()
            }
        }
    }
}
