package uni.UNIAF9CAB0.activity

import androidx.lifecycle.Observer
import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import com.zensatra.base.ui.clearableEditText
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.teamWorkDetailModel

//已有申请时回显，随后查询问卷
class VmObserverLoading2<T>(
    private val baseActivity: BaseActivity,
    private val activity: pullEnterNewActivity
) : Observer<T> {
    override fun onChanged(t: T) {
        when (t) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                (t.data as teamWorkDetailModel?)?.let {
                    activity.findViewById<clearableEditText>(R.id.et_name).setText(it.user_name ?: "")
                    activity.findViewById<clearableEditText>(R.id.et_age).setText(it.age.toString())
                    activity.findViewById<clearableEditText>(R.id.pull_user_phone).setText(it.user_phone)
                    activity.findViewById<clearableEditText>(R.id.pull_detailed_address).setText(it.address_detail)
                    activity.findViewById<clearableEditText>(R.id.et_zysy).setText(it.job_detail)
                    activity.findViewById<clearableEditText>(R.id.et_ljtj).setText(it.user_source)
                    activity.findViewById<clearableEditText>(R.id.et_email).setText(it.email)
                    activity.findViewById<clearableEditText>(R.id.et_yb).setText(it.postcode)
                }
                activity.viewModel.queryQuest()
                baseActivity.dismissLoadingDialog()
            }
            is VmState.Error -> {
                if (t.error.errorMsg != "") showToast(t.error.errorMsg)
                activity.viewModel.queryQuest()
                baseActivity.dismissLoadingDialog()
            }
        }
    }
}
