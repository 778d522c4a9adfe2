/*
 * Click handler for the home filter button: it opens one of two filter pages, chosen by
 * owner.isPartWork, passing owner.editGwModel under "model". Each launch goes through a new
 * GhostFragment that gets a fresh request code, the intent and a callback, and is then added to
 * the activity's fragment manager. The callback reads an EditQzSelectModel under "gwModel", copies
 * it into editGwModel and writes the query fields of homeModel. It then counts the active
 * conditions into the button's badge, restyles the button, resets paging and calls getHomeGW. Each
 * callback run removes its fragment, whatever the result.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.EditQzFullSortLessActivity
import uni.UNIAF9CAB0.activity.EditZpPartSortActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel

/**
 * Keeps no state of its own: every read and write goes through owner, so the filter state lives in
 * the fragment's editGwModel and homeModel and lasts across clicks.
 */
internal class HomeQzFragmentInitListenerClosure12(private val owner: homeQzFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        //筛选
        if (this.owner.isPartWork) {
            this.owner.editGwModel.recruitType = this.owner.homeModel.recruitType
            val activity = this.owner.activity
            if (activity != null) {
                // The selection goes out under "model", and the callback reads the edited copy
                // back under "gwModel"; the two keys must match the filter page's own.
                val intent = Intent(activity, EditZpPartSortActivity::class.java)
                    .putExtras("model" to this.owner.editGwModel)
                //通过GhostFragment启动筛选页，并回调处理返回结果
                val fragment = GhostFragment()
                // The counter is raised before init so that this launch does not reuse the
                // previous request code.
                ActivityMessenger.sRequestCode++
                fragment.init(ActivityMessenger.sRequestCode, intent) {
                    val result = it
                    // A null result skips every update; control still reaches the fragment removal
                    // after this block.
                    result?.run {
                        val model = getParcelableExtra<EditQzSelectModel>("gwModel")
                        // A result without a "gwModel" extra also changes nothing.
                        if (model != null) {
                            // All ten fields are copied back into editGwModel, so the next launch
                            // sends the page the selection it last returned.
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.leftName =
                                model.leftName
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.recruitWork =
                                model.recruitWork
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.recruitType =
                                model.recruitType
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.gwSelectModel =
                                model.gwSelectModel
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.educationType =
                                model.educationType
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.experience =
                                model.experience
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.startDay =
                                model.startDay
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.endDay =
                                model.endDay
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.payMethod =
                                model.payMethod
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.min_salary =
                                model.min_salary
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.max_salary =
                                model.max_salary
                            // flag counts the active conditions for the badge: +1 if min_salary is
                            // non-empty, +1 if payMethod is non-empty, +1 if recruitType is not
                            // "4", and +1 per selected position. Example: min_salary "3000",
                            // payMethod "", recruitType "4" and two positions gives 1+0+0+2 = 3,
                            // shown as "筛选·3". max_salary is never counted on its own.
                            var flag = 0;

                            if (model.min_salary != "") {
                                flag++
                            }
                            // Paging restarts at 1 so the reload below fetches the first page of
                            // the new query rather than appending to the old one.
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.page = 1
                            // An empty payMethod clears recruitOffline; any other value is copied
                            // into it unchanged and counts toward the badge.
                            if (model.payMethod == "") {
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.recruitOffline =
                                    ""
                            } else {
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.recruitOffline =
                                    model.payMethod
                                flag++
                            }
                            // recruitType must be non-null in the returned model, because the !!
                            // here throws before homeModel is touched.
                            if (model.recruitType!! != "4") {
                                flag++
                            }
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.recruitType =
                                model.recruitType!!
                            // The nullable text fields become "" in homeModel, while editGwModel
                            // keeps whatever null the page returned.
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionInfoName =
                                model.leftName ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionName =
                                model.recruitWork ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.educationType =
                                model.educationType ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.experience =
                                model.experience ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.startDay =
                                model.startDay ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.endDay =
                                model.endDay ?: ""
                            // Salaries go across with no "" fallback, unlike the text fields
                            // above.
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.minSalary =
                                model.min_salary
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.maxSalary =
                                model.max_salary
                            // Joins the selected positionIds with commas and puts no comma after
                            // the last: ids 12, 7 and 30 give "12,7,30". A null or empty list
                            // gives "".
                            var ids = ""
                            if (model.gwSelectModel != null && model.gwSelectModel!!.size > 0) {
                                for (gwinfo in 0 until model.gwSelectModel!!.size) {
                                    ids += if (gwinfo == model.gwSelectModel!!.size - 1) {
                                        "${model.gwSelectModel!![gwinfo].positionId}"
                                    } else {
                                        model.gwSelectModel!![gwinfo].positionId.toString() + ","
                                    }
                                }
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionId =
                                    ids
                                // Each selected position adds one to the badge count, so three
                                // positions alone show "筛选·3".
                                flag += model.gwSelectModel!!.size
                            } else {
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionId = ""
                            }
                            // A non-zero count shows the title with its number, the highlighted
                            // background, the highlight text colour and the normal arrow; zero
                            // restores the plain title, background, grey text and dim arrow.
                            if (flag != 0) {
                                // owner.view must still exist when the result arrives; the !!
                                // throws if it has been destroyed, and each findViewById result is
                                // also forced with !!.
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.text = "筛选·" + flag
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<RelativeLayout>(R.id.rr_sx)
                                    .run { this!!.setBackgroundResource(R.drawable.home_sxed_shape) }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.setTextColor(Color.parseColor("#FA6400"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<ImageView>(R.id.img_sx_arrow).run {
                                        this!!.setImageResource(R.mipmap.home_sx_icon)
                                    }
                            } else {
                                // Both styles set the same four things, so changing one branch
                                // means changing the other too.
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.text = "筛选"
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<RelativeLayout>(R.id.rr_sx)
                                    .run { this!!.setBackgroundResource(R.drawable.home_sx_shape) }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<ImageView>(R.id.img_sx_arrow).run {
                                        this!!.setImageResource(R.mipmap.home_sx_icon_dim)
                                    }
                            }
                            // When payMethod is "5" and homeModel.type is 4, type drops to 0 and
                            // all four tv_sx texts turn grey, so none of them stays highlighted
                            // for a type the list no longer uses.
                            if (model.payMethod == "5" && this@HomeQzFragmentInitListenerClosure12.owner.homeModel.type == 4) {
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.type = 0
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx1).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx2).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx3).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx4).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                            }

                            // setNoMoreData(false) clears SmartRefreshLayout's no-more-data state,
                            // so the new query can load more pages even if the old one had run
                            // out.
                            this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                .findViewById<SmartRefreshLayout>(R.id.srl_content).run {
                                    this!!.setNoMoreData(false)
                                }
                            // The reload runs last, after every homeModel field and page have been
                            // set, so the request sees the full new filter.
                            this@HomeQzFragmentInitListenerClosure12.owner.getHomeGW()
                        }
                    }
                    // The removal sits outside result?.run, so the fragment is removed on every
                    // callback run, including a null result or a missing model.
                    activity.supportFragmentManager.beginTransaction().remove(fragment)
                        .commitAllowingStateLoss()
                }
                // init runs before add, so the fragment already holds its request code, intent and
                // callback when it is attached; commitAllowingStateLoss commits even after the
                // activity's state has been saved, and the transaction may be lost if that state
                // is restored.
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, GhostFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        } else {
            // Full-time branch: it opens EditQzFullSortLessActivity and does not seed recruitType
            // first.
            val activity = this.owner.activity
            if (activity != null) {
                val intent = Intent(activity, EditQzFullSortLessActivity::class.java)
                    .putExtras("model" to this.owner.editGwModel)
                //通过GhostFragment启动筛选页，并回调处理返回结果
                val fragment = GhostFragment()
                ActivityMessenger.sRequestCode++
                fragment.init(ActivityMessenger.sRequestCode, intent) {
                    val result = it
                    result?.run {
                        val model = getParcelableExtra<EditQzSelectModel>("gwModel")
                        if (model != null) {
                            // Only seven fields are copied back here; recruitType, startDay,
                            // endDay and payMethod in editGwModel keep their earlier values.
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.leftName =
                                model.leftName
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.recruitWork =
                                model.recruitWork
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.gwSelectModel =
                                model.gwSelectModel
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.educationType =
                                model.educationType
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.experience =
                                model.experience
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.min_salary =
                                model.min_salary
                            this@HomeQzFragmentInitListenerClosure12.owner.editGwModel.max_salary =
                                model.max_salary
                            // Full-time counting rules: +1 for a non-empty min_salary, +1 for
                            // educationType other than "0" or "", +1 for experience other than
                            // "0", "1" or "", and +1 per position. Example: educationType "0",
                            // experience "3", min_salary "" and one position gives 0+0+1+1 = 2.
                            var flag = 0;

                            if (model.min_salary != "") {
                                flag++
                            }
                            if (model.educationType != "0" && model.educationType != "") {
                                flag++
                            }
                            if (model.experience != "0" && model.experience != "1" && model.experience != "") {
                                flag++
                            }
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.page = 1
                            // recruitType is fixed to "3" and type to 1 whatever the page
                            // returned; recruitOffline, startDay and endDay are left as they were.
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.recruitType = "3"
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.type = 1
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionInfoName =
                                model.leftName ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionName =
                                model.recruitWork ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.educationType =
                                model.educationType ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.experience =
                                model.experience ?: ""
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.minSalary =
                                model.min_salary
                            this@HomeQzFragmentInitListenerClosure12.owner.homeModel.maxSalary =
                                model.max_salary
                            var ids = ""
                            // The positionIds are joined by the same comma rule as in the
                            // part-time branch.
                            if (model.gwSelectModel != null && model.gwSelectModel!!.size > 0) {
                                for (gwinfo in 0 until model.gwSelectModel!!.size) {
                                    ids += if (gwinfo == model.gwSelectModel!!.size - 1) {
                                        "${model.gwSelectModel!![gwinfo].positionId}"
                                    } else {
                                        model.gwSelectModel!![gwinfo].positionId.toString() + ","
                                    }
                                }
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionId = ids
                                flag += model.gwSelectModel!!.size
                            } else {
                                this@HomeQzFragmentInitListenerClosure12.owner.homeModel.positionId = ""
                            }
                            // The badge and button styling here repeats the part-time branch
                            // exactly.
                            if (flag != 0) {
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.text = "筛选·" + flag
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<RelativeLayout>(R.id.rr_sx)
                                    .run { this!!.setBackgroundResource(R.drawable.home_sxed_shape) }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.setTextColor(Color.parseColor("#FA6400"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<ImageView>(R.id.img_sx_arrow).run {
                                        this!!.setImageResource(R.mipmap.home_sx_icon)
                                    }
                            } else {
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.text = "筛选"
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<RelativeLayout>(R.id.rr_sx)
                                    .run { this!!.setBackgroundResource(R.drawable.home_sx_shape) }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<TextView>(R.id.tv_sx_title).run {
                                        this!!.setTextColor(Color.parseColor("#FF999999"))
                                    }
                                this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                    .findViewById<ImageView>(R.id.img_sx_arrow).run {
                                        this!!.setImageResource(R.mipmap.home_sx_icon_dim)
                                    }
                            }

                            // As above, the no-more-data state is reset and the list is then
                            // reloaded with the new homeModel.
                            this@HomeQzFragmentInitListenerClosure12.owner.view!!
                                .findViewById<SmartRefreshLayout>(R.id.srl_content).run {
                                    this!!.setNoMoreData(false)
                                }
                            this@HomeQzFragmentInitListenerClosure12.owner.getHomeGW()
                        }
                    }
                    // As above, the fragment is removed on every callback run, even when no model
                    // came back.
                    activity.supportFragmentManager.beginTransaction().remove(fragment)
                        .commitAllowingStateLoss()
                }
                // As above, the fragment is added only after init has been given its code, intent
                // and callback.
                activity.supportFragmentManager.beginTransaction()
                    .add(fragment, GhostFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}
