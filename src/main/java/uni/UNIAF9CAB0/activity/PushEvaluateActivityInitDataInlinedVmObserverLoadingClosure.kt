/*
 * Drives the evaluation screen from a VmState stream for the job seeker's profile. Loading shows
 * the dialog. Success fills the header, rebuilds the activity's mPositionList and binds it to the
 * RecyclerView. Error shows a toast. The dialog is dismissed on Success and Error.
 */
package uni.UNIAF9CAB0.activity

import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.loadImg
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.bindData
import com.zensatra.base.ext.vertical
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.imageview.RadiusImageView

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.getEvaluateUserInfoModel

class PushEvaluateActivityInitDataInlinedVmObserverLoadingClosure<T>(
    private val activity: BaseActivity,
    private val pushEvaluateActivity: PushEvaluateActivity
) :
    Observer<T>{
    override fun onChanged(it: T) {
        when (it) {
            is VmState.Loading -> {
                activity.showLoadingDialog()
            }
            is VmState.Success<*> -> {
                // A null payload leaves every view untouched, but the dialog below is still
                // dismissed.
                val data = it.data as getEvaluateUserInfoModel?
                if (data != null) {
                    // An empty or null image URL falls back to the bundled mipmap avatar, so the
                    // header never stays blank.
                    if (data!!.image !="" && data!!.image != null){
                        pushEvaluateActivity.findViewById<RadiusImageView>(R.id.user_icon).setCircle(true)
                        pushEvaluateActivity.findViewById<RadiusImageView>(R.id.user_icon).loadImg(data!!.image)
                    }else{
                        pushEvaluateActivity.findViewById<RadiusImageView>(R.id.user_icon).loadImg(R.mipmap.tx)
                    }
                    pushEvaluateActivity.findViewById<TextView>(R.id.user_name).text = data!!.jobSeekersName

                    // Clearing first keeps a repeated Success from appending a second set of rows
                    // to the shared list.
                    pushEvaluateActivity.mPositionList.clear()
                //学历-经验-岗位-时间-时长-薪资
                    pushEvaluateActivity.mPositionList!!.add("学历："+ app.getEducation(data!!.xueli))


                    // A null year and "0" both show the under-one-year label; "3" gives "经验：3年".
                    if (data!!.work_year != null){
                        if (data!!.work_year!="0"){
                            pushEvaluateActivity.mPositionList!!.add("经验："+data!!.work_year+"年")
                        }else{
                            pushEvaluateActivity.mPositionList!!.add("经验：1年以下")
                        }
                    }else{
                        pushEvaluateActivity.mPositionList!!.add("经验：1年以下")
                    }
                    pushEvaluateActivity.mPositionList!!.add("接单岗位："+ if (data!!.work_type==null){"暂无"}else{data!!.work_type})
                    pushEvaluateActivity.mPositionList!!.add("接单时间："+ data!!.addTime)
                    // priceUnit is joined with no separator. For example, "8" with a null unit
                    // gives "工作时长：8", and a null recruitWorkTime prints "null".
                    pushEvaluateActivity.mPositionList!!.add("工作时长："+ data!!.recruitWorkTime + if (data!!.priceUnit!=null){data!!.priceUnit}else{""})
                    pushEvaluateActivity.mPositionList!!.add("薪资："+data!!.salary)



                    pushEvaluateActivity.findViewById<RecyclerView>(R.id.advert_grid_rv)
                        .vertical(2)
                        .bindData(pushEvaluateActivity.mPositionList!!, R.layout.work_desc_item) { holder, _, position ->
                            holder.setText(R.id.tv_item_name,pushEvaluateActivity.mPositionList!![position])
                        }
                    // Refreshes the adapter so it shows the list that was just rebuilt.
                    pushEvaluateActivity.findViewById<RecyclerView>(R.id.advert_grid_rv).adapter?.notifyDataSetChanged()
                }
                activity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                // An empty message shows no toast, but the dialog is still closed.
                if (it.error.errorMsg!=""){
                    showToast(it.error.errorMsg)
                }
                activity.dismissLoadingDialog()
            }
        }
    }

}
