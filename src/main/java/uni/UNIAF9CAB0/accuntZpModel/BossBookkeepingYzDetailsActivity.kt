/*
 * Shows the details of one record fetched by id. The id comes from the launch extras, initData
 * asks the userViewModel to load it, and the observer set in initMonitor fills the text views and
 * image grid when the LiveData reports success. The Loading and Error states show and hide the
 * loading dialog, and a non-empty error message is also shown as a toast. initViewModel has to run
 * before initData and initMonitor, because both use the lateinit viewModel.
 */
package uni.UNIAF9CAB0.accuntZpModel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensatra.base.ext.click
import com.zensatra.base.ext.showToast
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.boss_bookkeeping_yz_details.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BossBookYzDetailsModel
import uni.UNIAF9CAB0.utils.priceUtils
import uni.UNIAF9CAB0.viewModel.userViewModel

class BossBookkeepingYzDetailsActivity : myBaseActivity() {
    /**
     * Stays empty when the "id" extra or the whole bundle is missing, which makes initData skip
     * the request.
     */
    private var id_2 = ""

    override fun getLayoutID(): Int = R.layout.boss_bookkeeping_yz_details

    private lateinit var viewModel: userViewModel

    override fun getBundleExtras(extras: Bundle?) {
        id_2 = extras?.getString("id") ?: ""
    }

    override fun initView() {
        setHeadVisibility(View.GONE)
    }

    override fun initData() {
        // With no id no request is made, so the screen keeps its layout defaults and no loading
        // dialog appears.
        if (id_2 != "") {
            viewModel.getBossYzDetails(id_2)
        }
    }

    override fun initListener() {
        img_back.click {
            finish()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

    override fun initMonitor() {
        viewModel.getBossYzDetailsData.observe(this, Observer {
            when (it) {
                is VmState.Loading -> {
                    showLoadingDialog()
                }
                is VmState.Success -> {
                    time_txt.text = it.data?.addTime
                    tj_txt.text = it.data?.advanceTime
                    xm_txt.text = it.data?.projectName
                    user_txt.text = it.data?.headName
                    user_phone_txt.text = it.data?.headPhone
                    price_txt.text = priceUtils.subZeroAndDot(it.data?.amount)
                    bz_eit.text = it.data?.remarks

                    multiView.setImages(it.data?.url)
                    // The dialog is dismissed only after every field is set, and the Error branch
                    // dismisses it too, so the dialog opened in Loading always closes.
                    dismissLoadingDialog()
                }
                is VmState.Error -> {
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                    dismissLoadingDialog()
                }
            }
        })
    }
}
