/*
 * A merchant applies here to join the home-decoration service: the screen collects company name,
 * address, contact person, a mobile number and up to four service-scope toggles, then submits them
 * through userViewModel.addHomeService. The viewModel field is lateinit, so initViewModel must
 * assign it before initMonitor, initData or any click handler uses it. The four selection flags
 * and mCanEdit are shared between the toggle handlers, which change them, and the submit handler,
 * which reads them. After a successful submit the detail is requested again, and a separate
 * observer object that is given this activity handles the detail result.
 */
package uni.UNIAF9CAB0.inviteSettled

import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.vmObserverLoading
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.AddHomeServiceRequestModel
import uni.UNIAF9CAB0.viewModel.userViewModel

class HomeDecorationServiceActivity : myBaseActivity() {
    /**
     * Service 1 starts selected and the others unselected; these flags alone record the selection,
     * and the submit handler builds the service scope from them.
     */
    internal var mSelectService1 = true
    internal var mSelectService2 = false
    internal var mSelectService3 = false
    internal var mSelectService4 = false
    /**
     * Sent unchanged as merchantId on submit; it stays empty unless something else assigns it.
     */
    internal var mMerchantId = ""
    /**
     * When false, taps on the four service toggles are ignored, but the submit button still works.
     */
    internal var mCanEdit = true // 是否可编辑
    internal lateinit var viewModel: userViewModel


    override fun getLayoutID(): Int {
        return R.layout.home_decoration_service_activity
    }

    override fun initMonitor() {
        // On success, shows a toast and fetches the detail again with type "2", the same type used
        // in initData and sent as merchantType.
        viewModel.addHomeServiceData.observe(this, vmObserverLoading<Any>(this, this, {
            showToast("申请成功")

            viewModel.getHomeServiceDetail("2")
        }))
        viewModel.getHomeServiceDetailData.observe(
            this,
            HomeDecorationServiceActivityInitMonitorInlinedVmObserverLoadingClosure2(this, this)
        )


    }

    override fun initView() {
        setWhiteTitle("家装服务入驻")
        changeStatus()
    }

    private fun changeStatus() {
    }

    override fun initData() {
        // The first detail request uses type "2"; its result reaches the detail observer
        // registered in initMonitor.
        viewModel.getHomeServiceDetail("2")
    }

    override fun initListener() {
        // Each toggle handler flips its own flag, then restyles the view: the selected background
        // with FA6400 text, or the unselected background with black272727 text.
        findViewById<TextView>(R.id.tv_service1).click {
            if (mCanEdit) {
                mSelectService1 = !mSelectService1
                if (mSelectService1) {
                    findViewById<TextView>(R.id.tv_service1).setBackgroundResource(R.drawable.economices_selected)
                    findViewById<TextView>(R.id.tv_service1).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.FA6400
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_service1).setBackgroundResource(R.drawable.economices_unselected)
                    findViewById<TextView>(R.id.tv_service1).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.black272727
                        )
                    )
                }
            }
        }
        findViewById<TextView>(R.id.tv_service2).click {
            if (mCanEdit) {
                mSelectService2 = !mSelectService2
                if (mSelectService2) {
                    findViewById<TextView>(R.id.tv_service2).setBackgroundResource(R.drawable.economices_selected)
                    findViewById<TextView>(R.id.tv_service2).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.FA6400
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_service2).setBackgroundResource(R.drawable.economices_unselected)
                    findViewById<TextView>(R.id.tv_service2).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.black272727
                        )
                    )
                }
            }
        }
        findViewById<TextView>(R.id.tv_service3).click {
            if (mCanEdit) {
                mSelectService3 = !mSelectService3
                if (mSelectService3) {
                    findViewById<TextView>(R.id.tv_service3).setBackgroundResource(R.drawable.economices_selected)
                    findViewById<TextView>(R.id.tv_service3).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.FA6400
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_service3).setBackgroundResource(R.drawable.economices_unselected)
                    findViewById<TextView>(R.id.tv_service3).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.black272727
                        )
                    )
                }
            }
        }
        findViewById<TextView>(R.id.tv_service4).click {
            if (mCanEdit) {
                mSelectService4 = !mSelectService4
                if (mSelectService4) {
                    findViewById<TextView>(R.id.tv_service4).setBackgroundResource(R.drawable.economices_selected)
                    findViewById<TextView>(R.id.tv_service4).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.FA6400
                        )
                    )

                    // Only the fourth option opens a free-text field, and its text, not the
                    // tv_service4 label, becomes that option's entry in the scope.
                    findViewById<EditText>(R.id.et_other_service).visible()
                } else {
                    findViewById<TextView>(R.id.tv_service4).setBackgroundResource(R.drawable.economices_unselected)
                    findViewById<TextView>(R.id.tv_service4).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.black272727
                        )
                    )

                    // Clearing the field before hiding it keeps old text out of the field when the
                    // option is selected again.
                    findViewById<EditText>(R.id.et_other_service).setText("")
                    findViewById<EditText>(R.id.et_other_service).gone()
                }
            }
        }
        // The checks run in order, and the first failure shows its toast and leaves the handler
        // without submitting.
        findViewById<XUILinearLayout>(R.id.ll_commit).click {
            if (findViewById<EditText>(R.id.et_company_name).text.toString() == "") {
                showToast("请输入公司名称")
                return@click
            }
            if (findViewById<EditText>(R.id.et_company_address).text.toString() == "") {
                showToast("请输入公司地址")
                return@click
            }
            if (findViewById<EditText>(R.id.et_contact_name).text.toString() == "") {
                showToast("请输入联系人")
                return@click
            }
            if (findViewById<EditText>(R.id.et_work_phone).text.toString() == "") {
                showToast("请输入联系电话")
                return@click
            }
            // The number must be exactly 11 characters long and must also pass
            // RegexUtils.isMobileSimple.
            if (!(findViewById<EditText>(R.id.et_work_phone).text.toString().length == 11 && RegexUtils.isMobileSimple(
                    findViewById<EditText>(R.id.et_work_phone).text.toString()
                ))
            ) {
                showToast("请输入正确格式的手机号")
                return@click
            }

            // At least one of the four services must be selected.
            if (!mSelectService1 && !mSelectService2 && !mSelectService3 && !mSelectService4) {
                showToast("请选择范围范围")
                return@click
            }

            // Builds a comma-separated scope by adding ",label" for each selected service after
            // the first. For example, with services 2 and 4 selected, labels "A" and "B" give ",A"
            // and then ",A,B". If the other-service field is empty, the result ends with a comma.
            var str = ""
            if (mSelectService1) {
                str = findViewById<TextView>(R.id.tv_service1).text.toString()
            }
            if (mSelectService2) {
                str = "$str,${findViewById<TextView>(R.id.tv_service2).text.toString()}"
            }
            if (mSelectService3) {
                str = "$str,${findViewById<TextView>(R.id.tv_service3).text.toString()}"
            }
            if (mSelectService4) {
                str = "$str,${findViewById<EditText>(R.id.et_other_service).text.toString()}"
            }

            commitModel.corporateName = findViewById<EditText>(R.id.et_company_name).text.toString()
            commitModel.corporateAddress = findViewById<EditText>(R.id.et_company_address).text.toString()
            commitModel.contacts = findViewById<EditText>(R.id.et_contact_name).text.toString()
            commitModel.contactNumber = findViewById<EditText>(R.id.et_work_phone).text.toString()
            // removePrefix drops only the single leading comma that appears when service 1 is
            // unselected, so ",A,B" becomes "A,B".
            commitModel.serviceScope = str.removePrefix(",")
            commitModel.merchantType = "2"
            commitModel.merchantId = mMerchantId
            viewModel.addHomeService(commitModel)
        }
    }

    override fun initViewModel() {
        // The provider scopes the view model to this activity, so it outlives configuration
        // changes of the same activity.
        viewModel = ViewModelProvider(this)[userViewModel::class.java]
    }

    /**
     * One request object is reused for every submit, and each submit overwrites all seven fields
     * before sending it.
     */
    internal var commitModel = AddHomeServiceRequestModel()
}
