/*
 * Fills the home economics service application form from a VmState stream: Loading shows the
 * loading dialog, Error toasts a non-empty message, and Success applies a
 * GetHomeServiceResponseModel. Before a status panel is chosen, all three are hidden, so after a
 * repeated success only the panel for the current state shows. Besides the text fields, it stores
 * the business licence and store photo URLs on the activity and loads them into image views. The
 * state sets mCanEdit, which then decides whether the inputs, including the free-text service
 * field, are locked.
 */
package uni.UNIAF9CAB0.inviteSettled

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zensatra.base.activity.BaseActivity
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.zensatra.base.ext.loadImg
import com.zensatra.base.state.VmState
import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.GetHomeServiceResponseModel

/**
 * baseActivity is used only for the loading dialog; homeActivity owns the views and the fields
 * this observer writes.
 */
class HomeEconomicsServiceActivityInitMonitorInlinedVmObserverLoadingClosure2<T>(private val baseActivity: BaseActivity,
                                                                   private val homeActivity: HomeEconomicsServiceActivity
) : Observer<T> {
    override fun onChanged(t: T?) {
        // Each value reaching the observer is cast to VmState, so a value of another type throws
        // here.
        when (val vmState: VmState<*> = t as VmState<*>) {
            is VmState.Loading -> baseActivity.showLoadingDialog()
            is VmState.Success<*> -> {
                // A null payload skips every update, including the panel reset, but the dialog is
                // still dismissed at the end of this branch.
                var serviceModel = vmState.data as GetHomeServiceResponseModel?
                serviceModel?.apply {
                    // Resetting the three panels first keeps a panel from an earlier result from
                    // staying visible next to the new one.
                    homeActivity.findViewById<RelativeLayout>(R.id.rr_statue1).gone()
                    homeActivity.findViewById<RelativeLayout>(R.id.rr_statue2).gone()
                    homeActivity.findViewById<RelativeLayout>(R.id.rr_statue3).gone()
                    // Only a record whose isExistence is "1" fills the form; otherwise all three
                    // panels stay hidden and nothing else changes.
                    if(isExistence == "1"){
                        // For a state other than "1" to "3" no panel is shown and mCanEdit keeps
                        // its earlier value, which still governs the locking below.
                        when(state){
                            "1"->{//审核中
                                homeActivity.findViewById<RelativeLayout>(R.id.rr_statue1).visible()
                                homeActivity.mCanEdit= false
                                homeActivity.findViewById<XUILinearLayout>(R.id.ll_commit).gone()
                            }
                            "2"->{//已驳回

                            homeActivity.findViewById<RelativeLayout>(R.id.rr_statue2).visible()
                                homeActivity.mCanEdit= true
                            homeActivity.findViewById<XUILinearLayout>(R.id.ll_commit).visible()
                                // A null reasonForRejection still shows the prefix, followed by an
                                // empty reason.
                                homeActivity.findViewById<TextView>(R.id.tv_reason).text = "驳回原因：${reasonForRejection?:""}"

                            }
                            "3"->{//已通过
                                homeActivity.findViewById<RelativeLayout>(R.id.rr_statue3).visible()

                                homeActivity.mCanEdit= false
                                homeActivity.findViewById<XUILinearLayout>(R.id.ll_commit).gone()


                            }
                        }
                        homeActivity.mMerchantId = merchantId
                        // The licence and store photo URLs go into activity fields as well as into
                        // the image views below.
                        homeActivity.mYyxxUrl = businessLicenseUrl
                        homeActivity.mMendianUrl = storePhotoUrl
                        homeActivity.findViewById<EditText>(R.id.et_company_name).setText(corporateName)
                        homeActivity.findViewById<EditText>(R.id.et_company_address).setText(corporateAddress)
                        homeActivity.findViewById<EditText>(R.id.et_contact_name).setText(contacts)
                        homeActivity.findViewById<EditText>(R.id.et_work_phone).setText(contactNumber)
                        homeActivity.findViewById<ImageView>(R.id.img_yyzz).loadImg(businessLicenseUrl)
                        homeActivity.findViewById<ImageView>(R.id.img_mendian).loadImg(storePhotoUrl)
                        // The img_mendian_photo and img_yyzz_photo views are hidden once the
                        // stored images are loaded.
                        homeActivity.findViewById<ImageView>(R.id.img_mendian_photo).gone()
                        homeActivity.findViewById<ImageView>(R.id.img_yyzz_photo).gone()
                        // Focus and enabled are both turned off after setText, so the locked
                        // fields still show the loaded values but cannot be edited.
                        if(!homeActivity.mCanEdit){
                            homeActivity.findViewById<EditText>(R.id.et_company_name).isFocusable=false
                            homeActivity.findViewById<EditText>(R.id.et_company_name).isEnabled=false
                            homeActivity.findViewById<EditText>(R.id.et_company_address).isFocusable=false
                            homeActivity.findViewById<EditText>(R.id.et_company_address).isEnabled=false
                            homeActivity.findViewById<EditText>(R.id.et_contact_name).isFocusable=false
                            homeActivity.findViewById<EditText>(R.id.et_contact_name).isEnabled=false
                            homeActivity.findViewById<EditText>(R.id.et_work_phone).isFocusable=false
                            homeActivity.findViewById<EditText>(R.id.et_work_phone).isEnabled=false
                        }
                        // split keeps spaces and empty parts, so "a, b" yields "a" and " b", and a
                        // token must equal a label's text exactly to match.
                        val scopes = serviceScope.split(",")
                        // Only service 1 is reset before matching, so its selected look after the
                        // loop depends only on the current scope.
                        homeActivity.mSelectService1=false
                        homeActivity.findViewById<TextView>(R.id.tv_service1).setBackgroundResource(R.drawable.economices_unselected)
                        homeActivity.findViewById<TextView>(R.id.tv_service1).setTextColor(ContextCompat.getColor(homeActivity, R.color.black272727))
                        scopes.forEach {
                            when(it){
                                // Labels are checked in order and the first match wins, so a token
                                // equal to two labels selects only the first of them.
                                homeActivity.findViewById<TextView>(R.id.tv_service1).text->{
                                    homeActivity.mSelectService1=true
                                    homeActivity.findViewById<TextView>(R.id.tv_service1).setBackgroundResource(R.drawable.economices_selected)
                                    homeActivity.findViewById<TextView>(R.id.tv_service1).setTextColor(ContextCompat.getColor(homeActivity, R.color.FA6400))

                                }
                                homeActivity.findViewById<TextView>(R.id.tv_service2).text->{
                                    homeActivity.mSelectService2=true
                                    homeActivity.findViewById<TextView>(R.id.tv_service2).setBackgroundResource(R.drawable.economices_selected)
                                    homeActivity.findViewById<TextView>(R.id.tv_service2).setTextColor(ContextCompat.getColor(homeActivity, R.color.FA6400))

                                }
                                homeActivity.findViewById<TextView>(R.id.tv_service3).text->{
                                    homeActivity.mSelectService3=true
                                    homeActivity.findViewById<TextView>(R.id.tv_service3).setBackgroundResource(R.drawable.economices_selected)
                                    homeActivity.findViewById<TextView>(R.id.tv_service3).setTextColor(ContextCompat.getColor(homeActivity, R.color.FA6400))

                                }
                                else->{
                                    // Any unmatched token becomes the free-text service; several
                                    // unmatched tokens overwrite each other, so "x,y" leaves "y",
                                    // and an empty scope gives one empty token that lands here.
                                    homeActivity.mSelectService4=true
                                    homeActivity.findViewById<EditText>(R.id.et_other_service).visible()
                                    homeActivity.findViewById<EditText>(R.id.et_other_service).setText(it)
                                    homeActivity.findViewById<TextView>(R.id.tv_service4).setBackgroundResource(R.drawable.economices_selected)
                                    homeActivity.findViewById<TextView>(R.id.tv_service4).setTextColor(ContextCompat.getColor(homeActivity, R.color.FA6400))
                                    // This field is locked here on its own because it is only
                                    // shown in this branch.
                                    if(!homeActivity.mCanEdit){
                                        homeActivity.findViewById<EditText>(R.id.et_other_service).isFocusable=false
                                        homeActivity.findViewById<EditText>(R.id.et_other_service).isEnabled=false
                                    }
                                }

                            }

                        }

                    }



                }


                // Dismissed after the form is filled, whether or not the payload was present.
                baseActivity.dismissLoadingDialog()}
            is VmState.Error -> {
                // 加载对话框消失
                if (vmState.error.errorMsg != "") {
                    // An empty errorMsg shows no toast, but the dialog is still dismissed.
                    showToast(vmState.error.errorMsg)
                }
                baseActivity.dismissLoadingDialog()
            }
        }

    }
}
