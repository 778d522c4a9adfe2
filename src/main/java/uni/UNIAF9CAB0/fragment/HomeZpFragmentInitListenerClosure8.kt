/*
 * Handles a tap on the job-list filter control of homeZpFragment. In part-work mode it only copies
 * homeModel.recruitType into editGwModel. Otherwise it opens EditZpFullSortActivity with
 * editGwModel, and when a result comes back it copies the chosen filters into editGwModel and
 * homeModel, counts the active conditions, restyles the filter button and reloads from page one
 * through getHomeGW. editGwModel holds the selections handed to the next launch of the filter
 * screen, while homeModel holds the query parameters used by the reload.
 */
package uni.UNIAF9CAB0.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zensatra.base.ext.ActivityMessenger

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.EditZpFullSortActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel

/**
 *  招工详细筛选
 */
internal class HomeZpFragmentInitListenerClosure8(private val fragment: homeZpFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if(fragment.isPartWork){
            // In part-work mode this is the only effect: no screen opens, no button restyle and no
            // reload.
            fragment.editGwModel.recruitType = fragment.homeModel.recruitType
        }else{
            // The callback body runs only when the result carries an EditQzSelectModel under
            // "gwModel"; a null result or missing extra leaves every field and the button
            // unchanged.
            ActivityMessenger.startActivityForResult<EditZpFullSortActivity>(
                fragment.requireActivity(),
                "model" to fragment.editGwModel
            ) {result ->
                result?.getParcelableExtra<EditQzSelectModel>("gwModel")?.let{models ->
                    fragment.editGwModel.leftName = models.leftName
                    // Writing the result back into editGwModel makes the next launch of the filter
                    // screen open with these selections.
                    fragment.editGwModel.recruitWork = models.recruitWork
                    fragment.editGwModel.gwSelectModel = models.gwSelectModel
                    fragment.editGwModel.educationType = models.educationType
                    fragment.editGwModel.experience = models.experience
                    fragment.editGwModel.min_salary = models.min_salary
                    fragment.editGwModel.max_salary = models.max_salary
                    fragment.editGwModel.ageScope = models.ageScope
                    fragment.editGwModel.sex = models.sex

                    // number of active filter conditions
                    var index = 0
                    // Salary counts whenever min_salary is non-empty; "0" and "" mean unset for
                    // education, age and sex, and experience also treats "1" as unset. Example:
                    // min_salary "3000", educationType "2", experience "1", ageScope "0", sex ""
                    // gives index 2.
                    if(models.min_salary != "") index++
                    if(models.educationType != "0" && models.educationType != "") index++
                    if(models.experience != "0" && models.experience != "1" && models.experience != "") index++
                    if(models.ageScope != "0" && models.ageScope != "") index++
                    if(models.sex != "0" && models.sex != "") index++


                    fragment.homeModel.page = 1
                    // Page resets to 1 so the new query starts from the first page, and
                    // recruitType is set to "3" whatever it held before.
                    fragment.homeModel.recruitType = "3"
                    // Null names, education and experience become empty strings; salary, age and
                    // sex are copied as they are.
                    fragment.homeModel.positionInfoName = models.leftName ?: ""
                    fragment.homeModel.positionName = models.recruitWork ?: ""
                    fragment.homeModel.educationType = models.educationType ?: ""
                    fragment.homeModel.experience = models.experience ?: ""
                    fragment.homeModel.minSalary = models.min_salary
                    fragment.homeModel.maxSalary = models.max_salary
                    fragment.homeModel.ageScope = models.ageScope
                    fragment.homeModel.sex = models.sex
                    var ids = ""
                    if(!models.gwSelectModel.isNullOrEmpty()){
                        models.gwSelectModel?.let{itemModel ->
                            for (count in 0 until itemModel.size){
                                // Joins positionIds with commas and no trailing comma: ids 5, 9,
                                // 12 give "5,9,12".
                                ids += "${if(itemModel.size -1 == count) itemModel[count].positionId.toString() else (itemModel[count].positionId.toString() + ",")}"
                            }
                        }
                        fragment.homeModel.positionId = ids
                        // Each selected position adds one to the count, so two positions plus a
                        // salary give 3.
                        index += models.gwSelectModel?.size !!
                    }else{
                        // An empty string clears any position filter from the previous query.
                        fragment.homeModel.positionId =ids
                    }
                    // A nonzero count shows "筛选·N" with the selected background, red text and
                    // active icon; zero restores the plain title, grey text and dim icon.
                    if(index != 0) {
                        fragment.requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选·$index"
                        //rr_sx
                        fragment.requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_zp_sxed_shape)
                        fragment.requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FFFF4734"))
                        fragment.requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_zp_sx_icon)
                    }else{
                        fragment.requireView().findViewById<TextView>(R.id.tv_sx_title).text = "筛选"
                        //rr_sx
                        fragment.requireView().findViewById<RelativeLayout>(R.id.rr_sx).setBackgroundResource(R.drawable.home_sx_shape)
                        fragment.requireView().findViewById<TextView>(R.id.tv_sx_title).setTextColor(Color.parseColor("#FF999999"))
                        fragment.requireView().findViewById<ImageView>(R.id.img_sx_arrow).setImageResource(R.mipmap.home_sx_icon_dim)
                    }
                    
                    // Clears the no-more-data flag left by the previous query so paging can load
                    // again.
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl_content).setNoMoreData(false)
                    // Runs last so the request sees every homeModel field set above.
                    fragment.getHomeGW()
                }
            }
        }
    }

}
